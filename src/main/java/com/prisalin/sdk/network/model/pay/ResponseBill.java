/*
 * Receives the outcome of a bill payment through Gson, which builds it with the no-argument
 * constructor and fills fields from matching JSON keys. Every field also has a setter, so callers
 * can adjust the object or assemble it by hand.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

public class ResponseBill {

    @SerializedName("result")
    private Result result;

    @SerializedName("billInfo")
    private BillInfo billInfo;

    /**
     * Primitive int, so a response without paymentResult reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("paymentResult")
    private int paymentResult;

    @SerializedName("source")
    private String source;

    @SerializedName("message")
    private String message;

    @SerializedName("rrn")
    private String rrn;

    public ResponseBill() {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public BillInfo getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
    }

    public int getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(int paymentResult) {
        this.paymentResult = paymentResult;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, numbers included, so a paymentResult of 0 prints as
        // '0'. Result and BillInfo print through whatever toString those types define, and as null
        // when absent.
        return "ResponseBill{" +
                "result = '" + result + '\'' +
                ",billInfo = '" + billInfo + '\'' +
                ",paymentResult = '" + paymentResult + '\'' +
                ",source = '" + source + '\'' +
                ",message = '" + message + '\'' +
                ",rrn = '" + rrn + '\'' +
                "}";
    }
}

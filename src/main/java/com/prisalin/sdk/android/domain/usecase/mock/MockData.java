/*
 * Holds canned JSON strings, request objects and a Retrofit BehaviorDelegate, and turns them into
 * Retrofit calls for the mock API. Each getter either parses its JSON string with Gson into the
 * response type and hands the result to returningResponse, or, when showError is set, wraps an
 * HTTP error response whose body is the error string. The delegate applies its network behavior,
 * and the proxy method called afterwards only selects which API method the call is adapted for.
 * Because showError and errorCode never change after construction, one instance returns errors
 * from every getter that has an error branch, or parsed bodies from all of them.
 */
package com.prisalin.sdk.android.domain.usecase.mock;

import com.google.gson.Gson;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.RequestDeviceInquiry;
import com.prisalin.sdk.network.model.RequestLogin;
import com.prisalin.sdk.network.model.RequestTac;
import com.prisalin.sdk.network.model.RequestVerifyDevice;
import com.prisalin.sdk.network.model.RequestVerifyOtp;
import com.prisalin.sdk.network.model.ResponseDeviceInquiry;
import com.prisalin.sdk.network.model.ResponseLogin;
import com.prisalin.sdk.network.model.ResponseOtp;
import com.prisalin.sdk.network.model.ResponseSendSms;
import com.prisalin.sdk.network.model.ResponseTac;
import com.prisalin.sdk.network.model.ResponseTacAccept;
import com.prisalin.sdk.network.model.ResponseVerifyDevice;
import com.prisalin.sdk.network.model.ResponseVerifyOtp;
import com.prisalin.sdk.network.model.bank.ResponseBanks;
import com.prisalin.sdk.network.model.card.ResponseCard;
import com.prisalin.sdk.network.model.harim.otp.RequestDynamicPin;
import com.prisalin.sdk.network.model.harim.otp.ResponseDynamicPin;
import com.prisalin.sdk.network.model.pay.RequestPay;
import com.prisalin.sdk.network.model.pay.ResponsePay;
import com.prisalin.sdk.network.model.pay.ResponsePurchase;
import com.prisalin.sdk.network.model.pay.ResponseTicketInfo;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.Calls;

public class MockData {

    private String responseTac;
    private String responseTacAccept;
    private String responseCard;
    private String responseBanks;
    private String responseDeviceInquiry;
    private String responseSms;
    private String responseVerifyDevice;
    private final String responseTicketInfo;
    private final String responsePurchase;
    private final String responseCertFile;
    private String responseTopUp;
    private String name;
    private boolean shouldVerifyTac;
    private String cardPan;
    private String cardPass;
    private String cardCvv;
    /**
     * The stored ticket is replayed into most delegate calls and also fills the url parameter of
     * ticketInfo.
     */
    private String ticket;
    /**
     * Set from the constructor's certFile argument and passed as the file name to certFile.
     */
    private String certFileName;
    /**
     * Text used as the body of every error response, sent with the media type application/json.
     */
    private String error;
    private RequestTac requestTac;
    private RequestDeviceInquiry requestDeviceInquiry;
    private RequestVerifyDevice requestVerifyDevice;
    private RequestPay requestPurchase;
    /**
     * Wraps each canned result in a call that follows the delegate's network behavior.
     */
    private final BehaviorDelegate<ApiDigiPaySdk> delegate;
    /**
     * Parses each canned JSON string; Gson returns null for a null string, so a missing canned
     * response produces a null body rather than an exception.
     */
    private Gson gson;
    private final boolean showError;
    /**
     * HTTP status used by the error branches of the ticket info, pay, cert file, OTP, login and
     * dynamic pin getters. Retrofit's Response.error rejects codes below 400 with
     * IllegalArgumentException, so 500 works but 200 throws once showError is set.
     */
    private int errorCode;
    private String requestOtpResponse;
    private String verifyOtpResponse;
    private String responseLogin;
    private String responseDynamicPin;

    /**
     * Only stores its 31 arguments, and no JSON is parsed until a getter runs, so malformed canned
     * text fails at call time with a Gson exception. Many neighbouring parameters are Strings, so
     * two swapped arguments still compile and show up only as a wrong response.
     */
    public MockData(String responseTac, String responseTacAccept,
                    String responseCard, String responseBanks,
                    String responseDeviceInquiry, String responseSms,
                    String responseVerifyDevice, String responseTicketInfo,
                    String responsePurchase, String responseCertFile,
                    String responseTopUp, String name,
                    boolean shouldVerifyTac, String cardPan,
                    String cardPass, String cardCvv, String ticket,
                    String certFile, String error, int errorCode,
                    RequestTac requestTac, RequestDeviceInquiry requestDeviceInquiry,
                    RequestVerifyDevice requestVerifyDevice, RequestPay requestPurchase,
                    BehaviorDelegate<ApiDigiPaySdk> delegate, Gson gson, boolean showError,
                    String requestOtpResponse, String verifyOtpResponse,
                    String responseLogin, String responseDynamicPin) {
        this.responseTac = responseTac;
        this.responseTacAccept = responseTacAccept;
        this.responseCard = responseCard;
        this.responseBanks = responseBanks;
        this.responseDeviceInquiry = responseDeviceInquiry;
        this.responseSms = responseSms;
        this.responseVerifyDevice = responseVerifyDevice;
        this.responseTicketInfo = responseTicketInfo;
        this.responsePurchase = responsePurchase;
        this.responseCertFile = responseCertFile;
        this.responseTopUp = responseTopUp;
        this.name = name;
        this.shouldVerifyTac = shouldVerifyTac;
        this.cardPan = cardPan;
        this.cardPass = cardPass;
        this.cardCvv = cardCvv;
        this.ticket = ticket;
        this.certFileName = certFile;
        this.error = error;
        this.errorCode = errorCode;
        this.requestTac = requestTac;
        this.requestDeviceInquiry = requestDeviceInquiry;
        this.requestVerifyDevice = requestVerifyDevice;
        this.requestPurchase = requestPurchase;
        this.delegate = delegate;
        this.gson = gson;
        this.showError = showError;
        this.requestOtpResponse = requestOtpResponse;
        this.verifyOtpResponse = verifyOtpResponse;
        this.responseLogin = responseLogin;
        this.responseDynamicPin = responseDynamicPin;
    }

    /**
     * The error branch uses a fixed 404 rather than errorCode, as do the TAC-accept, device
     * inquiry, device verification and SMS getters.
     */
    public Call<ResponseTac> getResponseTac() {
        if (showError) {
            // Calls.response builds an already completed call holding the error response;
            // returning then adapts it through the delegate.
            return delegate.returning(Calls.response(Response.<ResponseTac>error(404,
                    ResponseBody.create(MediaType.parse("application/json"), error))))
                    .tac(ticket, requestTac);
        }
        // returningResponse wraps the parsed object as the body of a successful response.
        return delegate.returningResponse(gson.fromJson(responseTac, ResponseTac.class))
                .tac(ticket, requestTac);
    }

    public Call<ResponseTacAccept> getResponseTacAccept() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseTacAccept>error(404
                    , ResponseBody.create(MediaType.parse("application/json"), error)))).tacAccept(ticket);
        }
        return delegate
                .returningResponse(gson.fromJson(responseTacAccept, ResponseTacAccept.class))
                .tacAccept(ticket);
    }

    public Call<ResponseDeviceInquiry> getResponseDeviceInquiry() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseDeviceInquiry>error(404, ResponseBody.create(MediaType.parse("application/json"), error))))
                    .deviceInquery(ticket, requestDeviceInquiry);
        }
        return delegate
                .returningResponse(gson.fromJson(responseDeviceInquiry, ResponseDeviceInquiry.class))
                .deviceInquery(ticket, requestDeviceInquiry);
    }

    /**
     * There is no error branch, so cards are returned even when showError is set.
     */
    public Call<ResponseCard> getResponseCard() {
        return delegate.returningResponse(gson.fromJson(responseCard, ResponseCard.class))
                .cards(ticket);
    }

    /**
     * Like the card getter, this always succeeds, whatever showError is set to.
     */
    public Call<ResponseBanks> getResponseBanks() {
        return delegate.returningResponse(gson.fromJson(responseBanks, ResponseBanks.class))
                .banks(ticket);
    }

    public Call<ResponseVerifyDevice> getResponseVerifyDevice() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseVerifyDevice>error(404
                    , ResponseBody.create(MediaType.parse("application/json"), error))))
                    .verifyDevice(ticket, requestVerifyDevice);
        }
        return delegate.returningResponse(gson.fromJson(responseVerifyDevice, ResponseVerifyDevice.class))
                .verifyDevice(ticket, requestVerifyDevice);
    }

    public Call<ResponseSendSms> getResponseSms() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseSendSms>error(404
                    , ResponseBody.create(MediaType.parse("application/json"), error))))
                    .sendSms(ticket);
        }
        return delegate.returningResponse(gson.fromJson(responseSms, ResponseSendSms.class))
                .sendSms(ticket);
    }

    /**
     * Plain accessors for the stored card test values; nothing in this class reads them itself.
     */
    public String getCardPan() {
        return cardPan;
    }

    public String getCardPass() {
        return cardPass;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public String getTicket() {
        return ticket;
    }

    public Call<ResponseTicketInfo> getTicketInfoResponse() {
        if (showError) {
            // The status is configurable: with errorCode 401, the call yields a Response whose
            // code() is 401 and whose errorBody holds the error text.
            return delegate.returning(Calls.response(Response.<ResponseTicketInfo>error(errorCode
                    , ResponseBody.create(MediaType.parse("application/json"), error))))
                    .ticketInfo(ticket, ticket);
        }
        return delegate.returningResponse(gson.fromJson(responseTicketInfo, ResponseTicketInfo.class))
                .ticketInfo(ticket, ticket);
    }

    public Call<ResponsePay> getPayResponse() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponsePay>error(errorCode
                    , ResponseBody.create(MediaType.parse("application/json"), error))))
                    .pay("", requestPurchase, ticket);
        }
        return delegate.returningResponse(gson.fromJson(responsePurchase, ResponsePurchase.class))
                .pay("", requestPurchase, ticket);
    }

    public Call<String> getCertFileResponse() {
        if (showError) {
            return delegate.returning(Calls.response(Response.<String>error(errorCode
                    ,ResponseBody.create(MediaType.parse("application/json"), error))))
                    .certFile(ticket, certFileName);
        }
        return delegate.returningResponse(gson.fromJson(responseCertFile, String.class))
                .certFile(ticket, certFileName);
    }

    /**
     * The success path passes the caller's ticket to the proxy method, while the error branch
     * passes the stored ticket.
     */
    public Call<ResponseOtp> getRequestOtpResponse(String ticket) {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseOtp>error(errorCode,
                    ResponseBody.create(MediaType.parse("application/json"), error))))
                    .requestOtp(this.ticket);
        }
        return delegate.returningResponse(gson.fromJson(requestOtpResponse, ResponseOtp.class)).requestOtp(ticket);
    }

    /**
     * The request and ticket come from the caller, but the returned body is always the stored
     * verifyOtpResponse JSON, whatever the request holds.
     */
    public Call<ResponseVerifyOtp> getVerifyOtpResponse(RequestVerifyOtp requestVerifyOtp, String ticket) {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseVerifyOtp>error(errorCode,
                    ResponseBody.create(MediaType.parse("application/json"), error))))
                    .verifyOtp(requestVerifyOtp, ticket);
        }
        return delegate.returningResponse(gson.fromJson(verifyOtpResponse, ResponseVerifyOtp.class)).verifyOtp(requestVerifyOtp, ticket);
    }

    /**
     * Every login attempt gets the same canned response, so wrong credentials in requestLogin
     * still succeed unless showError is set.
     */
    public Call<ResponseLogin> getLoginResponse(RequestLogin requestLogin, String ticket) {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseLogin>error(errorCode,
                    ResponseBody.create(MediaType.parse("application/json"), error))))
                    .login(requestLogin, ticket);
        }
        return delegate.returningResponse(gson.fromJson(responseLogin, ResponseLogin.class)).login(requestLogin, ticket);
    }

    /**
     * The dynamic pin body is fixed at construction; the caller's request and ticket only choose
     * the harim proxy method.
     */
    public Call<ResponseDynamicPin> getHarim(RequestDynamicPin requestDynamicPin, String ticket) {
        if (showError) {
            return delegate.returning(Calls.response(Response.<ResponseDynamicPin>error(errorCode,
                    ResponseBody.create(MediaType.parse("application/json"), error))))
                    .harim(requestDynamicPin, ticket);
        }
        return delegate.returningResponse(gson.fromJson(responseDynamicPin, ResponseDynamicPin.class)).harim(requestDynamicPin, ticket);
    }
}

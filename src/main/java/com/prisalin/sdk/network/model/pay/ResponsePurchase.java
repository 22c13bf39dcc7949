package com.prisalin.sdk.network.model.pay;

/**
 * The purchase reply is a pay reply: the mocks parse it into this type and return it as the body of
 * a Call of ResponsePay.
 */
public class ResponsePurchase extends ResponsePay {
}

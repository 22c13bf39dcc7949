/*
 * Declares the payment use case, which turns a RequestPurchaseDomain into a Signal carrying the
 * ResponsePurchaseDomain produced by the payment call.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.pay.RequestPurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCasePay extends UseCase<RequestPurchaseDomain, Signal<ResponsePurchaseDomain>> {
}

/*
 * Declares the contract for a device inquiry: a RequestDeviceInquiryDomain goes in, and a Signal
 * of ResponseDeviceInquiryDomain comes out.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.model.ResponseDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseGetVerifyStatus extends UseCase<RequestDeviceInquiryDomain, Signal<ResponseDeviceInquiryDomain>> {
}

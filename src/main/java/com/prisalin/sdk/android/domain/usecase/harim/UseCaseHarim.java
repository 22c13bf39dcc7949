/*
 * Declares the use case that takes a RequestDynamicPinDomain and returns a Signal of
 * ResponseDynamicPinDomain; UseCaseHarimImpl supplies execute.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.harim.otp.RequestDynamicPinDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.ResponseDynamicPinDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseHarim extends UseCase<RequestDynamicPinDomain, Signal<ResponseDynamicPinDomain>> {
}

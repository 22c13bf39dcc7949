/*
 * Contract for requesting a verification SMS, taking a ticket String and giving a Signal of
 * ResponseSendSmsDomain.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.ResponseSendSmsDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseRequestVerifySms extends UseCase<String, Signal<ResponseSendSmsDomain>> {
}

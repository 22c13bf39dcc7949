/*
 * Declares the contract for fetching TAC status: a RequestTacDomain goes in, and a Signal carrying
 * a ResponseTacDomain comes out.
 */
package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestTacDomain;
import com.prisalin.sdk.android.domain.model.ResponseTacDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract  class UseCaseGetTacStatus extends UseCase<RequestTacDomain, Signal<ResponseTacDomain>> {
}

package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.ResponseTacAcceptDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

/**
 * Accepts the terms for one transaction. The String input is the ticket.
 */
public abstract class UseCaseAcceptTac extends UseCase<String, Signal<ResponseTacAcceptDomain>> {
}

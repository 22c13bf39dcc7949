/*
 * Declares the ticket info use case, taking a RequestTicketInfoDomain and returning a Signal of
 * TicketInfoDomain.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.pay.RequestTicketInfoDomain;
import com.prisalin.sdk.android.domain.model.pay.TicketInfoDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseTicketInfo extends UseCase<RequestTicketInfoDomain, Signal<TicketInfoDomain>> {
}

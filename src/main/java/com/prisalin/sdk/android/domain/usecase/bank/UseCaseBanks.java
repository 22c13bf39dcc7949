package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.bank.BanksDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

/**
 * Use case that takes a ticket string and returns a Signal of bank data.
 */
public abstract class UseCaseBanks extends UseCase<String, Signal<BanksDomain>> {
}

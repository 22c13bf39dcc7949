package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.card.CardsDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

/**
 * Use case that takes a ticket string and returns a Signal of card data.
 */
public abstract class UseCaseCards extends UseCase<String, Signal<CardsDomain>> {
}

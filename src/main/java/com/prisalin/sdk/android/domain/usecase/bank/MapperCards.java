/*
 * Turns a ResponseCard network model into a CardsDomain. Each CardsItem becomes a CardItemDomain
 * with its nine fields copied in order, the result's message and status become a ResultDomain, and
 * the response's request UUID is carried over.
 */
package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.card.CardItemDomain;
import com.prisalin.sdk.android.domain.model.card.CardsDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.card.CardsItem;
import com.prisalin.sdk.network.model.card.ResponseCard;

import java.util.ArrayList;
import java.util.List;

public final class MapperCards implements Mapper<ResponseCard, CardsDomain> {
    @Override
    public CardsDomain map(ResponseCard responseCard) {
        List<CardItemDomain> cardItemDomainList = new ArrayList<>();
        // A null card list throws here; an empty one yields an empty list.
        for (CardsItem item : responseCard.getCards()) {
            cardItemDomainList.add(new CardItemDomain(
                    item.getPrefix(),
                    item.getExpireDate(),
                    item.getPostfix(),
                    item.getCardIndex(),
                    item.getCardHolder(),
                    item.getBankName(),
                    item.getImageIdPattern(),
                    item.getImageId(),
                    item.getColorRange()
            ));
        }
        // Level is left null as in MapperBanks, and getRequestUUID passes through unchanged as the
        // third CardsDomain argument.
        return new CardsDomain(new ResultDomain(
                responseCard.getResult().getMessage(),
                responseCard.getResult().getStatus(),
                null), cardItemDomainList, responseCard.getRequestUUID());
    }
}

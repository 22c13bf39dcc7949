/*
 * Wraps a card list response: a ResultDomain outcome, the card items and a request UUID. All three
 * are set in the constructor and only read afterwards.
 */
package com.prisalin.sdk.android.domain.model.card;

import com.prisalin.sdk.android.domain.model.ResultDomain;

import java.util.List;

public class CardsDomain {

    private ResultDomain result;
    private List<CardItemDomain> cards;
    /**
     * Typed as Object, so callers must cast it to whatever form they expect.
     */
    private Object requestUUID;

    public CardsDomain(ResultDomain result, List<CardItemDomain> cards, Object requestUUID) {
        this.result = result;
        this.cards = cards;
        this.requestUUID = requestUUID;
    }

    public ResultDomain getResult() {
        return result;
    }

    public List<CardItemDomain> getCards() {
        return cards;
    }

    public Object getRequestUUID() {
        return requestUUID;
    }
}

package com.prisalin.sdk.network.model.card;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.List;

public class ResponseCard {

    /**
     * Typed as Object and passed on unchanged; the replies seen so far send null.
     */
    @SerializedName("requestUUID")
    private Object requestUUID;

    @SerializedName("result")
    private Result result;

    @SerializedName("cards")
    private List<CardsItem> cards;

    public Object getRequestUUID() {
        return requestUUID;
    }

    public Result getResult() {
        return result;
    }

    public List<CardsItem> getCards() {
        return cards;
    }
}

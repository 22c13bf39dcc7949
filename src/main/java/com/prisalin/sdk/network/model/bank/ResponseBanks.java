/*
 * Gson reply for the bank list: the common result block plus a banks array, each null when the key
 * is absent.
 */
package com.prisalin.sdk.network.model.bank;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

import java.util.List;

public class ResponseBanks {

    @SerializedName("result")
    private Result result;

    @SerializedName("banks")
    private List<BanksItem> banks;

    public Result getResult() {
        return result;
    }

    public List<BanksItem> getBanks() {
        return banks;
    }
}

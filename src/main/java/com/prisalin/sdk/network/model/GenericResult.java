/*
 * A reply holding only a "result" object, which is null if the key is absent.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class GenericResult {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}

/*
 * Holds one payment source as five JSON fields, which Gson writes from the private fields under
 * their SerializedName keys. No setters or getters exist, so values leave only through
 * serialization and toString.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payment source sent inside RequestPay under the key "source". Values are stored as passed.
 */
public class Source {

    public Source(String prefix, String expireDate, String postfix, int type, String value) {
        this.prefix = prefix;
        this.expireDate = expireDate;
        this.postfix = postfix;
        this.type = type;
        this.value = value;
    }

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("postfix")
    private String postfix;

    @SerializedName("type")
    private int type;

    @SerializedName("value")
    private String value;

    @Override
    public String toString() {
        // Each string field is quoted, so a null field prints as 'null' and looks the same as the
        // text null.
        return "Source{" +
                "prefix='" + prefix + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", postfix='" + postfix + '\'' +
                ", type=" + type +
                ", value='" + value + '\'' +
                '}';
    }
}

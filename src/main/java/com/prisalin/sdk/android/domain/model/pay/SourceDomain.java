/*
 * Describes a payment source by prefix, postfix, expire date, an int type and a value, set once by
 * the constructor and read through getters.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class SourceDomain {
    private String prefix;
    private String expireDate;
    private String postfix;
    private int type;
    private String value;

    /**
     * prefix, expireDate, postfix and value are all Strings, so a swapped argument compiles
     * without error.
     */
    public SourceDomain(String prefix, String expireDate, String postfix, int type, String value) {
        this.prefix = prefix;
        this.expireDate = expireDate;
        this.postfix = postfix;
        this.type = type;
        this.value = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPostfix() {
        return postfix;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}

package com.prisalin.sdk.android.domain.model.pay;

public enum ResponsePurchaseRedirectMethodEnum {
    FORM_POST(0),
    DEEP_LINK(1),
    UNKNOWN(-1);

    private int value;

    ResponsePurchaseRedirectMethodEnum(int value) {
        this.value = value;
    }

    /**
     * Converts the given redirect method code to its enum constant.
     * 1 maps to DEEP_LINK, 2 to FORM_POST, anything else (including null) to UNKNOWN.
     */
    public static ResponsePurchaseRedirectMethodEnum redirectMethodTypeOf(Integer method) {
        // Switching on a null Integer would throw NullPointerException when unboxed, so null is
        // replaced by 0, which falls to UNKNOWN.
        if (method == null) {
            method = 0;
        }
        switch (method) {
            case 1: return DEEP_LINK;
            case 2: return FORM_POST;
            default: return UNKNOWN;
        }
    }
}

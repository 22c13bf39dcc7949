/*
 * Maps the integer redirect method from a payment result to a named value, with UNKNOWN for null
 * or unrecognised codes; for example 1 gives DEEP_LINK and 7 gives UNKNOWN.
 */
package com.prisalin.sdk.android;

public enum RedirectMethodEnum {
    FORM_POST(0),
    DEEP_LINK(1),
    UNKNOWN(-1);

    int type;

    RedirectMethodEnum(int type) {
        this.type = type;
    }

    int getType(){
        return this.type;
    }

    public static RedirectMethodEnum redirectMethodOf(Integer type){
        if (type != null){
            switch (type){
                case 0:
                    return FORM_POST;
                case 1:
                    return DEEP_LINK;
            }
        }

        return UNKNOWN ;
    }
}

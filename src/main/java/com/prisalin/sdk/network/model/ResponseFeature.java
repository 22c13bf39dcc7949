package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "features" map. isProtected and editable are primitives, so a feature that
 * sends only its url reads as 0 and false.
 */
public class ResponseFeature {

    @SerializedName("title")
    private String title;

    @SerializedName("isProtected")
    private int isProtected;

    @SerializedName("editable")
    private boolean editable;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public int getIsProtected() {
        return isProtected;
    }

    public boolean getEditable() {
        return editable;
    }

    public String getUrl() {
        return url;
    }
}

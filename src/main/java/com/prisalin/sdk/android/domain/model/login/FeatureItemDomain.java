/*
 * Immutable value holding one feature entry: an int protection flag, an editability flag, a title
 * and a key, all set once by the constructor and read through getters.
 */
package com.prisalin.sdk.android.domain.model.login;

public class FeatureItemDomain {
    /**
     * Kept as an int, not a boolean, and no range is checked here.
     */
    private final int isProtected;
    private final boolean editable;
    private final String title;
    private final String key;

    public FeatureItemDomain(int isProtected, boolean editable, String title, String key) {
        this.isProtected = isProtected;
        this.editable = editable;
        this.title = title;
        this.key = key;
    }

    public int getIsProtected() {
        return isProtected;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}

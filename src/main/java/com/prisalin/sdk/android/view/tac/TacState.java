/*
 * Holds one snapshot of the tac screen. The class has no setters, so each reducer builds a new
 * instance from the previous one, and render reads it only through getters.
 */
package com.prisalin.sdk.android.view.tac;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseMetaDataDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;

public final class TacState {
    /**
     * null means no error. Only UpdateTacError sets it, and the other reducers copy it from the
     * previous state.
     */
    private SdkErrorModel error;
    private final boolean shouldAcceptTac;
    /**
     * True only after UpdateTacResponse, and reset to false by UpdateTacError. render routes to
     * another screen only when this is true.
     */
    private boolean tacLoaded;
    /**
     * Set by UpdateTacLoading and cleared by the response and error reducers. render does not read
     * it.
     */
    private boolean isLoading;
    private String tacUrl;
    /**
     * This is 0 in the initial state until a response replaces it.
     */
    private int defaultGateway;
    /**
     * The initial state holds empty gateway and feature lists, so the presenter's size checks
     * never meet null before a response arrives.
     */
    private ResponseMetaDataDomain metaDataDomain;
    private ResponseUserDetailDomain userDetailDomain;

    public TacState(SdkErrorModel error, boolean shouldAcceptTac, boolean tacLoaded, boolean isLoading, String tacUrl, int defaultGateway, ResponseMetaDataDomain metaDataDomain, ResponseUserDetailDomain userDetailDomain) {
        this.error = error;
        this.shouldAcceptTac = shouldAcceptTac;
        this.tacLoaded = tacLoaded;
        this.isLoading = isLoading;
        this.tacUrl = tacUrl;
        this.defaultGateway = defaultGateway;
        this.metaDataDomain = metaDataDomain;
        this.userDetailDomain = userDetailDomain;
    }

    public SdkErrorModel getError() {
        return error;
    }

    public boolean isShouldAcceptTac() {
        return shouldAcceptTac;
    }

    public boolean isTacLoaded() {
        return tacLoaded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public String getTacUrl() {
        return tacUrl;
    }

    public int getDefaultGateway() {
        return defaultGateway;
    }

    public ResponseMetaDataDomain getMetaDataDomain() {
        return metaDataDomain;
    }

    public ResponseUserDetailDomain getUserDetailDomain() {
        return userDetailDomain;
    }
}

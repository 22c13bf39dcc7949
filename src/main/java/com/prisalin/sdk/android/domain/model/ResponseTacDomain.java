/*
 * Carries one TAC response as a read-only bundle. The constructor takes every value once and the
 * getters return them unchanged, since there are no setters. It joins a ResultDomain outcome with
 * a URL, two int codes and nested metadata and user-detail objects.
 */
package com.prisalin.sdk.android.domain.model;

public class ResponseTacDomain {

    private ResultDomain resultDomain;
    /**
     * shouldAcceptTac is a boxed Boolean, so it can hold null. A caller that unboxes
     * getShouldAcceptTac() into a boolean then gets a NullPointerException.
     */
    private Boolean shouldAcceptTac;
    private int mode;
    private String tacUrl;
    private int defaultGateway;
    private ResponseMetaDataDomain metaDataDomain;
    private ResponseUserDetailDomain userDetailDomain;

    public ResponseTacDomain(ResultDomain resultDomain,
                             Boolean shouldAcceptTac,
                             int mode,
                             String tacUrl,
                             int defaultGateway,
                             ResponseMetaDataDomain metaDataDomain,
                             ResponseUserDetailDomain userDetailDomain) {
        this.resultDomain = resultDomain;
        this.shouldAcceptTac = shouldAcceptTac;
        this.mode = mode;
        this.tacUrl = tacUrl;
        this.defaultGateway = defaultGateway;
        this.metaDataDomain = metaDataDomain;
        this.userDetailDomain = userDetailDomain;
    }

    public ResultDomain getResultDomain() {
        return resultDomain;
    }

    public Boolean getShouldAcceptTac() {
        return shouldAcceptTac;
    }

    public int getMode() {
        return mode;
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

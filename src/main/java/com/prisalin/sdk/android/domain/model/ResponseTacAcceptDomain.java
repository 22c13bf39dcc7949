/*
 * Result of a Tac acceptance: a ResultDomain plus a ResponseMetaDataDomain with gateways, features
 * and transaction type, both fixed at construction.
 */
package com.prisalin.sdk.android.domain.model;

public class ResponseTacAcceptDomain {

    private ResultDomain resultDomain;
    private ResponseMetaDataDomain metaDataDomain;

    public ResponseTacAcceptDomain(ResultDomain resultDomain, ResponseMetaDataDomain metaDataDomain) {
        this.resultDomain = resultDomain;
        this.metaDataDomain = metaDataDomain;
    }

    public ResultDomain getResultDomain() {
        return resultDomain;
    }

    public ResponseMetaDataDomain getMetaDataDomain() {
        return metaDataDomain;
    }
}

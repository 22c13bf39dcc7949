/*
 * Metadata carried by ResponseTacAcceptDomain: a list of gateway ids, the feature descriptions,
 * and a transaction type. The transaction type is a nullable Integer, not an int. The lists are
 * stored and returned as given.
 */
package com.prisalin.sdk.android.domain.model;

import java.util.List;

public class ResponseMetaDataDomain {

    private List<Integer> gateways;
    private List<ResponseFeatureDomain> features;
    private Integer transactionType;


    public ResponseMetaDataDomain(List<Integer> gateways, List<ResponseFeatureDomain> features, Integer transactionType) {
        this.gateways = gateways;
        this.features = features;
        this.transactionType = transactionType;
    }

    public List<Integer> getGateways() {
        return gateways;
    }

    public List<ResponseFeatureDomain> getFeatures() {
        return features;
    }

    public Integer getTransactionType() {
        return transactionType;
    }
}

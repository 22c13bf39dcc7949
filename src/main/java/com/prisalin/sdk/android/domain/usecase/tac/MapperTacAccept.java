/*
 * Turns the network answer to a TAC accept call into domain form: the result message and status go
 * into a ResultDomain, and gateways, features and transaction type go into a
 * ResponseMetaDataDomain.
 */
package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ResponseMetaDataDomain;
import com.prisalin.sdk.android.domain.model.ResponseTacAcceptDomain;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseFeature;
import com.prisalin.sdk.network.model.ResponseTacAccept;

import java.util.ArrayList;
import java.util.Map;

public class MapperTacAccept implements Mapper<ResponseTacAccept, ResponseTacAcceptDomain> {
    @Override
    public ResponseTacAcceptDomain map(ResponseTacAccept responseTacAccept) {

        ArrayList<ResponseFeatureDomain> list = new ArrayList<>();

        // A null features map is skipped, which leaves the list empty rather than null.
        if (responseTacAccept.getFeatures() != null){
            for (Map.Entry<String, ResponseFeature> entry : responseTacAccept.getFeatures().entrySet()) {
                // The map key becomes the feature's first field; e.g. key "k" with title "T" gives
                // a feature ("k", "T", ...).
                list.add(new ResponseFeatureDomain(entry.getKey(), entry.getValue().getTitle(),entry.getValue().getIsProtected(),entry.getValue().getEditable(),entry.getValue().getUrl()));
            }
        }

        // The result must be present because it is read without a null check; no error detail is
        // mapped, so the third field is null.
        return new ResponseTacAcceptDomain(new ResultDomain(responseTacAccept.getResult().getMessage(),responseTacAccept.getResult().getStatus(),null),
                new ResponseMetaDataDomain(responseTacAccept.getGateways(),
                        list,
                        responseTacAccept.getTransactionType()));
    }
}

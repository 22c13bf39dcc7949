/*
 * Maps the TAC status network response into a ResponseTacDomain, passing the result, accept flag,
 * mode, TAC URL, default gateway, metadata and user details in the constructor's positional order.
 * Features arrive as a map keyed by string and are flattened into a list.
 */
package com.prisalin.sdk.android.domain.usecase.tac;

import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ResponseMetaDataDomain;
import com.prisalin.sdk.android.domain.model.ResponseTacDomain;
import com.prisalin.sdk.android.domain.model.ResponseUserDetailDomain;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseFeature;
import com.prisalin.sdk.network.model.ResponseTac;

import java.util.ArrayList;
import java.util.Map;

public final class MapperTacStatus implements Mapper<ResponseTac, ResponseTacDomain> {

    @Override
    public ResponseTacDomain map(ResponseTac responseTac) {

        ArrayList<ResponseFeatureDomain> list = new ArrayList<>();

        // Without features the metadata gets an empty list, never null.
        if (responseTac.getFeatures() != null){
            for (Map.Entry<String, ResponseFeature> entry : responseTac.getFeatures().entrySet()) {
                // Each entry's key becomes the first field of its feature, followed by the value's
                // title, protected flag, editable flag and URL.
                list.add(new ResponseFeatureDomain(entry.getKey(), entry.getValue().getTitle(),entry.getValue().getIsProtected(),entry.getValue().getEditable(),entry.getValue().getUrl()));
            }
        }

        // The response must carry both a result and user detail, because each is read without a
        // null check.
        return new ResponseTacDomain(
                new ResultDomain(responseTac.getResult().getMessage(),responseTac.getResult().getStatus(),null),
                responseTac.getShouldAcceptTac(),
                responseTac.getMode(),
                responseTac.getTacUrl(),
                responseTac.getDefaultGateway(),
                new ResponseMetaDataDomain(responseTac.getGateways(),
                        list,
                        responseTac.getTransactionType()),
                new ResponseUserDetailDomain(responseTac.getUserDetail().getUserId(),responseTac.getUserDetail().getPhoneNumber()));
    }
}

/*
 * Maps a ResponseHarimCert to its domain form: the result's message, status and level become a
 * ResultDomain, followed by the cert file and its file name copied unchanged.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.harim.cert.ResponseHarimCertDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.harim.cert.ResponseHarimCert;

public class MapperHarimCert implements Mapper<ResponseHarimCert, ResponseHarimCertDomain> {

    @Override
    public ResponseHarimCertDomain map(ResponseHarimCert responseHarimCert) {
        // Unlike the bank and card mappers, level is kept here rather than set to null.
        return new ResponseHarimCertDomain(new ResultDomain(responseHarimCert.getResult().getMessage(),
                responseHarimCert.getResult().getStatus(),
                responseHarimCert.getResult().getLevel()),
                responseHarimCert.getCertFile(),
                responseHarimCert.getCertFileName());
    }
}

/*
 * Maps a device verification response to its domain form, keeping the result message and status,
 * with null for the third field, plus the verified flag. The result must not be null.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.model.ResponseVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseVerifyDevice;

public final class MapperVerifyDevice implements Mapper<ResponseVerifyDevice, ResponseVerifyDeviceDomain> {
    @Override
    public ResponseVerifyDeviceDomain map(ResponseVerifyDevice responseVerifyDevice) {
        return new ResponseVerifyDeviceDomain(new ResultDomain(responseVerifyDevice.getResult().getMessage(),responseVerifyDevice.getResult().getStatus(),null),responseVerifyDevice.isVerified());
    }
}

/*
 * Identity mapper for certificate responses: map returns the string it receives unchanged,
 * including null.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.usecase.Mapper;

public final class MapperCertBank implements Mapper<String, String> {
    @Override
    public String map(String response) {
        return response;
    }
}

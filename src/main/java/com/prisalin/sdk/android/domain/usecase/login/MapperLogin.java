/*
 * Converts a network login response into the domain login model by copying six values: expiry,
 * password flag, access token, token type, user id and refresh token. The arguments are
 * positional, so their order must match the domain constructor.
 */
package com.prisalin.sdk.android.domain.usecase.login;

import com.prisalin.sdk.android.domain.model.login.ResponseLoginDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.ResponseLogin;

public class MapperLogin implements Mapper<ResponseLogin, ResponseLoginDomain> {
    @Override
    public ResponseLoginDomain map(ResponseLogin responseLogin) {
        return new ResponseLoginDomain(responseLogin.getExpireIn(), responseLogin.getHasPassword(), responseLogin.getAccessToken(), responseLogin.getTokenType(), responseLogin.getUserId(), responseLogin.getRefreshToken());
    }
}

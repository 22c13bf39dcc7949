/*
 * Fixes the generic types of the login use case: it takes a domain login request and returns a
 * Signal carrying the domain login response.
 */
package com.prisalin.sdk.android.domain.usecase.login;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.login.RequestLoginDomain;
import com.prisalin.sdk.android.domain.model.login.ResponseLoginDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseLogin extends UseCase<RequestLoginDomain, Signal<ResponseLoginDomain>> {
}

/*
 * Declares the use case that takes a ticket string and returns a Signal of
 * ResponseHarimCertDomain.
 */
package com.prisalin.sdk.android.domain.usecase.harim;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.harim.cert.ResponseHarimCertDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseHarimCert extends UseCase<String, Signal<ResponseHarimCertDomain>> {
}

/*
 * Declares the bank certificate use case, taking a RequestCertFileDomain and returning a Signal of
 * the certificate string.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.bank.RequestCertFileDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseGetBankCert extends UseCase<RequestCertFileDomain, Signal<String>> {
}

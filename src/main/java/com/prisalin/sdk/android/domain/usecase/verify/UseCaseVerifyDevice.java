/*
 * Contract for verifying a device: a RequestVerifyDeviceDomain goes in, and a Signal carrying a
 * ResponseVerifyDeviceDomain comes out.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.RequestVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.model.ResponseVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.usecase.UseCase;

public abstract class UseCaseVerifyDevice extends UseCase<RequestVerifyDeviceDomain, Signal<ResponseVerifyDeviceDomain>> {
}

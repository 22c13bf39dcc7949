package com.prisalin.sdk.network.model.harim.otp;

import com.prisalin.sdk.network.model.GenericResult;

/**
 * The dynamic PIN reply carries only the result object, so it is a GenericResult.
 */
public class ResponseDynamicPin extends GenericResult {
}

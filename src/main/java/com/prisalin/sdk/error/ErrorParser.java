package com.prisalin.sdk.error;

import com.prisalin.sdk.android.domain.model.ResultDomain;

/**
 * Parses the error and creates a {@link ResultDomain}.
 */
interface ErrorParser {

    /**
     * Creates a {@link ResultDomain}, falling back to the given message and status code.
     */
    ResultDomain parse(String error, int statusCode);

}

/*
 * Decodes an error response body into a ResultDomain, using the GenericResult converter from the
 * shared Retrofit instance. Any IOException or runtime failure, such as a null body, unreadable
 * content or a missing result, falls back to the caller's message and status code with level
 * "BLOCKER".
 */
package com.prisalin.sdk.error;

import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.network.model.GenericResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

class ErrorParserRetrofit implements ErrorParser {
    private final ResponseBody errorBody;
    private final Retrofit retrofit;

    ErrorParserRetrofit(ResponseBody errorBody) {
        this.errorBody = errorBody;
        this.retrofit = ApiFactory.getRetrofitInstance();
    }

    @Override
    public ResultDomain parse(String error, int statusCode) {
        try {
            // The class's own annotations are passed when looking up the converter.
            Converter<ResponseBody, GenericResult> converter =
                    retrofit.responseBodyConverter(GenericResult.class, GenericResult.class.getAnnotations());

            // Converting reads the body stream, so each body can be parsed only once.
            GenericResult result = converter.convert(errorBody);

            return new ResultDomain(result.getResult().getMessage(), result.getResult().getStatus(), result.getResult().getLevel());
        } catch (IOException | RuntimeException e) {
            return new ResultDomain(error, statusCode, "BLOCKER");
        }
    }
}

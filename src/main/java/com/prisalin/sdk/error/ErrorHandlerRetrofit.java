/*
 * Maps a failure to an SdkErrorModel. HTTP errors have their error body decoded by
 * ErrorParserRetrofit, while timeout, connection and SSL handshake exceptions map to fixed models,
 * and anything else maps to the internal-error model. Each call overwrites the shared code field,
 * and message is never assigned, so the parser always gets null as its fallback text.
 */
package com.prisalin.sdk.error;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResultDomain;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ErrorHandlerRetrofit {

    /**
     * code holds 500 until a call overwrites it.
     */
    private static final int DEFAULT_ERROR_CODE = 500;
    private String message;
    private int code = DEFAULT_ERROR_CODE;

    public SdkErrorModel getError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            code = exception.code();

            // The error body is handed to the parser, which falls back to the HTTP code if it
            // cannot decode the body.
            ResponseBody body = exception.response().errorBody();
            ResultDomain error = new ErrorParserRetrofit(body).parse(message, code);
            return new SdkErrorModel("", error.getMessage(), error.getStatus(), code, error.getLevel());
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
            return SdkErrorModel.getTimeout();
        } else if (throwable instanceof UnknownHostException) {
            return SdkErrorModel.getConnectionProblem();
        } else if (throwable instanceof SSLHandshakeException) {
            return SdkErrorModel.getSSlHandshake();
        } else {
            return SdkErrorModel.getInternal();
        }
    }

    /**
     * For a body and status already in hand. Unlike the Throwable overload, an empty or null level
     * becomes "BLOCKER" here.
     */
    public SdkErrorModel getError(ResponseBody body, int statusCode) {
        code = statusCode;
        ResultDomain error = new ErrorParserRetrofit(body).parse(message, code);

        String errorLevel = error.getLevel();

        if (errorLevel == null || errorLevel.isEmpty())
            errorLevel = "BLOCKER";

        return new SdkErrorModel("", error.getMessage(), error.getStatus(), code, errorLevel);
    }

    public SdkErrorModel getDefaultError() {
        return SdkErrorModel.getInternal();
    }
}

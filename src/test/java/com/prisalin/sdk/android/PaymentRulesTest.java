/*
 * Tests two mappings. ErrorHandlerRetrofit turns exceptions and error bodies into a code and a
 * level, and DigiPay.checkForPaymentResult routes request and result codes, with their extras, to
 * the success or failure callback. The static block starts the backend before any SDK class loads,
 * as PaymentFlow requires.
 */
package com.prisalin.sdk.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The rules the payment screens rest on: how errors map to codes and levels, and how the payment
 * screen's result reaches the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
    static {
        PaymentFlow.backend();
    }

    /**
     * Joins code and level into one string, so all cases fit in a single list comparison and a
     * failure shows every mapping at once.
     */
    private static String describe(SdkErrorModel e) {
        return e.getCode() + " " + e.getLevel();
    }

    @Test
    public void errorsMapToCodesAndLevels() {
        ErrorHandlerRetrofit handler = new ErrorHandlerRetrofit();
        MediaType json = MediaType.parse("application/json");
        // Each network exception maps to its own negative code. A body with a result takes that
        // result's status and level, and a missing level reads as BLOCKER.
        assertEquals(Arrays.asList("-3 WARN", "-4 WARN", "-100 BLOCKER", "-1 BLOCKER", "401 WARN", "410 BLOCKER", "502 BLOCKER"), Arrays.asList(
                describe(handler.getError(new SocketTimeoutException())),
                describe(handler.getError(new UnknownHostException())),
                describe(handler.getError(new SSLHandshakeException("handshake"))),
                describe(handler.getError(new IOException())),
                describe(handler.getError(ResponseBody.create(json, "{\"result\":{\"status\":401,\"message\":\"Wrong PIN\",\"level\":\"WARN\"}}"), 401)),
                // no level: the flow ends
                describe(handler.getError(ResponseBody.create(json, "{\"result\":{\"status\":410,\"message\":\"Paid\"}}"), 410)),
                // a body without a result: the status code stands
                describe(handler.getError(ResponseBody.create(json, "{}"), 502))));
    }

    @Test
    public void resultsReachTheCallbacksByRequestAndResultCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The success callback records ticket, redirect, autoDirect and method; the failure
        // callback records code, ticket and payload. Each entry in calls therefore shows which
        // extras got through.
        DigiPay pay = DigiPay.newPayment(host).inputParams("T1")
                .success(r -> calls.add("ok " + r.getTicket() + " " + r.getRedirect() + " " + r.isAutoDirect() + " " + r.getMethod()))
                .failure((e, r) -> calls.add("fail " + e.getCode() + " " + r.getTicket() + " " + r.getPayload()))
                .create();
        // A foreign request code triggers no callback, which the three-entry list confirms.
        pay.checkForPaymentResult(7, Activity.RESULT_OK, null);   // not the payment's request
        // With no intent, the failure callback gets code -1 and a result whose ticket and payload
        // are null.
        pay.checkForPaymentResult(DigiPay.PAY_REQUEST, Activity.RESULT_CANCELED, null);   // finished without a result
        pay.checkForPaymentResult(DigiPay.PAY_REQUEST, Activity.RESULT_CANCELED,
                new Intent().putExtra("ticket", "T1").putExtra("code", -6).putExtra("payload", "p"));
        // RESULT_OK with extras reaches the success callback, and redirectMethod 1 is read back as
        // DEEP_LINK.
        pay.checkForPaymentResult(DigiPay.PAY_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("ticket", "T1").putExtra("redirectTo", "u").putExtra("autoDirect", true).putExtra("redirectMethod", 1));
        assertEquals(Arrays.asList("fail -1 null null", "fail -6 T1 p", "ok T1 u true DEEP_LINK"), calls);
    }
}

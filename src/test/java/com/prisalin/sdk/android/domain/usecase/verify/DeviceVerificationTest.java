/*
 * Drives the device-verification use cases end to end against the test backend. An inquiry says
 * the device must verify, and an SMS code is then requested for the ticket. A wrong code is
 * refused with a WARN error, the right one verifies, and a repeat inquiry then reports that no
 * verification is needed. Each use case is built from the shared API instance, its mapper, a
 * Retrofit error handler and the shared request queue. answer() turns each execution into either a
 * domain response or an SdkErrorModel, hence the casts.
 */
package com.prisalin.sdk.android.domain.usecase.verify;

import static com.prisalin.sdk.android.domain.usecase.UseCases.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.prisalin.backend.StandInBackend;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.RequestDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.model.RequestVerifyDeviceDomain;
import com.prisalin.sdk.android.domain.model.ResponseDeviceInquiryDomain;
import com.prisalin.sdk.android.domain.model.ResponseSendSmsDomain;
import com.prisalin.sdk.android.domain.model.ResponseVerifyDeviceDomain;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.queue.RetrofitQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device verification (inquiry, second-factor SMS, verify) against the stand-in, with the use
 * cases built on the real API as the screens build theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerificationTest {

    private final StandInBackend backend = PaymentFlow.backend();

    @Test
    public void inquirySmsAndVerify() {
        String ticket = backend.issue();
        Context context = RuntimeEnvironment.getApplication();
        // Sets a fixed ANDROID_ID in the Robolectric settings provider before any device
        // description is built from this context, so every request in the test describes the same
        // device.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        UseCaseGetVerifyStatusImpl inquiry = new UseCaseGetVerifyStatusImpl(ApiFactory.getApiInstance(),
                new MapperVerifyStatus(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance());
        // One request object serves the inquiry both before and after verification, so a changed
        // answer can only come from the verify call.
        RequestDeviceInquiryDomain thisDevice = new RequestDeviceInquiryDomain(ApiFactory.getDevice(context), ticket);
        UseCaseVerifyDeviceImpl verify = new UseCaseVerifyDeviceImpl(ApiFactory.getApiInstance(),
                new MapperVerifyDevice(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance());

        assertTrue(((ResponseDeviceInquiryDomain) answer(inquiry.execute(thisDevice))).isShouldVerify());
        ResponseSendSmsDomain sent = (ResponseSendSmsDomain) answer(new UseCaseRequestVerifySmsImpl(ApiFactory.getApiInstance(),
                new VerifySmsMapper(), new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()).execute(ticket));
        assertEquals(0, sent.getResultDomain().getStatus());
        // Reads the latest code the backend recorded as sent to this number.
        String code = backend.lastCode("09120000001");

        // Picks a code sure to differ from the real one: if the real code is "00000" it sends
        // "11111", otherwise it sends "00000".
        SdkErrorModel wrong = (SdkErrorModel) answer(verify.execute(
                new RequestVerifyDeviceDomain(ApiFactory.getDevice(context), code.equals("00000") ? "11111" : "00000", ticket)));
        assertEquals("Wrong code", wrong.getMessage());
        assertEquals("WARN", wrong.getLevel());
        // The right code still works after one wrong try, so a single WARN answer does not lock
        // the device out.
        ResponseVerifyDeviceDomain verified = (ResponseVerifyDeviceDomain) answer(verify.execute(
                new RequestVerifyDeviceDomain(ApiFactory.getDevice(context), code, ticket)));
        assertTrue(verified.isVerified());
        assertFalse(((ResponseDeviceInquiryDomain) answer(inquiry.execute(thisDevice))).isShouldVerify());
    }
}

package com.prisalin.sdk.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prisalin.backend.StandInBackend;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.protection.AuthorizationHelper;
import com.prisalin.sdk.android.view.ActivityPayment;
import com.prisalin.sdk.error.SdkException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test host: plays the app that starts a payment with DigiPay, against the stand-in backend, and
 * hands ActivityPayment's result to checkForPaymentResult as the app's onActivityResult would.
 */
public final class PaymentFlow {

    private static StandInBackend backend;

    /**
     * The one stand-in backend of this JVM. Call it before any SDK class is used: SdkConstants
     * reads digipay.baseUrl once.
     */
    public static synchronized StandInBackend backend() {
        if (backend == null) {
            try {
                backend = StandInBackend.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("digipay.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    public final Activity host;
    public final ActivityController<ActivityPayment> payment;
    public PaymentResult success;
    public SdkException error;
    public PaymentResult failure;
    private final DigiPay digiPay;

    public PaymentFlow(String ticket) {
        this(ticket, null, false);
    }

    /**
     * With fromFragment a fragment of a FragmentActivity starts the payment
     * (newPaymentWithFragment); the started intent is then recorded on that activity.
     */
    public PaymentFlow(String ticket, String payload, boolean fromFragment) {
        backend();
        // A real earlier payment screen was stopped, which clears these process-wide flags.
        AuthorizationHelper.clear();
        DigiPay.Builder builder;
        if (fromFragment) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment fragment = new Fragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
            host = activity;
            builder = DigiPay.newPaymentWithFragment(fragment);
        } else {
            host = Robolectric.buildActivity(Activity.class).setup().get();
            builder = DigiPay.newPayment(host);
        }
        digiPay = builder
                .inputParams(ticket)
                .payload(payload)
                .success(result -> success = result)
                .failure((e, result) -> {
                    error = e;
                    failure = result;
                })
                .create();
        digiPay.start();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        payment = Robolectric.buildActivity(ActivityPayment.class, started.intent).setup();
    }

    public ActivityPayment activity() {
        return payment.get();
    }

    /**
     * Runs the main looper, where the backend's answers arrive, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the payment container shows a screen of this type.
     */
    public <T extends Fragment> T screen(Class<T> type) {
        waitUntil(() -> type.isInstance(current()));
        return type.cast(current());
    }

    public Fragment current() {
        return activity().getSupportFragmentManager().findFragmentById(R.id.frame_layout_payment_container);
    }

    /**
     * Waits until ActivityPayment has finished, then hands its result to the SDK as the app does.
     */
    public void deliverResult() {
        waitUntil(() -> activity().isFinishing());
        ShadowActivity shadow = shadowOf(activity());
        digiPay.checkForPaymentResult(DigiPay.PAY_REQUEST, shadow.getResultCode(), shadow.getResultIntent());
    }
}

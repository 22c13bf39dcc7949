/*
 * Runs two payments through the bridge module. A wallet payment ends in the success callback, with
 * the ticket, a JSON pay info and the redirect link. An unknown ticket ends in the error callback.
 * show builds the module and opens the payment screen from the recorded intent. forwardResult must
 * follow, because the callbacks fire only when the context receives the activity result.
 */
package com.prisalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.view.ActivityPayment;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Plays the React Native host: the module comes from RNDigipayBridgePackage, JS calls newInstance
 * and show, the payment runs against the stand-in backend, and the host hands ActivityPayment's
 * result to the React context, whose listeners call the JS callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RNDigipayBridgePackageTest {
    /**
     * Initialised first, so the SDK's base URL points at the backend before any SDK class reads
     * it.
     */
    private final StandInBackend backend = PaymentFlow.backend();
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each stays null until its callback fires, and then holds the arguments passed to JS.
     */
    private Object[] success, error;
    private ShadowActivity.IntentForResult started;
    private ActivityPayment payment;

    private void show(String ticket) {
        RNDigipayBridgeModule module = (RNDigipayBridgeModule) new RNDigipayBridgePackage().createNativeModules(context).get(0);
        assertEquals("RNDigipayBridge", module.getName());
        // Resumes host on the context so the payment starts from it; the started intent is then
        // read from host's shadow.
        context.onHostResume(host);
        module.newInstance(ticket, args -> success = args, args -> error = args);
        module.show();
        started = shadowOf(host).getNextStartedActivityForResult();
        // Builds the payment screen from exactly the intent the module started, so it receives the
        // ticket passed to newInstance.
        payment = Robolectric.buildActivity(ActivityPayment.class, started.intent).setup().get();
    }

    /**
     * Waits until the payment screen has finished, then forwards its result as the host does.
     */
    private void forwardResult() {
        PaymentFlow.waitUntil(payment::isFinishing);
        ShadowActivity finished = shadowOf(payment);
        // Reuses the recorded request code together with the payment screen's result code and
        // intent, as a host's onActivityResult would pass them on.
        context.onActivityResult(host, started.requestCode, finished.getResultCode(), finished.getResultIntent());
    }

    private Fragment screen() {
        return payment.getSupportFragmentManager().findFragmentById(R.id.frame_layout_payment_container);
    }

    @Test
    public void walletPaymentCallsTheSuccessCallback() throws Exception {
        // The amount of 90,000 is what the pay info must report, and the redirect link must come
        // back as the third success argument.
        String ticket = backend.issue(new Ticket().amount(90_000).gateways(3, 1, 3)
                .redirect(true, 1, "shop://orders/7", "order=7", "Back to the shop"));
        show(ticket);
        // Waits for both conditions, because the fragment can be present while its submit button
        // is still disabled.
        PaymentFlow.waitUntil(() -> screen() instanceof FragmentPaymentSdk
                && screen().requireView().findViewById(R.id.button_sdk_payment_submit).isEnabled());
        screen().requireView().findViewById(R.id.button_sdk_payment_submit).performClick();
        PaymentFlow.waitUntil(() -> payment.getSupportFragmentManager().findFragmentByTag("dialogWalletConfirm") != null);
        DialogFragment confirm = (DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("dialogWalletConfirm");
        // The dialog is found by its tag, and its confirm button carries out the wallet payment.
        confirm.requireDialog().findViewById(R.id.button_wallet_confirm).performClick();
        // The receipt closes itself after its 5-s countdown.
        forwardResult();

        assertNull(error);
        assertEquals(3, success.length);
        assertEquals(ticket, success[0]);
        JSONObject payInfo = new JSONObject((String) success[1]);
        assertEquals(90_000, payInfo.getInt("amount"));
        assertEquals("wallet", payInfo.getString("method"));
        assertEquals("shop://orders/7", success[2]);
        // Checks the backend too: the ticket was actually marked paid, not only reported as paid
        // to JS.
        assertTrue(backend.ticket(ticket).isPaid());
    }

    @Test
    public void unknownTicketCallsTheErrorCallback() {
        // The backend never issued this id, so loading it fails and the screen finishes without
        // paying.
        show("T-no-such-ticket");
        forwardResult();

        assertNull(success);
        // The error callback gets the ticket first, followed by exactly the three values listed
        // here.
        assertEquals(Arrays.asList("T-no-such-ticket", 1, "1", ""), Arrays.asList(error));
    }
}

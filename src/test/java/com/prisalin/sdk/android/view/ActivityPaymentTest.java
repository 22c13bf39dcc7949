/*
 * Checks how the session screen reacts to a failing session check. PaymentFlow starts the payment
 * activity on a ticket from the shared backend and collects what reaches the caller.
 * connectionError waits for the retry button on a ticket set to fail its first check with a
 * connection error; each test then either retries into the payment screen or cancels. A ticket the
 * backend never issued shows the code used for other errors. Results are read from flow.error and
 * flow.failure only after deliverResult.
 */
package com.prisalin.sdk.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.android.view.tac.FragmentTacSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session screen against the stand-in: a connection error offers retry and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPaymentTest {
    private static final StandInBackend backend = PaymentFlow.backend();

    /** Waits for the session screen to show retry after the first, failing, session check. */
    private static FragmentTacSdk connectionError(PaymentFlow flow) {
        FragmentTacSdk session = flow.screen(FragmentTacSdk.class);
        View retry = session.requireView().findViewById(R.id.button_tac_retry);
        // The session check answers asynchronously, so the retry button appears only once the
        // failed answer has been applied.
        PaymentFlow.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        TextView status = session.requireView().findViewById(R.id.text_view_tac_status);
        assertEquals(flow.activity().getString(R.string.sdk_internet_error_connection), status.getText().toString());
        assertEquals(View.VISIBLE, session.requireView().findViewById(R.id.button_tac_cancel).getVisibility());
        return session;
    }

    @Test
    public void retryAfterConnectionErrorReachesThePaymentScreen() {
        // Only the first check fails, so the second check made by retry succeeds.
        PaymentFlow flow = new PaymentFlow(backend.issue(new Ticket().failTac("connection", 1)));
        connectionError(flow).requireView().findViewById(R.id.button_tac_retry).performClick();
        flow.screen(FragmentPaymentSdk.class);
        assertFalse(flow.activity().isFinishing());
    }

    @Test
    public void cancelAfterConnectionErrorFromAFragmentHost() {
        String ticket = backend.issue(new Ticket().failTac("connection", 1));
        PaymentFlow flow = new PaymentFlow(ticket, "order-17", true);
        // The three-argument constructor with true hosts the flow in a FragmentActivity, as this
        // assert confirms.
        assertTrue(flow.host instanceof FragmentActivity);
        connectionError(flow).requireView().findViewById(R.id.button_tac_cancel).performClick();
        flow.deliverResult();
        // Cancelling after the error ends the flow with -2 and keeps both the ticket and the
        // payload given to the flow.
        assertEquals(-2, flow.error.getCode());
        assertEquals(ticket, flow.failure.getTicket());
        assertEquals("order-17", flow.failure.getPayload());
    }

    /** Session errors other than -1 and -3 end the flow with code 1 (here: a ticket the backend never issued). */
    @Test
    public void otherSessionErrorsEndWithCodeOne() {
        PaymentFlow flow = new PaymentFlow("T-never-issued");
        flow.deliverResult();
        assertEquals(1, flow.error.getCode());
        assertEquals("T-never-issued", flow.failure.getTicket());
    }
}

/*
 * Robolectric tests follow a paid ticket to the result screen and then to the caller. Each test
 * issues a ticket, pays it through PaymentScreen, then reads the FragmentResultSdk view and the
 * rows that receipt(flow) returns. After that, deliverResult fills the flow's success, failure and
 * error fields, which hold what the caller's callbacks received. One path pays from the wallet and
 * finishes by itself after a countdown. The other shows a redirect button that leaveReceipt must
 * press, and a card payment declined for lack of money.
 */
package com.prisalin.sdk.android.view.result;

import static com.prisalin.sdk.android.view.payment.PaymentScreen.receipt;
import static com.prisalin.sdk.android.view.payment.PaymentScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.RedirectMethodEnum;
import com.prisalin.sdk.android.view.payment.PaymentScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The receipt after a payment from DigiPay.start(): its rows, footer, countdown or redirect button,
 * and what reaches the caller's success or failure callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    /**
     * Every ticket is issued here, and its paid state and tracking code are read back from it.
     */
    private final StandInBackend backend = PaymentFlow.backend();

    /**
     * The amount is always 90,000, and gateways(3, 1, 3) gives four pages with the wallet selected
     * by default, as payFromWallet needs.
     */
    private String issue(Ticket ticket) {
        return backend.issue(ticket.amount(90_000).gateways(3, 1, 3));
    }

    /**
     * Two screens are built on the same flow: the first pays from the default wallet page, and the
     * second, built after that step, confirms the wallet payment.
     */
    private static PaymentFlow payFromWallet(String ticket) {
        PaymentFlow flow = new PaymentFlow(ticket);
        new PaymentScreen(flow, 4).pay();
        new PaymentScreen(flow, 4).confirmWallet();
        return flow;
    }

    @Test
    public void rowsFooterAndCountdownThenTheCallerGetsTheRedirect() {
        String ticket = issue(new Ticket());
        PaymentFlow flow = payFromWallet(ticket);
        View view = flow.screen(FragmentResultSdk.class).requireView();
        // The tracking code exists only after payment, so it is read from the backend ticket and
        // not from the screen.
        String tracking = backend.ticket(ticket).trackingCode();
        assertEquals("Payment successful", text(view, R.id.text_view_result_title));
        assertEquals("Paid", text(view, R.id.text_view_result_top_title));
        assertEquals("90,000 Rial", text(view, R.id.text_view_result_top_desc));

        // The footer starts "(00:0" only once fewer than ten seconds of the countdown remain, so
        // this waits until the row has settled into that form.
        PaymentFlow.waitUntil(() -> receipt(flow).get(4).startsWith("footer: Complete payment (00:0"));
        List<String> rows = receipt(flow);
        // The wallet balance of 1,910,000 is the default 2,000,000 minus the 90,000 paid.
        assertEquals(Arrays.asList("Wallet = balance 1,910,000 rials", "Amount = 90,000 rials", "Tracking code = " + tracking),
                rows.subList(0, 3));
        assertTrue(rows.get(3).startsWith("Date = "));
        assertTrue(rows.get(4).endsWith("| Keep tracking code " + tracking + "."));

        flow.deliverResult();   // finishes on its own when the countdown ends
        assertEquals(ticket, flow.success.getTicket());
        assertTrue(flow.success.getPayInfo().contains("\"trackingCode\":\"" + tracking + "\""));
        // With the ticket's default redirect, the caller gets the backend's merchant/return
        // address and form data that pairs the ticket with its tracking code.
        assertEquals(backend.baseUrl() + "merchant/return", flow.success.getRedirect());
        assertEquals("ticket=" + ticket + "&trackingCode=" + tracking, flow.success.getData());
        assertEquals(RedirectMethodEnum.FORM_POST, flow.success.getMethod());
        assertTrue(flow.success.isAutoDirect());
        assertNull(flow.error);
    }

    @Test
    public void redirectButtonAndDeclinedPayment() {
        // With the redirect's automatic flag set to false, the footer shows the given button label
        // and no countdown closes the activity.
        PaymentFlow flow = payFromWallet(issue(new Ticket().redirect(false, 1, "shop://done", "order=7", "Back to the shop")));
        assertTrue(receipt(flow).get(4).startsWith("footer: Back to the shop |"));
        assertFalse(flow.activity().isFinishing());
        // leaveReceipt presses the footer button, which lets deliverResult return the deep link
        // data.
        PaymentScreen.leaveReceipt(flow);
        flow.deliverResult();
        assertEquals("shop://done", flow.success.getRedirect());
        assertEquals("order=7", flow.success.getData());
        assertEquals(RedirectMethodEnum.DEEP_LINK, flow.success.getMethod());
        assertFalse(flow.success.isAutoDirect());

        // a card short of money: the receipt says so and the caller's failure gets code 51
        Ticket poor = new Ticket().amount(90_000);
        // The first saved card holds 1,000, below the 90,000 amount; a default ticket opens on
        // that card's page.
        poor.cards.get(0).balance = 1_000;
        PaymentFlow declined = new PaymentFlow(backend.issue(poor));
        PaymentScreen screen = new PaymentScreen(declined, 5);
        // On a saved card only the CVV2 and the second password are typed before paying.
        screen.type(R.id.edit_text_payment_cvv, "123");
        screen.type(R.id.edit_text_payment_pin, "112233");
        screen.pay();
        View view = declined.screen(FragmentResultSdk.class).requireView();
        assertEquals("Payment declined", text(view, R.id.text_view_result_title));
        assertEquals("footer: Back | Not enough money on the card.", receipt(declined).get(4));
        PaymentScreen.leaveReceipt(declined);
        declined.deliverResult();
        assertNull(declined.success);
        // The decline code 51 reaches the error and also appears as paymentResult in the failure's
        // pay info.
        assertEquals(51, declined.error.getCode());
        assertTrue(declined.failure.getPayInfo().contains("\"paymentResult\":51"));
        assertFalse(backend.ticket(declined.failure.getTicket()).isPaid());
    }
}

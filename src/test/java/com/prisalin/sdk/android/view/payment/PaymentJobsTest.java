/*
 * Pays through each route the payment screen offers, from starting the flow on a backend ticket to
 * what the caller's callbacks receive. The routes are a saved card, a new card, a dynamic password
 * sent by SMS, the wallet and the bank gateway in the browser, plus the PIN, OTP and phone gates
 * that can come before payment. Tickets come from issue(), which gives them all the same amount
 * and redirect settings, and PaymentScreen drives the screen and waits for backend calls to
 * settle. Successful runs leave the receipt with finish() before the result is read, and browser
 * runs are checked by assertBrowserAt.
 */
package com.prisalin.sdk.android.view.payment;

import static com.prisalin.sdk.android.view.payment.PaymentScreen.receipt;
import static com.prisalin.sdk.android.view.payment.PaymentScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.otp.OtpView;
import com.prisalin.sdk.android.pin.FragmentPinSdk;
import com.prisalin.sdk.android.view.confirm.FragmentOtpSdk;
import com.prisalin.sdk.android.view.confirm.FragmentVerifyPhoneSdk;
import com.prisalin.sdk.error.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * Each way to pay, from DigiPay.start() against the stand-in to what reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * enterOtp reads the latest code for this number. Tickets here do not set a phone, so this
     * must match the one the backend gives them.
     */
    private static final String PHONE = "09120000001";
    private final StandInBackend backend = PaymentFlow.backend();

    private String issue(Ticket ticket) {
        // The wallet test subtracts this shared amount of 90,000: 2,000,000 - 90,000 leaves
        // 1,910,000.
        return backend.issue(ticket.amount(90_000).redirect(false, 0, null, null, "Done"));
    }

    /** Leaves the receipt by its button and hands the result to the caller's callbacks. */
    private static void finish(PaymentFlow flow) {
        // The receipt button is clicked first; deliverResult then passes the outcome to the
        // callbacks, which fills flow.success.
        PaymentScreen.leaveReceipt(flow);
        flow.deliverResult();
    }

    @Test
    public void savedCardWithCvv2AndSecondPassword() {
        String ticket = issue(new Ticket());
        PaymentFlow flow = new PaymentFlow(ticket);
        // A ticket with default gateways shows five pager pages; the wallet tickets below show
        // four.
        PaymentScreen screen = new PaymentScreen(flow, 5);
        // The first CVV2, 124, is refused; 123 is accepted on the second try.
        screen.type(R.id.edit_text_payment_cvv, "124");
        screen.type(R.id.edit_text_payment_pin, "112233");
        screen.pay();

        // A wrong CVV2 is shown and leaves the screen open to type it again.
        assertEquals("Wrong second password or CVV2", screen.snackbar());
        assertTrue(flow.current() instanceof FragmentPaymentSdk);
        assertFalse(flow.activity().isFinishing());
        // After a refused payment the pay button and the CVV2 field are enabled again, so the user
        // can retry on the same screen.
        assertTrue(screen.payEnabled());
        assertTrue(screen.view.findViewById(R.id.edit_text_payment_cvv).isEnabled());
        screen.type(R.id.edit_text_payment_cvv, "123");
        screen.pay();

        // The receipt shows the card with its middle digits masked.
        assertTrue(receipt(flow).contains("Card = 504172******7070"));
        finish(flow);
        assertEquals(ticket, flow.success.getTicket());
        // The pay info reaching the caller is JSON holding the same tracking code the backend
        // stored for the ticket.
        assertTrue(flow.success.getPayInfo().contains("\"trackingCode\":\"" + backend.ticket(ticket).trackingCode() + "\""));
        assertTrue(backend.ticket(ticket).isPaid());
    }

    @Test
    public void newCardWithBankFromPanAndJalaliExpiry() {
        String ticket = issue(new Ticket());
        PaymentFlow flow = new PaymentFlow(ticket);
        PaymentScreen screen = new PaymentScreen(flow, 5);
        // Page 1 is where a new card is entered.
        screen.select(1);
        screen.type(R.id.edit_text_payment_pan, "1111221234561234");
        // The year is matched against the picker's displayed values, and the month is 1-based, so
        // 2 turns the month wheel to index 1.
        screen.pickExpiry("1408", 2);
        screen.type(R.id.edit_text_payment_cvv, "789");
        screen.type(R.id.edit_text_payment_pin, "778899");
        screen.pay();

        // A number of no listed bank is caught on the screen, before the backend sees it.
        assertEquals("Enter a valid card number.", screen.snackbar());
        assertTrue(screen.payEnabled());
        screen.type(R.id.edit_text_payment_pan, "6271001234561234");
        // Typing a listed prefix makes the new-card page show that bank's name.
        assertEquals("Harbor Bank", text(screen.page(1), R.id.textView_card_bank_name));
        screen.pay();

        // the stand-in found the unsaved card from the PAN it decrypted
        assertTrue(receipt(flow).contains("Card = 627100******1234"));
        finish(flow);
        assertEquals(ticket, flow.success.getTicket());
        assertTrue(backend.ticket(ticket).isPaid());
    }

    @Test
    public void dynamicPasswordForSavedAndNewCardWithItsTimer() {
        String ticket = issue(new Ticket());
        PaymentFlow flow = new PaymentFlow(ticket);
        PaymentScreen screen = new PaymentScreen(flow, 5);
        DynamicPasswordLayout box = screen.view.findViewById(R.id.dynamic_password_layout_payment_sdk);

        // Tapping the box requests a dynamic password by SMS and starts a two-minute countdown:
        // 02:00, then 01:00 after 60 s.
        box.performClick();
        PaymentScreen.settle();
        assertEquals(DynamicPasswordLayout.LayoutState.TIMER, box.getLayoutState());
        assertEquals("02:00", text(box, R.id.text_view_payment_sdk_dynamic_password_timer));
        // The SMS purpose names the last four digits of the card the password is for, here the
        // saved card.
        assertEquals("dynamic password for card 7070", last().purpose);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:00", text(box, R.id.text_view_payment_sdk_dynamic_password_timer));

        // a new card's PAN goes encrypted with the client cert; the stand-in reads it back
        screen.select(1);
        // Moving to another page resets the box and drops the saved card's countdown.
        assertEquals(DynamicPasswordLayout.LayoutState.DEFAULT, box.getLayoutState());
        screen.type(R.id.edit_text_payment_pan, "6271001234561234");
        box.performClick();
        PaymentScreen.settle();
        assertEquals(DynamicPasswordLayout.LayoutState.TIMER, box.getLayoutState());
        assertEquals("dynamic password for card 1234", last().purpose);
        // 121 s run past the full 120 s, so the box goes back to DEFAULT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(DynamicPasswordLayout.LayoutState.DEFAULT, box.getLayoutState());

        screen.pickExpiry("1408", 2);
        screen.type(R.id.edit_text_payment_cvv, "789");
        // The dynamic password from the latest SMS goes into the PIN field in place of a static
        // second password.
        screen.type(R.id.edit_text_payment_pin, last().code);
        screen.pay();
        finish(flow);
        assertEquals(ticket, flow.success.getTicket());
    }

    private StandInBackend.Sms last() {
        // Returns the newest message in the backend's outbox; an empty outbox makes this throw.
        return backend.outbox().get(backend.outbox().size() - 1);
    }

    @Test
    public void walletAfterItsConfirmDialog() {
        // These gateways give four pages, and paying on them goes through the wallet confirm
        // dialog.
        String ticket = issue(new Ticket().gateways(3, 1, 3));
        PaymentFlow flow = new PaymentFlow(ticket);
        new PaymentScreen(flow, 4).pay();

        // A second PaymentScreen waits and settles again before the dialog is read. Its amount
        // starts with 2,000,000, and after the 90,000 payment the receipt shows 1,910,000.
        assertTrue(new PaymentScreen(flow, 4).confirmWallet().startsWith("2,000,000 "));
        assertTrue(receipt(flow).contains("Wallet = balance 1,910,000 rials"));
        finish(flow);
        assertEquals(ticket, flow.success.getTicket());
        // The backend's balance must match the receipt.
        assertEquals(1_910_000, backend.ticket(ticket).walletBalanceNow());
    }

    @Test
    public void bankGatewayAndSslFallbackOpenTheBrowser() {
        // Paying on this ticket opens the browser instead of paying inside the screen.
        String ticket = issue(new Ticket().gateways(0, 0, 1, 3));
        PaymentFlow flow = new PaymentFlow(ticket);
        new PaymentScreen(flow, 5).pay();
        assertBrowserAt(flow, ticket);

        // A session check failing with a TLS error also falls back to the browser, without the
        // payment screen.
        String failing = issue(new Ticket().failTac("tls", 1));
        assertBrowserAt(new PaymentFlow(failing), failing);

        // Gateway 0 alone, with the IPG feature as the only one, goes to the browser without the screen.
        Ticket ipgOnly = new Ticket().gateways(0, 0);
        // protection is keyed by feature, and retainAll drops every key except "2", so no other
        // gate applies.
        ipgOnly.protection.keySet().retainAll(Collections.singleton("2"));
        String only = issue(ipgOnly);
        assertBrowserAt(new PaymentFlow(only), only);
    }

    private void assertBrowserAt(PaymentFlow flow, String ticket) {
        // deliverResult must run first, because the browser intent and the error are checked after
        // it.
        flow.deliverResult();
        Intent browser = shadowOf(flow.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.baseUrl() + "purchases/ipg/pay/" + ticket, browser.getDataString());
        // Leaving for the browser is reported as the LOAD_IPG error, together with the ticket.
        assertEquals(SdkException.LOAD_IPG, flow.error.getCode());
        assertEquals(ticket, flow.failure.getTicket());
    }

    @Test
    public void otpGateOnThePayButtonReturnsAndPays() {
        // This ticket gates the card payment with an OTP after pay is tapped.
        String ticket = issue(new Ticket().protect("1", 2));
        PaymentFlow flow = new PaymentFlow(ticket);
        PaymentScreen screen = new PaymentScreen(flow, 5);
        screen.type(R.id.edit_text_payment_cvv, "123");
        screen.type(R.id.edit_text_payment_pin, "112233");
        screen.pay();
        enterOtp(flow);

        finish(flow);
        assertEquals(ticket, flow.success.getTicket());
        assertTrue(backend.ticket(ticket).isOtpAuthorised());
    }

    private void enterOtp(PaymentFlow flow) {
        FragmentOtpSdk otp = flow.screen(FragmentOtpSdk.class);
        // Settling before typing lets the first code be sent, so lastCode returns it. Settling
        // after typing lets the check and the payment it releases complete.
        PaymentScreen.settle();
        ((OtpView) otp.requireView().findViewById(R.id.otp_view_otp_holder)).setText(backend.lastCode(PHONE));
        PaymentScreen.settle();
    }

    @Test
    public void pinAndPhoneGatesThenPay() {
        // PIN before a card payment
        PaymentFlow card = new PaymentFlow(issue(new Ticket().protect("1", 1)));
        PaymentScreen screen = new PaymentScreen(card, 5);
        screen.type(R.id.edit_text_payment_cvv, "123");
        screen.type(R.id.edit_text_payment_pin, "112233");
        screen.pay();
        enterPin(card);
        finish(card);
        assertNotNull(card.success);

        // phone confirmation, then the SMS code, before the wallet
        PaymentFlow wallet = new PaymentFlow(issue(new Ticket().gateways(3, 1, 3).protect("0", 3)));
        new PaymentScreen(wallet, 4).pay();
        wallet.screen(FragmentVerifyPhoneSdk.class).requireView().findViewById(R.id.button_verify_phone_submit).performClick();
        enterOtp(wallet);
        finish(wallet);
        assertNotNull(wallet.success);

        // PIN before the bank gateway
        String ticket = issue(new Ticket().gateways(0, 0, 1, 3).protect("2", 1));
        PaymentFlow ipg = new PaymentFlow(ticket);
        new PaymentScreen(ipg, 5).pay();
        enterPin(ipg);
        assertBrowserAt(ipg, ticket);
    }

    private static void enterPin(PaymentFlow flow) {
        FragmentPinSdk pin = flow.screen(FragmentPinSdk.class);
        // setText needs the inflated PIN field, so the test waits for the fragment's view.
        PaymentFlow.waitUntil(() -> pin.getView() != null);
        ((EditText) pin.requireView().findViewById(R.id.pin_view_pin)).setText("1234");
        // The "1234" typed above is used on tickets whose PIN was not set; the finish or browser
        // check that follows shows it is accepted.
        PaymentScreen.settle();
    }
}

/*
 * Walks the screens that can come before the payment screen. Each test issues a ticket from the
 * shared backend with options that decide which screen appears: terms acceptance, or feature "150"
 * protected at level 1, 2 or 3, which the tests show opening the PIN, OTP and phone-confirmation
 * screens. PaymentFlow waits for each screen and delivers the result, and the backend is read for
 * the codes it sent and for what the ticket recorded. The helpers wait on view state rather than
 * fixed delays, because backend answers arrive asynchronously. The last test draws the PIN and OTP
 * views outside any flow.
 */
package com.prisalin.sdk.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.otp.OtpView;
import com.prisalin.sdk.android.pin.FragmentPinSdk;
import com.prisalin.sdk.android.pin.PinView;
import com.prisalin.sdk.android.timer.TimerButton;
import com.prisalin.sdk.android.view.cancel.DialogCancelSdk;
import com.prisalin.sdk.android.view.confirm.FragmentOtpSdk;
import com.prisalin.sdk.android.view.confirm.FragmentVerifyPhoneSdk;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.android.view.payment.PaymentScreen;
import com.prisalin.sdk.android.view.tac.accept.FragmentTacAcceptSdk;
import com.prisalin.sdk.android.view.webview.FragmentWebViewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The screens between the session check and the payment screen, against the stand-in: terms, the
 * PIN, OTP and phone-confirmation gates of feature "150", and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    private static final StandInBackend backend = PaymentFlow.backend();

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    private static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    /** Waits for the OTP screen and for its first code to be sent: the resend timer then runs. */
    private static FragmentOtpSdk otpScreen(PaymentFlow flow) {
        FragmentOtpSdk otp = flow.screen(FragmentOtpSdk.class);
        // The resend label stays empty until the first code has been sent and the timer has
        // started, so a non-empty label marks the point where backend.lastCode holds this screen's
        // code.
        PaymentFlow.waitUntil(() -> retryLabel(otp).length() > 0);
        return otp;
    }

    private static TextView retryLabel(FragmentOtpSdk otp) {
        // The countdown and the retry text are shown by the TimerButton's first child.
        return (TextView) ((TimerButton) otp.requireView().findViewById(R.id.button_verify_otp_retry)).getChildAt(0);
    }

    /** Types a code into the OTP screen and waits for the backend's answer. */
    private static void typeCode(FragmentOtpSdk otp, String code) {
        OtpView field = otp.requireView().findViewById(R.id.otp_view_otp_holder);
        field.setText(code);
        // The field is disabled while a code is checked. It comes back enabled after a wrong code,
        // while a right code or a lock-out removes the screen instead, so either condition ends
        // the wait.
        PaymentFlow.waitUntil(() -> field.isEnabled() || !otp.isAdded());
    }

    /** The toolbar X, then "cancel payment" in the dialog. */
    private static void cancel(PaymentFlow flow, Fragment screen) {
        click(screen, R.id.image_button_toolbar_cancel);
        // The dialog is added through the fragment manager and is not there at once, so the test
        // waits for its "cancel" tag before clicking.
        PaymentFlow.waitUntil(() -> flow.activity().getSupportFragmentManager().findFragmentByTag("cancel") != null);
        DialogCancelSdk dialog = (DialogCancelSdk) flow.activity().getSupportFragmentManager().findFragmentByTag("cancel");
        click(dialog, R.id.button_cancel_cancel);
        flow.deliverResult();
    }

    @Test
    public void acceptedTermsLeadToThePaymentScreen() {
        Ticket ticket = new Ticket().acceptTac(true);
        PaymentFlow flow = new PaymentFlow(backend.issue(ticket));
        FragmentTacAcceptSdk terms = flow.screen(FragmentTacAcceptSdk.class);
        WebView page = terms.requireView().findViewById(R.id.webView_tac_accept_content);
        // The terms page is loaded from the backend's base URL plus "pages/tac".
        assertEquals(backend.baseUrl() + "pages/tac", shadowOf(page).getLastLoadedUrl());
        click(terms, R.id.button_tac_accept_accept);
        flow.screen(FragmentPaymentSdk.class);
        // The backend records acceptance on the same Ticket object the test issued, so it can be
        // read here without a lookup.
        assertTrue(ticket.isTacAccepted());
    }

    @Test
    public void closingTheTermsCancels() {
        String ticket = backend.issue(new Ticket().acceptTac(true));
        PaymentFlow flow = new PaymentFlow(ticket);
        // The terms screen's X ends the flow at once with no confirm dialog, unlike the cancel
        // helper used for the OTP screen.
        click(flow.screen(FragmentTacAcceptSdk.class), R.id.image_button_toolbar_cancel);
        flow.deliverResult();
        assertEquals(-2, flow.error.getCode());
        assertEquals(ticket, flow.failure.getTicket());
        // Closing the terms must leave them unaccepted on the backend's copy of the ticket.
        assertFalse(backend.ticket(ticket).isTacAccepted());
    }

    @Test
    public void termsWithoutATicketEndWithCodeMinusTwo() {
        // Hosts the terms fragment in a bare activity, outside PaymentFlow, with arguments that
        // carry a payload but no ticket.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host gets an AppCompat theme before the fragment's views are inflated.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Bundle args = new Bundle();
        args.putString("payload", "order-3");
        // commitNow runs the transaction synchronously, so the fragment has already reacted to the
        // missing ticket when the asserts below run.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentTacAcceptSdk.newInstance(args)).commitNow();
        assertTrue(host.isFinishing());
        // getIntExtra defaults to 0 here, so a result without a code fails the assert rather than
        // passing.
        assertEquals(-2, shadowOf(host).getResultIntent().getIntExtra("code", 0));
        assertEquals("order-3", shadowOf(host).getResultIntent().getStringExtra("payload"));
    }

    @Test
    public void pinGateRetriesAWrongPinThenOpensThePaymentScreen() {
        Ticket ticket = new Ticket().protect("150", 1);
        // This is the PIN the backend accepts for this ticket; any other value counts as wrong.
        ticket.pin = "8642";
        PaymentFlow flow = new PaymentFlow(backend.issue(ticket));
        FragmentPinSdk pin = flow.screen(FragmentPinSdk.class);
        PinView field = pin.requireView().findViewById(R.id.pin_view_pin);
        field.setText("1234");
        // A wrong PIN clears the field and enables it again rather than leaving the screen.
        PaymentFlow.waitUntil(() -> field.isEnabled() && field.length() == 0);
        assertFalse(ticket.isPinAuthorised());
        field.setText("8642");
        flow.screen(FragmentPaymentSdk.class);
        assertTrue(ticket.isPinAuthorised());
    }

    @Test
    public void otpGateResendsAfterTheTimerAndTakesTheNewCode() {
        Ticket ticket = new Ticket().protect("150", 2);
        ticket.phone = "09351112233";
        PaymentFlow flow = new PaymentFlow(backend.issue(ticket));
        FragmentOtpSdk otp = otpScreen(flow);
        assertEquals("09351112233", text(otp, R.id.text_view_otp_phone));
        String first = backend.lastCode("09351112233");
        TimerButton retry = otp.requireView().findViewById(R.id.button_verify_otp_retry);
        TextView label = retryLabel(otp);

        // 110 s into the countdown the label shows 00:10 or less; the regex accepts anything from
        // 00:00 to 00:19, so small timing differences do not break it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(110));
        assertTrue(label.getText().toString().matches("00:[01][0-9]"));   // counting down
        // Clicked while the timer runs; the lastCode check below confirms that no new code went
        // out.
        retry.performClick();   // no resend while the timer runs
        // 11 more seconds, 121 s in all, end the countdown, and the label turns to the retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(otp.getString(R.string.sdk_retry), label.getText().toString());
        assertEquals(first, backend.lastCode("09351112233"));
        // After the timer ends, a click sends a new code and restarts the countdown, which the
        // wait below sees as the label leaving the retry text.
        retry.performClick();   // a new code, and the timer again
        PaymentFlow.waitUntil(() -> !label.getText().toString().equals(otp.getString(R.string.sdk_retry)));
        assertNotEquals(first, backend.lastCode("09351112233"));

        // Only the latest code counts: the first code is now refused with "Wrong code", and the
        // screen stays.
        typeCode(otp, first);   // the old code no longer counts
        assertTrue(otp.isAdded());
        assertEquals("Wrong code", text(otp, R.id.text_view_sdk_text));
        typeCode(otp, backend.lastCode("09351112233"));
        flow.screen(FragmentPaymentSdk.class);
        assertTrue(ticket.isOtpAuthorised());
    }

    @Test
    public void phoneConfirmationShowsThePrivacyPageThenGoesThroughOtp() {
        Ticket ticket = new Ticket().protect("150", 3);
        ticket.phone = "09127654321";
        PaymentFlow flow = new PaymentFlow(backend.issue(ticket));
        FragmentVerifyPhoneSdk phone = flow.screen(FragmentVerifyPhoneSdk.class);
        assertEquals("09127654321", text(phone, R.id.text_view_verify_phone_phone));

        // The policy link opens the same terms page in a web-view screen; its X returns to the
        // phone screen rather than cancelling the flow.
        click(phone, R.id.text_view_verify_phone_policy);
        FragmentWebViewSdk privacy = flow.screen(FragmentWebViewSdk.class);
        WebView page = privacy.requireView().findViewById(R.id.webview_webview_content);
        assertEquals(backend.baseUrl() + "pages/tac", shadowOf(page).getLastLoadedUrl());
        click(privacy, R.id.image_button_toolbar_cancel);
        // The phone screen is fetched again after the web view closes, so the click below goes to
        // the screen now showing.
        phone = flow.screen(FragmentVerifyPhoneSdk.class);

        // Submitting sends a code to the ticket's phone and opens the OTP screen.
        click(phone, R.id.button_verify_phone_submit);
        FragmentOtpSdk otp = otpScreen(flow);
        typeCode(otp, backend.lastCode("09127654321"));
        flow.screen(FragmentPaymentSdk.class);
    }

    @Test
    public void cancelFromTheOtpStepKeepsTicketAndPayload() {
        // No phone is set here; the cancel needs only the OTP screen, not a code.
        String ticket = backend.issue(new Ticket().protect("150", 2));
        PaymentFlow flow = new PaymentFlow(ticket, "order-42", false);
        cancel(flow, flow.screen(FragmentOtpSdk.class));
        assertEquals(-2, flow.error.getCode());
        assertEquals(ticket, flow.failure.getTicket());
        assertEquals("order-42", flow.failure.getPayload());
        // A cancelled flow reports through failure only.
        assertNull(flow.success);
    }

    /** A BLOCKER answer (third wrong PIN or code) ends the flow with -6; a WARN one lets the user retry. */
    @Test
    public void lockOutsEndTheFlowWithCodeMinusSix() {
        String pinTicket = backend.issue(new Ticket().protect("150", 1));
        PaymentFlow pinFlow = new PaymentFlow(pinTicket, "order-1", false);
        PinView pin = pinFlow.screen(FragmentPinSdk.class).requireView().findViewById(R.id.pin_view_pin);
        for (int i = 0; i < 3; i++) {
            pin.setText("0000");
            // The third wrong PIN finishes the activity instead of re-enabling the field, so the
            // wait also stops on finishing.
            PaymentFlow.waitUntil(() -> pin.isEnabled() && pin.length() == 0 || pinFlow.activity().isFinishing());
        }
        pinFlow.deliverResult();
        assertEquals(-6, pinFlow.error.getCode());
        assertEquals(pinTicket, pinFlow.failure.getTicket());
        assertEquals("order-1", pinFlow.failure.getPayload());

        Ticket ticket = new Ticket().protect("150", 2);
        ticket.phone = "09130000003";
        String otpTicket = backend.issue(ticket);
        PaymentFlow otpFlow = new PaymentFlow(otpTicket, "order-2", false);
        FragmentOtpSdk otp = otpScreen(otpFlow);
        String code = backend.lastCode("09130000003");
        // Builds a wrong code by raising the fifth digit by one and wrapping 9 to 0; for example,
        // "12349" becomes "12340". This expects a code of at least five digits.
        String wrong = code.substring(0, 4) + (char) ('0' + (code.charAt(4) - '0' + 1) % 10);
        for (int i = 0; i < 3; i++) {
            // Each typeCode call waits for the answer, so the three tries reach the backend one
            // after another.
            typeCode(otp, wrong);
        }
        otpFlow.deliverResult();
        assertEquals(-6, otpFlow.error.getCode());
        assertEquals(otpTicket, otpFlow.failure.getTicket());
        assertEquals("order-2", otpFlow.failure.getPayload());
    }

    /** The PIN dots are centred right of the padding; an OTP field built in code takes a digit. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinAndOtpViewsDrawAndTakeText() {
        Context c = RuntimeEnvironment.getApplication();
        // Four dots of radius 8 px (16 px across) with 16 px between them.
        PinView pin = new PinView(c, Robolectric.buildAttributeSet().addAttribute(R.attr.PinCount, "4")
                .addAttribute(R.attr.PinRadius, "8px").addAttribute(R.attr.PinSpace, "16px").build());
        pin.setPadding(20, 0, 0, 0);
        pin.setText("1234");
        // Native graphics mode is what makes the drawn bitmap hold real pixels for the scan below.
        Bitmap dots = PaymentScreen.draw(pin, 200, 48);
        // 4 dots of 16 px and 3 gaps of 16 px leave 34 px on each side of the 180 px inside the padding
        int first = -1, last = -1;
        for (int x = 0; x < 200; x++) {
            // Scans the middle row, y = 24 of 48, and counts a column as part of a dot when its
            // alpha is over half.
            if (Color.alpha(dots.getPixel(x, 24)) > 127) {
                first = first < 0 ? x : first;
                last = x;
            }
        }
        assertEquals(20 + 34, first);
        // The right side has no padding, so the last dot ends 34 px before x = 200, at column 165.
        assertEquals(200 - 34 - 1, last);

        // Built in code with no attribute set, the OTP view must still accept a single digit.
        OtpView otp = new OtpView(c);
        otp.setText("7");
        assertEquals("7", otp.getText().toString());
    }
}

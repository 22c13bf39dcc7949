/*
 * Drives the SDK's payment screens from a host activity inside one Robolectric test and prints
 * what they show. Robolectric records the intent an activity starts instead of opening it, so
 * payment() builds each next activity by hand from that recorded intent and hands the final result
 * back the same way. screen() finds the fragment currently in the payment container, click() walks
 * the view tree to press a button by its text, and print() walks it to dump visible text. Each
 * wait passes a condition to PaymentFlow.waitUntil.
 */
package com.prisalin.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.view.ActivityPayment;
import com.prisalin.sdk.android.view.tac.FragmentTacSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays a shop app under Robolectric against the stand-in backend: makes a ticket, opens
 * PaymentExampleActivity, taps Pay, follows the started intent into the SDK's payment activity
 * and prints the screen that comes up after the session check; then cancels it and prints what
 * reaches the app's callback. Run it with
 * mvn -B -q test -Dtest=PaymentExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {

    @Test
    public void payment() {
        StandInBackend backend = PaymentFlow.backend();
        // The returned string reaches the shop through EXTRA_TICKET, and pay() passes it on to
        // DigiPay as inputParams.
        String ticket = backend.issue(new Ticket().amount(90_000));
        // setup() takes the activity through create, start and resume, so onCreate has built the
        // Pay button before click() searches for it.
        PaymentExampleActivity shop = Robolectric.buildActivity(PaymentExampleActivity.class,
                new Intent().putExtra(PaymentExampleActivity.EXTRA_TICKET, ticket)).setup().get();
        // Searching from the decor view covers the whole window; the Pay click runs pay(), which
        // builds the payment and calls start().
        click(shop.getWindow().getDecorView(), "Pay");

        // Holds both the intent and the request code, and receiveResult below needs the same
        // intent to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        ActivityPayment payment = Robolectric.buildActivity(ActivityPayment.class, started.intent).setup().get();
        PaymentFlow.waitUntil(() -> !(screen(payment) instanceof FragmentTacSdk));
        // Computed once outside the lambda, since a lambda can only read an effectively final
        // value.
        long settled = System.currentTimeMillis() + 1500;   // let the screen load what it shows
        PaymentFlow.waitUntil(() -> System.currentTimeMillis() > settled);

        // Looked up again rather than reused, because the container's fragment may have changed
        // during the pause.
        Fragment screen = screen(payment);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.requireView());

        System.out.println("Tapping the toolbar's cancel, then \"cancel payment\":");
        screen.requireView().findViewById(R.id.text_view_toolbar_cancel).performClick();
        // The cancel tap adds a fragment tagged "cancel"; findFragmentByTag returns null until it
        // is there, so the next line would fail without this wait.
        PaymentFlow.waitUntil(() -> payment.getSupportFragmentManager().findFragmentByTag("cancel") != null);
        Fragment dialog = payment.getSupportFragmentManager().findFragmentByTag("cancel");
        dialog.requireView().findViewById(R.id.button_cancel_cancel).performClick();
        ShadowActivity result = shadowOf(payment);
        // Delivers to the shop's onActivityResult, which calls DigiPay.checkForPaymentResult, and
        // that calls the callback whose text is printed.
        shadowOf(shop).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    /**
     * Returns null when the container holds no fragment.
     */
    private static Fragment screen(ActivityPayment payment) {
        return payment.getSupportFragmentManager().findFragmentById(R.id.frame_layout_payment_container);
    }

    /** Prints every shown text, buttons marked, in layout order. */
    private static void print(View view) {
        // isShown also checks every ancestor, and returning here skips the whole hidden subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // A label whose parent takes the clicks, such as the label inside SdkProgressButton,
            // is marked as a button too.
            boolean button = view.isClickable() || ((View) view.getParent()).isClickable();
            System.out.println("  " + (button ? "[" + text + "]" : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Does not stop at the first match: every Button with that exact text anywhere in the tree is
     * clicked, depth first.
     */
    private static void click(View view, String text) {
        // contentEquals compares against whatever CharSequence getText returns, so styled text
        // still matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

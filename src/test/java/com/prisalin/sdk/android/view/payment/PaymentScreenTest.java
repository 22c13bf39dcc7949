/*
 * Robolectric tests drive the payment screen through PaymentScreen. That helper wraps the view
 * built for a PaymentFlow, and the flow is opened on a ticket that the shared backend issues from
 * a Ticket set up with an amount, wallet balance and gateways. Assertions read views by resource
 * id, through the static text helper on the whole view or on one pager page. Input goes through
 * select, type and pickExpiry, so each payEnabled check reflects every earlier call in the same
 * test. The tests pass 5 when the ticket's pages include the bank gateway and 4 when they do not.
 * The last test measures the two custom views and draws them into bitmaps with native graphics.
 */
package com.prisalin.sdk.android.view.payment;

import static com.prisalin.sdk.android.view.payment.PaymentScreen.draw;
import static com.prisalin.sdk.android.view.payment.PaymentScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.textinputlayout.SdkTextInputLayout;
import com.prisalin.sdk.android.view.custom.CardBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The payment screen reached from DigiPay.start() against the stand-in: what it shows, which page
 * it selects, the wallet's states, bank detection and when the pay button is enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreenTest {

    /**
     * Every ticket in these tests is issued here, and its requests() log is checked for the logo
     * download.
     */
    private final StandInBackend backend = PaymentFlow.backend();

    @Test
    public void showsAmountLogosAndPagesWithTheDefaultGatewaySelected() {
        // The amount 90_000 appears later with digit grouping as "90,000" inside the rial format
        // string.
        String ticket = backend.issue(new Ticket().amount(90_000));
        PaymentScreen screen = new PaymentScreen(new PaymentFlow(ticket), 5);
        Context c = screen.view.getContext();

        assertEquals(c.getString(R.string.sdk_rial_format_opposite, "90,000"), text(screen.view, R.id.text_view_payment_amount));
        LinearLayout logos = screen.view.findViewById(R.id.linear_layout_payment_images);
        // The merchant logo holder gets one child, and its image arrives asynchronously, so the
        // wait below polls for it.
        assertEquals(1, logos.getChildCount());
        // Picasso hands over its loaded images in batches 200 ms apart, on the emulated clock; a
        // garbage collection may come first, as on a device
        PaymentFlow.waitUntil(() -> {
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // waitUntil calls this lambda again until it returns true, which happens once the
            // first logo has a drawable.
            return ((ImageView) logos.getChildAt(0)).getDrawable() != null;
        });
        // The logo request carries the ticket as a parameter, which shows that the image came from
        // this ticket's backend.
        assertTrue(backend.requests().contains("GET /digipay/api/files/merchant-logo ticket=" + ticket));

        // bank gateway, new card, the two saved cards, wallet; default gateway 1: the first saved card
        assertNull(screen.page(0).findViewById(R.id.textView_card_pan));
        assertNull(screen.page(0).findViewById(R.id.textView_wallet_amount));
        assertEquals(c.getString(R.string.sdk_card_new), text(screen.page(1), R.id.textView_card_bank_name));
        assertEquals("North Bank", text(screen.page(2), R.id.textView_card_bank_name));
        // Saved cards show a masked number in groups of four joined by " - ", with its middle
        // digits replaced by x.
        assertEquals("5041 - 72xx - xxxx - 7070", text(screen.page(2), R.id.textView_card_pan));
        assertEquals("1406/05", text(screen.page(2), R.id.textView_card_bank_expire_date));
        assertEquals("Cedar Bank", text(screen.page(3), R.id.textView_card_bank_name));
        // The default ticket's wallet balance appears as 2,000,000 with the rial suffix; the
        // receipt test subtracts 90,000 from this same figure.
        assertEquals("2,000,000 " + c.getString(R.string.sdk_rial), text(screen.page(4), R.id.textView_wallet_amount));
        assertEquals(2, screen.pager.getCurrentItem());
        // The card number input is hidden on a saved card page; after select(1) it is visible on
        // the new card page.
        assertEquals(View.GONE, screen.view.findViewById(R.id.edit_text_payment_pan).getVisibility());

        // Moving to the bank gateway page swaps in two gateway logos and changes the pay button's
        // label.
        screen.select(0);
        assertEquals(2, ((LinearLayout) screen.view.findViewById(R.id.linear_layout_payment_ipg_images)).getChildCount());
        ViewGroup button = screen.view.findViewById(R.id.button_sdk_payment_submit);
        // The submit button is a ViewGroup whose first child is its label TextView.
        assertEquals(c.getString(R.string.sdk_redirect_to_gateway), ((TextView) button.getChildAt(0)).getText().toString());
    }

    @Test
    public void defaultGatewayChoosesThePage() {
        // 0: the bank gateway, first
        assertEquals(0, new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().gateways(0, 0, 1, 3))), 5).pager.getCurrentItem());
        // 3: the wallet, last
        PaymentScreen wallet = new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().gateways(3, 0, 1, 3))), 5);
        assertEquals(4, wallet.pager.getCurrentItem());
        // On the wallet page the whole input holder is hidden, because there is no card data to
        // enter.
        assertEquals(View.GONE, wallet.view.findViewById(R.id.linear_layout_payment_input_holder).getVisibility());
        // 1 without the bank gateway: the first saved card, right after the new card
        assertEquals(1, new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().gateways(1, 1, 3))), 4).pager.getCurrentItem());
    }

    @Test
    public void walletStates() {
        // This uses the application context because each screen below is built inside its own
        // assertion block.
        Context c = RuntimeEnvironment.getApplication();
        // a balance equal to the amount pays
        PaymentScreen equal = new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().amount(90_000).walletBalance(90_000).gateways(3, 1, 3))), 4);
        assertEquals(c.getString(R.string.sdk_wallet_balance), text(equal.page(3), R.id.textView_wallet_title));
        assertTrue(equal.payEnabled());
        // a balance below it is shown as not enough
        PaymentScreen low = new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().amount(90_000).walletBalance(89_999).gateways(3, 1, 3))), 4);
        assertEquals(c.getString(R.string.sdk_wallet_balance_not_enough), text(low.page(3), R.id.textView_wallet_title));
        assertEquals("89,999 " + c.getString(R.string.sdk_rial), text(low.page(3), R.id.textView_wallet_amount));
        assertFalse(low.payEnabled());
        // no balance at all
        PaymentScreen none = new PaymentScreen(new PaymentFlow(backend.issue(new Ticket().walletBalance(-1).gateways(3, 1, 3))), 4);
        // When no balance is available, the amount view shows the unavailable text in place of a
        // number, and paying stays disabled.
        assertEquals(c.getString(R.string.sdk_wallet_not_available), text(none.page(3), R.id.textView_wallet_amount));
        assertFalse(none.payEnabled());
    }

    @Test
    public void newCardBankDetectionAndPayButton() {
        PaymentScreen screen = new PaymentScreen(new PaymentFlow(backend.issue(new Ticket())), 5);
        Context c = screen.view.getContext();
        SdkTextInputLayout pan = screen.view.findViewById(R.id.edit_text_payment_pan);
        // Page 1 is the new card page, the only one of these where the card number field is shown.
        screen.select(1);
        assertEquals(View.VISIBLE, pan.getVisibility());

        // A partial number of five digits leaves the field's error empty; the error is read
        // through ReflectionHelpers from the field named errorString.
        screen.type(R.id.edit_text_payment_pan, "11111");
        assertEquals("", ReflectionHelpers.getField(pan, "errorString"));
        screen.type(R.id.edit_text_payment_pan, "1111111234567890");
        // A full 16 digits of 1111111234567890 sets the card number error, and the page keeps the
        // new-card label in place of a bank name.
        assertEquals(c.getString(R.string.sdk_error_pan), ReflectionHelpers.getField(pan, "errorString"));
        assertEquals(c.getString(R.string.sdk_card_new), text(screen.page(1), R.id.textView_card_bank_name));
        screen.type(R.id.edit_text_payment_pan, "6271001234561234");
        assertEquals("", ReflectionHelpers.getField(pan, "errorString"));
        // Typing 6271001234561234 clears the error, puts the detected bank's name on the card
        // face, and mirrors the number in groups of four.
        assertEquals("Harbor Bank", text(screen.page(1), R.id.textView_card_bank_name));
        assertEquals("6271 - 0012 - 3456 - 1234", text(screen.page(1), R.id.textView_card_pan));

        // the button waits for expiry, a CVV2 of 3 and a second password of 5 characters, and a full PAN
        screen.type(R.id.edit_text_payment_cvv, "789");
        screen.type(R.id.edit_text_payment_pin, "77889");
        assertFalse(screen.payEnabled());
        // Picking year "1408" and month 2 shows "1408/02", with the month padded to two digits;
        // only now are all four inputs complete.
        screen.pickExpiry("1408", 2);
        assertEquals("1408/02", text(screen.view, R.id.text_view_payment_expire_date));
        assertTrue(screen.payEnabled());
        // Each check below breaks one requirement at a time: a CVV2 of 2, a second password of 4
        // and a number of 15 digits each disable the button.
        screen.type(R.id.edit_text_payment_cvv, "78");
        assertFalse(screen.payEnabled());
        screen.type(R.id.edit_text_payment_cvv, "789");
        screen.type(R.id.edit_text_payment_pin, "7788");
        assertFalse(screen.payEnabled());
        screen.type(R.id.edit_text_payment_pin, "77889");
        screen.type(R.id.edit_text_payment_pan, "627100123456123");
        assertFalse(screen.payEnabled());
        screen.type(R.id.edit_text_payment_pan, "6271001234561234");
        assertTrue(screen.payEnabled());

        // another page clears what was typed for this one
        screen.select(2);
        // typed reads the current text of the field; both are empty after the page change.
        assertEquals("", screen.typed(R.id.edit_text_payment_cvv));
        assertEquals("", screen.typed(R.id.edit_text_payment_pin));
        assertFalse(screen.payEnabled());
    }

    /** The text field without a hint or colours, and the card background's two colours. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customViewsDrawAndMeasure() {
        Context c = RuntimeEnvironment.getApplication();
        // This layout has no attributes, so drawing it only has to complete without throwing.
        SdkTextInputLayout plain = new SdkTextInputLayout(c);
        plain.addView(new EditText(c));
        draw(plain, 200, 100);

        SdkTextInputLayout field = new SdkTextInputLayout(c, Robolectric.buildAttributeSet().addAttribute(R.attr.stl_hint, "CVV2").build());
        field.addView(new EditText(c));
        // With AT_MOST 40 the measured height comes out as the full 40, so the field asks for at
        // least that much.
        field.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.AT_MOST));
        assertEquals(40, field.getMeasuredHeight());
        // the border's top line, 16 px down, in the default unfocused colour
        assertEquals(0xffcccccc, draw(field, 200, 100).getPixel(100, 16));

        FrameLayout holder = new FrameLayout(c);
        // The card background is given red as its first colour and blue as its second, and spans
        // 400 by 100 in the holder.
        holder.addView(new CardBackground(c, Robolectric.buildAttributeSet().addAttribute(R.attr.firstColor, "#ff0000")
                .addAttribute(R.attr.secondColor, "#0000ff").build()), 400, 100);
        // halfway down, the first shape reaches x = 110 and the second x = 200
        Bitmap card = draw(holder, 400, 100);
        // At y = 50, x = 50 lies left of 110 and falls in the first shape (red); x = 150 lies
        // between 110 and 200 and falls in the second (blue).
        assertEquals(Color.RED, card.getPixel(50, 50));
        assertEquals(Color.BLUE, card.getPixel(150, 50));
    }
}

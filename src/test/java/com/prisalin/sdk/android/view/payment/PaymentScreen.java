package com.prisalin.sdk.android.view.payment;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.textinputlayout.SdkTextInputLayout;
import com.prisalin.sdk.android.view.custom.SdkPager;
import com.prisalin.sdk.android.view.result.FragmentResultSdk;
import com.prisalin.sdk.android.view.wallet.DialogWalletConfirmSdk;
import com.prisalin.sdk.datepicker.DatePicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Test helper: the payment screen as a user sees and drives it (fields, pager, pay button,
 * dialogs), and the receipt that follows it.
 */
public final class PaymentScreen {

    public final PaymentFlow flow;
    public final View view;
    public final SdkPager pager;

    /** Waits for the payment screen with this many pager pages and every backend answer applied. */
    public PaymentScreen(PaymentFlow flow, int pages) {
        this.flow = flow;
        view = flow.screen(FragmentPaymentSdk.class).requireView();
        pager = view.findViewById(R.id.viewPager_sdk_cards);
        PaymentFlow.waitUntil(() -> pager.getAdapter().getCount() == pages);
        settle();
    }

    /** Runs the main looper until no API call is in flight and none of their answers is pending. */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) ApiFactory.getRetrofitInstance().callFactory()).dispatcher();
        PaymentFlow.waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public void type(int field, String text) {
        ((SdkTextInputLayout) view.findViewById(field)).getEditText().setText(text);
        settle();
    }

    public String typed(int field) {
        return ((SdkTextInputLayout) view.findViewById(field)).getEditText().getText().toString();
    }

    public void select(int page) {
        pager.setCurrentItem(page);
        settle();
    }

    /** A pager page as the adapter draws it. */
    public View page(int position) {
        return (View) pager.getAdapter().instantiateItem(new FrameLayout(view.getContext()), position);
    }

    /** Measures, lays out and draws a view at this exact size. */
    public static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the expiry picker, turns its wheels to the year and month and confirms. */
    public void pickExpiry(String year, int month) {
        view.findViewById(R.id.text_view_payment_expire_date).performClick();
        PaymentFlow.waitUntil(() -> dialog("datePicker") != null && dialog("datePicker").getView() != null);
        View picker = dialog("datePicker").requireView();
        NumberPicker years = picker.findViewById(R.id.picker_year);
        years.setValue(Arrays.asList(years.getDisplayedValues()).indexOf(year));
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month - 1);
        picker.findViewById(R.id.button_confirm).performClick();
        settle();
    }

    public boolean payEnabled() {
        return view.findViewById(R.id.button_sdk_payment_submit).isEnabled();
    }

    /** Taps pay a second after whatever came before, as the button takes one tap a second. */
    public void pay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.button_sdk_payment_submit).performClick();
        settle();
    }

    /** The wallet confirm dialog's amount, after which it is confirmed. */
    public String confirmWallet() {
        PaymentFlow.waitUntil(() -> dialog(DialogWalletConfirmSdk.TAG) != null && dialog(DialogWalletConfirmSdk.TAG).getView() != null);
        View dialog = dialog(DialogWalletConfirmSdk.TAG).requireView();
        String amount = text(dialog, R.id.textView_wallet_amount);
        dialog.findViewById(R.id.button_wallet_confirm).performClick();
        return amount;
    }

    /** The text of the snackbar showing on the payment screen, or null. */
    public String snackbar() {
        View bar = view.findViewById(R.id.text_view_sdk_text);
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    private androidx.fragment.app.Fragment dialog(String tag) {
        FragmentManager fm = flow.activity().getSupportFragmentManager();
        return fm.findFragmentByTag(tag);
    }

    /** The receipt's rows as "title = value", then its footer as "footer: button text | message". */
    public static List<String> receipt(PaymentFlow flow) {
        ListView list = flow.screen(FragmentResultSdk.class).requireView().findViewById(R.id.list_view_result);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(row.findViewById(R.id.button_result_download) == null
                    ? text(row, R.id.text_view_result_row_title) + " = " + text(row, R.id.text_view_result_row_description)
                    : "footer: " + text(row, R.id.button_result_download) + " | " + text(row, R.id.text_view_result_download_description).trim());
        }
        return rows;
    }

    /** Clicks the receipt's footer button. */
    public static void leaveReceipt(PaymentFlow flow) {
        ListView list = flow.screen(FragmentResultSdk.class).requireView().findViewById(R.id.list_view_result);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.button_result_download).performClick();
    }
}

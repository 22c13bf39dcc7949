package com.prisalin.sdk.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.DigiPay;
import com.prisalin.sdk.android.view.custom.SdkButton;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.tac.FragmentTacSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityPaymentTest {
    @Test
    public void paymentStartOpensTheSessionScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DigiPay.newPayment(host)
                .inputParams("ticket-1")
                .success(result -> { })
                .failure((e, result) -> { })
                .create()
                .start();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DigiPay.PAY_REQUEST, started.requestCode);
        assertEquals(ActivityPayment.class.getName(), started.intent.getComponent().getClassName());

        ActivityPayment activity = Robolectric.buildActivity(ActivityPayment.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_payment_container);
        assertTrue(screen instanceof FragmentTacSdk);
        View view = screen.requireView();
        // The session check has been sent. With no backend here it soon fails (the host does not
        // resolve), which closes the screen with result code 1; before and after that the screen
        // shows the loading text and neither retry nor cancel.
        assertTrue(view.findViewById(R.id.progressBar_tac_progress) instanceof ProgressBar);
        SdkTextView status = view.findViewById(R.id.text_view_tac_status);
        assertEquals(activity.getString(R.string.sdk_loading), status.getText().toString());
        SdkButton retry = view.findViewById(R.id.button_tac_retry);
        assertEquals(activity.getString(R.string.sdk_retry), retry.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
        Button cancel = view.findViewById(R.id.button_tac_cancel);
        assertEquals(activity.getString(R.string.sdk_cancel), cancel.getText().toString());
        assertEquals(View.GONE, cancel.getVisibility());
    }
}

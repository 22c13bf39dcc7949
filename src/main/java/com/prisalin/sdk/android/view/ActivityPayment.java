/*
 * Hosts the SDK payment flow in one container. On first creation it shows the terms fragment,
 * built from three intent string extras. Each time the activity stops, it clears the stored
 * authorization.
 */
package com.prisalin.sdk.android.view;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.protection.AuthorizationHelper;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.android.view.tac.FragmentTacSdk;

public class ActivityPayment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_sdk_digipay);
        // This check stops the fragment being added again after recreation, when the fragment
        // manager has already restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout_payment_container) == null) {
            // The terms fragment is tagged with the payment fragment's TAG, so a lookup by that
            // tag finds it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_payment_container, FragmentTacSdk.newInstance(getIntent().getStringExtra("sdkTicket"), getIntent().getStringExtra("fallbackUrl"), getIntent().getStringExtra("payload")), FragmentPaymentSdk.TAG)
                    .commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Left empty so the back button does nothing inside this activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including a move to the background, not only when the activity
        // finishes.
        AuthorizationHelper.clear();
    }
}

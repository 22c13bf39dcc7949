package com.prisalin.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.sdk.android.DigiPay;

/**
 * The host app's part of a payment: a Pay button builds the payment for the ticket the app got
 * from its own server and starts it; onActivityResult hands the result to the SDK, which calls
 * the success or failure callback.
 */
public class PaymentExampleActivity extends Activity {
    public static final String EXTRA_TICKET = "ticket";

    private DigiPay payment;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        Button pay = new Button(this);
        pay.setText("Pay");
        pay.setOnClickListener(v -> pay());
        layout.addView(status);
        layout.addView(pay);
        setContentView(layout);
    }

    private void pay() {
        payment = DigiPay.newPayment(this)
                .inputParams(getIntent().getStringExtra(EXTRA_TICKET))
                .payload("order-1001")
                .success(result -> show("Paid: " + result.getPayInfo() + ", back to " + result.getRedirect()))
                .failure((e, result) -> show("Not paid, code " + e.getCode() + " (ticket " + result.getTicket() + ")"))
                .create();
        payment.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payment != null) payment.checkForPaymentResult(requestCode, resultCode, data);
    }

    private void show(String text) {
        status.setText(text);
        System.out.println(text);
    }
}

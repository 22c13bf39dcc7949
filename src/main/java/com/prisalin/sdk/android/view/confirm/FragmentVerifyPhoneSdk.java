/*
 * Shows the phone number that will receive the code and lets the user go on to the OTP route or
 * open the privacy policy page. The arguments from newInstance hold the nested args, phone number,
 * back flag, policy url, ticket and payload. onCreate reads the phone number, the flag and the
 * ticket, and the click handlers read the rest straight from the arguments. A toolbar appears only
 * when the screen was opened as a back step.
 */
package com.prisalin.sdk.android.view.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.cancel.DialogCancelSdk;
import com.prisalin.sdk.android.view.custom.SdkButton;

public class FragmentVerifyPhoneSdk extends FragmentBaseSdk implements ViewVerifyPhone {
    private SdkButton submitButton;
    private TextView phoneTextView;
    private TextView privacyPlicy;
    /**
     * When true, the toolbar frame is shown with a back button, and the flag is also forwarded to
     * the OTP route.
     */
    private boolean isBack;
    private String phoneNumber;
    private FrameLayout frameToolbar;
    private String ticket;

    /**
     * args must not be null, since its payload is copied to the top level of the new bundle.
     */
    public static FragmentVerifyPhoneSdk newInstance(String phoneNumber, Bundle args, boolean isBack, String url, String ticket) {
        Bundle bundle = new Bundle();
        bundle.putBundle("args", args);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putBoolean("isBack", isBack);
        bundle.putString("url", url);
        bundle.putString("sdkTicket", ticket);
        bundle.putString("payload", args.getString("payload"));

        FragmentVerifyPhoneSdk fragment = new FragmentVerifyPhoneSdk();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("phoneNumber");
        isBack = getArguments().getBoolean("isBack", false);
        ticket = getArguments().getString("sdkTicket");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verify_phone, container, false);
        phoneTextView = v.findViewById(R.id.text_view_verify_phone_phone);
        submitButton = v.findViewById(R.id.button_verify_phone_submit);
        frameToolbar = v.findViewById(R.id.frame_layout_vewrify_phone);
        privacyPlicy = v.findViewById(R.id.text_view_verify_phone_policy);
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar frame is made visible and set up only on the back path, so isBack is true
        // inside this block and the button pops the back stack.
        if (isBack) {
            frameToolbar.setVisibility(View.VISIBLE);
            setUpToolbar("", null, -1, isBack ? R.drawable.ic_back_sdk : R.drawable.close, new ToolbarCallback() {
                @Override
                public void buttonClicked() {
                    if (isBack) {
                        NavigationHelper.get().popBackStack(getFragmentManager());
                    } else {
                        DialogCancelSdk dialog = DialogCancelSdk.newInstance(getString(R.string.sdk_cancel_payment),
                                getString(R.string.sdk_cancel_description), R.drawable.warning,
                                getString(R.string.sdk_continue_payment), getString(R.string.sdk_cancel_payment));
                        dialog.setTargetFragment(FragmentVerifyPhoneSdk.this, 123);
                        dialog.show(getFragmentManager(), "cancel");
                    }
                }
            });
        }
        phoneTextView.setText(phoneNumber);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nested args bundle gets the phone number, the back flag and this screen's
                // route ordinal as source, the same keys FragmentOtpSdk.newInstance stores.
                Bundle bundle = getArguments().getBundle("args");
                bundle.putString("phoneNumber", phoneNumber);
                bundle.putBoolean("isBack", isBack);
                bundle.putInt("source", Routes.TO_VERIFY.ordinal());

                // Passes the phone number, back flag and source on to the OTP route with the same
                // payload, on the back stack only as a back step.
                NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.TO_OTP, bundle, isBack, getArguments().getString("payload"));
            }
        });

        privacyPlicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh bundle carries only the url from the arguments, and the flag is fixed to
                // true whatever the value of isBack.
                Bundle bundle = new Bundle();
                bundle.putString("url", getArguments().getString("url"));
                NavigationHelper.get().navigate(getFragmentManager(), R.id.frame_layout_payment_container, Routes.TO_WEBVIEW, bundle, true, getArguments().getString("payload"));
            }
        });

    }


}

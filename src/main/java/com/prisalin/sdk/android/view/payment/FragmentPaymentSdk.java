/*
 * Runs the card payment screen as the view that PresenterPayment drives. onCreate reads the
 * ticket, gateways, default gateway, features, payload and transaction type from the arguments. It
 * then builds the presenter from the payment use cases, creates the image loader and card adapter,
 * and binds the presenter. onCreateView looks up the widgets, and onViewCreated wires them so that
 * text changes, card swipes, expiry-date and dynamic-password clicks and the pay button all go to
 * the presenter. The presenter answers through the view methods here: it fills the card pager,
 * shows amounts, errors and bank logos, and switches the button between payment and gateway mode.
 * It also moves on to the result, PIN, OTP or verification screens, or opens an external gateway
 * and finishes the activity. The cancel dialog, the wallet dialog, the date picker and a card's
 * countdown timer all report back to this fragment.
 */
package com.prisalin.sdk.android.view.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.SdkConstants;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.SdkError;
import com.prisalin.sdk.android.domain.model.ValidationSdkError;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.domain.usecase.bank.MapperBanks;
import com.prisalin.sdk.android.domain.usecase.bank.MapperCards;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseBanksImpl;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseCardsImpl;
import com.prisalin.sdk.android.domain.usecase.harim.MapperHarim;
import com.prisalin.sdk.android.domain.usecase.harim.MapperHarimCert;
import com.prisalin.sdk.android.domain.usecase.harim.UseCaseHarimCertImpl;
import com.prisalin.sdk.android.domain.usecase.harim.UseCaseHarimImpl;
import com.prisalin.sdk.android.domain.usecase.pay.MapperCertBank;
import com.prisalin.sdk.android.domain.usecase.pay.MapperPay;
import com.prisalin.sdk.android.domain.usecase.pay.MapperTicketInfo;
import com.prisalin.sdk.android.domain.usecase.pay.UseCaseGetBankCertImpl;
import com.prisalin.sdk.android.domain.usecase.pay.UseCasePayImpl;
import com.prisalin.sdk.android.domain.usecase.pay.UseCaseTicketInfoImpl;
import com.prisalin.sdk.android.protection.AuthorizationHelper;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.protection.ProtectionState;
import com.prisalin.sdk.android.protection.Routes;
import com.prisalin.sdk.android.sdksnack.SdkSnackbar;
import com.prisalin.sdk.android.textinputlayout.SdkTextInputLayout;
import com.prisalin.sdk.android.util.Converters;
import com.prisalin.sdk.android.util.EncryptorRsaPkcsImpl;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.cancel.DialogCancelSdk;
import com.prisalin.sdk.android.view.custom.SdkMaskEditText;
import com.prisalin.sdk.android.view.custom.SdkPager;
import com.prisalin.sdk.android.view.custom.SdkProgressButton;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;
import com.prisalin.sdk.android.view.custom.SingleClickListener;
import com.prisalin.sdk.android.view.image.ImageLoaderPicasso;
import com.prisalin.sdk.android.view.payment.state.CardInfo;
import com.prisalin.sdk.android.view.payment.state.StateDataPayment;
import com.prisalin.sdk.android.view.result.FragmentResultSdk;
import com.prisalin.sdk.android.view.wallet.DialogWalletConfirmSdk;
import com.prisalin.sdk.datepicker.DatePicker;
import com.prisalin.sdk.datepicker.OnDateChanged;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.error.SdkException;
import com.prisalin.sdk.queue.RetrofitQueue;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides ViewPayment, the class takes callbacks from the cancel dialog, the wallet-confirm
 * dialog, the date picker and a card's timer, and it reports a protection state through getState
 * and getType.
 */
public class FragmentPaymentSdk
        extends
        FragmentBaseSdk
        implements
        ViewPayment,
        OnDateChanged,
        DialogCancelSdk.CancelCallback, DialogWalletConfirmSdk.WalletConfirmDialog, ProtectionState, Card.CardTimer {

    /**
     * Read from the arguments in onCreate. It is handed to the presenter on resume and on each pay
     * click. It is also searched by key in getInfoUrl, getPayUrl and getIpgUrl.
     */
    private ArrayList<ResponseFeatureDomain> features;
    private List<Integer> gateways;
    /**
     * Holds -1 when the arguments lack the "defaultGateway" key.
     */
    private int defaultGateway;
    /**
     * Required. onCreate finishes the activity when the arguments carry no "sdkTicket". The ticket
     * is sent with every result report and appended to gateway URLs.
     */
    private String ticket;
    private Integer transactionType;
    /**
     * The widget fields from here to dynamicPassLayout are looked up in onCreateView. Most methods
     * below skip their work when the field they need is null.
     */
    private SdkProgressButton submitButton;
    private ImageLoaderPicasso imageLoader;
    private AdapterCards adapter;
    private PresenterPayment presenter;
    private SdkTextInputLayout panEditText;
    private SdkTextInputLayout pinEditText;
    private SdkTextInputLayout cvvEditText;
    private SdkTextView expireDateEditText;
    private SdkPager cardPager;
    private LinearLayout amountHolder;
    private SdkTextView amountTextView;
    private FrameLayout holder;
    private LinearLayout imageHolder;
    private LinearLayout inputHolder;
    private LinearLayout ipgImagesHolder;
    private LinearLayout ipgImagesLayout;
    private DynamicPasswordLayout dynamicPassLayout;

    public static String TAG = "fragmentPayment";

    /**
     * Packs the values that onCreate reads back. Note the key names: the email is stored under
     * "userId" and the merchant name under "url". The gateway and feature lists are copied into
     * new ArrayLists, so a null list throws a NullPointerException here. A null transactionType is
     * stored as 0, which means onCreate's default of 1 never applies to bundles built by this
     * method.
     */
    public static Bundle args(
            String ticket,
            List<Integer> gateways,
            int defaultGateway,
            List<ResponseFeatureDomain> features,
            String phoneNumber,
            String email,
            String merchantName,
            @Nullable String payload,
            Integer transactionType
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("sdkTicket", ticket);
        bundle.putIntegerArrayList("gateways", new ArrayList<>(gateways));
        bundle.putInt("defaultGateway", defaultGateway);
        bundle.putParcelableArrayList("features", new ArrayList<>(features));
        bundle.putString("userId", email);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("url", merchantName);
        bundle.putString("payload", payload);
        bundle.putInt("transactionType", transactionType != null ? transactionType : 0);
        return bundle;
    }

    /**
     * A null bundle is accepted here. onCreate then pops the back stack instead of building the
     * presenter.
     */
    public static FragmentPaymentSdk newInstance(@Nullable Bundle bundle) {
        FragmentPaymentSdk fragmentPaymentSdk = new FragmentPaymentSdk();
        fragmentPaymentSdk.setArguments(bundle);
        return fragmentPaymentSdk;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup container,
            @Nullable
                    Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_payment_sdk, container, false);
        submitButton = rootView.findViewById(R.id.button_sdk_payment_submit);
        panEditText = rootView.findViewById(R.id.edit_text_payment_pan);
        pinEditText = rootView.findViewById(R.id.edit_text_payment_pin);
        cvvEditText = rootView.findViewById(R.id.edit_text_payment_cvv);
        expireDateEditText = rootView.findViewById(R.id.text_view_payment_expire_date);
        cardPager = rootView.findViewById(R.id.viewPager_sdk_cards);
        amountHolder = rootView.findViewById(R.id.linear_layout_payment_amount_view);
        amountTextView = rootView.findViewById(R.id.text_view_payment_amount);
        holder = rootView.findViewById(R.id.frame_layout_payment_container_2);
        imageHolder = rootView.findViewById(R.id.linear_layout_payment_images);
        inputHolder = rootView.findViewById(R.id.linear_layout_payment_input_holder);
        ipgImagesHolder = rootView.findViewById(R.id.linear_layout_payment_ipg_images_holder);
        ipgImagesLayout = rootView.findViewById(R.id.linear_layout_payment_ipg_images);
        dynamicPassLayout = rootView.findViewById(R.id.dynamic_password_layout_payment_sdk);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar's cancel action first disables the submit button, so no payment can start
        // while the cancel dialog is open. It then asks the user to confirm.
        setUpToolbar(
                getString(R.string.sdk_payment_with_digipay),
                getString(R.string.sdk_cancel),
                requireActivity().getResources().getColor(R.color.sdk_secondary_light),
                Color.WHITE,
                new ToolbarCallback() {
                    @Override
                    public void buttonClicked() {
                        if (submitButton != null) {
                            submitButton.setEnabled(false);
                        }
                        cancelSession();
                    }
                }
        );
        if (submitButton != null) {
            // SingleClickListener wraps the click. The toolbar cancel button is disabled before
            // the presenter starts the payment, and walletCancel turns it back on.
            submitButton.setOnClickListener(new SingleClickListener(new SingleClickListener.OnSingleClick() {
                @Override
                public void onClick() {
                    disableCancelButton(false);
                    presenter.payClicked(features);
                }
            }));
        }
        if (panEditText != null) {
            // The shared panListener field is used rather than an anonymous watcher, so that
            // updatePan can detach and reattach the very same instance.
            panEditText.getEditText().addTextChangedListener(panListener);
        }
        if (cvvEditText != null) {
            cvvEditText.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the length is reported, after each edit, and the presenter decides from
                    // it whether input is complete.
                    presenter.cvvChanged(s.length());
                }
            });
        }
        if (pinEditText != null) {
            pinEditText.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Like the CVV watcher, this reports only the PIN length after every change.
                    presenter.pinChanged(s.length());
                }
            });
        }
        // The adapter was created in onCreate, which runs before this method, so the pager always
        // gets a non-null adapter here.
        cardPager.setAdapter(adapter);
        // One page is kept on each side of the current one, so neighbouring cards stay laid out
        // while peeking in the multi-card layout.
        cardPager.setOffscreenPageLimit(1);
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The presenter learns of the new card first. Clearing CVV and PIN afterwards
                // fires both text watchers, which then report length 0 for the new card.
                presenter.pageSelected(position, FragmentPaymentSdk.this);
                if (cvvEditText != null) {
                    cvvEditText.getEditText().setText("");
                }
                if (pinEditText != null) {
                    pinEditText.getEditText().setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (expireDateEditText != null) {
            expireDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter decides which year and month to preselect and calls
                    // loadExpireDateDialog.
                    presenter.expireDateClicked();
                }
            });
        }
        dynamicPassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout's current state is passed along, so the presenter can react
                // differently to a click in the default, timer or loading state.
                presenter.dynamicPinLayoutClicked(dynamicPassLayout.getLayoutState());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The authorization flags are read from AuthorizationHelper on every resume, not once.
        // This way the presenter sees the state as it stands after returning from the PIN or OTP
        // screens.
        presenter.resume(
                AuthorizationHelper.get().isPinAuthorize(),
                AuthorizationHelper.get().isOtpAuthorize(),
                features
        );
        // Called after resume, so the dynamic password layout is restored once the presenter has
        // the current authorization state.
        presenter.restorePinLayoutTimerState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The dialog is shown with this fragment as its target (request code 123). The fragment
     * implements DialogCancelSdk.CancelCallback, and the dialog's choice arrives through
     * cancelCanceled or cancelConfirm.
     */
    private void cancelSession() {
        DialogCancelSdk dialogCancelSdk = DialogCancelSdk.newInstance(
                getString(R.string.sdk_cancel_payment),
                getString(R.string.sdk_cancel_description),
                R.drawable.warning,
                getString(R.string.sdk_continue_payment),
                getString(R.string.sdk_cancel_payment)
        );
        dialogCancelSdk.setTargetFragment(this, 123);
        dialogCancelSdk.show(getFragmentManager(), "cancel");
    }

    @Override
    public void showCardInput(boolean show) {
        if (panEditText == null) {
            return;
        }
        panEditText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadCards(List<Card> cards) {
        // requireActivity throws IllegalStateException when the fragment is detached, so a late
        // call fails here before the adapter is touched.
        requireActivity();
        adapter.setItems(cards);
        // With a single card, the pager drops the page transformer and margin and uses 16dp side
        // padding, so the card nearly fills the width. With two or more cards, an 8dp page margin,
        // the PageTransformation effect and 40dp padding leave room for the neighbouring cards to
        // show at the edges.
        if (cards.size() == 1) {
            cardPager.setPageTransformer(false, null);
            cardPager.setPageMargin(0);
            cardPager.setPadding(
                    (int) Converters.dpToPx(16, requireActivity()),
                    0,
                    (int) Converters.dpToPx(16, requireActivity()),
                    0
            );
        } else {
            cardPager.setPageMargin((int) Converters.dpToPx(8, requireActivity()));
            cardPager.setPageTransformer(false, new PageTransformation());
            cardPager.setPadding(
                    (int) Converters.dpToPx(40, requireActivity()),
                    0,
                    (int) Converters.dpToPx(40, requireActivity()),
                    0
            );
        }
    }

    @Override
    public void navigateToCardPosition(int position) {
        // Posted to the pager's message queue rather than run directly. The page change then
        // happens after pending work such as the adapter update from loadCards has been handled.
        cardPager.post(
                new Runnable() {
                    @Override
                    public void run() {
                        cardPager.setCurrentItem(position);
                    }
                }
        );
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    /**
     * The PIN is copied straight from the Editable into a char array. An absent field yields an
     * empty array.
     */
    @Override
    public char[] getPin() {
        if (pinEditText == null) {
            return new char[]{};
        }
        char[] pin = new char[pinEditText.getEditText().length()];
        pinEditText.getEditText().getText().getChars(0, pinEditText.getEditText().length(), pin, 0);
        return pin;
    }

    /**
     * All six crypto failure messages here return the same connection-error string, so every
     * encryption failure looks like a network problem to the user.
     */
    @Override
    public String getNoSuchAlgorithmMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public String getInvalidKeySpecMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public String getInvalidKeyMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public String getBadPaddingMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public String getIllegalBlockSizeMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public String getInvalidPublicKeyMessage() {
        return getString(R.string.sdk_internet_error_connection);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, nothing can be set up, so the fragment removes itself and returns
        // before the presenter exists.
        if (getArguments() == null) {
            requireFragmentManager().popBackStack();
            return;
        }
        ticket = getArguments().getString("sdkTicket");
        // The default of 1 only applies when the key is absent. Bundles built by args always store
        // the key.
        transactionType = getArguments().getInt("transactionType", 1);
        // A missing ticket ends the whole activity, not just this fragment.
        if (ticket == null) {
            requireActivity().finish();
            return;
        }
        gateways = getArguments().getIntegerArrayList("gateways");
        defaultGateway = getArguments().getInt("defaultGateway", -1);
        features = getArguments().getParcelableArrayList("features");
        try {
            // Each network use case gets its own mapper and its own ErrorHandlerRetrofit. All of
            // them take their API object from ApiFactory.getApiInstance and their queue from
            // RetrofitQueue.getInstance. The two checked exceptions caught below are only printed.
            presenter = new PresenterPayment(
                    new UseCaseCardsImpl(
                            ApiFactory.getApiInstance(),
                            new MapperCards(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new UseCaseGetBankCertImpl(
                            ApiFactory.getApiInstance(),
                            new MapperCertBank(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new UseCaseTicketInfoImpl(
                            ApiFactory.getApiInstance(),
                            new MapperTicketInfo(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new EncryptorRsaPkcsImpl(),
                    new UseCaseBanksImpl(
                            ApiFactory.getApiInstance(),
                            new MapperBanks(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new UseCasePayImpl(
                            ApiFactory.getApiInstance(),
                            new MapperPay(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new UseCaseHarimImpl(
                            ApiFactory.getApiInstance(),
                            new MapperHarim(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    ),
                    new UseCaseHarimCertImpl(
                            ApiFactory.getApiInstance(),
                            new MapperHarimCert(),
                            new ErrorHandlerRetrofit(),
                            RetrofitQueue.getInstance()
                    )
            );
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The Picasso instance is built with the ticket and the API version, and the loader is
        // given the SDK base URL. loadImages, showBankImages and the adapter all use this one
        // loader.
        imageLoader = new ImageLoaderPicasso(
                ApiFactory.getPicassoInstance(
                        requireActivity(),
                        ticket,
                        SdkConstants.ApiVersion
                ),
                SdkConstants.BaseUrl
        );
        // Starts with an empty list. The pager shows nothing until the presenter calls loadCards.
        adapter = new AdapterCards(
                new ArrayList<Card>(),
                imageLoader
        );
        // Bind runs last, once the presenter, the image loader and the adapter are all set. It
        // also receives the saved state bundle.
        presenter.bind(this, savedInstanceState);
    }

    @Override
    public void showAmountView(boolean show) {
        if (amountHolder != null) {
            amountHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * NumberFormat with Locale.ENGLISH groups the digits with commas, whatever the device locale.
     * For example, 1500000 becomes "1,500,000" before it is placed in the rial format string.
     */
    @Override
    public void setAmount(int amount) {
        if (amountTextView == null) {
            return;
        }
        amountTextView.setText(
                getString(
                        R.string.sdk_rial_format_opposite,
                        NumberFormat.getInstance(Locale.ENGLISH).format(amount)
                )
        );
    }

    /**
     * Returns the raw text that SdkMaskEditText reports, so the presenter does not see the masked
     * display form. The cast assumes the PAN layout always holds an SdkMaskEditText.
     */
    @Override
    public String getPan() {
        if (panEditText == null) {
            return "";
        }
        if (panEditText.getEditText() == null) {
            return "";
        }
        return ((SdkMaskEditText) panEditText.getEditText()).getRawText();

    }

    /**
     * Builds a JSON object with the key "pin" and the key "cvv2", leaving out either key when its
     * field is absent. For PIN 1234 and CVV 567, the characters returned spell an object that maps
     * pin to "1234" and cvv2 to "567". A JSONException only leaves that key out.
     */
    @Override
    public char[] getPinCvvJsonArray() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (pinEditText != null) {
                jsonObject.put("pin", pinEditText.getEditText().getText().toString());
            }
            if (cvvEditText != null) {
                jsonObject.put("cvv2", cvvEditText.getEditText().getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().toCharArray();
    }

    @Override
    public void navigateToResult(StateDataPayment dataPayment, SdkErrorModel error) {
        Bundle bundle = new Bundle();
        Bundle activityInfo = new Bundle();
        // Copies the nested map into Bundles: each integer key becomes its decimal string, and
        // each inner map becomes a Bundle of strings. For example, key 3 with entry "a" to "b" is
        // stored as activityInfo["3"]["a"] = "b".
        for (Integer key : dataPayment.getActivityInfo().keySet()) {
            Bundle innerBundle = new Bundle();
            for (String innerKey : dataPayment.getActivityInfo().get(key).keySet()) {
                innerBundle.putString(innerKey, dataPayment.getActivityInfo().get(
                        key).get(
                        innerKey
                )
                );
            }
            activityInfo.putBundle(key.toString(), innerBundle);
        }

        Bundle errorBundle = new Bundle();
        // The check looks at dataPayment's error, but the values are read from the error argument.
        // When dataPayment has no error, an empty errorBundle is sent.
        if (dataPayment.getError() != null) {
            errorBundle.putString("title", error.getTitle());
            errorBundle.putString("message", error.getMessage());
            errorBundle.putInt("code", error.getCode());
            errorBundle.putInt("statusCode", error.getStatusCode());
            errorBundle.putString("level", error.getLevel());
        }

        bundle.putBundle("activityInfo", activityInfo);
        bundle.putInt("color", dataPayment.getColor());
        bundle.putInt("amount", dataPayment.getAmount());
        bundle.putString("status", dataPayment.getStatus());
        bundle.putString("title", dataPayment.getTitle());
        bundle.putString("imageId", dataPayment.getImageId());
        bundle.putString("message", dataPayment.getMessage());
        bundle.putInt("paymentResult", dataPayment.getPaymentResult());
        bundle.putString("messageImageId", dataPayment.getMessageImageId());
        bundle.putString("payInfo", dataPayment.getPayInfo());
        bundle.putBoolean("autoRedirect", dataPayment.isIaAutoRedirect());
        bundle.putString("redirectText", dataPayment.getText());
        bundle.putString("redirectPath", dataPayment.getPath());
        bundle.putString("redirectData", dataPayment.getRedirectData());
        bundle.putInt("redirectMethod", dataPayment.getRedirectMethod());
        // The caller's payload goes into the result bundle and is also passed to the navigation
        // helper.
        bundle.putString("payload", getArguments().getString("payload"));
        NavigationHelper.get().navigate(
                getFragmentManager(),
                R.id.frame_layout_payment_container,
                Routes.TO_RESULT,
                FragmentResultSdk.args(
                        ticket,
                        bundle,
                        errorBundle
                ),
                getArguments().getString("payload")

        );
    }

    /**
     * A missing field counts as empty, so the presenter treats an absent PIN input as unfilled.
     */
    @Override
    public boolean isPinEmpty() {
        return this.pinEditText == null || this.pinEditText.getEditText().length() == 0;
    }

    @Override
    public boolean isCvvEmpty() {
        return this.cvvEditText == null || this.cvvEditText.getEditText().length() == 0;
    }

    @Override
    public void enablePayButton(boolean enabled) {
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    /**
     * The listener is detached around setText, so this programmatic change does not call
     * presenter.panChanged. That call could otherwise lead the presenter to call updatePan again.
     * It is reattached right after.
     */
    @Override
    public void updatePan(String pan) {
        if (panEditText == null) {
            return;
        }
        panEditText.getEditText().removeTextChangedListener(panListener);
        panEditText.getEditText().setText(pan, TextView.BufferType.EDITABLE);
        panEditText.getEditText().addTextChangedListener(panListener);
    }

    @Override
    public void loadExpireDateDialog(String year, String month) {
        // The picker opens in expiry-date mode, with the given year and month preselected and the
        // named font.
        com.prisalin.sdk.datepicker.DatePicker datePicker = com.prisalin.sdk.datepicker.DatePicker.newInstance(
                com.prisalin.sdk.datepicker.DatePicker.TYPE.EXPIRE_DATE,
                year,
                month,
                "iran_yekan_reqular_mobile_fa_num"
        );
        // The date picker reports back through dataChanged, which forwards the year and month to
        // the presenter.
        datePicker.setTargetFragment(this, 123);
        datePicker.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dataChanged(String year, String month) {
        presenter.dateChanged(year, month);
    }

    /**
     * Shows the values joined by a slash, with year first and month second. The dialog's choice
     * reaches this method through dataChanged and the presenter.
     */
    @Override
    public void setExpireDate(String year, String month) {
        if (expireDateEditText == null) {
            return;
        }
        expireDateEditText.setText(String.format(Locale.ENGLISH, "%s/%s", year, month));
    }

    @Override
    public void setDefaultExpireDate() {
        if (expireDateEditText == null) {
            return;
        }
        // Puts back the placeholder text used when no expiry date has been chosen.
        expireDateEditText.setText(getString(R.string.sdk_expire_date));
    }

    @Override
    public void showError(SdkError sdkError) {
        // Only ValidationSdkError is shown; any other SdkError is ignored here. The snackbar is
        // placed in holder, 54dp above the bottom. The value is converted with the screen density:
        // at density 3 that is 162 pixels.
        if (sdkError instanceof ValidationSdkError) {
            if (holder == null) {
                return;
            }
            ValidationSdkError error = (ValidationSdkError) sdkError;
            SdkSnackbar
                    .build(requireActivity())
                    .setText((error).getErrorMessage(requireActivity()))
                    .setTypeFace(
                            SdkTypeFace.getTypeFaceInstance(requireActivity())
                    )
                    .setBottomMargin((int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            54,
                            requireActivity().getResources().getDisplayMetrics()
                    ))
                    .show(holder);
        }
    }

    @Override
    public CardInfo getDefaultCardInfo() {
        // The two greys serve as the colours of the placeholder card, which is labelled with the
        // new-card string and an empty third value.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#999999"));
        colors.add(Color.parseColor("#cccccc"));
        return new CardInfo(colors, getString(R.string.sdk_card_new), "");
    }

    @Override
    public void showResultError(SdkErrorModel error) {
        // Reports a FAILED result to the caller with the ticket and payload, then closes the
        // activity, so nothing else on this screen runs afterwards.
        ResultHandler.failureResult(
                requireActivity(),
                ticket,
                SdkException.FAILED,
                "",
                getArguments().getString("payload")
        );
        requireActivity().finish();
    }

    /**
     * Like getPin, this copies the characters into a fresh array and returns an empty array when
     * the field is absent.
     */
    @Override
    public char[] getCvv() {
        if (cvvEditText == null) {
            return new char[]{};
        }
        char[] cvv = new char[cvvEditText.getEditText().getText().length()];
        cvvEditText.getEditText().getText().getChars(0, cvvEditText.getEditText().getText().length(), cvv, 0);
        return cvv;
    }

    @Override
    public void showExpireDateInput(boolean show) {
        if (expireDateEditText == null) {
            return;
        }
        expireDateEditText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the same raw PAN text as getPan, but as a char array. Each getRawText call goes
     * through the SdkMaskEditText cast.
     */
    @Override
    public char[] getCardPan() {
        if (panEditText == null) {
            return new char[]{};
        }
        char[] pan = new char[((SdkMaskEditText) panEditText.getEditText()).getRawText().length()];
        ((SdkMaskEditText) panEditText.getEditText()).getRawText().getChars(0, ((SdkMaskEditText) panEditText.getEditText()).getRawText().length(), pan, 0);
        return pan;
    }

    /**
     * Works in two passes. First, every image gets a 36dp ImageView tagged with its id as a string
     * and is added in list order, so the row order is fixed before any bitmap arrives. Then each
     * image is loaded asynchronously, and the callbacks find their view again by tag. The 8-pixel
     * side margins are raw pixels and are not scaled by density.
     */
    @Override
    public void loadImages(List<ImageDomain> images) {
        if (imageHolder == null) {
            return;
        }
        imageHolder.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(requireActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) Converters.dpToPx(36, requireActivity()),
                    (int) Converters.dpToPx(36, requireActivity())
            );
            layoutParams.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setTag(String.valueOf(images.get(i).getId()));
            imageHolder.addView(imageView);
        }
        for (final ImageDomain image : images) {
            imageLoader.loadTarget(
                    image.getImage(),
                    R.drawable.bank,
                    new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The view can be gone by the time Picasso delivers the bitmap, so
                            // this callback stops quietly in that case.
                            if (imageHolder == null) {
                                return;
                            }
                            // findViewWithTag returns the first match, so two images sharing an id
                            // both land on the first view with that tag.
                            final ImageView imageView = imageHolder.findViewWithTag(String.valueOf(image.getId()));
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // A logo that fails to load is removed from the row, so no empty slot
                            // is left where it would have been.
                            final ImageView imageView = imageHolder.findViewWithTag(String.valueOf(image.getId()));
                            if (imageView != null) {
                                imageHolder.removeView(imageView);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    }
            );
        }
    }

    @Override
    public void cancelCanceled() {
        // The user chose to keep paying. The presenter decides what to turn back on.
        presenter.dialogCanceled();
    }

    @Override
    public void cancelConfirm() {
        // Reports CANCELED with the ticket and payload, then closes the activity, which ends the
        // payment flow.
        ResultHandler.failureResult(
                requireActivity(),
                ticket,
                SdkException.CANCELED,
                "",
                getArguments().getString("payload")
        );
        requireActivity().finish();
    }

    @Override
    public void hideKeyboard() {
        // The root view's window token is used to close the soft keyboard. Without a view nothing
        // happens.
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (submitButton != null) {
            // The button itself shows or hides its progress indicator. Its enabled state is left
            // unchanged.
            submitButton.setProgress(show);
        }
    }

    @Override
    public void disableCancelButton(boolean enabled) {
        // The parameter is the enabled state despite the method's name: false disables the toolbar
        // cancel button and true enables it. Without a view there is nothing to change.
        if (getView() == null) {
            return;
        }
        final SdkTextView cancelButton = getView().findViewById(R.id.text_view_toolbar_cancel);
        cancelButton.setEnabled(enabled);
    }

    @Override
    public void showError(SdkErrorModel error) {
        // Shows the message of any SdkErrorModel with the same snackbar placement and font as the
        // validation error branch above. Nothing is shown before the views exist.
        if (holder == null) {
            return;
        }
        SdkSnackbar
                .build(requireActivity())
                .setText((error.getMessage()))
                .setTypeFace(
                        SdkTypeFace.getTypeFaceInstance(requireActivity())
                )
                .setBottomMargin((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        54,
                        requireActivity().getResources().getDisplayMetrics()
                ))
                .show(holder);
    }

    @Override
    public void enableEditTexts(boolean enabled) {
        // Toggles all four inputs together, and each is skipped when absent. The pager is handled
        // separately by enablePager.
        if (panEditText != null) {
            panEditText.setEnabled(enabled);
        }
        if (cvvEditText != null) {
            cvvEditText.setEnabled(enabled);
        }
        if (pinEditText != null) {
            pinEditText.setEnabled(enabled);
        }
        if (expireDateEditText != null) {
            expireDateEditText.setEnabled(enabled);
        }
    }

    @Override
    public void enablePager(boolean enabled) {
        cardPager.setEnabled(enabled);
    }

    @Override
    public void showCardError(boolean hasError) {
        if (panEditText != null) {
            // When there is no error, an empty string is passed rather than null.
            panEditText.setError(hasError ? requireActivity().getString(R.string.sdk_error_pan) : "");
        }
    }

    @Override
    public void showInputHolder(boolean show) {
        if (inputHolder != null) {
            inputHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWalletConfirmDialog(int amount) {
        // Shown with request code 1234. The user's answer comes back through walletConfirm or
        // walletCancel.
        DialogWalletConfirmSdk dialogWalletConfirmSdk = DialogWalletConfirmSdk.newInstance(
                amount
        );
        dialogWalletConfirmSdk.setTargetFragment(this, 1234);
        dialogWalletConfirmSdk.show(
                getFragmentManager(),
                "dialogWalletConfirm"
        );
    }

    @Override
    public void walletConfirm() {
        // The user accepted the wallet payment. The presenter carries on with it.
        presenter.walletConfirmed();
    }

    @Override
    public void walletCancel() {
        // Turns back on the toolbar cancel button that the submit click disabled, since the
        // payment did not go ahead.
        disableCancelButton(true);
    }

    @Override
    public void requestCardPanFocus() {
        // The call is skipped when the field already has focus, so focus is not requested again.
        if (panEditText == null || panEditText.hasFocus()) {
            return;
        }
        panEditText.requestFocus();
    }

    /**
     * Chooses the URL of the last feature whose key equals the decimal form of feature. With no
     * match the base is empty and only the ticket is returned. Example: base "a/b" and ticket "c"
     * give "a/b/c".
     */
    @Override
    public String getInfoUrl(String ticket, int feature) {
        String baseUrl = "";
        for (ResponseFeatureDomain responseFeatureDomain : features) {
            if (responseFeatureDomain.getKey().equals(String.valueOf(feature))) {
                baseUrl = responseFeatureDomain.getUrl();
            }
        }
        return new Uri.Builder().encodedPath(baseUrl).appendEncodedPath(ticket).build().toString();
    }

    @Override
    public String getPayUrl(String ticket, int feature) {
        String baseUrl = "";
        for (ResponseFeatureDomain responseFeatureDomain : features) {
            if (responseFeatureDomain.getKey().equals(String.valueOf(feature))) {
                baseUrl = responseFeatureDomain.getUrl();
            }
        }
        return baseUrl;
    }

    @Override
    public List<Integer> getGateWays() {
        return gateways;
    }

    @Override
    public int getDefaultGateway() {
        return defaultGateway;
    }

    @Override
    public String getIpgUrl(int feature) {
        // Same lookup again. loadIpg appends the ticket to the URL returned here.
        String baseUrl = "";
        for (ResponseFeatureDomain responseFeatureDomain : features) {
            if (responseFeatureDomain.getKey().equals(String.valueOf(feature))) {
                baseUrl = responseFeatureDomain.getUrl();
            }
        }
        return baseUrl;
    }

    @Override
    public void buttonPayment() {
        if (submitButton == null) {
            return;
        }
        // Sets a fixed width of 140dp, converted with the screen density, plus the payment label
        // and background. The cast assumes the button sits in a LinearLayout. requestLayout makes
        // the new width take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, requireActivity().getResources().getDisplayMetrics());
        submitButton.setLayoutParams(layoutParams);
        submitButton.requestLayout();
        submitButton.setButtonText(getString(R.string.sdk_payment));
        submitButton.setBackgroundRes(R.drawable.background_button_payment);
    }

    @Override
    public void buttonIPG() {
        if (submitButton == null) {
            return;
        }
        // Gateway mode: the button is stretched to the full parent width and gets the redirect
        // label and the gateway background.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        submitButton.setLayoutParams(layoutParams);
        submitButton.requestLayout();
        submitButton.setButtonText(getString(R.string.sdk_redirect_to_gateway));
        submitButton.setBackgroundRes(R.drawable.background_button_ipg);
    }

    @Override
    public void hideImages() {
        if (imageHolder != null) {
            imageHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImages() {
        if (imageHolder != null) {
            imageHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBankImages(List<ImageDomain> images) {
        if (ipgImagesLayout == null) {
            return;
        }

        ipgImagesLayout.removeAllViews();

        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(requireActivity());

            int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, requireActivity().getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, requireActivity().getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    imageSize,
                    imageSize
            );
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            imageView.setLayoutParams(layoutParams);

            imageLoader.load(
                    images.get(i).getImage(),
                    R.drawable.bank,
                    imageView
            );

            ipgImagesLayout.addView(imageView);
        }

        if (ipgImagesHolder != null) {
            ipgImagesHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBankImages() {
        if (ipgImagesHolder != null) {
            ipgImagesHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadIpg(String url) {
        Intent intent;
        try {
            // The ticket is appended as an already encoded path segment, so a url "x/y" with
            // ticket "t" opens "x/y/t".
            String ticketUrl = new Uri.Builder().encodedPath(url).appendEncodedPath(ticket).build().toString();
            // LOAD_IPG is reported to the caller before the browser is launched.
            ResultHandler.failureResult(
                    requireActivity(),
                    ticket,
                    SdkException.LOAD_IPG,
                    "",
                    getArguments().getString("payload")
            );
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ticketUrl));
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            ResultHandler.failureResult(
                    requireActivity(),
                    ticket,
                    SdkException.INTERNAL,
                    "",
                    getArguments().getString("payload")
            );
            Toast.makeText(requireActivity(), getString(R.string.sdk_not_found_browser), Toast.LENGTH_LONG).show();
        }
        // The activity finishes on both paths, whether the browser opened or not.
        requireActivity().finish();
    }

    @Override
    public void loadPin() {
        // Forwards this fragment's own arguments unchanged to the PIN screen. The OTP and
        // verification screens below receive them the same way, the OTP screen with its source.
        NavigationHelper.get().navigate(
                getFragmentManager(),
                R.id.frame_layout_payment_container,
                Routes.TO_PIN,
                getArguments(),
                true,
                getArguments().getString("payload")
        );
    }

    @Override
    public void loadOtp() {
        // A right code pops back through the TO_OTP entry pushed here, to this screen.
        getArguments().putInt("source", Routes.TO_OTP.ordinal());
        NavigationHelper.get().navigate(
                getFragmentManager(),
                R.id.frame_layout_payment_container,
                Routes.TO_OTP,
                getArguments(),
                true,
                getArguments().getString("payload")
        );
    }

    @Override
    public void loadVerification() {
        NavigationHelper.get().navigate(
                getFragmentManager(),
                R.id.frame_layout_payment_container,
                Routes.TO_VERIFY,
                getArguments(),
                true,
                getArguments().getString("payload")
        );
    }

    /**
     * These three methods switch the dynamic password layout to its default, countdown or loading
     * state when the presenter asks.
     */
    @Override
    public void dynamicPassLayoutDefaultState() {
        dynamicPassLayout.changeState(DynamicPasswordLayout.LayoutState.DEFAULT);
    }

    @Override
    public void dynamicPassLayoutTimerState() {
        dynamicPassLayout.changeState(DynamicPasswordLayout.LayoutState.TIMER);
    }

    @Override
    public void dynamicPassLayoutLoadingState() {
        dynamicPassLayout.changeState(DynamicPasswordLayout.LayoutState.LOADING);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Receives each countdown tick from a card's timer and shows the remaining milliseconds in
        // readable form.
        dynamicPassLayout.setTimeInHumanReadableTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // When the card's countdown ends, the presenter decides what state comes next.
        presenter.dynamicPinLayoutTimerFinished();
    }

    @Override
    public void startTimer(Card card) {
        // The fragment is registered as the card's timer listener before the timer starts, so the
        // first tick already reaches onTick.
        card.setCardTimer(this);
        card.startTimer();
    }

    @Override
    public Integer getTransactionType() {
        return transactionType;
    }

    @Override
    public int getState() {
        // SDK_INFO is reported as the protection state of this screen.
        return SDK_INFO;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void notifyToIpg() {

    }

    /**
     * Kept in a field so updatePan can remove and re-add this exact instance. After each edit it
     * only signals the presenter, without passing the text.
     */
    private final TextWatcher panListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.panChanged();
        }
    };
}

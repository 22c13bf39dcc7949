/*
 * Card view that inflates a card layout, keeps references to its logo, bank name, expiry, PAN and
 * background container, and adds that layout as a child. When XML attributes are present they go
 * through setInfo during construction. setInfo is also public, so callers can fill the card later.
 * Each setter skips a null string, or -1 for the background, so an unset value keeps what the
 * layout already shows.
 */
package com.prisalin.sdk.android.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;

public class SdkBankCard extends FrameLayout {
    private ImageView bankLogo;
    private SdkTextView bankName;
    private SdkTextView expireDate;
    private SdkTextView cardPan;
    private LinearLayout cardHolderLinear;

    public SdkBankCard(@NonNull Context context) {
        super(context);
        init(null);
    }

    public SdkBankCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SdkBankCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as parent gives the layout root FrameLayout params, but attachToRoot
        // is false. The fields are bound and filled first, and addView attaches the tree at the
        // end.
        @SuppressLint("InflateParams") View v = LayoutInflater.from(getContext())
                .inflate(R.layout.item_card_holder_new_sdk_digipay, this, false);
        cardHolderLinear = v.findViewById(R.id.linear_layout_card_holder);
        bankLogo = v.findViewById(R.id.imageView_bank_logo);
        bankName = v.findViewById(R.id.textView_card_bank_name);
        expireDate = v.findViewById(R.id.textView_card_bank_expire_date);
        cardPan = v.findViewById(R.id.textView_card_pan);
        // The code-only constructor passes null, so the inflated views keep their layout defaults.
        if (attrs != null)
            setParams(attrs);
        addView(v);
    }


    private void setParams(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SdkBankCard);
        String bankImage = a.getString(R.styleable.SdkBankCard_sdkCardBankImage);
        String bankNameString = a.getString(R.styleable.SdkBankCard_sdkCardBankName);
        String expireDateString = a.getString(R.styleable.SdkBankCard_sdkCardExpireDate);
        String panString = a.getString(R.styleable.SdkBankCard_sdkCardPan);
        // -1 is the fallback when the attribute is absent, and setBackColor treats -1 as leave the
        // background alone.
        int backColor = a.getResourceId(R.styleable.SdkBankCard_sdkBackColor, -1);
        setInfo(bankNameString, panString, expireDateString, bankImage, backColor);
        a.recycle();
    }


    /**
     * Order does not matter here because each setter touches a different view.
     */
    public void setInfo(String bankNameString, String panString, String expireDateString, String bankImage, int backColor) {
        setBankName(bankNameString);
        setExpireDate(expireDateString);
        setPan(panString);
        setBackColor(backColor);
        setBankImage(bankImage);
    }

    /**
     * The int is a drawable or color resource id rather than a color value, because it goes to
     * setBackgroundResource.
     */
    public void setBackColor(int color) {
        if (color != -1) {
            cardHolderLinear.setBackgroundResource(color);
        }
    }

    public void setPan(String panString) {
        if (panString != null) {
            cardPan.setText(panString);
        }
    }

    public void setExpireDate(String expireDateString) {
        if (expireDateString != null) {
            expireDate.setText(expireDateString);
        }
    }

    public void setBankName(String bankNameString) {
        if (bankNameString != null) {
            bankName.setText(bankNameString);
        }
    }

    public void setBankImage(String imgUrl) {
    }


}

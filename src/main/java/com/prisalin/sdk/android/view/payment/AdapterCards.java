/*
 * Pager adapter that builds one page per Card and picks the layout by card type. User and new
 * cards share a bank-card layout with a gradient background and a bank logo. Wallet cards show a
 * balance line, and IPG cards get their own layout. It keeps its own copy of the card list, which
 * setItems replaces in place. Because getItemPosition always reports POSITION_NONE, each change
 * rebuilds every page. Images come through the injected ImageLoader, with the bank drawable as
 * placeholder.
 */
package com.prisalin.sdk.android.view.payment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.domain.model.IpgItem;
import com.prisalin.sdk.android.domain.model.WalletItem;
import com.prisalin.sdk.android.util.Converters;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AdapterCards extends PagerAdapter {

    private ArrayList<Card> cards;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * English locale keeps Latin digits and comma grouping, e.g. 1500000 formats as 1,500,000.
     */
    private final NumberFormat formatter;

    /**
     * Copies the given list, so later changes to the caller's list do not show until setItems is
     * called; a null list throws NullPointerException from addAll.
     */
    public AdapterCards(List<Card> cards, ImageLoader imageLoader) {

        this.imageLoader = imageLoader;
        this.cards = new ArrayList<>();
        this.cards.addAll(cards);
        formatter = NumberFormat.getInstance(Locale.ENGLISH);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final Card item = cards.get(position);
        // The inflater is created lazily from the first container's context and reused for later
        // pages.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        ViewGroup view;
        SdkTextView textViewCardBankName;
        SdkTextView textViewCardPan;
        SdkTextView textViewCardBankExpireDate;
        final ImageView imageViewBankLogo;
        // Each branch casts the Card to its concrete class, so a USER or NEW card that is not a
        // CardItem would throw ClassCastException.
        if (item.getType() == Card.CardType.USER) {

            final CardItem userCard = (CardItem) item;
            view = (ViewGroup) inflater.inflate(R.layout.item_card_holder_new_sdk_digipay, container, false);
            // Tags the page with its type and position, e.g. "user 3" for position 3.
            view.setTag(String.format("user %d", position));
            textViewCardBankName = view.findViewById(R.id.textView_card_bank_name);
            textViewCardPan = view.findViewById(R.id.textView_card_pan);
            textViewCardBankExpireDate = view.findViewById(R.id.textView_card_bank_expire_date);
            final LinearLayout linearLayoutCardHolder = view.findViewById(R.id.linear_layout_card_holder);
            imageViewBankLogo = view.findViewById(R.id.imageView_bank_logo);
            textViewCardBankName.setText(userCard.getBankName());
            textViewCardPan.setText(userCard.getFormattedPan());
            textViewCardBankExpireDate.setText(userCard.getExpireDate());

            // Copies the color list into an int array for GradientDrawable; list order sets the
            // top-to-bottom order of the colors.
            int[] colorArr = new int[userCard.getColorRange().size()];
            for (int i = 0; i < userCard.getColorRange().size(); i++) {
                colorArr[i] = userCard.getColorRange().get(i);
            }
            // Shared between this method and the target callback, so the bitmap layer is stacked
            // over the gradient added below.
            final List<Drawable> layers = new ArrayList<>();

            final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorArr);
            gradient.setCornerRadius(Converters.dpToPx(16f, container.getContext()));
            layers.add(gradient);
            // If Picasso delivers synchronously, e.g. from its memory cache, the callback adds the
            // bitmap before the lines below run, and those lines then set the same two-layer
            // background again. Otherwise the gradient is shown first and the callback replaces it
            // with gradient plus bitmap when the load completes.
            imageLoader.loadTarget(userCard.getImageIdPattern(), R.drawable.bank, new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(linearLayoutCardHolder.getContext().getResources(), bitmap);
                    // Uses the same 16dp radius as the gradient so the image layer's corners line
                    // up with it.
                    drawable.setCornerRadius(Converters.dpToPx(16f, linearLayoutCardHolder.getContext()));
                    layers.add(drawable);
                    Drawable[] layerArray = layers.toArray(new Drawable[]{});
                    LayerDrawable layerDrawable = new LayerDrawable(layerArray);
                    linearLayoutCardHolder.setBackground(layerDrawable);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            // Sets the background now so the gradient shows while the image loads, and stays if
            // the load fails, since onBitmapFailed does nothing.
            Drawable[] layerArray = layers.toArray(new Drawable[]{});
            final LayerDrawable layerDrawable = new LayerDrawable(layerArray);
            linearLayoutCardHolder.setBackground(layerDrawable);
            // The bank logo comes from getImageId, while the background image came from
            // getImageIdPattern.
            imageLoader.load(userCard.getImageId(), R.drawable.bank, imageViewBankLogo);
        } else if (item.getType() == Card.CardType.NEW) {
            final CardItem newCard = (CardItem) item;
            view = (ViewGroup) inflater.inflate(R.layout.item_card_holder_new_sdk_digipay, container, false);
            view.setTag(String.format("new %d", position));
            final LinearLayout linearLayoutCardHolder = view.findViewById(R.id.linear_layout_card_holder);
            textViewCardPan = view.findViewById(R.id.textView_card_pan);
            textViewCardBankName = view.findViewById(R.id.textView_card_bank_name);
            textViewCardBankExpireDate = view.findViewById(R.id.textView_card_bank_expire_date);
            imageViewBankLogo = view.findViewById(R.id.imageView_bank_logo);
            // New cards get a BOTTOM_TOP gradient and no pattern image, unlike user cards.
            final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, newCard.getColorRangeArray());
            textViewCardBankName.setText(newCard.getBankName());
            gradient.setCornerRadius(Converters.dpToPx(16f, container.getContext()));
            linearLayoutCardHolder.setBackground(gradient);
            // An empty pan or expire date shows the default strings instead, so an unfilled new
            // card still shows sample text.
            textViewCardPan.setText(newCard.getPan().equals("") ?
                    container.getContext().getString(R.string.sdk_card_number) : newCard.getFormattedPan());
            textViewCardBankExpireDate.setText(newCard.getExpireDate().equals("") ?
                    container.getContext().getString(R.string.sdk_default_expire_date) : newCard.getExpireDate());
            imageLoader.load(newCard.getImageId(), R.drawable.bank, imageViewBankLogo);

        } else if (item.getType() == Card.CardType.WALLET) {

            final WalletItem walletCard = (WalletItem) item;
            view = (ViewGroup) inflater.inflate(R.layout.item_wallet_sdk_digipay, container, false);
            SdkTextView textViewWalletTitle = view.findViewById(R.id.textView_wallet_title);
            SdkTextView textViewWalletAmount = view.findViewById(R.id.textView_wallet_amount);
            ImageView imageViewWalletIcon = view.findViewById(R.id.image_view_wallet_icon);
            textViewWalletTitle.setText(view.getContext().getString(R.string.sdk_wallet_balance));
            // NOT_ENOUGH_BALANCE shows the amount under a warning title, and NOT_AVAILABLE shows a
            // message instead of the amount. Any other state shows the amount, e.g. 25000 as
            // "25,000 " followed by the rial string.
            if (walletCard.getWalletState() == PresenterPayment.WalletState.NOT_ENOUGH_BALANCE) {
                textViewWalletTitle.setText(view.getContext().getString(R.string.sdk_wallet_balance_not_enough));
                textViewWalletAmount.setText(formatter.format(walletCard.getAmount())
                        .concat(" ").concat(view.getContext().getString(R.string.sdk_rial)));
            } else if (walletCard.getWalletState() == PresenterPayment.WalletState.NOT_AVAILABLE) {
                textViewWalletAmount.setText(view.getContext().getString(R.string.sdk_wallet_not_available));
            } else {
                textViewWalletAmount.setText(formatter.format(walletCard.getAmount())
                        .concat(" ").concat(view.getContext().getString(R.string.sdk_rial)));
            }
            imageViewWalletIcon.setImageResource(R.drawable.wallet);

        } else if (item.getType() == Card.CardType.IPG) {

            final IpgItem ipgItem = (IpgItem) item;
            view = (ViewGroup) inflater.inflate(R.layout.item_ipg_sdk_digipay, container, false);

        } else {
            // Any other card type fails at once instead of returning no page.
            throw new RuntimeException("item type is not valid");
        }
        // The page itself is the key object: isViewFromObject compares it by identity and
        // destroyItem removes it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Replaces the contents rather than the list object, then notifies the pager so pages are
     * rebuilt.
     */
    public void setItems(List<Card> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // pages whose position did not change are still refreshed.
        return POSITION_NONE;
    }

}

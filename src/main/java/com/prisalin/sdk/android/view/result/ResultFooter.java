/*
 * Builds the footer cell of the result list: an action button, a bottom image and an HTML message.
 * The settings are fixed at construction, and fill applies them to a recycled or fresh view each
 * time the adapter asks. A tap on the button goes to the supplied FooterButtonClickListener.
 */
package com.prisalin.sdk.android.view.result;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkButton;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.image.ImageLoader;

public class ResultFooter implements ResultRowD {

    public static final String FOOTER = "footer";
    private String buttonText;
    private boolean isButtonVisible;
    private ImageLoader imageLoader;
    private final boolean isBottomImageVisible;
    private final String messageImageId;
    private String message;

    private FooterButtonClickListener clickListener;

    public ResultFooter(String buttonText, boolean isButtonVisible, ImageLoader imageLoader, boolean isBottomImageVisible, String messageImageId, String message, FooterButtonClickListener clickListener) {
        this.buttonText = buttonText;
        this.isButtonVisible = isButtonVisible;
        this.imageLoader = imageLoader;
        this.isBottomImageVisible = isBottomImageVisible;
        this.messageImageId = messageImageId;
        this.message = message;
        this.clickListener = clickListener;
    }

    @Override
    public String getType() {
        return FOOTER;
    }

    @Override
    public View fill(View convertView, ViewGroup parent, boolean isLastItem) {
        View footerView = convertView;

        // Reuses convertView only when it was inflated as a footer; a view tagged ROW is replaced,
        // and each new view is tagged FOOTER for the next check.
        if (footerView == null || !footerView.getTag().equals(FOOTER)) {
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_footer_sdk_digipay, parent, false);
            footerView.setTag(FOOTER);
        }

        SdkButton buttonDownload = footerView.findViewById(R.id.button_result_download);
        ImageView imageViewBank = footerView.findViewById(R.id.image_view_result_bottom_image);

        SdkTextView textViewDescription = footerView.findViewById(R.id.text_view_result_download_description);

        // Set on every fill because a recycled view may still hold an earlier footer's listener; a
        // null listener makes taps do nothing.
        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clicked();
                }
            }
        });

        buttonDownload.setText(buttonText);
        buttonDownload.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
        imageViewBank.setVisibility(isBottomImageVisible ? View.VISIBLE : View.GONE);
        // A null messageImageId hides the image even when isBottomImageVisible is true; otherwise
        // logo_28 is the placeholder.
        if (messageImageId != null)
            imageLoader.load(messageImageId, R.drawable.logo_28, imageViewBank);
        else
            imageViewBank.setVisibility(View.GONE);

        // The message is HTML, so its tags are rendered rather than shown as text.
        if (message != null)
            textViewDescription.setText(Html.fromHtml(this.message));

        return footerView;
    }

    /**
     * Callback for the footer button; the fragment's handlers use it to close the activity.
     */
    public interface FooterButtonClickListener {
        void clicked();
    }
}

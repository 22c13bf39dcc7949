/*
 * Builds one title and value cell of the result list. fill reuses or inflates the row layout and
 * styles it by whether it is the last row. It then writes the title and the description, and hides
 * the description view when the value is null.
 */
package com.prisalin.sdk.android.view.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkTextView;

public class ResultRow implements ResultRowD {

    /**
     * Type tag that AdapterResult compares to find the last row; it is also the view tag used for
     * reuse.
     */
    public static final String ROW = "row";
    private final String title;
    private final String description;

    public ResultRow(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public String getType() {
        return ROW;
    }

    public String getTitle() {
        return title;
    }


    public String getDescription() {
        return description;
    }

    public void setTitleText(View convertView) {
        SdkTextView textTitle = convertView.findViewById(R.id.text_view_result_row_title);
        textTitle.setText(this.title);
    }

    public void setDescriptionText(View convertView) {
        SdkTextView textViewDescription = convertView.findViewById(R.id.text_view_result_row_description);

        // Null hides the view, and the else branch makes it visible again, which a reused view
        // needs.
        if (this.description == null) {
            textViewDescription.setVisibility(View.GONE);
        } else {
            textViewDescription.setVisibility(View.VISIBLE);
            textViewDescription.setText(this.description);
        }
    }

    @Override
    public View fill(View convertView, ViewGroup parent, boolean isLastItem) {
        View rowView = convertView;

        // Reuses convertView only when it carries the ROW tag; a footer view is replaced by a
        // fresh row layout.
        if (rowView == null || !rowView.getTag().equals(ROW)) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_sdk_digipay, parent, false);
            rowView.setTag(ROW);
        }
        LinearLayout linearLayoutHolder = rowView.findViewById(R.id.linear_layout_result_row_holder);
        View dividerView = rowView.findViewById(R.id.view_result_divider);

        // The last row gets the card-bottom background and no divider. Every other row is reset to
        // white with a divider, since a recycled view may have been styled as last.
        if (isLastItem) {

            linearLayoutHolder.setBackgroundResource(R.drawable.sdk_card_bottom);
            dividerView.setVisibility(View.GONE);
        } else {
            linearLayoutHolder.setBackgroundColor(parent.getContext().getResources().getColor(R.color.sdk_white));
            dividerView.setVisibility(View.VISIBLE);
        }


        setTitleText(rowView);
        setDescriptionText(rowView);

        return rowView;
    }
}

/*
 * Builds a file URL from the base URL and the file name and hands it to Picasso. If the name is
 * null, empty or the literal text "null", it loads the placeholder resource itself instead. Plain
 * loads add 4dp padding and fit the image to the view. Circle loads apply CircleTransformation.
 * Target loads keep each Target in a list for the lifetime of this object.
 */
package com.prisalin.sdk.android.view.image;

import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoaderPicasso implements ImageLoader {

    private Picasso picasso;
    private String baseUrl;
    // Picasso holds a Target only weakly; kept here, its callback still comes after a GC.
    private final List<Target> targets = new ArrayList<>();

    public ImageLoaderPicasso(Picasso picasso, String baseUrl) {
        this.picasso = picasso;
        this.baseUrl = baseUrl;
    }

    @Override
    public void load(String fileName, int placeholder, ImageView image) {
        if (!isUrlValid(fileName)) {
            picasso.load(placeholder).into(image);
        } else {
            // With base URL B and name a.png the URL is B + "api/files/a.png", so the base URL
            // needs its trailing slash.
            String url = String.format("%sapi/files/%s", baseUrl, fileName);
            // Padding is set only on the URL branch; the placeholder branch leaves the view's
            // padding as it was.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, image.getContext().getResources().getDisplayMetrics());
            image.setPadding(padding, padding, padding, padding);
            picasso.load(url).fit().into(image);
        }
    }

    /**
     * Treats the literal text "null" like a missing name, so a stringified null value shows the
     * placeholder.
     */
    private boolean isUrlValid(String fileName) {
        return fileName != null && !"".equals(fileName) && !"null".equals(fileName);
    }

    @Override
    public void loadTarget(String fileName, int placeholder, Target target) {
        targets.add(target);
        if (!isUrlValid(fileName)) {
            picasso.load(placeholder).into(target);
        } else {
            String url = String.format("%sapi/files/%s", baseUrl, fileName);
            picasso.load(url).into(target);
        }
    }

    @Override
    public void loadCircleImage(String fileName, int placeholder, ImageView image) {
        if (!isUrlValid(fileName)) {
            picasso.load(placeholder).into(image);
        } else {
            String url = String.format("%sapi/files/%s", baseUrl, fileName);
            picasso.load(url).transform(new CircleTransformation()).into(image);
        }
    }

}

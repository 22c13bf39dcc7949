/*
 * Contract for loading a named file into an ImageView, as a circle, or into a Picasso Target, each
 * with a placeholder resource.
 */
package com.prisalin.sdk.android.view.image;

import android.widget.ImageView;

import com.squareup.picasso.Target;

public interface ImageLoader {

    void load(String fileName, int placeholder, ImageView image);

    void loadCircleImage(String fileName, int placeholder, ImageView image);

    void loadTarget(String fileName, int placeholder, Target target);

}

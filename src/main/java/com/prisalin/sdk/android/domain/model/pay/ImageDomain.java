package com.prisalin.sdk.android.domain.model.pay;

/**
 * An image file id with its position in the ticket's image list.
 */
public final class ImageDomain {
    private int id;
    private String image;

    public ImageDomain(int id, String image) {
        this.id = id;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}

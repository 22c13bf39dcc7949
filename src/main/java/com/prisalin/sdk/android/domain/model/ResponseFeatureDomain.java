/*
 * Describes one feature with a key, title, int protection value, editable flag and URL, and can be
 * passed between Android components as a Parcelable. The class also defines four int constants,
 * NONE to IN_APP_VERIFICATION, with values 0 to 3.
 */
package com.prisalin.sdk.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseFeatureDomain implements Parcelable {

    public static final int NONE = 0;
    public static final int PIN = 1;
    public static final int OTP = 2;
    public static final int IN_APP_VERIFICATION = 3;

    private String key;
    private String title;
    private int isProtected;
    private boolean editable;
    private String url;

    public ResponseFeatureDomain(String key, String title, int isProtected, boolean editable, String url) {
        this.key = key;
        this.title = title;
        this.isProtected = isProtected;
        this.editable = editable;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getIsProtected() {
        return isProtected;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly: key, title, isProtected,
     * editable, url. Changing one side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeInt(this.isProtected);
        // editable is written as one byte, 1 or 0. On reading, any nonzero byte becomes true.
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    protected ResponseFeatureDomain(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        this.isProtected = in.readInt();
        this.editable = in.readByte() != 0;
        this.url = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<ResponseFeatureDomain> CREATOR = new Creator<ResponseFeatureDomain>() {
        @Override
        public ResponseFeatureDomain createFromParcel(Parcel source) {
            return new ResponseFeatureDomain(source);
        }

        @Override
        public ResponseFeatureDomain[] newArray(int size) {
            return new ResponseFeatureDomain[size];
        }
    };
}

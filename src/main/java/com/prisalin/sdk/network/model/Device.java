/*
 * Holds a snapshot of the device and app as nine strings, which Gson writes under JSON keys equal
 * to the field names; RequestTac embeds it as its "device" member.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("manufacture")
    private String manufacture;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceAPI")
    private String deviceAPI;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("osName")
    private String osName;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * displaySize is a String, so the caller chooses its format; nothing here checks or builds it.
     */
    @SerializedName("displaySize")
    private String displaySize;

    @SerializedName("brand")
    private String brand;

    /**
     * Values are set only here because there are no setters. All nine parameters are Strings, so
     * swapping two arguments still compiles and sends each value under the wrong key.
     */
    public Device(String manufacture, String appVersion, String deviceAPI, String osVersion, String deviceModel, String osName, String deviceId, String displaySize, String brand) {
        this.manufacture = manufacture;
        this.appVersion = appVersion;
        this.deviceAPI = deviceAPI;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.deviceId = deviceId;
        this.displaySize = displaySize;
        this.brand = brand;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceAPI() {
        return deviceAPI;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsName() {
        return osName;
    }

    public String getDeviceId() {
        return deviceId;
    }


    public String getDisplaySize() {
        return displaySize;
    }


    public String getBrand() {
        return brand;
    }

    /**
     * Each value is wrapped in single quotes, and a null field prints as 'null' instead of
     * failing, so the text is for reading and cannot be parsed back.
     */
    @Override
    public String toString() {
        return
                "Device{" +
                        ",manufacture = '" + manufacture + '\'' +
                        ",appVersion = '" + appVersion + '\'' +
                        ",deviceAPI = '" + deviceAPI + '\'' +
                        ",osVersion = '" + osVersion + '\'' +
                        ",deviceModel = '" + deviceModel + '\'' +
                        ",osName = '" + osName + '\'' +
                        ",deviceId = '" + deviceId + '\'' +
                        ",displaySize = '" + displaySize + '\'' +
                        ",brand = '" + brand + '\'' +
                        "}";
    }
}

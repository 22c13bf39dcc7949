/*
 * Holds a device description: manufacturer, app version, API level, OS version and name, model,
 * device id, an optional display size and brand. The inquiry, verify and Tac request models carry
 * it. Values are set once in the constructor and read through getters. toString prints every
 * field, including deviceId.
 */
package com.prisalin.sdk.android.domain.model;

public class DeviceDomain {

    private String manufacture;
    private String appVersion;
    private String deviceAPI;
    private String osVersion;
    private String deviceModel;
    private String osName;
    private String deviceId;
    /**
     * ApiFactory.getDevice always passes null here.
     */
    private String displaySize; //nullable
    private String brand;

    /**
     * All nine parameters are Strings, so swapping two of them still compiles; the argument order
     * matters.
     */
    public DeviceDomain(String manufacture, String appVersion, String deviceAPI, String osVersion, String deviceModel, String osName, String deviceId, String displaySize, String brand) {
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
     * Every field gets a leading comma, including the first, giving "DeviceDomain{,manufacture =
     * '...'" and so on.
     */
    @Override
    public String toString() {
        return "DeviceDomain{" +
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

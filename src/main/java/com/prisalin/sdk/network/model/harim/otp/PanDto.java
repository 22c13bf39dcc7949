/*
 * Bundles an expiry date, a type and a value into one object that Gson writes as a JSON object,
 * nested under the pan key of RequestDynamicPin.
 */
package com.prisalin.sdk.network.model.harim.otp;

import com.google.gson.annotations.SerializedName;

public class PanDto {

    /**
     * Fields are set only here and there are no setters, so a changed value needs a new instance.
     */
    public PanDto(String expireDate, String type, String value) {
        this.expireDate = expireDate;
        this.type = type;
        this.value = value;
    }

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    public String getExpireDate() {
        return expireDate;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "PanDto{" +
                "expireDate='" + expireDate + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

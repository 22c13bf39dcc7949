package com.prisalin.sdk.android;

public final class SdkConstants {

    /**
     * The backend's address; the JVM system property digipay.baseUrl points it at another host.
     */
    public static final String BaseUrl = System.getProperty("digipay.baseUrl", "https://api.prisalin.com/digipay/");
    public static final String FallbackPath = "purchases/ipg/pay/";

    /**
     * Gateway type codes; the four values must stay distinct.
     */
    public static final int IPG = 0;
    public static final int DPG = 1;
    public static final int USSD = 2;
    public static final int WALLET = 3;
    public static final String ApiVersion = "2022-01-02";
    public static final String DIGIPAY_VERSION = "Digipay-Version";
}

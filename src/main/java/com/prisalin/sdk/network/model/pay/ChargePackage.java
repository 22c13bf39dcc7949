package com.prisalin.sdk.network.model.pay;

/**
 * The "chargePackage" object of a top-up. None of its keys is read yet, so Gson skips them.
 */
public class ChargePackage {
}

/*
 * State codes that a fragment reports so navigation can find its protection level by key.
 */
package com.prisalin.sdk.android.protection;

public interface ProtectionState {
    int SDK_INFO = 150;
    int PAYMENT_WALLET = 0;
    int PAYMENT_DPG = 1;
    int PAYMENT_IPG = 2;
    int PIN = -1000;
    int getState();
}

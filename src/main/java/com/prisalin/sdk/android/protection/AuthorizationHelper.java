/*
 * Process-wide holder of flags that record whether the PIN or OTP step has been passed;
 * NavigationHelper reads them to decide whether a protected screen opens directly or behind a gate
 * screen.
 */
package com.prisalin.sdk.android.protection;

public class AuthorizationHelper {
    private static AuthorizationHelper INSTANCE;
    private boolean isPinAuthorize = false ,isOTPAuthorize = false , isConfirmAuthorize = false;

    private AuthorizationHelper() {
    }

    public static AuthorizationHelper get() {
        if (INSTANCE == null) INSTANCE = new AuthorizationHelper();
        return INSTANCE;
    }

    public void setPinAuthorize() {
        isPinAuthorize = true;
    }

    public boolean isPinAuthorize() {
        return isPinAuthorize;
    }

    public void setOtpAuthorize() {
        this.isOTPAuthorize = true;
    }

    public boolean isOtpAuthorize() {
        return isOTPAuthorize;
    }


    /**
     * Dropping the instance resets the flags, because the next get() builds a new one with every
     * flag false.
     */
    public static void clear() {
        INSTANCE = null;
    }
}

/*
 * Turns a ValidationType into a localized error message read from Android string resources, so
 * callers get text for each failed input check.
 */
package com.prisalin.sdk.android.domain.model;

import android.content.Context;

import com.prisalin.sdk.R;

public final class ValidationSdkError extends SdkError {

    private ValidationType type;

    public ValidationSdkError(ValidationType type) {
        this.type = type;
    }

    public String getErrorMessage(Context context) {
        // type must be non-null, since a switch on a null enum throws NullPointerException.
        switch (type) {
            case CVV:
                return context.getString(R.string.sdk_error_cvv);
            case PAN:
                return context.getString(R.string.sdk_error_pan);
            case PIN:
                return context.getString(R.string.sdk_error_pin);
            case KEY:
                return context.getString(R.string.sdk_error_key);
            // Shares the PAN message, so both PAN kinds produce the same text.
            case PAN_NOT_VALID:
                return context.getString(R.string.sdk_error_pan);
        }
        return context.getString(R.string.sdk_error_cvv);
    }

    public ValidationType getType() {
        return type;
    }
}

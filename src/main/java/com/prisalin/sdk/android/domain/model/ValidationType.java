/*
 * Lists the input checks that ValidationSdkError maps to messages.
 */
package com.prisalin.sdk.android.domain.model;

public enum ValidationType {

    CVV, PIN, PAN, KEY, PAN_NOT_VALID
}

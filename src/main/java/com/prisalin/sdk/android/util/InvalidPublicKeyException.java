/*
 * Checked exception carrying no message. The RSA encryptor throws it for a null key.
 */
package com.prisalin.sdk.android.util;

public class InvalidPublicKeyException extends Exception {
}

/*
 * Declares one string-encryption operation. It takes a key string and the secret as a char array,
 * and declares the checked crypto exceptions an implementation may throw.
 */
package com.prisalin.sdk.android.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface Encryptor {
    String encrypt(String key, char[] value)
            throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidPublicKeyException;
}

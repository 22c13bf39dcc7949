/*
 * Implements Encryptor by ignoring both the key and the value and returning the same fixed string
 * on every call. No key parsing or cipher work takes place, and none of the declared exceptions is
 * thrown.
 */
package com.prisalin.sdk.android.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class EncryptorMock implements Encryptor {

    @Override
    public String encrypt(String key, char[] value) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidPublicKeyException {
        return "test";
    }
}

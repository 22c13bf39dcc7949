/*
 * Encrypts a char-array secret with an RSA public key given as base64 text, which may be wrapped
 * in PEM header and footer lines. The key is parsed again on every call. The secret is UTF-8
 * encoded without becoming a String, and the ciphertext is returned base64-encoded.
 */
package com.prisalin.sdk.android.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class EncryptorRsaPkcsImpl implements Encryptor {
    /**
     * This one Cipher is reinitialized by every encrypt call, so calls on one instance must not
     * overlap.
     */
    private final Cipher cipher;

    public EncryptorRsaPkcsImpl() throws NoSuchPaddingException, NoSuchAlgorithmException {
        cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
    }

    @Override
    public String encrypt(String key, char[] value) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidPublicKeyException {
        // A null key is reported as InvalidPublicKeyException. A malformed key instead fails
        // later, during decoding or key generation.
        if (key == null) throw new InvalidPublicKeyException();
        // Only the header followed by a newline is stripped, so any other newlines stay in the
        // text passed to the decoder.
        key = key.replace("-----BEGIN PUBLIC KEY-----\n", "").replace("-----END PUBLIC KEY-----", "");
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // The chars are encoded straight into bytes so the secret never becomes an immutable
        // String. Copying remaining() bytes takes exactly the encoded length.
        CharBuffer charBuffer = CharBuffer.wrap(value);
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer byteBuffer = charset.encode(charBuffer);
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);

        // With PKCS#1 padding the input may be at most the key size in bytes minus 11, for example
        // 245 bytes for a 2048-bit key, or doFinal throws.
        byte[] encodedBytes = cipher.doFinal(bytes);
        // DEFAULT output includes line breaks, so callers receive multi-line text.
        return Base64.encodeToString(encodedBytes, Base64.DEFAULT);
    }

}

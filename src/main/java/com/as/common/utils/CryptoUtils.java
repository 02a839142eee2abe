package com.as.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Hybrid encryption of a payload for the billing service: the payload with a fresh AES key, the
 * key wrapped with the service's RSA public key (X.509 bytes shipped as a resource).
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static SecretKey generateKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }

    public static byte[] encrypt(byte[] data, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] wrapKey(SecretKey key, byte[] publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.WRAP_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
        return cipher.wrap(key);
    }

    /** The bytes of a class-path resource; a leading "/" is allowed. */
    public static byte[] readResource(ClassLoader loader, String path) throws IOException {
        try (InputStream in = loader.getResourceAsStream(path.startsWith("/") ? path.substring(1) : path)) {
            if (in == null) {
                throw new IOException("No resource " + path);
            }
            return in.readAllBytes();
        }
    }
}

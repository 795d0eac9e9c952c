/*
 * Provides the AES form channel. encryptRsaKey encrypts bytes with the RSA public key read from an
 * X.509 certificate stream. encryptToBase64 and decryptFromBase64 apply AES/ECB with PKCS5 padding
 * and Base64, using a key built from a string's bytes in the given charset.
 */
package com.bratenix.core.encrypt;

import android.util.Base64;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 表单通道的加解密：AES 密钥用证书里的 RSA 公钥加密（enc），报文用 AES 加密后 base64（data）。
 */
public class AesEncryptUtils {

    /** 用 X.509 证书的公钥加密 data（RSA/PKCS1），结果 base64 */
    public static String encryptRsaKey(byte[] data, InputStream cert) throws Exception {
        // try-with-resources closes the certificate stream even on failure, so the caller hands
        // ownership of it over.
        try (InputStream in = cert) {
            PublicKey publicKey = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP keeps the Base64 output on a single line with no newlines.
            return Base64.encodeToString(rsa.doFinal(data), Base64.NO_WRAP);
        }
    }

    public static String encryptToBase64(String data, String key, String charset) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the raw bytes of key in charset, so it must encode to 16, 24 or 32 bytes, or
        // init throws.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"));
        return Base64.encodeToString(aes.doFinal(data.getBytes(charset)), Base64.NO_WRAP);
    }

    public static String decryptFromBase64(String data, String key, String charset) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"));
            // Decoding with DEFAULT also accepts Base64 that contains line breaks.
            return new String(aes.doFinal(Base64.decode(data, Base64.DEFAULT)), charset);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, while encryptToBase64 declares Exception instead.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Encrypts wallet request JSON and decrypts successful responses with one AES session key per
 * instance. encode wraps that key with the server's RSA public key and appends a random IV plus
 * the AES-CBC ciphertext. decode takes the IV from the first 16 bytes of the payload and decrypts
 * with the same key, so it handles only responses to requests encoded by this instance.
 * getInstance creates the single instance lazily under a lock.
 */
package com.bratenix.core.encrypt;

import android.util.Base64;

import com.bratenix.core.http.RxHttpManager;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 钱包接口报文加解密。
 * 请求：base64(RSA(服务端公钥, 会话密钥)) + "|" + base64(IV + AES-CBC(会话密钥, json))；
 * 应答：成功为 "1|" + base64(IV + AES-CBC(同一会话密钥, json))，失败为 "x|错误码|base64(错误信息)"（由解析器处理）。
 * 会话密钥是本次运行随机生成的 AES-128 密钥。
 */
public class WalletEncryptUtils {

    /**
     * 钱包服务端的 RSA 公钥（base64 X.509）；为空时用 RxHttpManager 的公钥。
     * 启动命令和测试在这里填入替身服务端自己的公钥（与服务地址一样是一项设置）。
     */
    public static String serverPublicKey;

    private static WalletEncryptUtils instance;

    private final SecureRandom random = new SecureRandom();
    /**
     * This is a 16-byte AES-128 key, filled once in the constructor and never changed afterwards.
     */
    private final byte[] sessionKey = new byte[16];

    private WalletEncryptUtils() {
        random.nextBytes(sessionKey);
    }

    public static synchronized WalletEncryptUtils getInstance() {
        if (instance == null) {
            instance = new WalletEncryptUtils();
        }
        return instance;
    }

    public String encode(String json) throws Exception {
        // The field is checked on every call, so setting serverPublicKey takes effect on the next
        // encode.
        String key = serverPublicKey != null ? serverPublicKey : RxHttpManager.getInstance().getPublicKey();
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        // The session key is wrapped again on each call; PKCS1 padding is randomized, so the
        // wrapped value differs each time.
        String wrappedKey = Base64.encodeToString(rsa.doFinal(sessionKey), Base64.NO_WRAP);
        byte[] iv = new byte[16];
        // A new 16-byte IV for each message makes equal JSON bodies produce different ciphertexts.
        random.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(iv));
        byte[] cipherText = aes.doFinal(json.getBytes(StandardCharsets.UTF_8));
        // The layout is the 16-byte IV followed by the ciphertext, the same order decode reads
        // back.
        byte[] out = new byte[iv.length + cipherText.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
        return wrappedKey + "|" + Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** body：以 "1|" 开头的成功应答 */
    public String decode(String body) throws Exception {
        // Everything after the first '|' is the payload, so "1|<payload>" yields <payload>;
        // without a '|', indexOf returns -1 and the whole body is decoded.
        byte[] in = Base64.decode(body.substring(body.indexOf('|') + 1).trim(), Base64.DEFAULT);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(Arrays.copyOfRange(in, 0, 16)));
        // The ciphertext starts at offset 16, right after the IV.
        return new String(aes.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}

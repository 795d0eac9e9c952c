/*
 * Holds shared constants: response codes that callers compare against, and an AES key string built
 * from 16 SecureRandom picks over letters and digits.
 */
package com.bratenix.core.utils;

import java.security.SecureRandom;

/**
 * 钱包接口的公共常量
 */
public class BaseContact {

    /** 应答码 */
    public static class CODE {
        /** 成功 */
        public static final String SUCCESS_HTTP = "0000000";
        /** 也按成功处理的应答码 */
        public static final String SUCCESS_HTTP2 = "0019003";
        public static final String SUCCESS_HTTP3 = "0000";
    }

    public static class Key {
        /** AES 表单通道的密钥：每次运行随机生成的 16 个字符 */
        public static final String AES_RANDOM_KEY = randomKey();

        private static String randomKey() {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            return sb.toString();
        }
    }
}

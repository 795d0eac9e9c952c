package com.bratenix.card.sdk;

/**
 * 卡 SDK 的运行配置（单例）
 */
public class CardConfig {
    private static CardConfig instance;

    public boolean loginState;
    public String sessionId;

    public static synchronized CardConfig getInstance() {
        if (instance == null) instance = new CardConfig();
        return instance;
    }

    /** 清空配置（退出登录时） */
    public static synchronized CardConfig getCleanInstance() {
        instance = new CardConfig();
        return instance;
    }
}

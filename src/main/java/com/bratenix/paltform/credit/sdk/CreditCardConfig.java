/*
 * Holds process-wide settings in one shared instance. The host sets its public fields before
 * opening repayment pages; requests read the URL, user, session and device from it, and pages read
 * the colors and log flag.
 */
package com.bratenix.paltform.credit.sdk;

/**
 * 信用卡还款的配置：接口地址、用户、宿主的退出回调和界面颜色（宿主打开还款页前填好）
 */
public final class CreditCardConfig {

    /** 宿主的回调：用户从还款首页退出 */
    public interface CreditCardCall {
        void exit();
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * sees the same fields.
     */
    private static final CreditCardConfig INSTANCE = new CreditCardConfig();

    public static CreditCardConfig getInstance() {
        return INSTANCE;
    }

    private CreditCardConfig() {
    }

    /** 钱包接口地址 */
    public String requestUrl;
    /** 钱包用户号 */
    public String userId;
    /** 宿主会话（请求头 sessionId） */
    public String sessionId;
    /** 设备号 */
    public String deviceId;
    public CreditCardCall creditCardCall;
    /** 标题栏文字颜色（颜色资源），-1 为未设置 */
    public int titleTxtColor = -1;
    /** 按钮背景色（颜色资源），0 为未设置 */
    public int buttonBgColor;
    /** 协议文字颜色（颜色资源），0 为未设置 */
    public int protocolTextColor;
    /** 是否打日志 */
    public boolean isShowLog;
}

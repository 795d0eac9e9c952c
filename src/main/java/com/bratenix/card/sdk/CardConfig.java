/*
 * Shared, mutable settings of the card SDK. Public fields hold the signed-in user, server
 * addresses, feature switches and status levels. Listener interfaces let SDK screens hand work
 * back to the host. Callers that re-read getInstance see the host's latest values.
 */
package com.bratenix.card.sdk;

import android.os.Bundle;

/**
 * 卡 SDK 的运行配置（单例）：宿主填入用户、地址和开关，以及卡 SDK 回调宿主的监听
 */
public class CardConfig {
    /**
     * Created lazily under the class lock. getCleanInstance swaps in a fresh object, so code still
     * holding the old reference keeps seeing the old values.
     */
    private static CardConfig instance;

    public boolean loginState;
    public String sessionId;

    /** 登录用户 */
    public String mobile;
    public String userId;
    /** 设备号（请求体 deviceId） */
    public String deviceId;
    /** 钱包接口地址（其下 /metwallet/index/json） */
    public String requestUrl;
    /** 静态资源地址（图片上传、快递查询页） */
    public String staticUrl;
    /** 钱包客户号（QueryUserInfo 返回） */
    public String personCustomId;

    public boolean isDebug;
    public boolean canSupportSm4;
    public boolean supportScanCard;
    public boolean skipPasswordDialog;
    public boolean supportWalletPay;
    public boolean supportMerchant;
    public boolean supportGivings;
    public boolean supportBind;
    public boolean supportCouponQrcode;
    public boolean showCardBack;

    /** 支付开通状态，小于 1 为未开通 */
    public int payStatus;
    /** 实名等级，小于 2 为未实名 */
    public int certStatus;
    /** 1：福卡样式的加载框 */
    public int appTag;

    public CardCall cardCall;
    public ScanListener scanListener;
    /**
     * The recharge and purchase screens fall back to the pay SDK when this listener is null or
     * supportWalletPay is false.
     */
    public WalletPayListener walletPayListener;
    public ForgetPayPasswordListener forgetPayPasswordListener;
    public MerchantListener merchantListener;
    public GiftCardListener giftCardListener;
    public CouponQrCodeListener couponQrCodeListener;
    public BuyCardListener buyCardListener;

    public static synchronized CardConfig getInstance() {
        if (instance == null) instance = new CardConfig();
        return instance;
    }

    /** 清空配置（退出登录时） */
    public static synchronized CardConfig getCleanInstance() {
        // Every field goes back to its Java default of false, 0 or null, including all the
        // listeners.
        instance = new CardConfig();
        return instance;
    }

    /** 登录失效、打开卡管理、宿主绑卡 */
    public interface CardCall {
        void exitLogin(String code, String msg);

        void openCardManager();

        void bindCard();
    }

    /** 扫码结果交给宿主 */
    public interface ScanListener {
        void startLinePurchaseCard(Bundle bundle);

        void startFKRecharge(Bundle bundle);

        void startWalletPay(Bundle bundle);
    }

    /** 由宿主钱包支付订单；type 98 实体卡，99 电子卡 */
    public interface WalletPayListener {
        void walletPay(String merchantId, String orderCode, String orderNo, String amount, int orderType, int type, int getCardInfosWay);
    }

    public interface ForgetPayPasswordListener {
        void findPayPassword();
    }

    public interface MerchantListener {
        void openMerchant();
    }

    /** 赠卡分享到微信：文字、小程序地址、图片 */
    public interface GiftCardListener {
        void wechat(String text, String miniProgramUrl, String imageUrl);
    }

    public interface CouponQrCodeListener {
        void couponQrcode(Bundle bundle);
    }

    public interface BuyCardListener {
        void buyCardSuccess();
    }
}

/*
 * Holds the logged-in user for the whole process and drives login and logout. The current UserInfo
 * lives in one private field, which is restored from SharedPreferences JSON the first time the
 * object is used, so isLogin survives app restarts. toLogin opens the member SDK's login screen.
 * Its success callback exchanges the returned code for member info, and loginSuccess then stores
 * the user, notifies analytics, the caller and sticky "login_event" listeners, and refreshes the
 * push token. loginOut clears the same memory and storage and posts the matching event, while
 * showLoginInvalid offers a single relogin dialog at a time.
 */
package com.bradafen.common.utils

import android.app.Activity
import com.umeng.analytics.MobclickAgent
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.R
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.extension.errorCode
import com.bradafen.common.http.Url
import com.bradafen.common.model.UserInfo
import com.bratenix.card.sdk.CardConfig
import com.bratenix.member.MemberSdk
import com.bratenix.member.MemberUIConfig
import com.bratenix.member.listener.MemberLoginListener
import com.bratenix.member.utils.ClientCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.utils.GsonUtil

object UserManager {
    /**
     * Key under which loginSuccess stores the session id; loginOut blanks it.
     */
    private const val SP_SESSION_ID = "Sp_SessionId"
    const val SP_USER_INFO = "Sp_Userinfo"
    const val SP_AUTH_BANK_SKIP = "Sp_Auth_bank_skip"

    //获取用户信息
    private const val MEMBER_INFO = "/uc-api/uc/member/get-member-info"
    private const val PUSH_REFRESH_TOKEN = "/push-api/push/token/refresh"
    /**
     * True while the relogin dialog from showLoginInvalid is showing; the dialog's dismiss
     * listener resets it.
     */
    private var isShowLoginDialog = false

    /**
     * Backs isLogin and sUserInfo; null means logged out.
     */
    private var SUserInfo: UserInfo? = null

    /**
     * Runs on first access to UserManager; an empty or missing stored string leaves the user null,
     * so a fresh install starts logged out.
     */
    init {
        val userInfoStr = SpUtils.getString(SP_USER_INFO, "")
        if (userInfoStr?.isNotEmpty() == true) {
            SUserInfo = GsonUtil.fromJson(userInfoStr, UserInfo::class.java)
        }
    }

    /**
     * The setter changes only memory, not SharedPreferences, so a value set here is not restored
     * after a restart; loginSuccess persists it.
     */
    var sUserInfo: UserInfo?
        get() = SUserInfo
        set(sUserInfo) {
            SUserInfo = sUserInfo
        }

    fun isLogin(): Boolean {
        return SUserInfo != null
    }

    /**
     * The release flag defaults to true when nothing was stored, so the SDK runs without debug
     * unless "isRelease" was saved as false.
     */
    fun toLogin(activity: Activity, loginListener: ((Boolean) -> Unit)? = null) {
        openMemberSdk(activity, SpUtils.getBoolean("isRelease", true) == true, loginListener)
    }

    private fun openMemberSdk(
        activity: Activity,
        isRelease: Boolean,
        loginListener: ((Boolean) -> Unit)? = null
    ) {
        // Maps the link text shown on the login page to its agreement page under the WAP base URL.
        val protrolList = hashMapOf(
            "《用户隐私权政策》" to Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_agreement_yfl_privacy_policy.html"
        )

        val memberUIConfig = MemberUIConfig.Builder()
            .statusBarColor(R.color.common_white)
            .buttonBgRes(R.drawable.common_btn_enable_selector)
            .txtColor(R.color.common_text_black)
            .txtHintColor(R.color.common_text_gray)
            .smsButtonColor(R.color.common_text_gray)
            .checkBoxBg(R.drawable.user_member_checkbox_bg_selector)
            .protocolTextColor(R.color.common_text_black)
            .customPrivacyUrl(TextProtrolUtils.getProtrolList()["裕福利用户隐私权政策"] as String?)
            .loginPhoneCodePic(R.mipmap.common_icon_member_phone_code)
            .loginPasswordPic(R.mipmap.common_icon_member_password)
            .protocolMap(protrolList)
            .create()

        MemberSdk.with(activity)
            .init(ClientCode.FUKA_NEW_MALL)
            .isDebug(!isRelease) //是否为开发环境
            .canSupportSm4(true) //是否支持国密
            .memberUIConfig(memberUIConfig)//定制化UI
            .toLogin(object : MemberLoginListener {
                // The SDK returns a code rather than a user, so the code is posted together with
                // the stored privacy agreement version (default 1) to fetch the member info.
                override fun loginSuccess(code: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val getUserInfo = RxHttp.postJson(Url.BASE_URL + MEMBER_INFO)
                        getUserInfo.add("protocolVersion", SpUtils.getInt("privacyAgreement_Version", 1))
                        getUserInfo.add("code", code)
                            .toResponse<LoginUser>()
                            .asFlow()
                            .flowOn(Dispatchers.IO)
                            .catch {
                                // Network and parse failures land here; the USER_ALREADY_LOGIN
                                // error code also posts a sticky snackbar flag before failure is
                                // reported to the caller.
                                LogUtils.e("login catch==>$it")
                                if (it.errorCode == "USER_ALREADY_LOGIN") {
                                    EventBus.with<Boolean>(Constants.SHOW_SNACKBAR)
                                        .postStickyData(true)
                                }
                                loginListener?.invoke(false)
                            }
                            .collectLatest { loginUser ->
                                if (loginUser.errorCode == "0") {
                                    // sp 登录用户中,缓存手机号
                                    loginUser.phone?.let { SpUtils.putString(MemberManager.MEMBER_PHONE, it) }

                                    // Only a response with a token reaches loginSuccess; the
                                    // member id becomes the user id and the token is passed as the
                                    // last constructor argument.
                                    loginUser.token?.let {
                                        val userInfo = UserInfo(loginUser.userInfo.memberId.toString(), loginUser.phone, "", "", 0, it)
                                        UserManager.loginSuccess(userInfo, loginListener)
                                    }
                                } else {
                                    // A response whose errorCode is not "0" reports failure
                                    // without touching stored state.
                                    loginListener?.invoke(false)
                                }
                            }
                    }
                }
            })
    }


    /**
     * Memory and storage are updated before the callback and the event fire, so listeners that
     * read isLogin or sUserInfo already see the new user.
     */
    fun loginSuccess(userInfo: UserInfo, loginListener: ((Boolean) -> Unit)? = null) {
        UserManager.SUserInfo = userInfo
        SpUtils.putString(SP_SESSION_ID, userInfo.sessionId)
        val userInfoStr = GsonUtil.toJson(userInfo)
        SpUtils.putString(SP_USER_INFO, userInfoStr)
        //友盟统计
        UserManager.SUserInfo?.let {
            MobclickAgent.onProfileSignIn(it.id.toString())
        }

        //登录回调
        loginListener?.invoke(true)

        //发送粘性消息，进行刷新
        EventBus.with<Int>("login_event")
            .postStickyData(1)

        //刷新推送token
        GlobalScope.launch {
            // Fire-and-forget: the result and any failure are only logged and have no effect on
            // the login callback, which has already been invoked.
            RxHttp.postJson(Url.BASE_URL + PUSH_REFRESH_TOKEN)
                .add("deviceToken", SpUtils.getString("push_device_token", ""))
                .toResponse<String>()
                .asFlow()
                .flowOn(Dispatchers.IO)
                .catch {
                    LogUtils.e("刷新推送token catch：$it")
                }
                .collectLatest {
                    LogUtils.e("刷新推送token：$it")
                }
        }
    }

    fun showLoginInvalid() {
        // Prevents a second dialog from stacking while one is already showing.
        if (isShowLoginDialog) return
        //未登录,或登录失效
        val createDialog = ActivityStackManager.currentActivity?.let {
            // The flag is set only when a current activity exists; with none, no dialog is built
            // and later calls are not blocked.
            isShowLoginDialog = true
            ConfirmOrCancelDialog
                .Build(it)
                .setTip("登录")
                .setRight("去登录")
                .setContent("登录失效，请重新登录")
                .setLeft("取消")
                .setRightOnClickListener {
                    // Looks up the current activity again at click time instead of reusing the one
                    // the dialog was built with.
                    ActivityStackManager.currentActivity?.let { activity -> toLogin(activity) }
                }
                .setLeftOnClickListener {
                }
                .createDialog()
        }
        // Any dismissal clears the guard and posts -1 so screens can react to the dialog closing.
        createDialog?.setOnDismissListener {
            isShowLoginDialog = false
            EventBus.with<Int>("to_login_dialog_dismiss_event")
                .postStickyData(-1)
        }
        createDialog?.show()
    }

    /**
     * Mirrors loginSuccess: clears the in-memory user, calls CardConfig.getCleanInstance, blanks
     * both stored strings, posts 2 on "login_event" (login posts 1), then signs the analytics
     * profile off.
     */
    fun loginOut() {
        SUserInfo = null
        CardConfig.getCleanInstance()
        SpUtils.putString(SP_USER_INFO, "")
        SpUtils.putString(SP_SESSION_ID, "")
        //发送粘性消息，进行刷新
        EventBus.with<Int>("login_event")
            .postStickyData(2)
        //友盟统计
        MobclickAgent.onProfileSignOff()
    }
}

/*
 * Turns agreement consent texts in a TextView into colored, tappable 《title》 links. A tap opens
 * the matching protocol page, or shows a toast when the title has no URL. Each set* method writes
 * a fixed sentence that embeds its titles and then calls setAutoLink. setAutoLink rebuilds the
 * text into the shared ssb, finds every occurrence of each title, and calls setClickableSpan for
 * each one. setClickableSpan reads ssb directly, so it depends on setAutoLink having assigned ssb
 * first.
 */
package com.bradafen.common.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import com.bradafen.base.utils.ResUtil
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.R
import com.bradafen.common.http.Url
import com.bradafen.common.router.RouterActivityStart

import java.util.regex.Matcher
import java.util.regex.Pattern

object TextProtrolUtils {
    /**
     * Holds the builder from the latest setAutoLink call. Each call replaces it.
     */
    var ssb: SpannableStringBuilder? = null

    private fun setAutoLink(view: TextView, matcherList: List<String>, @ColorRes color: Int = R.color.common_text_black) {
        val content = view.text.toString()
        ssb = SpannableStringBuilder(content)
        for (i in matcherList.indices) {
            var matcherStr = matcherList[i]
            // Each title is compiled as a regex. The 《》 marks and Chinese characters are not
            // special, so the title matches literally. Every occurrence of a title gets spans, not
            // just the first.
            val pattern: Pattern = Pattern.compile(matcherStr)
            val matcher: Matcher = pattern.matcher(ssb!!)
            while (matcher.find()) {
                setClickableSpan(ssb!!, matcherList[i], matcher, color)
            }
        }
        // ClickableSpan only receives taps when the view uses LinkMovementMethod.
        view.movementMethod = LinkMovementMethod.getInstance()
        // The text is set only after all spans are added.
        view.setText(ssb!!)
        // A fully transparent highlight means a tapped link shows no pressed background.
        view.highlightColor = Color.parseColor("#00000000")
    }

    private fun setClickableSpan(
            spannableString: SpannableStringBuilder,
            text: String,
            matcher: Matcher,
            @ColorRes color: Int = R.color.common_text_black) {
        val start: Int = matcher.start()
        val end = matcher.end()
        // This colors the match. The click span below is added to the same builder, because
        // setAutoLink passes ssb as spannableString.
        ssb!!.setSpan(ForegroundColorSpan(ResUtil.getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // This passes the list entry with its brackets removed, not the matched
                        // text. For example, "《银行卡快捷支付服务协议》" becomes "银行卡快捷支付服务协议", which equals
                        // AgreementConstant.USER_BANK_QUICK_PAYMENT.
                        gotoUrl(text.replace("《", "").replace("》", ""))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The underline is turned off, so the foreground color span alone marks
                        // the link.
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Builds a new map on every call. Keys are AgreementConstant titles, and values are page URLs
     * under Url.BASE_WAP_URL.
     */
    fun getProtrolList(): Map<String, String> {
        return mapOf(
                AgreementConstant.YUFU_USER_ONLINE_PROTOCOL to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_yufu_online_member_register.html",
                AgreementConstant.USER_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_yfl_registered_members.html",
                AgreementConstant.USER_PAYMENT_SERVICES to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_yfzf_payment.html",
                AgreementConstant.USER_PAYMENT_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_yfzf_privacy_policy.html",
                AgreementConstant.USER_FUKA_MALL_USER_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_yfl_privacy_policy.html",
                AgreementConstant.USER_YUFU_USER_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_fk_privacy_general_rules.html",
                AgreementConstant.USER_TRANSFER_OF_RIGHTS to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_authorization.html",
                AgreementConstant.USER_CREDIT to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_xyk_customer.html",
                AgreementConstant.USER_CREDIT_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_xyk_privacy_policy.html",
                AgreementConstant.USER_BANK_QUICK_PAYMENT to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_bankcard_payment.html",
                AgreementConstant.USER_OVERSEAS_TAO_PRIVACY to "${Url.BASE_WAP_URL}/yf_h5_multiply/yf_h5_agreement_cross_border_privacy.html"
        )
    }

    fun gotoUrl(matcherText: String) {
        val map = getProtrolList()
        val url: String? = map[matcherText]
        // TextUtils.isEmpty is true for null, so any title with no key in the map ends here with a
        // toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("请添加需要跳转的协议")
            return
        }
        // At this point url is known to be non-empty, so toString yields the URL itself.
        RouterActivityStart.startProtocolActivity(url.toString())
    }

    //实名认证 文字交互
    fun setAuthNameProtrol(textView: TextView) {
        // Each entry, minus its brackets, must equal an AgreementConstant value for its tap to
        // resolve to a URL.
        val matcherList = listOf("《裕福平台用户隐私权政策》", "《裕福利用户服务协议》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        // The titles are appended with no separator, giving "我已阅读并同意《…》《…》".
        val matcherStr = "我已阅读并同意$matcherSpan"
        textView.text = matcherStr
        setAutoLink(textView, matcherList)
    }

    //银行卡绑定协议文字交互
    fun setBankProtrol(textView: TextView) {
        val matcherList = listOf("《裕福支付服务协议》", "《裕福支付用户隐私权政策》", "《银行卡快捷支付服务协议》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        val matcherStr = "我已阅读并同意$matcherSpan"
        textView.text = matcherStr
        setAutoLink(textView, matcherList)
    }

    //购买权益卡协议文字交互
    fun setBuyCardProtrol(textView: TextView) {
        // Neither of these titles is a key in getProtrolList, so tapping either one shows the
        // toast.
        val matcherList = listOf("《福卡章程》", "《支付协议》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        val matcherStr = "我已阅读并同意$matcherSpan"
        textView.text = matcherStr
        setAutoLink(textView, matcherList)
    }

    //登录界面文字交互
    fun setLoginProtrol(textView: TextView) {
        val matcherList = listOf("《裕福平台用户隐私权政策》", "《裕福利用户服务协议》", "《裕福利用户隐私权政策》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        // The trailing sentence follows the last title directly. setAutoLink only styles the
        // listed titles, so this sentence stays plain.
        val matcherStr = "我已阅读并同意$matcherSpan" + "未注册的手机号验证后自动创建裕福账号"

        textView.text = matcherStr
        setAutoLink(textView, matcherList)
    }

    //splash界面文字交互
    fun setSplashProtocol(textView: TextView) {


        // The list is mutable because the privacy title is added at the end, before linking.
        val userProtocolMatcheList = mutableListOf("《裕福利用户服务协议》")
        val userProtocolSpan = StringBuilder().apply {
            for (i in userProtocolMatcheList.indices){
                append(userProtocolMatcheList[i])
            }
        }

        val userAgreementMatcheList = listOf("《裕福利用户隐私权政策》")
        val userAgreementSpan = StringBuilder().apply {
            for (i in userAgreementMatcheList.indices){
                append(userAgreementMatcheList[i])
            }
        }
        // The two titles sit in different sentences of the paragraph. Regex matching finds each
        // one wherever it appears.
        val matcherStr = "请您了解，您需要注册成为裕福利APP的用户后方可使用本软件的网上购物功能，关于注册，您可参考${userProtocolSpan}。" +
                "为保护您的个人信息安全， 我们将依据裕福利APP的${userAgreementSpan}来帮助您来了解；我们如何收集个人信息、如何使用及存储个人信息，以及您享有的相关权利。\n" +
                "在您使用裕福利APP的服务前， 请务必认真阅读并充分理解。我们会不断完善技术和安全管理，保护您的个人信息。"

        // All titles go through a single setAutoLink call. A second call would rebuild the text
        // from view.text.toString() and drop the first call's spans.
        userProtocolMatcheList.addAll(userAgreementMatcheList)
        textView.text = matcherStr
        // The splash text uses common_color_light for its links instead of the default black.
        setAutoLink(textView, userProtocolMatcheList,R.color.common_color_light)
    }

    //主界面更新文字交互
    fun setMainProtocolUpdate(textView: TextView) {
        val matcherList = listOf("《裕福利用户隐私权政策》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        val matcherStr = "亲爱的用户，感谢您一直以来对裕福利APP的支持！为了更好地保护您的权益，我们更新了$matcherSpan，" +
                "本次修改将采取更加严格的方式和技术来保护您的个人信息安全。\n" +
                "在您使用裕福利APP的服务前， 请务必认真阅读并充分理解。我们会不断完善技术和安全管理，保护您的个人信息。"
        textView.text = matcherStr
        // The single title is linked in common_color_light, matching the splash dialog.
        setAutoLink(textView, matcherList,R.color.common_color_light)
    }

    //  跨境商品协议
    fun setOverseasTaoProtrol(textView: TextView) {
        // The bracket-stripped title equals AgreementConstant.USER_OVERSEAS_TAO_PRIVACY, so a tap
        // opens the cross-border notice page.
        val matcherList = listOf("《跨境商品消费者风险告知书》")
        val matcherSpan = StringBuilder().apply {
            for (i in matcherList.indices) {
                append(matcherList[i])
            }
        }
        val matcherStr = "我已阅读并同意$matcherSpan"
        textView.text = matcherStr
        setAutoLink(textView, matcherList)
    }

}

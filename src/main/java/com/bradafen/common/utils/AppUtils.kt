/*
 * Helpers with no state of their own: the context getter reads BaseApplication.context on each
 * call, while installApk and startSetting use the Context passed in. Activity starts add
 * FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context requires.
 */
package com.bradafen.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.bradafen.ability.umeng.push.PushConstant
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.CommonApplication
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * App 信息（渠道、版本、机型）与常用系统跳转
 */
object AppUtils {
    private val context: Context get() = BaseApplication.context

    private fun packageInfo(): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /** 渠道名：manifest meta-data UMENG_CHANNEL，没有时为默认渠道 */
    fun getChannelName(): String {
        val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // A missing meta-data bundle or key falls back to CommonApplication.DEFAULT_CHANNEL.
        return meta?.getString("UMENG_CHANNEL") ?: CommonApplication.DEFAULT_CHANNEL
    }

    fun getChannelId(): String = com.bradafen.common.model.getChannelId(getChannelName())

    fun getPackageName(): String = context.packageName

    /**
     * A null versionName reads as an empty string.
     */
    fun getVersionName(): String = packageInfo().versionName ?: ""

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = packageInfo().versionCode

    fun getPhoneModel(): String? = Build.MODEL

    fun getSystemVersion(): String? = Build.VERSION.RELEASE

    fun toCopyContent(content: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content))
        ToastUtil.show("复制成功")
    }

    /** 安装下载好的 apk（7.0 起经 FileProvider 交出文件） */
    fun installApk(context: Context, apkPath: String) {
        val file = File(apkPath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException. From Android 7.0, a file URI handed to another app
            // throws FileUriExposedException, hence the split.
            FileProvider.getUriForFile(context, "cn.bradafen.mall.fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** 打开本应用的系统设置页 */
    /** Opens the app store's page of [packageName]; with no store on the device, [downloadUrl]. */
    fun getPlayStoreIntent(packageName: String, downloadUrl: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity returns null when no app handles market links, and then downloadUrl is
        // opened instead.
        context.startActivity(if (market.resolveActivity(context.packageManager) != null) market else page)
    }

    fun startSetting(context: Context) {
        // The package URI selects this app's details page in system settings.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 打开微信小程序 */
    fun openWeChatApplet(userName: String, path: String, miniProgramType: Int) {
        // PushConstant.WX_SHARE_APP_KEY is passed as the app id for the WeChat API.
        val api = WXAPIFactory.createWXAPI(context, PushConstant.WX_SHARE_APP_KEY)
        // Stops with a toast when WeChat is not installed, so no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtil.show("您未安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = miniProgramType
        api.sendReq(req)
    }
}

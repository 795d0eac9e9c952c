/*
 * Builds a web-page share from a map of strings and starts it on the given platform.
 */
package share

import android.app.Activity
import android.content.Context
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/** 友盟分享：把 url、title、description、imageUrl 作为网页分享到指定平台 */
object ShareHelper {
    fun share(platform: SHARE_MEDIA, params: Map<String, String>?, context: Context?, listener: UMShareListener?) {
        // ShareAction needs an Activity, so a null or non-Activity context returns without sharing
        // and without calling listener.
        val activity = context as? Activity ?: return
        // A null map or a missing url gives an empty link, and a missing title or description
        // stays null.
        val web = UMWeb(params?.get("url") ?: "")
        web.title = params?.get("title")
        web.description = params?.get("description")
        // An absent or empty imageUrl leaves the share without a thumbnail.
        params?.get("imageUrl")?.takeIf { it.isNotEmpty() }?.let { web.setThumb(UMImage(activity, it)) }
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share()
    }
}

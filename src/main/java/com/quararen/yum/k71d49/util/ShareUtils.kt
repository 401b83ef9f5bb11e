/*
 * Shows the Umeng share board for five platforms and, when one is picked, checks that its app is
 * installed before building a web link card and sharing it there; otherwise it shows a toast
 * naming the missing app. The link can be tagged with the chosen platform, and only the start of
 * sharing is reported back to the caller.
 */
package com.quararen.yum.k71d49.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.TheApplication
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareUtils {

    companion object {

        const val CHANNEL_APP = "APP"
        /**
         * Query parameter name used when withChannel is true, recording which platform the link
         * was shared to.
         */
        const val KEY_CHANNEL = "shareMedia"

        /**
         * 分享
         * @param activity 调用 Activity
         * @param url 链接
         * @param thumb 缩略图
         * @param title 标题
         * @param description 描述
         * @param withChannel 是否需要渠道
         * @param onStart 分享开始回调
         */
        fun share(
            activity: Activity, url: String?,
            thumb: String? = null, title: String? = null, description: String? = null,
            withChannel: Boolean = false, onStart: ((SHARE_MEDIA?) -> Unit)? = null
        ) {

            // No board opens for a null or empty link.
            if (url.isNullOrEmpty()) return

            ShareAction(activity).apply {
                setDisplayList(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.SINA
                )
                // The outer ShareAction only drives the board; this callback builds a fresh
                // ShareAction for the chosen platform.
                setShareboardclickCallback { _, media ->
                    val isInstalled = UMShareAPI.get(activity as Context).isInstall(activity, media)
                    if (isInstalled) {
                        // Appends the platform with the right separator: a link with no query gets
                        // ?shareMedia=..., while one like page?id=1 gets &shareMedia=....
                        val shareUrl = if (withChannel) "$url${if (url.contains('?')) '&' else '?'}$KEY_CHANNEL=$media" else url
                        val umWeb = UMWeb(shareUrl)
                        if (!thumb.isNullOrEmpty())
                            umWeb.setThumb(UMImage(activity, thumb))
                        umWeb.title = title ?: ""
                        // A null title becomes empty text, and an empty description falls back to
                        // a default string resource.
                        umWeb.description = if (description.isNullOrEmpty())
                            activity.getString(R.string.text_default_share_description)
                        else
                            description
                        val listener = object : UMShareListener {
                            // Only the start of sharing is forwarded; success, cancel and errors
                            // are not reported to the caller.
                            override fun onStart(media: SHARE_MEDIA?) {
                                onStart?.invoke(media)
                            }

                            override fun onResult(media: SHARE_MEDIA?) {
                            }

                            override fun onCancel(media: SHARE_MEDIA?) {
                            }

                            override fun onError(media: SHARE_MEDIA?, error: Throwable?) {
                            }
                        }
                        ShareAction(activity)
                            .setPlatform(media)//传入平台
                            .withMedia(umWeb)
                            .setCallback(listener)//回调监听器
                            .share()
                    } else {
                        val platform = activity.getString(
                            when(media) {
                                // Both WeChat targets share one name and both QQ targets another;
                                // every other platform, in practice SINA, uses the Sina name.
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> R.string.share_wechat
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> R.string.share_qq
                                else -> R.string.share_sina
                            }
                        )
                        val msg = String.format(activity.getString(R.string.share_toast_not_installed), platform)
                        Toast.makeText(TheApplication.context, msg, Toast.LENGTH_LONG).show()
                    }
                }
            }.open()
        }

    }

}

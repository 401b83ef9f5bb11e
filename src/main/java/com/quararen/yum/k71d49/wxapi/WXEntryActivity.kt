/*
 * Adds no behavior of its own; everything is inherited from Umeng's WXCallbackActivity.
 */
package com.quararen.yum.k71d49.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}

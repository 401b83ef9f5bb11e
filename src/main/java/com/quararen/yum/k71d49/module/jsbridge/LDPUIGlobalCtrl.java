/*
 * Handles JavaScript bridge requests that drive the app's UI: closing a screen, showing a share
 * dialog, opening a URL in WebActivity or an external viewer, launching another app, and opening a
 * media home page. Each branch reads its string parameters by key from params and acts on the
 * activity that AppManager reports as current. No branch sends a callback. Every known action
 * returns true, and an unknown one returns false.
 */
package com.quararen.yum.k71d49.module.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quararen.yum.k71d49.app.AppManager;
import com.quararen.yum.k71d49.module.share.ShareDialog;
import com.quararen.yum.k71d49.module.web.WebActivity;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.utils.TDevice;
import com.quararen.yum.k71d49.utils.UIHelper;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;

public class LDPUIGlobalCtrl extends LDJSPlugin {

    public static final String TAG = "LDPUIGlobalCtrl";

    @Override
    public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if (action.equals("closeWindow")) {
            // closeWindow delegates to AppManager's no-argument finishActivity.
            AppManager.getAppManager().finishActivity();
        } else if (action.equals("share")) {
            String title = params.jsonParamForkey("title").toString();
            String desc = params.jsonParamForkey("desc").toString();
            String sharelink = params.jsonParamForkey("sharelink").toString();
            String imgsrc = params.jsonParamForkey("imgsrc").toString();
            Activity activity = AppManager.getAppManager().currentActivity();
            ShareDialog shareDialog = new ShareDialog(activity);
            // The dialog is shown only when both title and sharelink are non-empty. desc may be
            // empty, and imgsrc is read but not passed to init.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(sharelink)) {
                shareDialog.init(activity, title, desc, sharelink);
                shareDialog.show();
            }
        } else if (action.equals("openWindow")) {
            String title = params.jsonParamForkey("title").toString();
            String url = params.jsonParamForkey("url").toString();
            Activity activity = AppManager.getAppManager().currentActivity();
            WebActivity.show(activity, url);
        } else if (action.equals("openBrowser")) {
            String url = params.jsonParamForkey("url").toString();
            Intent intent = new Intent();
            // An implicit VIEW intent with the parsed URI lets Android choose which installed app
            // handles the link.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            Activity activity = AppManager.getAppManager().currentActivity();
            activity.startActivity(intent);
        } else if (action.equals("openApp")) {
            String _package = params.jsonParamForkey("package").toString();
            String otherurl = params.jsonParamForkey("url").toString();
            Activity activity = AppManager.getAppManager().currentActivity();
            // If the package named by the page is installed, that app is launched. Otherwise the
            // fallback url opens in an external browser; for example, a missing package with a url
            // set leads to the browser.
            if (TDevice.isAvilible(activity, _package)) {
                TDevice.doStartApplicationWithPackageName(activity, _package);
            } else {
                UIHelper.openExternalBrowser(activity, otherurl);
            }
        } else if (action.equals("openHomePage")) {
            String url = params.jsonParamForkey("url").toString();
            String title = params.jsonParamForkey("title").toString();
            String type = params.jsonParamForkey("type").toString();
            String mediaId = params.jsonParamForkey("mediaId").toString();
            String face = params.jsonParamForkey("face").toString();
            Activity activity = AppManager.getAppManager().currentActivity();
            // Only mediaId is used, converted with StringUtils.toInt. url, title, type and face
            // are read but not passed on.
            UIHelper.showYmhHome(activity, StringUtils.toInt(mediaId));
        } else {
            return false;
        }
        // Every handled branch reaches this line, telling the bridge the action was consumed.
        return true;
    }
}

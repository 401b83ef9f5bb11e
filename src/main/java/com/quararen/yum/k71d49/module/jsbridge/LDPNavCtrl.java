/*
 * Bridge plugin that recognises only openLinkInNewWebView and replies success with 1 without
 * opening anything; any other action returns false.
 */
package com.quararen.yum.k71d49.module.jsbridge;

import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;

public class LDPNavCtrl extends LDJSPlugin {

    public static final String TAG = "LDPAppInfo";

    @Override
    public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if(action.equals("openLinkInNewWebView")){
            // The reply is sent before returning true, so the page's callback fires.
            callbackContext.success(1);
            return true;
        }
        return false;
    }
}

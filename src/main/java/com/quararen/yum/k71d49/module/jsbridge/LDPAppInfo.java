/*
 * Answers JavaScript bridge queries about the signed-in account. The bridge calls execute with an
 * action name and a callback context. Each handled action reads login state from AccountHelper and
 * replies once through callbackContext.success. Returning true marks the action as handled, and
 * false lets the bridge treat it as unknown.
 */
package com.quararen.yum.k71d49.module.jsbridge;

import com.quararen.yum.k71d49.model.entities.User;
import com.quararen.yum.k71d49.module.account.AccountHelper;
import com.netease.JSBridge.LDJSCallbackContext;
import com.netease.JSBridge.LDJSParams;
import com.netease.JSBridge.LDJSPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class LDPAppInfo extends LDJSPlugin {

    public static final String TAG = "LDPAppInfo";

    @Override
    public void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {

        // checkLogin replies with the number 1 when a user is logged in and 0 otherwise, so pages
        // receive an integer rather than a boolean.
        if (action.equals("checkLogin")) {
            if (AccountHelper.isLogin()) {
                callbackContext.success(1);
            } else {
                callbackContext.success(0);
            }
            return true;
        } else if (action.equals("getUserInfo")) {
            // The object is sent even when nobody is logged in, so the page then receives an empty
            // object {}.
            JSONObject obj = new JSONObject();
            if (AccountHelper.isLogin()) {
                User userinfo = AccountHelper.getUser();
                obj.put("uid", userinfo.getUid());
                obj.put("username", userinfo.getName());
            }
            callbackContext.success(obj);
            return true;
        } else if (action.equals("getToken")) {
            if (AccountHelper.isLogin()) {
                // getToken replies with the logged-in user's uid, or 0 when there is no login.
                callbackContext.success(AccountHelper.getUser().getUid());
            } else {
                callbackContext.success(0);
            }
            return true;
        } else if (action.equals("getClientId")) {
            // Accepted without sending a callback
            return true;
        }
        return false;
    }


}

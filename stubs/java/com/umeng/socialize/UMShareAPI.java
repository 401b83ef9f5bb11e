// Stand-in for Umeng share / sign-in (not served by any registry). There are no platform apps
// here: isInstall answers from the system property "umeng.installed" ("true" by default, "false",
// or a comma-separated list of SHARE_MEDIA names), and getPlatformInfo signs in at once, with
// openid from the system property "umeng.openid" (default "openid-<platform name>").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code given to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_INFO = 2;

    private static volatile UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    /** Nothing to hand on: no platform app returns results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String setting = System.getProperty("umeng.installed", "true").trim();
        if (setting.equalsIgnoreCase("true")) {
            return true;
        }
        if (setting.equalsIgnoreCase("false") || platform == null) {
            return false;
        }
        for (String name : setting.split(",")) {
            if (name.trim().equalsIgnoreCase(platform.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Signs in on the main thread: onStart, then onComplete with "openid" and "accessToken"
     * ("token-<openid>").
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String name = platform == null ? "UNKNOWN" : platform.name();
        final String openId = System.getProperty("umeng.openid", "openid-" + name);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                data.put("openid", openId);
                data.put("accessToken", "token-" + openId);
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }
}

// Stand-in for JPush (not served under cn.jpush.android names): there is no push service here.
// The stopped/resumed state is kept in a static flag and, with the alias, in the
// SharedPreferences file "jpush" (keys "stopped", "alias", "alias_sequence").
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class JPushInterface {

    private static final String PREFS = "jpush";

    private static volatile boolean stopped;

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        stopped = true;
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        stopped = false;
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).putInt("alias_sequence", sequence).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

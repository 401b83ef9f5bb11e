// Stand-in for Umeng share / sign-in (not served by any registry): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public final SHARE_MEDIA platform;
    public final String name;

    public SnsPlatform(SHARE_MEDIA platform, String name) {
        this.platform = platform;
        this.name = name;
    }
}

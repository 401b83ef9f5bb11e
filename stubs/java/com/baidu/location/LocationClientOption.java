// Stand-in for Baidu location (a device; not served by any registry): what a LocationClient
// should report.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

// Stand-in for Baidu location (a device; not served by any registry): one location fix.
package com.baidu.location;

public class BDLocation {

    double longitude;
    double latitude;
    String addrStr;
    String district;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /** The full address; null unless the client's option asked for the address. */
    public String getAddrStr() {
        return addrStr;
    }

    /** The district; null unless the client's option asked for the address. */
    public String getDistrict() {
        return district;
    }
}

/* Stand-in for the Baidu location SDK's BDLocation: a fix, of which the code reads the province. */
package com.baidu.location;

public class BDLocation {
    private final String province;

    public BDLocation(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}

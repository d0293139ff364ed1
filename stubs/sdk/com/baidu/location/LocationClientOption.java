// Stand-in for the Baidu location SDK's LocationClientOption: the stand-in client needs none of them.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}

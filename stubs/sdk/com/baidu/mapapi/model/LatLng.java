// Stand-in for the Baidu map SDK's LatLng.
package com.baidu.mapapi.model;

public class LatLng {
    /**
     * Keeps neither value; the Baidu LatLng exposes both as public fields.
     */
    public LatLng(double latitude, double longitude) {
    }
}

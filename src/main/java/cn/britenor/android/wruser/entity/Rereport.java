/*
 * Wraps a single mobile text set only through the constructor; it has no getter.
 */
package cn.britenor.android.wruser.entity;

/**
 * 报告
 */
public class Rereport {
    private String mobile;
    public Rereport() {
    }

    public Rereport(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Wraps a single int flag, isforbids, set by the constructor or setter and 0 when not given.
 */
package cn.britenor.android.wruser.entity;

public class Forbid {
    public Forbid() {
    }

    public Forbid(int isforbids) {
        this.isforbids = isforbids;
    }

    private int isforbids;

    public int getIsforbids() {
        return isforbids;
    }

    public void setIsforbids(int isforbids) {
        this.isforbids = isforbids;
    }

}

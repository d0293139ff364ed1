/*
 * Carries an integer user id and an integer first-time flag as a Parcelable, writing and reading
 * the two ints in the same order: isFirst, then urid.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReisFirst implements Parcelable {
    /**  是否是第一次微任务后出现好评 */
    private int isFirst;
    /** 用户id */
    private int urid;

    public ReisFirst(int isFirst, int urid) {
        this.isFirst = isFirst;
        this.urid = urid;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getUrid() {
        return urid;
    }

    public void setUrid(int urid) {
        this.urid = urid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor expects isFirst before urid. Because both are ints, swapping the
     * order on one side would not fail; it would silently exchange the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isFirst);
        dest.writeInt(this.urid);
    }

    /**
     * Both ints start at 0.
     */
    public ReisFirst() {
    }

    protected ReisFirst(Parcel in) {
        this.isFirst = in.readInt();
        this.urid = in.readInt();
    }

    public static final Creator<ReisFirst> CREATOR = new Creator<ReisFirst>() {
        @Override
        public ReisFirst createFromParcel(Parcel source) {
            return new ReisFirst(source);
        }

        @Override
        public ReisFirst[] newArray(int size) {
            return new ReisFirst[size];
        }
    };
}

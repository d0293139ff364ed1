/*
 * Carries a mobile text and an integer orderTaking value, and can be written to and rebuilt from
 * an Android Parcel through writeToParcel and CREATOR.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接单
 */

public class ReorderTaking implements Parcelable {
    private String mobile;
    private int orderTaking;

    public ReorderTaking(String mobile, int orderTaking) {
        this.mobile = mobile;
        this.orderTaking = orderTaking;
    }

    public ReorderTaking() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrderTaking() {
        return orderTaking;
    }

    public void setOrderTaking(int orderTaking) {
        this.orderTaking = orderTaking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The String goes first and the int second; the Parcel constructor reads them in that
        // order, and changing only one side misreads both values.
        dest.writeString(this.mobile);
        dest.writeInt(this.orderTaking);
    }

    /**
     * Android looks this public static final field up by name to rebuild instances; newArray
     * returns an array of null slots of the given size.
     */
    public static final Parcelable.Creator<ReorderTaking> CREATOR = new Parcelable.Creator<ReorderTaking>() {
        @Override
        public ReorderTaking createFromParcel(Parcel source) {
            return new ReorderTaking(source);
        }

        @Override
        public ReorderTaking[] newArray(int size) {
            return new ReorderTaking[size];
        }
    };

    protected ReorderTaking(Parcel in) {
        this.mobile = in.readString();
        this.orderTaking = in.readInt();
    }
}

/*
 * Wraps a single has-order flag as a Parcelable, writing and reading one int.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RejoinOrder implements Parcelable {
    /**  是否有订单  0-》没有，1-》有 */
    private int has_code;

    /**
     * Any int is accepted; values other than 0 and 1 are stored and parcelled unchanged.
     */
    public RejoinOrder(int has_code) {
        this.has_code = has_code;
    }

    public int getHas_code() {
        return has_code;
    }

    public void setHas_code(int has_code) {
        this.has_code = has_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.has_code);
    }

    /**
     * has_code starts at 0, which the field comment defines as no order, so a blank instance reads
     * as having none.
     */
    public RejoinOrder() {
    }

    protected RejoinOrder(Parcel in) {
        this.has_code = in.readInt();
    }

    /**
     * Android rebuilds instances through this field by name.
     */
    public static final Creator<RejoinOrder> CREATOR = new Creator<RejoinOrder>() {
        @Override
        public RejoinOrder createFromParcel(Parcel source) {
            return new RejoinOrder(source);
        }

        @Override
        public RejoinOrder[] newArray(int size) {
            return new RejoinOrder[size];
        }
    };
}

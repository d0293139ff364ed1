/*
 * Parcelable holder of three ints, hasOrdering, urid and oid, which are written to and read from a
 * Parcel in that order.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RehasOrdering implements Parcelable{

    private int hasOrdering;
    private int urid;
    private int oid;

    public int getHasOrdering() {
        return hasOrdering;
    }

    public void setHasOrdering(int hasOrdering) {
        this.hasOrdering = hasOrdering;
    }

    public int getUrid() {
        return urid;
    }

    public void setUrid(int urid) {
        this.urid = urid;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }
    /**
     * The argument order matches the parcel order, so the constructor, writeToParcel and the
     * Parcel constructor all list the fields the same way.
     */
    public RehasOrdering(int hasOrdering, int urid, int oid) {
        this.hasOrdering = hasOrdering;
        this.urid = urid;
        this.oid = oid;
    }

    /**
     * Leaves all three ints at 0.
     */
    public RehasOrdering() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three readInt calls read these back in order. Because all three are ints, a reordering on
     * one side would raise no error and would move values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasOrdering);
        dest.writeInt(this.urid);
        dest.writeInt(this.oid);
    }

    protected RehasOrdering(Parcel in) {
        this.hasOrdering = in.readInt();
        this.urid = in.readInt();
        this.oid = in.readInt();
    }

    public static final Creator<RehasOrdering> CREATOR = new Creator<RehasOrdering>() {
        @Override
        public RehasOrdering createFromParcel(Parcel source) {
            return new RehasOrdering(source);
        }

        @Override
        public RehasOrdering[] newArray(int size) {
            return new RehasOrdering[size];
        }
    };
}

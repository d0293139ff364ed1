/*
 * Parcelable holder for one String, mobile, which is the only value written to and read from the
 * parcel.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RefixedPassword implements Parcelable {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public RefixedPassword(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null mobile is written as a null string and comes back as null from readString in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
    }

    /**
     * Leaves mobile null until setMobile is called.
     */
    public RefixedPassword() {
    }

    protected RefixedPassword(Parcel in) {
        this.mobile = in.readString();
    }

    public static final Creator<RefixedPassword> CREATOR = new Creator<RefixedPassword>() {
        @Override
        public RefixedPassword createFromParcel(Parcel source) {
            return new RefixedPassword(source);
        }

        @Override
        public RefixedPassword[] newArray(int size) {
            return new RefixedPassword[size];
        }
    };
}

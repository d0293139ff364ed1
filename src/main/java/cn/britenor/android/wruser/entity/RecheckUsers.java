/*
 * Parcelable holder of an int is_user and a String mobile. Two constructors take the same two
 * values in opposite orders, (String, int) and (int, String), and the compiler picks between them
 * by argument types. The parcel always stores is_user first, then mobile.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecheckUsers implements Parcelable {

    private int is_user;
    private String mobile;

    /**
     * Gives the same result as the (int, String) constructor below; only the parameter order
     * differs.
     */
    public RecheckUsers(String mobile, int is_user) {
        this.mobile = mobile;
        this.is_user = is_user;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    /**
     * Leaves is_user at 0 and mobile null.
     */
    public RecheckUsers() {
    }

    public RecheckUsers(int is_user, String mobile) {
        this.is_user = is_user;
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * is_user is written before mobile, whichever constructor created the object. The Parcel
     * constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_user);
        dest.writeString(this.mobile);
    }

    protected RecheckUsers(Parcel in) {
        this.is_user = in.readInt();
        this.mobile = in.readString();
    }

    public static final Creator<RecheckUsers> CREATOR = new Creator<RecheckUsers>() {
        @Override
        public RecheckUsers createFromParcel(Parcel source) {
            return new RecheckUsers(source);
        }

        @Override
        public RecheckUsers[] newArray(int size) {
            return new RecheckUsers[size];
        }
    };
}

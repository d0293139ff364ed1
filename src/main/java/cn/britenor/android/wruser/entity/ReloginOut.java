/*
 * Carries one mobile-number string through a Parcel, written and read as a single string.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReloginOut implements Parcelable {
    /**
     * Spelled moblie, and the getter and setter names follow that spelling.
     */
    private String moblie;

    public ReloginOut(String moblie) {
        this.moblie = moblie;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moblie);
    }

    /**
     * Leaves moblie null; a null is written to and read back from the parcel as null.
     */
    public ReloginOut() {
    }

    protected ReloginOut(Parcel in) {
        this.moblie = in.readString();
    }

    public static final Creator<ReloginOut> CREATOR = new Creator<ReloginOut>() {
        @Override
        public ReloginOut createFromParcel(Parcel source) {
            return new ReloginOut(source);
        }

        @Override
        public ReloginOut[] newArray(int size) {
            return new ReloginOut[size];
        }
    };
}

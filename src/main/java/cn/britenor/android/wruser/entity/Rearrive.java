/*
 * Wraps a single int, arrived, as a Parcelable so it can be passed between Android components. The
 * parcel holds only that one int.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Rearrive implements Parcelable{

    private int arrived;

    public Rearrive(int arrived) {
        this.arrived = arrived;
    }

    /**
     * Leaves arrived at 0.
     */
    public Rearrive() {
    }

    public int getArrived() {
        return arrived;
    }

    public void setArrived(int arrived) {
        this.arrived = arrived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only arrived. The Parcel constructor reads exactly one int back, so both sides must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.arrived);
    }

    protected Rearrive(Parcel in) {
        this.arrived = in.readInt();
    }

    public static final Creator<Rearrive> CREATOR = new Creator<Rearrive>() {
        @Override
        public Rearrive createFromParcel(Parcel source) {
            return new Rearrive(source);
        }

        @Override
        public Rearrive[] newArray(int size) {
            return new Rearrive[size];
        }
    };
}

/*
 * Wraps a single int, has_code, as a Parcelable so it can be passed between Android components.
 * The parcel holds only that one int.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Reallege implements Parcelable{

    private int has_code;

    public Reallege(int has_code) {
        this.has_code = has_code;
    }

    /**
     * Leaves has_code at 0.
     */
    public Reallege() {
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

    /**
     * Writes only has_code. The Parcel constructor reads exactly one int back, so both sides must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.has_code);
    }

    protected Reallege(Parcel in) {
        this.has_code = in.readInt();
    }

    public static final Creator<Reallege> CREATOR = new Creator<Reallege>() {
        @Override
        public Reallege createFromParcel(Parcel source) {
            return new Reallege(source);
        }

        @Override
        public Reallege[] newArray(int size) {
            return new Reallege[size];
        }
    };
}

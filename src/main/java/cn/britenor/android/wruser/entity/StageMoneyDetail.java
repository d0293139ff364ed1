/*
 * Holds an index and two amount strings for one row and makes the row Parcelable. No arithmetic is
 * done here, so the amounts stay as whatever text was set.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StageMoneyDetail implements Parcelable {

    private int index;
    private String principalMoney;
    private String multipleMoney;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrincipalMoney() {
        return principalMoney;
    }

    public void setPrincipalMoney(String principalMoney) {
        this.principalMoney = principalMoney;
    }

    public String getMultipleMoney() {
        return multipleMoney;
    }

    public void setMultipleMoney(String multipleMoney) {
        this.multipleMoney = multipleMoney;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this exact order.
        dest.writeString(this.principalMoney);
        dest.writeString(this.multipleMoney);
        // index is declared first but goes into the parcel last, after the two strings, and the
        // constructor below also reads it last.
        dest.writeInt(this.index);
    }

    /**
     * Leaves index at 0 and both amounts null until the setters run.
     */
    public StageMoneyDetail() {
    }

    protected StageMoneyDetail(Parcel in) {
        this.principalMoney = in.readString();
        this.multipleMoney = in.readString();
        this.index = in.readInt();
    }

    /**
     * Android finds this field by the exact name CREATOR when reading a StageMoneyDetail back from
     * a parcel.
     */
    public static final Parcelable.Creator<StageMoneyDetail> CREATOR = new Parcelable.Creator<StageMoneyDetail>() {
        @Override
        public StageMoneyDetail createFromParcel(Parcel source) {
            return new StageMoneyDetail(source);
        }

        @Override
        public StageMoneyDetail[] newArray(int size) {
            return new StageMoneyDetail[size];
        }
    };
}

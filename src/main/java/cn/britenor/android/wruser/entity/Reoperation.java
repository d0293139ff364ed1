/*
 * Holds a mobile number together with an estimated amount and an actual amount, all as strings,
 * and parcels them in the order mobile, estimate, fact.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Reoperation implements Parcelable {

    /** 手机号 */
    private String mobile;
    /**    预估金额 */
    private String estimate;
    /** 实际金额 */
    private String fact;

    /**
     * Amounts are kept as the text passed in; nothing here parses them or compares estimate with
     * fact.
     */
    public Reoperation(String mobile, String estimate, String fact) {
        this.mobile = mobile;
        this.estimate = estimate;
        this.fact = fact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEstimate() {
        return estimate;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the three reads in the Parcel constructor. Since all three are
     * strings, a swap would not fail; it would just put values in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.estimate);
        dest.writeString(this.fact);
    }

    public Reoperation() {
    }

    protected Reoperation(Parcel in) {
        this.mobile = in.readString();
        this.estimate = in.readString();
        this.fact = in.readString();
    }

    /**
     * Uses the qualified Parcelable.Creator name. The sibling classes write plain Creator, which
     * resolves to the same type because member types of an implemented interface are inherited.
     */
    public static final Parcelable.Creator<Reoperation> CREATOR = new Parcelable.Creator<Reoperation>() {
        @Override
        public Reoperation createFromParcel(Parcel source) {
            return new Reoperation(source);
        }

        @Override
        public Reoperation[] newArray(int size) {
            return new Reoperation[size];
        }
    };
}

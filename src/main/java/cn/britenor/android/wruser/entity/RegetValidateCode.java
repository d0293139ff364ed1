/*
 * Parcelable holder of two strings, ValidateCode and mobile. The parcel layout is ValidateCode
 * then mobile, the reverse of the constructor's (mobile, validateCode) parameter order.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegetValidateCode implements Parcelable{

    private String ValidateCode;
    private String mobile;

    /**
     * mobile comes first here, and the second argument goes into ValidateCode. That field's name
     * starts with a capital letter and differs from the parameter name, so the assignment needs no
     * this prefix.
     */
    public RegetValidateCode(String mobile, String validateCode) {
        this.mobile = mobile;
        ValidateCode = validateCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidateCode() {
        return ValidateCode;
    }

    public void setValidateCode(String ValidateCode) {
        this.ValidateCode = ValidateCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both values are strings, so if the read order were swapped nothing would fail; the two
     * values would simply trade places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ValidateCode);
        dest.writeString(this.mobile);
    }

    /**
     * Leaves both strings null.
     */
    public RegetValidateCode() {
    }

    protected RegetValidateCode(Parcel in) {
        this.ValidateCode = in.readString();
        this.mobile = in.readString();
    }

    public static final Creator<RegetValidateCode> CREATOR = new Creator<RegetValidateCode>() {
        @Override
        public RegetValidateCode createFromParcel(Parcel source) {
            return new RegetValidateCode(source);
        }

        @Override
        public RegetValidateCode[] newArray(int size) {
            return new RegetValidateCode[size];
        }
    };
}

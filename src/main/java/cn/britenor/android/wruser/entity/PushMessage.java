/*
 * Carries the fields of a pushed message, an int order id plus eleven strings, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in one fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * toString lists every field for logging.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    private String push_type;
    private String professional_identity;
    private String img;
    private String mobile;
    private String real_name;
    private int oid;

    private String enterprise_name;
    private String total_management;
    private String wages_month;
    private String work_unit;
    private String school;
    private String cash;

    /**
     * Leaves every string null and oid 0, for callers that fill the object through setters.
     */
    public PushMessage() {
    }

    /**
     * Arguments follow the same order in which the fields are written to a Parcel.
     */
    public PushMessage(String push_type, String professional_identity, String img, String mobile, String real_name, int oid,
                       String enterprise_name, String total_management, String wages_month, String work_unit, String school, String cash) {
        this.push_type = push_type;
        this.professional_identity = professional_identity;
        this.img = img;
        this.mobile = mobile;
        this.real_name = real_name;
        this.oid = oid;
        this.enterprise_name = enterprise_name;
        this.total_management = total_management;
        this.wages_month = wages_month;
        this.work_unit = work_unit;
        this.school = school;
        this.cash = cash;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getProfessional_identity() {
        return professional_identity;
    }

    public void setProfessional_identity(String professional_identity) {
        this.professional_identity = professional_identity;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getTotal_management() {
        return total_management;
    }

    public void setTotal_management(String total_management) {
        this.total_management = total_management;
    }

    public String getWages_month() {
        return wages_month;
    }

    public void setWages_month(String wages_month) {
        this.wages_month = wages_month;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all twelve fields, strings in single quotes and oid bare, e.g. oid=5.
     */
    @Override
    public String toString() {
        return "PushMessage{" +
                "push_type='" + push_type + '\'' +
                ", professional_identity='" + professional_identity + '\'' +
                ", img='" + img + '\'' +
                ", mobile='" + mobile + '\'' +
                ", real_name='" + real_name + '\'' +
                ", oid=" + oid +
                ", enterprise_name='" + enterprise_name + '\'' +
                ", total_management='" + total_management + '\'' +
                ", wages_month='" + wages_month + '\'' +
                ", work_unit='" + work_unit + '\'' +
                ", school='" + school + '\'' +
                ", cash='" + cash + '\'' +
                '}';
    }

    /**
     * This order is the parcel format: five strings, oid as an int, then six strings. Adding,
     * removing or moving a field here needs the same change in the Parcel constructor, or every
     * later read shifts; oid, for example, would be read from a string slot. Null strings go in as
     * null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.push_type);
        dest.writeString(this.professional_identity);
        dest.writeString(this.img);
        dest.writeString(this.mobile);
        dest.writeString(this.real_name);
        dest.writeInt(this.oid);
        dest.writeString(this.enterprise_name);
        dest.writeString(this.total_management);
        dest.writeString(this.wages_month);
        dest.writeString(this.work_unit);
        dest.writeString(this.school);
        dest.writeString(this.cash);
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates a typed array whose slots are null.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; being protected, it is
     * reached from outside the package and subclasses only through CREATOR.
     */
    protected PushMessage(Parcel in) {
        this.push_type = in.readString();
        this.professional_identity = in.readString();
        this.img = in.readString();
        this.mobile = in.readString();
        this.real_name = in.readString();
        this.oid = in.readInt();
        this.enterprise_name = in.readString();
        this.total_management = in.readString();
        this.wages_month = in.readString();
        this.work_unit = in.readString();
        this.school = in.readString();
        this.cash = in.readString();
    }
}

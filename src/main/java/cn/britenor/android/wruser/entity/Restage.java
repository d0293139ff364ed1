/*
 * Carries one applicant profile record and passes it between Android components as a Parcelable.
 * Values come in through the fifteen-argument constructor or the setters. writeToParcel and the
 * protected Parcel constructor must list the same sixteen values in the same order, because a
 * Parcel stores no field names, only a sequence of ints and strings. mpid is outside the main
 * constructor and toString, so it travels only through its setter and the parcel.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Restage implements Parcelable {

    private int type;//用户类型
    private String img;//用户照片
    private String wages_cn;//每月工资区间
    private String real_name;//真实姓名
    private String social_security;//社保
    private String accumulation_fund;//公积金
    private int age;//年龄
    private String wages_month;//月薪
    private String working_years;//工作年限
    private String company_type;//公司类型
    private String school;//毕业的学校
    private String education;//学历
    private int sex;//性别
    private String student_id;//学号
    private String identification;//身份证号码


    /**
     * Sets every field except mpid, which stays 0 until setMpid is called or the object is rebuilt
     * from a parcel.
     */
    public Restage(int type, String img, String wages_cn, String real_name, String social_security, String accumulation_fund, int age, String wages_month, String working_years, String company_type, String school, String education, int sex, String student_id, String identification) {
        this.type = type;
        this.img = img;
        this.wages_cn = wages_cn;
        this.real_name = real_name;
        this.social_security = social_security;
        this.accumulation_fund = accumulation_fund;
        this.age = age;
        this.wages_month = wages_month;
        this.working_years = working_years;
        this.company_type = company_type;
        this.school = school;
        this.education = education;
        this.sex = sex;
        this.student_id = student_id;
        this.identification = identification;
    }

    /**
     * Leaves every string null and every int 0 until the setters fill them in.
     */
    public Restage() {
    }

    public int getMpid() {
        return mpid;
    }

    public void setMpid(int mpid) {
        this.mpid = mpid;
    }

    /**
     * Declared after its accessors, but written to the parcel last, after identification, and read
     * back last. Where a field sits in the class does not decide parcel order; only the order of
     * the write and read calls does.
     */
    private int mpid;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWages_cn() {
        return wages_cn;
    }

    public void setWages_cn(String wages_cn) {
        this.wages_cn = wages_cn;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSocial_security() {
        return social_security;
    }

    public void setSocial_security(String social_security) {
        this.social_security = social_security;
    }

    public String getAccumulation_fund() {
        return accumulation_fund;
    }

    public void setAccumulation_fund(String accumulation_fund) {
        this.accumulation_fund = accumulation_fund;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getWages_month() {
        return wages_month;
    }

    public void setWages_month(String wages_month) {
        this.wages_month = wages_month;
    }

    public String getWorking_years() {
        return working_years;
    }

    public void setWorking_years(String working_years) {
        this.working_years = working_years;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved: type, then five strings, then age, and so on. The
        // Parcel constructor must mirror each writeInt with readInt and each writeString with
        // readString at the same position. Otherwise a string slot is read as an int and every
        // later value shifts. A null string is written as null and comes back as null.
        dest.writeInt(this.type);
        dest.writeString(this.img);
        dest.writeString(this.wages_cn);
        dest.writeString(this.real_name);
        dest.writeString(this.social_security);
        dest.writeString(this.accumulation_fund);
        dest.writeInt(this.age);
        dest.writeString(this.wages_month);
        dest.writeString(this.working_years);
        dest.writeString(this.company_type);
        dest.writeString(this.school);
        dest.writeString(this.education);
        dest.writeInt(this.sex);
        dest.writeString(this.student_id);
        dest.writeString(this.identification);
        dest.writeInt(this.mpid);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading the sixteen values in
     * the same sequence and ending with mpid. A mismatched order does not fail loudly; it just
     * puts values in the wrong fields.
     */
    protected Restage(Parcel in) {
        this.type = in.readInt();
        this.img = in.readString();
        this.wages_cn = in.readString();
        this.real_name = in.readString();
        this.social_security = in.readString();
        this.accumulation_fund = in.readString();
        this.age = in.readInt();
        this.wages_month = in.readString();
        this.working_years = in.readString();
        this.company_type = in.readString();
        this.school = in.readString();
        this.education = in.readString();
        this.sex = in.readInt();
        this.student_id = in.readString();
        this.identification = in.readString();
        this.mpid = in.readInt();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unmarshalling, so renaming
     * it stops Restage from being read back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<Restage> CREATOR = new Parcelable.Creator<Restage>() {
        @Override
        public Restage createFromParcel(Parcel source) {
            return new Restage(source);
        }

        @Override
        public Restage[] newArray(int size) {
            return new Restage[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string of fifteen values, with strings in single quotes; mpid is not
        // included, and a null string prints as null.
        return "Restage{" +
                "type=" + type +
                ", img='" + img + '\'' +
                ", wages_cn='" + wages_cn + '\'' +
                ", real_name='" + real_name + '\'' +
                ", social_security='" + social_security + '\'' +
                ", accumulation_fund='" + accumulation_fund + '\'' +
                ", age=" + age +
                ", wages_month='" + wages_month + '\'' +
                ", working_years='" + working_years + '\'' +
                ", company_type='" + company_type + '\'' +
                ", school='" + school + '\'' +
                ", education='" + education + '\'' +
                ", sex=" + sex +
                ", student_id='" + student_id + '\'' +
                ", identification='" + identification + '\'' +
                '}';
    }
}

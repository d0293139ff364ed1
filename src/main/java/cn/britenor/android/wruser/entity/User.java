/*
 * Holds a user's token, photo, name and school strings, many further text fields for income
 * proofs, credit amounts, vehicle, housing and business details, and two int ids. Values arrive
 * through one of two long constructors or the setters, and the object crosses component boundaries
 * as a Parcelable. writeToParcel and the protected Parcel constructor share one fixed sequence:
 * twenty-three strings followed by urid and uid. That shared order is the only contract between
 * them.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    private String token;//token
    private String img;//头像
    private String real_name;//真实姓名
    private String school;//毕业学校
    private String cash_income;//收入证明
    private String cash;//银行卡流水
    private String wages_cm;//工资条
    private String wages_pee;//支付宝账单
    private String wages_waters;//微信钱包流水
    private String wages_month;//月薪
    private String work_unit;//公司名称
    private String loan_pee;//京东借款额度
    private String credit_pee;//京东授信额度
    private String Loan_credit_pee;//授信京东额度
    private String car_invoice;//发票
    private String car_licence;//行驶证
    private String car_type;//车辆型号
    private String housing_payments;//房贷信息
    private String business_registration;//营业执照
    private String public_account;//对公账户流水
    private String enterprise_name;//企业名称
    private String total_management;//总管理人人数
    private String want_loan;//借款额度
    private int urid;//用户类型
    private int uid;//登录信息id

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCash_income() {
        return cash_income;
    }

    public void setCash_income(String cash_income) {
        this.cash_income = cash_income;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getWages_cm() {
        return wages_cm;
    }

    public void setWages_cm(String wages_cm) {
        this.wages_cm = wages_cm;
    }

    public String getWages_pee() {
        return wages_pee;
    }

    public void setWages_pee(String wages_pee) {
        this.wages_pee = wages_pee;
    }

    public String getWages_waters() {
        return wages_waters;
    }

    public void setWages_waters(String wages_waters) {
        this.wages_waters = wages_waters;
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

    public String getLoan_pee() {
        return loan_pee;
    }

    public void setLoan_pee(String loan_pee) {
        this.loan_pee = loan_pee;
    }

    public String getCredit_pee() {
        return credit_pee;
    }

    public void setCredit_pee(String credit_pee) {
        this.credit_pee = credit_pee;
    }

    public String getLoan_credit_pee() {
        return Loan_credit_pee;
    }

    /**
     * Assigns without this. because the parameter is the lowercase loan_credit_pee, which does not
     * shadow the field Loan_credit_pee. Renaming the parameter to match the field would make this
     * line a self-assignment that leaves the field unchanged.
     */
    public void setLoan_credit_pee(String loan_credit_pee) {
        Loan_credit_pee = loan_credit_pee;
    }

    public String getCar_invoice() {
        return car_invoice;
    }

    public void setCar_invoice(String car_invoice) {
        this.car_invoice = car_invoice;
    }

    public String getCar_licence() {
        return car_licence;
    }

    public void setCar_licence(String car_licence) {
        this.car_licence = car_licence;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    /**
     * Returns 0 for a User built with the shorter constructor or the no-argument one, unless
     * setUrid has run; uid behaves the same way.
     */
    public int getUrid() {
        return urid;
    }

    public void setUrid(int urid) {
        this.urid = urid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHousing_payments() {
        return housing_payments;
    }

    public void setHousing_payments(String housing_payments) {
        this.housing_payments = housing_payments;
    }

    public String getBusiness_registration() {
        return business_registration;
    }

    public void setBusiness_registration(String business_registration) {
        this.business_registration = business_registration;
    }

    public String getPublic_account() {
        return public_account;
    }

    public void setPublic_account(String public_account) {
        this.public_account = public_account;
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

    public String getWant_loan() {
        return want_loan;
    }

    public void setWant_loan(String want_loan) {
        this.want_loan = want_loan;
    }

    /**
     * Takes the same twenty-three strings as the shorter overload plus urid and uid. All the
     * strings share one type, so a caller who swaps two neighbours, for example loan_pee and
     * credit_pee, still compiles and stores each value in the other field.
     */
    public User(String token, String img, String real_name, String school, String cash_income, String cash, String wages_cm, String wages_pee, String wages_waters, String wages_month, String work_unit, String loan_pee, String credit_pee, String Loan_credit_pee, String car_invoice, String car_licence, String car_type, String housing_payments, String business_registration, String public_account, String enterprise_name, String total_management, String want_loan, int urid, int uid) {
        this.token = token;
        this.img = img;
        this.real_name = real_name;
        this.school = school;
        this.cash_income = cash_income;
        this.cash = cash;
        this.wages_cm = wages_cm;
        this.wages_pee = wages_pee;
        this.wages_waters = wages_waters;
        this.wages_month = wages_month;
        this.work_unit = work_unit;
        this.loan_pee = loan_pee;
        this.credit_pee = credit_pee;
        this.Loan_credit_pee = Loan_credit_pee;
        this.car_invoice = car_invoice;
        this.car_licence = car_licence;
        this.car_type = car_type;
        this.housing_payments = housing_payments;
        this.business_registration = business_registration;
        this.public_account = public_account;
        this.enterprise_name = enterprise_name;
        this.total_management = total_management;
        this.want_loan = want_loan;
        this.urid = urid;
        this.uid = uid;
    }


    /**
     * Same string arguments as the constructor above but no ids, so urid and uid stay 0. A User
     * built here and parcelled arrives with both ids 0 unless setUrid and setUid run first.
     */
    public User(String token, String img, String real_name, String school, String cash_income, String cash, String wages_cm, String wages_pee, String wages_waters, String wages_month, String work_unit, String loan_pee, String credit_pee, String Loan_credit_pee, String car_invoice, String car_licence, String car_type, String housing_payments, String business_registration, String public_account, String enterprise_name, String total_management, String want_loan) {
        this.token = token;
        this.img = img;
        this.real_name = real_name;
        this.school = school;
        this.cash_income = cash_income;
        this.cash = cash;
        this.wages_cm = wages_cm;
        this.wages_pee = wages_pee;
        this.wages_waters = wages_waters;
        this.wages_month = wages_month;
        this.work_unit = work_unit;
        this.loan_pee = loan_pee;
        this.credit_pee = credit_pee;
        this.Loan_credit_pee = Loan_credit_pee;
        this.car_invoice = car_invoice;
        this.car_licence = car_licence;
        this.car_type = car_type;
        this.housing_payments = housing_payments;
        this.business_registration = business_registration;
        this.public_account = public_account;
        this.enterprise_name = enterprise_name;
        this.total_management = total_management;
        this.want_loan = want_loan;
    }

    /**
     * Leaves every string null and both ids 0 until setters run.
     */
    public User() {
    }


    @Override
    public int describeContents() {
        // No field holds a file descriptor, so the content description is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These write calls are the wire order for the Parcel constructor below. Inserting
        // or moving a field here without the same change there shifts every later string into the
        // wrong field.
        dest.writeString(this.token);
        dest.writeString(this.img);
        dest.writeString(this.real_name);
        dest.writeString(this.school);
        dest.writeString(this.cash_income);
        dest.writeString(this.cash);
        dest.writeString(this.wages_cm);
        dest.writeString(this.wages_pee);
        dest.writeString(this.wages_waters);
        dest.writeString(this.wages_month);
        dest.writeString(this.work_unit);
        dest.writeString(this.loan_pee);
        dest.writeString(this.credit_pee);
        dest.writeString(this.Loan_credit_pee);
        dest.writeString(this.car_invoice);
        dest.writeString(this.car_licence);
        dest.writeString(this.car_type);
        dest.writeString(this.housing_payments);
        dest.writeString(this.business_registration);
        dest.writeString(this.public_account);
        dest.writeString(this.enterprise_name);
        dest.writeString(this.total_management);
        dest.writeString(this.want_loan);
        // The two ids go last as ints, after all twenty-three strings; the reader switches from
        // readString to readInt at exactly this point.
        dest.writeInt(this.urid);
        dest.writeInt(this.uid);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Keep both methods in
     * step when adding a field.
     */
    protected User(Parcel in) {
        // A string written as null comes back null, so fields the sender never set stay null here
        // rather than becoming empty strings.
        this.token = in.readString();
        this.img = in.readString();
        this.real_name = in.readString();
        this.school = in.readString();
        this.cash_income = in.readString();
        this.cash = in.readString();
        this.wages_cm = in.readString();
        this.wages_pee = in.readString();
        this.wages_waters = in.readString();
        this.wages_month = in.readString();
        this.work_unit = in.readString();
        this.loan_pee = in.readString();
        this.credit_pee = in.readString();
        this.Loan_credit_pee = in.readString();
        this.car_invoice = in.readString();
        this.car_licence = in.readString();
        this.car_type = in.readString();
        this.housing_payments = in.readString();
        this.business_registration = in.readString();
        this.public_account = in.readString();
        this.enterprise_name = in.readString();
        this.total_management = in.readString();
        this.want_loan = in.readString();
        // This readInt must line up with writeInt(urid). If a string were added before it on one
        // side only, this call would read string data as an int.
        this.urid = in.readInt();
        this.uid = in.readInt();
    }

    /**
     * Android finds this field by the exact name CREATOR when reading a User from an Intent,
     * Bundle or other parcel. createFromParcel hands the parcel to the protected constructor
     * above.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

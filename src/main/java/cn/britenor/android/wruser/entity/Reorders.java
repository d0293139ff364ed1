/*
 * Holds one order's applicant details, forty fields of personal, income, property, vehicle and
 * loan data, and moves them between Android components as a Parcel. Coded choices are ints, while
 * many amounts and free-text values are Strings. writeToParcel writes each field in declaration
 * order with writeString or writeInt, and the Parcel constructor reads them back in that same
 * order and with the same types; the full constructor also takes its arguments in that order. A
 * field added, removed or retyped must be changed in all three places at once.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情信息
 */

public class Reorders implements Parcelable {
    /**
     * Any String field may be null, for instance after the no-argument constructor, and
     * writeString and readString carry a null through the parcel unchanged.
     */
    private String enterprise_name;        //企业名称
    private String credit_pee;            //企业信息或个人信息中用户输入的额度
    /**
     * Kept as an int, unlike business_registration, which is a String; any int field left unset
     * reads 0.
     */
    private int birthday;               //出生年月
    /**
     * 0 is one of the listed codes here, so an instance made with the no-argument constructor
     * reports the same value as one where 0 was set on purpose.
     */
    private int sex;                    //性别        0女/1男/2未知
    private String work_unit;              //工作单位
    private String img;
    /**
     * Amount fields such as this one are kept as text; nothing in this class parses or checks
     * them, so any arithmetic needs the caller to convert first.
     */
    private String housing_payments;        //房屋按揭月供
    private int business_license;      //是否有营业执照        0无/1个体/2公司
    private String wages_month;      //工资打月份
    /**
     * The listed codes start at 1, so the default 0 of an unset instance falls outside them.
     */
    private int education;              //学历        1小学/2初中/3高中/4中专/5技校/6大专/7大学/8本科/9硕士/10博士
    private String car_type;               //汽车品牌
    private int has_car;                //是否有车        0无/1有全款/2有按揭
    private String cash_income;        //月收入
    private String housing_periods;          //房屋按揭剩余期数
    private int social_security;        //是否有社保        0无/1有
    private int has_order;
    /**
     * The class stores this text as given and never splits it.
     */
    private String wages_waters;           //工资流水(格式为:月,月,月)
    private String business_registration;   //营业执照注册时间
    private String public_account;         //对公账号
    private int wages_type;             //工资类型       1打到公账/2打到个人/3现金
    private int housing;                //住房
    /**
     * The capital L sets this field apart from the lowercase constructor parameter
     * loan_credit_pee, which lets the constructor assign it without this; the getter and setter
     * still use the lowercase spelling in their names.
     */
    private String Loan_credit_pee;        //信用卡\贷款使用额度
    private int credit_loan;            //信用贷/企业贷/个贷/车贷/房贷
    private String wages_cm;
    private int property_type;    //房产类型         住宅/公寓/商铺
    private String school;                 //学校名称
    private int working_years;      //工作时长        月
    private String want_loan;               //想借金额
    private int operating_life;      //经营年限        月
    private String real_name;              //真实姓名
    private String cash;               //现金
    private String wages_pee;       //工资金额
    private int professional_identity;       //职业身份
    private String car_invoice;            //车辆发票
    private String car_licence;            //车辆牌照
    private String total_management;         //总资产
    private String loan_pee;
    /**
     * Kept as a String even though the listed values are digits, so the parcel carries it with
     * writeString and a comparison against them must use text such as "1", not the int 1.
     */
    private String is_allow;             //是否被预批准        0没有/1通过
    private int accumulation_fund;     //公积金        0无/1有
    private int oid;



    /**
     * Takes one argument per field, in declaration order, and stores each as given with no checks;
     * with forty positional arguments, swapping two neighbouring values of the same type, for
     * example two Strings, still compiles, so callers must follow this order exactly.
     */
    public Reorders(String enterprise_name,String credit_pee, int birthday, int sex, String work_unit,
                    String img, String housing_payments, int business_license, String wages_month,
                    int education, String car_type, int has_car, String cash_income,
                    String housing_periods, int social_security, int has_order,
                    String wages_waters, String business_registration, String public_account,
                    int wages_type, int housing, String loan_credit_pee,
                    int credit_loan, String wages_cm, int property_type, String school,
                    int working_years, String want_loan, int operating_life, String real_name,
                    String cash, String wages_pee, int professional_identity, String car_invoice,
                    String car_licence, String total_management, String loan_pee, String is_allow,
                    int accumulation_fund, int oid) {
        this.enterprise_name = enterprise_name;
        this.credit_pee = credit_pee;
        this.birthday = birthday;
        this.sex = sex;
        this.work_unit = work_unit;
        this.img = img;
        this.housing_payments = housing_payments;
        this.business_license = business_license;
        this.wages_month = wages_month;
        this.education = education;
        this.car_type = car_type;
        this.has_car = has_car;
        this.cash_income = cash_income;
        this.housing_periods = housing_periods;
        this.social_security = social_security;
        this.has_order = has_order;
        this.wages_waters = wages_waters;
        this.business_registration = business_registration;
        this.public_account = public_account;
        this.wages_type = wages_type;
        this.housing = housing;
        // No this. prefix is needed here because Loan_credit_pee and loan_credit_pee are different
        // names in Java.
        Loan_credit_pee = loan_credit_pee;
        this.credit_loan = credit_loan;
        this.wages_cm = wages_cm;
        this.property_type = property_type;
        this.school = school;
        this.working_years = working_years;
        this.want_loan = want_loan;
        this.operating_life = operating_life;
        this.real_name = real_name;
        this.cash = cash;
        this.wages_pee = wages_pee;
        this.professional_identity = professional_identity;
        this.car_invoice = car_invoice;
        this.car_licence = car_licence;
        this.total_management = total_management;
        this.loan_pee = loan_pee;
        this.is_allow = is_allow;
        this.accumulation_fund = accumulation_fund;
        this.oid = oid;
    }

    /**
     * Leaves every String null and every int 0; fields may then be filled through the setters.
     */
    public Reorders() {
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getCredit_pee() {
        return credit_pee;
    }

    public void setCredit_pee(String credit_pee) {
        this.credit_pee = credit_pee;
    }

    public int getBirthday() {
        return birthday;
    }

    /**
     * Accepts any int; nothing limits it to a date form.
     */
    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stores the value as given; a code outside the listed ones, such as 5, is kept and parceled
     * like any other.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHousing_payments() {
        return housing_payments;
    }

    public void setHousing_payments(String housing_payments) {
        this.housing_payments = housing_payments;
    }

    public int getBusiness_license() {
        return business_license;
    }

    /**
     * No check against the listed codes here either; -1 would be stored and parceled unchanged.
     */
    public void setBusiness_license(int business_license) {
        this.business_license = business_license;
    }

    public String getWages_month() {
        return wages_month;
    }

    public void setWages_month(String wages_month) {
        this.wages_month = wages_month;
    }

    public int getEducation() {
        return education;
    }

    /**
     * Like the other coded setters, any int is accepted, including 0 and values above the highest
     * listed code.
     */
    public void setEducation(int education) {
        this.education = education;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public int getHas_car() {
        return has_car;
    }

    public void setHas_car(int has_car) {
        this.has_car = has_car;
    }

    public String getCash_income() {
        return cash_income;
    }

    public void setCash_income(String cash_income) {
        this.cash_income = cash_income;
    }

    public String getHousing_periods() {
        return housing_periods;
    }

    public void setHousing_periods(String housing_periods) {
        this.housing_periods = housing_periods;
    }

    public int getSocial_security() {
        return social_security;
    }

    public void setSocial_security(int social_security) {
        this.social_security = social_security;
    }

    public int getHas_order() {
        return has_order;
    }

    public void setHas_order(int has_order) {
        this.has_order = has_order;
    }

    public String getWages_waters() {
        return wages_waters;
    }

    /**
     * The text is stored whole; no separator or month format is checked, so an empty string or
     * null is kept as is.
     */
    public void setWages_waters(String wages_waters) {
        this.wages_waters = wages_waters;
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

    public int getWages_type() {
        return wages_type;
    }

    public void setWages_type(int wages_type) {
        this.wages_type = wages_type;
    }

    public int getHousing() {
        return housing;
    }

    public void setHousing(int housing) {
        this.housing = housing;
    }

    public String getLoan_credit_pee() {
        return Loan_credit_pee;
    }

    /**
     * Writes the capitalised field; the parameter name differs only in case, so the plain
     * assignment is not shadowed.
     */
    public void setLoan_credit_pee(String loan_credit_pee) {
        Loan_credit_pee = loan_credit_pee;
    }

    public int getCredit_loan() {
        return credit_loan;
    }

    public void setCredit_loan(int credit_loan) {
        this.credit_loan = credit_loan;
    }

    public String getWages_cm() {
        return wages_cm;
    }

    public void setWages_cm(String wages_cm) {
        this.wages_cm = wages_cm;
    }

    public int getProperty_type() {
        return property_type;
    }

    public void setProperty_type(int property_type) {
        this.property_type = property_type;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getWorking_years() {
        return working_years;
    }

    /**
     * Any int is stored, negative values included; nothing converts between units.
     */
    public void setWorking_years(int working_years) {
        this.working_years = working_years;
    }

    public String getWant_loan() {
        return want_loan;
    }

    public void setWant_loan(String want_loan) {
        this.want_loan = want_loan;
    }

    public int getOperating_life() {
        return operating_life;
    }

    public void setOperating_life(int operating_life) {
        this.operating_life = operating_life;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getWages_pee() {
        return wages_pee;
    }

    public void setWages_pee(String wages_pee) {
        this.wages_pee = wages_pee;
    }

    public int getProfessional_identity() {
        return professional_identity;
    }

    public void setProfessional_identity(int professional_identity) {
        this.professional_identity = professional_identity;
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

    public String getTotal_management() {
        return total_management;
    }

    public void setTotal_management(String total_management) {
        this.total_management = total_management;
    }

    public String getLoan_pee() {
        return loan_pee;
    }

    public void setLoan_pee(String loan_pee) {
        this.loan_pee = loan_pee;
    }

    public String getIs_allow() {
        return is_allow;
    }

    /**
     * Takes text, so a caller holding an int code must convert it first, for example
     * String.valueOf(1) giving "1".
     */
    public void setIs_allow(String is_allow) {
        this.is_allow = is_allow;
    }

    public int getAccumulation_fund() {
        return accumulation_fund;
    }

    public void setAccumulation_fund(int accumulation_fund) {
        this.accumulation_fund = accumulation_fund;
    }

    public int getOid() {
        return oid;
    }

    /**
     * Stored as given; this value is the last int written to and read from the parcel.
     */
    public void setOid(int oid) {
        this.oid = oid;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content Android asks to
     * flag here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterprise_name);
        dest.writeString(this.credit_pee);
        dest.writeInt(this.birthday);
        dest.writeInt(this.sex);
        dest.writeString(this.work_unit);
        dest.writeString(this.img);
        dest.writeString(this.housing_payments);
        dest.writeInt(this.business_license);
        dest.writeString(this.wages_month);
        dest.writeInt(this.education);
        dest.writeString(this.car_type);
        dest.writeInt(this.has_car);
        dest.writeString(this.cash_income);
        dest.writeString(this.housing_periods);
        dest.writeInt(this.social_security);
        dest.writeInt(this.has_order);
        dest.writeString(this.wages_waters);
        dest.writeString(this.business_registration);
        dest.writeString(this.public_account);
        dest.writeInt(this.wages_type);
        dest.writeInt(this.housing);
        // Uses the capitalised field; the reader must take a String at this same position.
        dest.writeString(this.Loan_credit_pee);
        dest.writeInt(this.credit_loan);
        dest.writeString(this.wages_cm);
        dest.writeInt(this.property_type);
        dest.writeString(this.school);
        dest.writeInt(this.working_years);
        dest.writeString(this.want_loan);
        dest.writeInt(this.operating_life);
        dest.writeString(this.real_name);
        dest.writeString(this.cash);
        dest.writeString(this.wages_pee);
        dest.writeInt(this.professional_identity);
        dest.writeString(this.car_invoice);
        dest.writeString(this.car_licence);
        dest.writeString(this.total_management);
        dest.writeString(this.loan_pee);
        dest.writeString(this.is_allow);
        dest.writeInt(this.accumulation_fund);
        // oid is written last; new fields appended after it leave earlier positions unchanged, but
        // the Parcel constructor must append matching reads in step.
        dest.writeInt(this.oid);
    }

    /**
     * Android finds this public static final field by name when unparceling; createFromParcel
     * delegates to the protected Parcel constructor and newArray gives an array of null slots of
     * the requested size.
     */
    public static final Parcelable.Creator<Reorders> CREATOR = new Parcelable.Creator<Reorders>() {
        @Override
        public Reorders createFromParcel(Parcel source) {
            return new Reorders(source);
        }

        @Override
        public Reorders[] newArray(int size) {
            return new Reorders[size];
        }
    };

    /**
     * Reads the forty values back in exactly the order and types writeToParcel used; each call
     * takes whatever comes next in the parcel, so one mismatch shifts every later field.
     */
    protected Reorders(Parcel in) {
        this.enterprise_name = in.readString();
        this.credit_pee = in.readString();
        this.birthday = in.readInt();
        this.sex = in.readInt();
        this.work_unit = in.readString();
        this.img = in.readString();
        this.housing_payments = in.readString();
        this.business_license = in.readInt();
        this.wages_month = in.readString();
        this.education = in.readInt();
        this.car_type = in.readString();
        this.has_car = in.readInt();
        this.cash_income = in.readString();
        this.housing_periods = in.readString();
        this.social_security = in.readInt();
        this.has_order = in.readInt();
        this.wages_waters = in.readString();
        this.business_registration = in.readString();
        this.public_account = in.readString();
        this.wages_type = in.readInt();
        this.housing = in.readInt();
        // Fills the capital-L field, the same one the getter and setter reach.
        this.Loan_credit_pee = in.readString();
        this.credit_loan = in.readInt();
        this.wages_cm = in.readString();
        this.property_type = in.readInt();
        this.school = in.readString();
        this.working_years = in.readInt();
        this.want_loan = in.readString();
        this.operating_life = in.readInt();
        this.real_name = in.readString();
        this.cash = in.readString();
        this.wages_pee = in.readString();
        this.professional_identity = in.readInt();
        this.car_invoice = in.readString();
        this.car_licence = in.readString();
        this.total_management = in.readString();
        this.loan_pee = in.readString();
        this.is_allow = in.readString();
        this.accumulation_fund = in.readInt();
        this.oid = in.readInt();
    }
}

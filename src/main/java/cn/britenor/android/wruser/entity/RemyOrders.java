/*
 * Holds one applicant's order record and moves it between Android components as a Parcelable. The
 * record covers identity, income figures, property and vehicle details, document links and a set
 * of integer status codes. Amounts and text are kept as strings and category flags as ints, and
 * nothing is parsed, validated or cross-checked. writeToParcel flattens all forty fields in
 * declaration order, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that order. The all-fields constructor, writer and reader must therefore change together
 * whenever a field does.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sixteen fields are ints and twenty-four are Strings. The parcel keeps that interleaving, so each
 * position has a fixed type as well as a fixed field.
 */
public class RemyOrders implements Parcelable{
    /**  企业名称 */
    private String enterprise_name;

    /**  该车预估金额 */
    private String credit_pee;

    /**  车主出生年月 */
    private String birthday;

    /**  性别 */
    private int    sex;

    /**  工作单位 */
    private String work_unit;

    /**  车正面照 */
    private String img;

    /**  有无订单  0.没有订单    1.有订单  */
    private  int   has_order;

    /**  房贷月还款 */
    private String  housing_payments;

    /**  营业执照 */
    private  int    business_license;

    /**  车主银行账号月收入 */
    private  String wages_month;

    /**  学历  */
    private  int education;

    /**  车型  */
    private  String car_type;

    /**  有无车及证  0.无车及车证  1.有车及车证 */
    private  int    has_car;

    /**  现金收入 */
    private  String cash_income;

    /**  月份 */
    private  int    housing_periods;

    /**  社保 */
    private  int    social_security;

    /**  银行账号月收入 */
    private  String wages_waters;

    /**  工商营业执照链接  */
    private  String business_registration;

    /**  微信或公众号月收入 */
    private  String  public_account;

    /**  收入是否证明    0.收入不证明   1.收入能证明  */
    private  int    wages_type;

    /**  房产 */
    private  int    housing;

    /**  该房预估金额 */
    private  String Loan_credit_pee;

    /**  无贷款  */
    private  int    credit_loan;

    /**  信用卡账单含备注 */
    private  String wages_cm;

    /**  房车证类型  0.无房车证   1.有房    2.有车     3.有房又有车 */
    private  int    property_type;

    /** 学校等等 */
    private  String school;

    /**  工作年限 */
    private  int     	working_years;

    /**  需求产品  */
    private  String     want_loan;

    /**  企业经营年限 */
    private  int     operating_life;

    /**  真实姓名 */
    private  String     real_name;

    /**  创建时间 */
    private  String     create_time;

    /**  订单类型  0->公积金订单、1-->有信用卡 、 2-->有房产证 、3-->有房产证 、 4-->有流水单 、5-->有工资单 、6->现金信用、7->有运营单 、8->有学生信息 */
    private  int     order_type;

    /**  现金信用 */
    private  String     cash;

    /**  该卡备注 */
    private  String     wages_pee;

    /**  职业身份 */
    private  int     professional_identity;

    /**  车辆发票照链接  */
    private  String     car_invoice;

    /**  车辆登记证照链接  */
    private  String     car_licence;

    /**  总运营 */
    private  String     total_management;

    /**  银行账号月贷款 */
    private  String     loan_pee;

    /**  公积金缴至   0.无公积金    1.有公积金 */
    private  int     accumulation_fund;


    public String getEnterprise_name() {
        return enterprise_name;
    }

    /**
     * Accepts null; a null name is parcelled and restored as null.
     */
    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getCredit_pee() {
        return credit_pee;
    }

    public void setCredit_pee(String credit_pee) {
        this.credit_pee = credit_pee;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the stored int unchanged; the class defines no mapping for its values.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    /**
     * Returns the stored text as is; the class neither checks that it is a link nor loads anything
     * from it.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Per the field comment, 0 means no order and 1 means an order exists. A blank instance
     * returns 0.
     */
    public int getHas_order() {
        return has_order;
    }

    public void setHas_order(int has_order) {
        this.has_order = has_order;
    }

    /**
     * Returned as the exact text stored, so a value such as 3000.00 keeps its formatting; no
     * numeric conversion happens here.
     */
    public String getHousing_payments() {
        return housing_payments;
    }

    public void setHousing_payments(String housing_payments) {
        this.housing_payments = housing_payments;
    }

    public int getBusiness_license() {
        return business_license;
    }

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

    public void setEducation(int education) {
        this.education = education;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    /**
     * 0 means no car or car papers and 1 means both; a blank instance returns 0.
     */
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

    /**
     * An int count held separately from housing_payments; nothing in this class relates the two.
     */
    public int getHousing_periods() {
        return housing_periods;
    }

    public void setHousing_periods(int housing_periods) {
        this.housing_periods = housing_periods;
    }

    public int getSocial_security() {
        return social_security;
    }

    public void setSocial_security(int social_security) {
        this.social_security = social_security;
    }

    public String getWages_waters() {
        return wages_waters;
    }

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

    /**
     * 1 means income can be proven and 0 means it cannot. An unset instance also reports 0, so it
     * cannot be told apart from an explicit 0.
     */
    public int getWages_type() {
        return wages_type;
    }

    public void setWages_type(int wages_type) {
        this.wages_type = wages_type;
    }

    /**
     * Kept as an int separate from property_type. The class does not keep the two consistent, so
     * housing may be set while property_type is still 0.
     */
    public int getHousing() {
        return housing;
    }

    public void setHousing(int housing) {
        this.housing = housing;
    }

    /**
     * The field is named Loan_credit_pee with a capital L, while this accessor, the setter
     * parameter and the constructor argument use lower case.
     */
    public String getLoan_credit_pee() {
        return Loan_credit_pee;
    }

    /**
     * Assigns without this. because Java is case-sensitive: the parameter loan_credit_pee does not
     * shadow the field Loan_credit_pee. Renaming the parameter to match the field's case would
     * turn this line into a self-assignment and leave the field unchanged.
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

    /**
     * Codes per the field comment: 0 none, 1 house, 2 car, 3 both house and car. Values are
     * returned without any check.
     */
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

    /**
     * Whole years as an int, so partial years cannot be represented.
     */
    public int getWorking_years() {
        return working_years;
    }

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

    /**
     * Creation time is kept as text in whatever form it was given; it is never parsed into a date.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the raw order category code (0 to 8) from the field comment. An unset instance
     * reports 0, the same as the first category.
     */
    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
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

    /**
     * 0 means no provident fund and 1 means one exists; an unset instance reports 0.
     */
    public int getAccumulation_fund() {
        return accumulation_fund;
    }

    /**
     * Any int is stored, including values other than 0 and 1, and is parcelled unchanged.
     */
    public void setAccumulation_fund(int accumulation_fund) {
        this.accumulation_fund = accumulation_fund;
    }

    /**
     * Takes all forty values in field-declaration order, which is also the parcel order.
     * Loan_credit_pee is assigned without this. for the same case-sensitivity reason as in its
     * setter. Arguments are stored as given, with no null or range checks.
     */
    public RemyOrders(String enterprise_name, String credit_pee, String birthday, int sex, String work_unit, String img, int has_order, String housing_payments, int business_license, String wages_month, int education, String car_type, int has_car, String cash_income, int housing_periods, int social_security, String wages_waters, String business_registration, String public_account, int wages_type, int housing, String loan_credit_pee, int credit_loan, String wages_cm, int property_type, String school, int working_years, String want_loan, int operating_life, String real_name, String create_time, int order_type, String cash, String wages_pee, int professional_identity, String car_invoice, String car_licence, String total_management, String loan_pee, int accumulation_fund) {
        this.enterprise_name = enterprise_name;
        this.credit_pee = credit_pee;
        this.birthday = birthday;
        this.sex = sex;
        this.work_unit = work_unit;
        this.img = img;
        this.has_order = has_order;
        this.housing_payments = housing_payments;
        this.business_license = business_license;
        this.wages_month = wages_month;
        this.education = education;
        this.car_type = car_type;
        this.has_car = has_car;
        this.cash_income = cash_income;
        this.housing_periods = housing_periods;
        this.social_security = social_security;
        this.wages_waters = wages_waters;
        this.business_registration = business_registration;
        this.public_account = public_account;
        this.wages_type = wages_type;
        this.housing = housing;
        Loan_credit_pee = loan_credit_pee;
        this.credit_loan = credit_loan;
        this.wages_cm = wages_cm;
        this.property_type = property_type;
        this.school = school;
        this.working_years = working_years;
        this.want_loan = want_loan;
        this.operating_life = operating_life;
        this.real_name = real_name;
        this.create_time = create_time;
        this.order_type = order_type;
        this.cash = cash;
        this.wages_pee = wages_pee;
        this.professional_identity = professional_identity;
        this.car_invoice = car_invoice;
        this.car_licence = car_licence;
        this.total_management = total_management;
        this.loan_pee = loan_pee;
        this.accumulation_fund = accumulation_fund;
    }

    /**
     * Leaves the twenty-four String fields null and the sixteen int fields 0. Every flag-style
     * field, such as has_order, has_car, wages_type, property_type, order_type and
     * accumulation_fund, therefore starts at its 0 code until a setter changes it.
     */
    public RemyOrders() {
    }

    /**
     * Returns 0 because only strings and ints are written, so there are no file descriptors to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so the Parcel constructor must read the same type at the
     * same position as each write here. For example, omitting the write of sex would make the
     * reader take the next written value, work_unit, as the int for sex, misaligning all
     * thirty-six fields after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterprise_name);
        dest.writeString(this.credit_pee);
        dest.writeString(this.birthday);
        dest.writeInt(this.sex);
        dest.writeString(this.work_unit);
        dest.writeString(this.img);
        dest.writeInt(this.has_order);
        dest.writeString(this.housing_payments);
        dest.writeInt(this.business_license);
        dest.writeString(this.wages_month);
        dest.writeInt(this.education);
        dest.writeString(this.car_type);
        dest.writeInt(this.has_car);
        dest.writeString(this.cash_income);
        dest.writeInt(this.housing_periods);
        dest.writeInt(this.social_security);
        dest.writeString(this.wages_waters);
        dest.writeString(this.business_registration);
        dest.writeString(this.public_account);
        dest.writeInt(this.wages_type);
        dest.writeInt(this.housing);
        // Written under the capitalised field name at the twenty-second position, matching its
        // read in the Parcel constructor.
        dest.writeString(this.Loan_credit_pee);
        dest.writeInt(this.credit_loan);
        dest.writeString(this.wages_cm);
        dest.writeInt(this.property_type);
        dest.writeString(this.school);
        dest.writeInt(this.working_years);
        dest.writeString(this.want_loan);
        dest.writeInt(this.operating_life);
        dest.writeString(this.real_name);
        dest.writeString(this.create_time);
        dest.writeInt(this.order_type);
        dest.writeString(this.cash);
        dest.writeString(this.wages_pee);
        dest.writeInt(this.professional_identity);
        dest.writeString(this.car_invoice);
        dest.writeString(this.car_licence);
        dest.writeString(this.total_management);
        dest.writeString(this.loan_pee);
        dest.writeInt(this.accumulation_fund);
    }

    /**
     * Reads the forty values back in exactly the order writeToParcel wrote them. Strings written
     * as null come back as null, and ints come back unchanged.
     */
    protected RemyOrders(Parcel in) {
        this.enterprise_name = in.readString();
        this.credit_pee = in.readString();
        this.birthday = in.readString();
        this.sex = in.readInt();
        this.work_unit = in.readString();
        this.img = in.readString();
        this.has_order = in.readInt();
        this.housing_payments = in.readString();
        this.business_license = in.readInt();
        this.wages_month = in.readString();
        this.education = in.readInt();
        this.car_type = in.readString();
        this.has_car = in.readInt();
        this.cash_income = in.readString();
        this.housing_periods = in.readInt();
        this.social_security = in.readInt();
        this.wages_waters = in.readString();
        this.business_registration = in.readString();
        this.public_account = in.readString();
        this.wages_type = in.readInt();
        this.housing = in.readInt();
        // Uses this. here, naming the same field that the constructor and the setter assign
        // without it.
        this.Loan_credit_pee = in.readString();
        this.credit_loan = in.readInt();
        this.wages_cm = in.readString();
        this.property_type = in.readInt();
        this.school = in.readString();
        this.working_years = in.readInt();
        this.want_loan = in.readString();
        this.operating_life = in.readInt();
        this.real_name = in.readString();
        this.create_time = in.readString();
        this.order_type = in.readInt();
        this.cash = in.readString();
        this.wages_pee = in.readString();
        this.professional_identity = in.readInt();
        this.car_invoice = in.readString();
        this.car_licence = in.readString();
        this.total_management = in.readString();
        this.loan_pee = in.readString();
        this.accumulation_fund = in.readInt();
    }

    /**
     * Android locates this static field by name to rebuild RemyOrders objects from a parcel, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<RemyOrders> CREATOR = new Creator<RemyOrders>() {
        @Override
        public RemyOrders createFromParcel(Parcel source) {
            return new RemyOrders(source);
        }

        // Returns an array of the requested size filled with nulls, for the framework to populate.
        @Override
        public RemyOrders[] newArray(int size) {
            return new RemyOrders[size];
        }
    };
}

/*
 * Holds one instalment plan: int msid, pee, proportion, monthly_instalment and pay_type values,
 * mortgage and payment_amount text, and a create_time text, and can be parceled and printed.
 * writeToParcel and the Parcel constructor carry seven fields in one shared order; create_time is
 * not among them and is not in toString either, so it stays only on the object where
 * setCreate_time was called.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分期方案
 */

public class Resstage implements Parcelable{
    private int msid;
    /**
     * Kept as an int, while payment_amount is a String, so comparing the two needs a conversion
     * first.
     */
    private int pee;            //贷款金额
    /**
     * An int, so a fractional ratio cannot be held; this class does no arithmetic with it.
     */
    private int proportion;     //分期利润比例
    private int monthly_instalment; //月供
    private String mortgage;    //抵押标准
    private String payment_amount;  //首付最低金额
    private int pay_type;       //支付方式

    public int getMsid() {
        return msid;
    }

    public void setMsid(int msid) {
        this.msid = msid;
    }

    public int getPee() {
        return pee;
    }

    public void setPee(int pee) {
        this.pee = pee;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getMonthly_instalment() {
        return monthly_instalment;
    }

    public void setMonthly_instalment(int monthly_instalment) {
        this.monthly_instalment = monthly_instalment;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Only setCreate_time fills it; a copy rebuilt through CREATOR starts with it null.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Sets seven fields; create_time stays null.
     */
    public Resstage(int msid, int pee, int proportion, int monthly_instalment,
                    String mortgage, String payment_amount, int pay_type) {
        this.msid = msid;
        this.pee = pee;
        this.proportion = proportion;
        this.monthly_instalment = monthly_instalment;
        this.mortgage = mortgage;
        this.payment_amount = payment_amount;
        this.pay_type = pay_type;
    }

    public Resstage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five ints and two Strings in the order msid, pee, proportion, monthly_instalment,
        // mortgage, payment_amount, pay_type; the Parcel constructor must read exactly this
        // sequence.
        dest.writeInt(this.msid);
        dest.writeInt(this.pee);
        dest.writeInt(this.proportion);
        dest.writeInt(this.monthly_instalment);
        dest.writeString(this.mortgage);
        dest.writeString(this.payment_amount);
        dest.writeInt(this.pay_type);
    }

    public static final Parcelable.Creator<Resstage> CREATOR = new Parcelable.Creator<Resstage>() {
        @Override
        public Resstage createFromParcel(Parcel source) {
            return new Resstage(source);
        }

        @Override
        public Resstage[] newArray(int size) {
            return new Resstage[size];
        }
    };

    protected Resstage(Parcel in) {
        this.msid = in.readInt();
        this.pee = in.readInt();
        this.proportion = in.readInt();
        this.monthly_instalment = in.readInt();
        this.mortgage = in.readString();
        this.payment_amount = in.readString();
        this.pay_type = in.readInt();
    }

    /**
     * Quotes the two String fields and leaves the ints bare, so a null mortgage prints as
     * mortgage='null'.
     */
    @Override
    public String
    toString() {
        return "Resstage{" +
                "msid=" + msid +
                ", pee=" + pee +
                ", proportion=" + proportion +
                ", monthly_instalment=" + monthly_instalment +
                ", mortgage='" + mortgage + '\'' +
                ", payment_amount='" + payment_amount + '\'' +
                ", pay_type=" + pay_type +
                '}';
    }
}

/*
 * Holds the data for one payment order as eleven plain strings (amount, description texts,
 * identifiers and key strings) so it can travel between Android components in a Parcel. Values
 * come in through the all-fields constructor or the setters. writeToParcel flattens them in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Nothing is validated or parsed, so null or empty text passes through unchanged.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, so a parcel of this type is eleven consecutive strings with no type
 * mixing.
 */
public class Reiorders implements Parcelable {
    /**  支付宝公钥 */
    private String alipay_public_key;
    /**  预付单id */
    private String prepay_id;
    /**  总金额 */
    private String total_amount;
    /**  订单描述 */
    private String order_body;
    /**  订单标题 */
    private String subject;
    /**  商户私钥 */
    private String private_key;
    /**
     * Stored, returned and parcelled exactly as given; it is the sixth string in the parcel
     * layout.
     */
    private String auth_code;
    /**  收款支付宝用户ID。 */
    private String seller_id;
    /**APPID */
    private String app_id;
    /**  预付单id */
    private String order_id;
    /**  商户网站唯一订单号 */
    private String out_trade_no;

    /**
     * Arguments map one to one onto fields, but their order differs from the parcel order, where
     * alipay_public_key comes last. A new field therefore has to be placed separately in each
     * list.
     */
    public Reiorders(String alipay_public_key, String prepay_id, String total_amount, String order_body, String subject, String private_key, String auth_code, String seller_id, String app_id, String order_id, String out_trade_no) {
        this.alipay_public_key=alipay_public_key;
        this.prepay_id = prepay_id;
        this.total_amount = total_amount;
        this.order_body = order_body;
        this.subject = subject;
        this.private_key = private_key;
        this.auth_code = auth_code;
        this.seller_id = seller_id;
        this.app_id = app_id;
        this.order_id = order_id;
        this.out_trade_no = out_trade_no;
    }

    public String getAlipay_public_key() {
        return alipay_public_key;
    }

    public void setAlipay_public_key(String alipay_public_key) {
        this.alipay_public_key = alipay_public_key;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getOrder_body() {
        return order_body;
    }

    public void setOrder_body(String order_body) {
        this.order_body = order_body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * Returns 0 because only strings are written, so there are no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor mirrors these writes read for read. A field added here without a read
     * at the same position makes every later string land in the wrong field. A null field is
     * written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prepay_id);
        dest.writeString(this.total_amount);
        dest.writeString(this.order_body);
        dest.writeString(this.subject);
        dest.writeString(this.private_key);
        dest.writeString(this.auth_code);
        dest.writeString(this.seller_id);
        dest.writeString(this.app_id);
        dest.writeString(this.order_id);
        dest.writeString(this.out_trade_no);
        dest.writeString(this.alipay_public_key);
    }

    /**
     * Leaves every field null so it can be filled through the setters.
     */
    public Reiorders() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: prepay_id first and alipay_public_key
     * eleventh.
     */
    protected Reiorders(Parcel in) {
        this.prepay_id = in.readString();
        this.total_amount = in.readString();
        this.order_body = in.readString();
        this.subject = in.readString();
        this.private_key = in.readString();
        this.auth_code = in.readString();
        this.seller_id = in.readString();
        this.app_id = in.readString();
        this.order_id = in.readString();
        this.out_trade_no = in.readString();
        this.alipay_public_key = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<Reiorders> CREATOR = new Creator<Reiorders>() {
        @Override
        public Reiorders createFromParcel(Parcel source) {
            return new Reiorders(source);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        @Override
        public Reiorders[] newArray(int size) {
            return new Reiorders[size];
        }
    };
}

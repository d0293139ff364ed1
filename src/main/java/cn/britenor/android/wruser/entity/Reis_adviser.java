/*
 * Holds an applicant's review record (enterprise name, user id, real name, ID-card number, two
 * image links and an approval status code) and passes it between components as a Parcelable. Data
 * enters through the constructor or the setters. writeToParcel flattens it as five strings and two
 * ints in field-declaration order, and the Parcel constructor, reached through CREATOR, rebuilds
 * it in that same order.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Reis_adviser implements Parcelable {
    /**  企业名称 */
    private  String enterprise_name;
    /**  用户ID */
    private  int    urid;
    /**  身份证正面照链接 */
    private  String id_card_img;
    /**  申请人姓名 */
    private  String real_name;
    /**  身份证号码 */
    private  String id_card;
    /**  营业执照照链接 */
    private  String enterprise_img;
    /**  是否通过审核  0.未通过(待审核)  1.已通过   2.已拒绝  3.已暂停  4.其他  */
    private  int    is_allow;

    /**
     * Takes is_allow first, while the parcel layout writes it last. Argument order only matters to
     * callers, not to serialisation.
     */
    public Reis_adviser(int is_allow, String enterprise_name, int urid, String id_card_img, String real_name, String id_card, String enterprise_img) {
        this.is_allow = is_allow;
        this.enterprise_name = enterprise_name;
        this.urid = urid;
        this.id_card_img = id_card_img;
        this.real_name = real_name;
        this.id_card = id_card;
        this.enterprise_img = enterprise_img;
    }

    /**
     * Returns the raw status code listed on the field (0 to 4). There is no range check, so any
     * other int set earlier comes back unchanged.
     */
    public int getIs_allow() {
        return is_allow;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public int getUrid() {
        return urid;
    }

    public void setUrid(int urid) {
        this.urid = urid;
    }

    public String getId_card_img() {
        return id_card_img;
    }

    public void setId_card_img(String id_card_img) {
        this.id_card_img = id_card_img;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getEnterprise_img() {
        return enterprise_img;
    }

    public void setEnterprise_img(String enterprise_img) {
        this.enterprise_img = enterprise_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mixes writeString and writeInt, so the reader must match the type as well as the position.
     * Reading an int where a string was written would misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterprise_name);
        dest.writeInt(this.urid);
        dest.writeString(this.id_card_img);
        dest.writeString(this.real_name);
        dest.writeString(this.id_card);
        dest.writeString(this.enterprise_img);
        dest.writeInt(this.is_allow);
    }

    /**
     * Ints start at 0, so a blank instance has urid 0 and is_allow 0, which is the pending-review
     * code. All strings start null.
     */
    public Reis_adviser() {
    }

    protected Reis_adviser(Parcel in) {
        this.enterprise_name = in.readString();
        this.urid = in.readInt();
        this.id_card_img = in.readString();
        this.real_name = in.readString();
        this.id_card = in.readString();
        this.enterprise_img = in.readString();
        this.is_allow = in.readInt();
    }

    public static final Creator<Reis_adviser> CREATOR = new Creator<Reis_adviser>() {
        @Override
        public Reis_adviser createFromParcel(Parcel source) {
            return new Reis_adviser(source);
        }

        @Override
        public Reis_adviser[] newArray(int size) {
            return new Reis_adviser[size];
        }
    };
}

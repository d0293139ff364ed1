/*
 * Holds a list of order entries, each with three ints and five strings. Only the nested entry type
 * is Parcelable, so entries are passed one by one or as a list of entries, never as a ReOrder.
 * Each entry's writeToParcel and Parcel constructor share one field order.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReOrder {

    /**
     * Null until setList is called; getList returns this same list, not a copy.
     */
    private List<dingdan> list;

    public List<dingdan> getList() {
        return list;
    }

    public void setList(List<dingdan> list) {
        this.list = list;
    }

    public static class dingdan implements Parcelable {

        private int oid;
        private String real_name;
        private String create_time;
        private int operation_type;
        private String mobile;
        private int order_type;
        private String img;
        private String want_loan;

        /**
         * Argument order matches the parcel order: oid, real_name, create_time, operation_type,
         * mobile, order_type, img, want_loan.
         */
        public dingdan(int oid, String real_name, String create_time, int operation_type, String mobile, int order_type, String img, String want_loan) {
            this.oid = oid;
            this.real_name = real_name;
            this.create_time = create_time;
            this.operation_type = operation_type;
            this.mobile = mobile;
            this.order_type = order_type;
            this.img = img;
            this.want_loan = want_loan;
        }

        /**
         * Leaves the ints at 0 and the strings null.
         */
        public dingdan() {
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOperation_type() {
            return operation_type;
        }

        public void setOperation_type(int operation_type) {
            this.operation_type = operation_type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWant_loan() {
            return want_loan;
        }

        public void setWant_loan(String want_loan) {
            this.want_loan = want_loan;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ints and strings interleave: int, two strings, int, string, int, two strings. The Parcel
         * constructor must read in this exact sequence, since a Parcel carries no field names; a
         * mismatched read would take an int slot as a string or the reverse.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.oid);
            dest.writeString(this.real_name);
            dest.writeString(this.create_time);
            dest.writeInt(this.operation_type);
            dest.writeString(this.mobile);
            dest.writeInt(this.order_type);
            dest.writeString(this.img);
            dest.writeString(this.want_loan);
        }

        /**
         * Used by Android to rebuild entries, including each one when a list of them is read back.
         */
        public static final Parcelable.Creator<dingdan> CREATOR = new Parcelable.Creator<dingdan>() {
            @Override
            public dingdan createFromParcel(Parcel source) {
                return new dingdan(source);
            }

            @Override
            public dingdan[] newArray(int size) {
                return new dingdan[size];
            }
        };

        /**
         * Mirrors writeToParcel, reading img before want_loan.
         */
        protected dingdan(Parcel in) {
            this.oid = in.readInt();
            this.real_name = in.readString();
            this.create_time = in.readString();
            this.operation_type = in.readInt();
            this.mobile = in.readString();
            this.order_type = in.readInt();
            this.img = in.readString();
            this.want_loan = in.readString();
        }
    }
}

/*
 * Same shape as ReOrder, a list of entries with three ints and five strings, but the nested
 * ding_dan puts want_loan before img in both its constructor and its parcel format. A parcel has
 * no field names, so reading a ding_dan parcel as dingdan, or the reverse, would swap the image
 * and loan strings without any error.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReOrder2 {

    /**
     * Null until setList is called; getList hands out this same list.
     */
    private List<ding_dan> list;

    public List<ding_dan> getList() {
        return list;
    }

    public void setList(List<ding_dan> list) {
        this.list = list;
    }

    public static class ding_dan implements Parcelable {

        private int oid;
        private String real_name;
        private String create_time;
        private int operation_type;
        private String mobile;
        private int order_type;
        private String want_loan;
        private String img;

        /**
         * The last two arguments are want_loan then img, the reverse of ReOrder.dingdan's
         * constructor; a call copied from there still compiles but swaps the two strings.
         */
        public ding_dan(int oid, String real_name, String create_time, int operation_type, String mobile, int order_type, String want_loan,String img) {
            this.oid = oid;
            this.real_name = real_name;
            this.create_time = create_time;
            this.operation_type = operation_type;
            this.mobile = mobile;
            this.order_type = order_type;
            this.want_loan = want_loan;
            this.img=img;
        }

        /**
         * Leaves the ints at 0 and the strings null.
         */
        public ding_dan() {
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

        public String getWant_loan() {
            return want_loan;
        }

        public void setWant_loan(String want_loan) {
            this.want_loan = want_loan;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes int, two strings, int, string, int, then want_loan and img. The Parcel
         * constructor reads in this exact sequence, so any field change must be made in both
         * places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.oid);
            dest.writeString(this.real_name);
            dest.writeString(this.create_time);
            dest.writeInt(this.operation_type);
            dest.writeString(this.mobile);
            dest.writeInt(this.order_type);
            dest.writeString(this.want_loan);
            dest.writeString(this.img);
        }

        /**
         * Used by Android to rebuild entries from a Parcel, including each one when a list of them
         * is read back.
         */
        public static final Parcelable.Creator<ding_dan> CREATOR = new Parcelable.Creator<ding_dan>() {
            @Override
            public ding_dan createFromParcel(Parcel source) {
                return new ding_dan(source);
            }

            @Override
            public ding_dan[] newArray(int size) {
                return new ding_dan[size];
            }
        };

        /**
         * Mirrors writeToParcel, reading want_loan before img.
         */
        protected ding_dan(Parcel in) {
            this.oid = in.readInt();
            this.real_name = in.readString();
            this.create_time = in.readString();
            this.operation_type = in.readInt();
            this.mobile = in.readString();
            this.order_type = in.readInt();
            this.want_loan = in.readString();
            this.img = in.readString();
        }
    }
}

/*
 * Bundles three lists of nested records into one Parcelable so they can be passed between Android
 * components as a single object. writeToParcel writes factList, estimateList and adviserList in
 * that fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * the same order, building each item with that nested type's own CREATOR. Each nested type follows
 * the same pattern: it writes its fields one by one and reads them back in matching order, so the
 * write and read sequences form one shared layout.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReadviserData implements Parcelable{
    /**
     * These items are parceled first. A list left null is written as a null marker and comes back
     * as null, not as an empty list.
     */
    private List<flist> factList;
    private List<elist> estimateList;
    private List<alist> adviserList;


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<flist> getFactList() {
        return factList;
    }

    public void setFactList(List<flist> factList) {
        this.factList = factList;
    }

    public List<elist> getEstimateList() {
        return estimateList;
    }

    public void setEstimateList(List<elist> estimateList) {
        this.estimateList = estimateList;
    }

    public List<alist> getAdviserList() {
        return adviserList;
    }

    public void setAdviserList(List<alist> adviserList) {
        this.adviserList = adviserList;
    }


    /**
     * Returns 0 because every nested type holds only ints, doubles or strings, so no file
     * descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three writeTypedList calls must stay in the same order as the createTypedArrayList calls
     * in the Parcel constructor. If two were swapped, one type's values would be handed to another
     * type's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.factList);
        dest.writeTypedList(this.estimateList);
        dest.writeTypedList(this.adviserList);
    }
    /**
     * Leaves all three lists null until the setters are called.
     */
    public ReadviserData() {
    }

    /**
     * Each call reads one list's length and then its items, so the next call starts right where
     * the previous list ended.
     */
    protected ReadviserData(Parcel in) {
        // flist.CREATOR builds each item, and an element that was written as null comes back as
        // null in the list.
        this.factList = in.createTypedArrayList(flist.CREATOR);
        this.estimateList =  in.createTypedArrayList(elist.CREATOR);
        this.adviserList =in.createTypedArrayList(alist.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<ReadviserData> CREATOR = new Creator<ReadviserData>() {
        @Override
        public ReadviserData createFromParcel(Parcel source) {
            return new ReadviserData(source);
        }

        @Override
        public ReadviserData[] newArray(int size) {
            return new ReadviserData[size];
        }
    };

    /**
     * One item of factList: an int urid and two strings. The parcel layout is urid first, then
     * want_loan, then put_loan, and either string may be null.
     */
    public static class flist implements Parcelable{

        private int urid;
        private String want_loan;
        private String put_loan;

        public int getUrid() {
            return urid;
        }

        public void setUrid(int urid) {
            this.urid = urid;
        }

        public String getWant_loan() {
            return want_loan;
        }

        public void setWant_loan(String want_loan) {
            this.want_loan = want_loan;
        }

        public String getPut_loan() {
            return put_loan;
        }

        public void setPut_loan(String put_loan) {
            this.put_loan = put_loan;
        }

        public flist(int urid, String want_loan, String put_loan) {
            this.urid = urid;
            this.want_loan = want_loan;
            this.put_loan = put_loan;
        }

        /**
         * Leaves urid at 0 and both strings null.
         */
        public flist() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int goes first and the strings after it. The Parcel constructor reads in exactly
         * this order, so a new field has to be added at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.urid);
            dest.writeString(this.want_loan);
            dest.writeString(this.put_loan);
        }

        /**
         * Mirrors writeToParcel. Reading one value too many or too few would shift every later
         * read, including the items that follow in the enclosing list.
         */
        protected flist(Parcel in) {
            this.urid = in.readInt();
            this.want_loan = in.readString();
            this.put_loan = in.readString();
        }

        /**
         * ReadviserData's Parcel constructor uses this to build each item of factList.
         */
        public static final Creator<flist> CREATOR = new Creator<flist>() {
            @Override
            public flist createFromParcel(Parcel source) {
                return new flist(source);
            }

            @Override
            public flist[] newArray(int size) {
                return new flist[size];
            }
        };
    }

    /**
     * Has the same fields and the same parcel layout as flist, but it is a separate type with its
     * own CREATOR, so elist items cannot be stored in factList.
     */
    public  static class elist implements Parcelable{

        private int urid;
        private String want_loan;
        private String put_loan;

        public elist(int urid, String want_loan, String put_loan) {
            this.urid = urid;
            this.want_loan = want_loan;
            this.put_loan = put_loan;
        }

        public elist() {
        }

        public int getUrid() {
            return urid;
        }

        public void setUrid(int urid) {
            this.urid = urid;
        }

        public String getWant_loan() {
            return want_loan;
        }

        public void setWant_loan(String want_loan) {
            this.want_loan = want_loan;
        }

        public String getPut_loan() {
            return put_loan;
        }

        public void setPut_loan(String put_loan) {
            this.put_loan = put_loan;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same int-then-two-strings order as flist. The matching reader is the Parcel
         * constructor just below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.urid);
            dest.writeString(this.want_loan);
            dest.writeString(this.put_loan);
        }
        /**
         * Reads urid, want_loan and put_loan in the order writeToParcel wrote them.
         */
        protected elist(Parcel in) {
            this.urid = in.readInt();
            this.want_loan = in.readString();
            this.put_loan = in.readString();
        }
        /**
         * ReadviserData's Parcel constructor uses this to build each item of estimateList.
         */
        public static final Creator<elist> CREATOR = new Creator<elist>() {
            @Override
            public elist createFromParcel(Parcel source) {
                return new elist(source);
            }

            @Override
            public elist[] newArray(int size) {
                return new elist[size];
            }
        };
    }

    /**
     * One item of adviserList, with ten fields: five strings and five ints. The parcel layout
     * follows the order the fields are declared, mixing strings and ints instead of grouping them
     * by type.
     */
    public static class alist implements Parcelable{

        private String enterprise_name;
        private int urid;
        private int oid;
        private String real_name;
        private String enterprise_img;
        private int operation_type;
        private int is_hide;
        private String mobile;
        private int order_type;
        private String create_time;

        /**
         * Takes the ten values in the same order the fields are declared and parceled.
         */
        public alist(String enterprise_name, int urid, int oid, String real_name, String enterprise_img, int operation_type, int is_hide, String mobile, int order_type, String create_time) {
            this.enterprise_name = enterprise_name;
            this.urid = urid;
            this.oid = oid;
            this.real_name = real_name;
            this.enterprise_img = enterprise_img;
            this.operation_type = operation_type;
            this.is_hide = is_hide;
            this.mobile = mobile;
            this.order_type = order_type;
            this.create_time = create_time;
        }

        /**
         * Leaves every int at 0 and every string null.
         */
        public alist() {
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

        public String getEnterprise_img() {
            return enterprise_img;
        }

        public void setEnterprise_img(String enterprise_img) {
            this.enterprise_img = enterprise_img;
        }

        public int getOperation_type() {
            return operation_type;
        }

        public void setOperation_type(int operation_type) {
            this.operation_type = operation_type;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order, from enterprise_name to create_time. Strings and
         * ints are read back with different calls, so if the reading side's order differs, every
         * value after that point is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.enterprise_name);
            dest.writeInt(this.urid);
            dest.writeInt(this.oid);
            dest.writeString(this.real_name);
            dest.writeString(this.enterprise_img);
            dest.writeInt(this.operation_type);
            dest.writeInt(this.is_hide);
            dest.writeString(this.mobile);
            dest.writeInt(this.order_type);
            dest.writeString(this.create_time);
        }

        /**
         * Reads the ten values in the order writeToParcel wrote them. create_time is the last
         * value read.
         */
        protected alist(Parcel in) {
            this.enterprise_name = in.readString();
            this.urid = in.readInt();
            this.oid = in.readInt();
            this.real_name = in.readString();
            this.enterprise_img = in.readString();
            this.operation_type = in.readInt();
            this.is_hide = in.readInt();
            this.mobile = in.readString();
            this.order_type = in.readInt();
            this.create_time = in.readString();
        }

        /**
         * ReadviserData's Parcel constructor uses this to build each item of adviserList.
         */
        public static final Creator<alist> CREATOR = new Creator<alist>() {
            @Override
            public alist createFromParcel(Parcel source) {
                return new alist(source);
            }

            @Override
            public alist[] newArray(int size) {
                return new alist[size];
            }
        };
    }
}

/*
 * Holds a list of contact entries of type re, each with relationship, name and mobile text and the
 * int values id, type and mpid. Only re implements Parcelable, so single entries can be parceled
 * while the outer list holder is not Parcelable. An entry's writeToParcel and Parcel constructor
 * share one field order that both must keep.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 联系人信息
 */

public class Rerelatives {
    /**
     * Null until setList is called, since the class declares no constructor that fills it.
     */
    private List<re> list;

    public List<re> getList() {
        return list;
    }

    public void setList(List<re> list) {
        this.list = list;
    }

    public static class re implements Parcelable{
        private String relationship;    //关系
        private int id;
        private String name;            //姓名
        private int type;               //联系人类型
        private String mobile;          //电话
        private int mpid;

        /**
         * Takes mpid first although it is declared and parceled last; the argument order here is
         * separate from the parcel order.
         */
        public re(int mpid, String relationship, int id, String name, int type, String mobile) {
            this.mpid = mpid;
            this.relationship = relationship;
            this.id = id;
            this.name = name;
            this.type = type;
            this.mobile = mobile;
        }

        public re() {
        }

        public int getMpid() {
            return mpid;
        }

        public void setMpid(int mpid) {
            this.mpid = mpid;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Alternates String and int in the order relationship, id, name, type, mobile, mpid,
            // and the Parcel constructor below reads that same sequence; changing the order on
            // only one side hands an int slot to a readString call and shifts the rest.
            dest.writeString(this.relationship);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.mobile);
            dest.writeInt(this.mpid);
        }

        /**
         * Public static final and named CREATOR so Android can rebuild re instances; newArray
         * returns null slots.
         */
        public static final Parcelable.Creator<re> CREATOR = new Parcelable.Creator<re>() {
            @Override
            public re createFromParcel(Parcel source) {
                return new re(source);
            }

            @Override
            public re[] newArray(int size) {
                return new re[size];
            }
        };
        protected re(Parcel in) {
            this.relationship = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
            this.mobile = in.readString();
            this.mpid = in.readInt();
        }
    }

}

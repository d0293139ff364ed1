/*
 * Wraps a list of message records, each one a system notice tied to ids such as msid, oid, mpid
 * and smid. Only the nested message class is Parcelable, not the wrapper, so code that passes
 * messages between components must move the list items rather than the SystemMessage. Each message
 * round-trips through writeToParcel and the protected Parcel constructor. Both must keep one
 * shared order: one string, seven ints, then one string.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SystemMessage {

    /**
     * Null until setList is called. The getter returns this same list reference, so a caller's
     * changes to it show up here.
     */
    private List<message> list;

    public List<message> getList() {
        return list;
    }

    public void setList(List<message> list) {
        this.list = list;
    }

    public static class message implements Parcelable {

        private String note;
        private String createTime;//创建时间
        private int msid;//系统消息id
        private int oid;//订单id
        private int type;//消息类型
        private int is_success;//是否借款成功
        private int mpid;//手动审核id
        private int is_report;//首页需要的消息类型
        private int smid;//聊天id


        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getMsid() {
            return msid;
        }

        public void setMsid(int msid) {
            this.msid = msid;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }

        public int getMpid() {
            return mpid;
        }

        public void setMpid(int mpid) {
            this.mpid = mpid;
        }

        public int getIs_report() {
            return is_report;
        }

        public void setIs_report(int is_report) {
            this.is_report = is_report;
        }

        public int getSmid() {
            return smid;
        }

        public void setSmid(int smid) {
            this.smid = smid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Takes createTime before note, the reverse of the parcel order, where note comes first
         * and createTime last. Both are strings, so swapped arguments compile and go unnoticed.
         */
        public message(String createTime, String note, int msid, int oid, int type, int is_success, int mpid, int is_report, int smid) {
            this.createTime = createTime;
            this.note = note;
            this.msid = msid;
            this.oid = oid;
            this.type = type;
            this.is_success = is_success;
            this.mpid = mpid;
            this.is_report = is_report;
            this.smid = smid;
        }


        /**
         * Leaves both strings null and all seven ints 0.
         */
        public message() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the note, then seven ints, then the creation time. The Parcel constructor reads
            // them back in this same order.
            dest.writeString(this.note);
            dest.writeInt(this.msid);
            dest.writeInt(this.oid);
            dest.writeInt(this.type);
            dest.writeInt(this.is_success);
            dest.writeInt(this.mpid);
            dest.writeInt(this.is_report);
            dest.writeInt(this.smid);
            dest.writeString(this.createTime);
        }

        /**
         * Reads note, then the seven ints from msid through smid, then createTime, matching
         * writeToParcel. Changing one side alone shifts ints into the wrong ids.
         */
        protected message(Parcel in) {
            this.note = in.readString();
            this.msid = in.readInt();
            this.oid = in.readInt();
            this.type = in.readInt();
            this.is_success = in.readInt();
            this.mpid = in.readInt();
            this.is_report = in.readInt();
            this.smid = in.readInt();
            this.createTime = in.readString();
        }

        /**
         * Android reads message objects from a parcel through this field, found by its exact name
         * CREATOR.
         */
        public static final Parcelable.Creator<message> CREATOR = new Parcelable.Creator<message>() {
            @Override
            public message createFromParcel(Parcel source) {
                return new message(source);
            }

            @Override
            public message[] newArray(int size) {
                return new message[size];
            }
        };
    }
}

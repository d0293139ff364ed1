/*
 * Holds a list of status entries, each an integer code with a creation time text and a note. Only
 * the nested status type implements Parcelable, so a single entry can be written to a Parcel while
 * the outer list holder is not Parcelable. An entry's writeToParcel and its Parcel constructor
 * must keep one shared field order.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 状态
 */

public class ReorderStatus {
    /**
     * Null until setList is called, since the class declares no constructor that fills it.
     */
    private List<status> list;

    public List<status> getList() {
        return list;
    }

    public void setList(List<status> list) {
        this.list = list;
    }

    public static class status implements Parcelable{
        private int status;
        private String create_time;
        private String note;

        public status(int status, String create_time, String note) {
            this.status = status;
            this.create_time = create_time;
            this.note = note;
        }

        public status() {
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes create_time, note, then status, which differs from the declaration order; the
            // Parcel constructor reads in this same order, so both must change together.
            dest.writeString(this.create_time);
            dest.writeString(this.note);
            dest.writeInt(this.status);
        }

        public static final Parcelable.Creator<status> CREATOR = new Parcelable.Creator<status>() {
            @Override
            public status createFromParcel(Parcel source) {
                return new status(source);
            }

            @Override
            public status[] newArray(int size) {
                return new status[size];
            }
        };
        protected status(Parcel in) {
            this.create_time = in.readString();
            this.note = in.readString();
            this.status = in.readInt();
        }
    }
}

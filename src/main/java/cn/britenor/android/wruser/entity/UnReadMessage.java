/*
 * Pairs an id with a flag saying whether unread items exist. It makes the pair Parcelable by
 * writing the id as an int and the flag as one byte.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UnReadMessage implements Parcelable {

    private int urid;
    private boolean hasUnRead;

    public UnReadMessage(int urid, boolean hasUnRead) {
        this.urid = urid;
        this.hasUnRead = hasUnRead;
    }

    /**
     * Leaves urid at 0 and hasUnRead false.
     */
    public UnReadMessage() {
    }

    public int getUrid() {
        return urid;
    }

    public void setUrid(int urid) {
        this.urid = urid;
    }

    public boolean isHasUnRead() {
        return hasUnRead;
    }

    public void setHasUnRead(boolean hasUnRead) {
        this.hasUnRead = hasUnRead;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.urid);
        // The boolean is encoded as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.hasUnRead ? (byte) 1 : (byte) 0);
    }

    protected UnReadMessage(Parcel in) {
        this.urid = in.readInt();
        // Any nonzero byte reads back as true, so 1 from writeToParcel gives true and 0 gives
        // false.
        this.hasUnRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UnReadMessage> CREATOR = new Parcelable.Creator<UnReadMessage>() {
        @Override
        public UnReadMessage createFromParcel(Parcel source) {
            return new UnReadMessage(source);
        }

        @Override
        public UnReadMessage[] newArray(int size) {
            return new UnReadMessage[size];
        }
    };
}

/*
 * Groups two ints, arrived and arrivedg, with a list of lCoordinate points and one
 * personalCoordinate. The outer class does not implement Parcelable, so only its two nested types
 * can be parceled. Each nested type writes its fields to a Parcel and reads them back in the same
 * order through its CREATOR. lCoordinate carries an int urid and type with double x and y, and
 * personalCoordinate carries an int uid with double x and y.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegetCoordinate {

    private int arrived;
    private int arrivedg;
    /**
     * Null until setListCoordinate is called. The getter returns the stored list itself, not a
     * copy.
     */
    private List<lCoordinate> listCoordinate;
    /**
     * This field has the same name as its nested type. In the getter and setter signatures the
     * name refers to the type, and inside their bodies it refers to this field.
     */
    private personalCoordinate personalCoordinate;

    public int getArrived() {
        return arrived;
    }

    public void setArrived(int arrived) {
        this.arrived = arrived;
    }

    public int getArrivedg() {
        return arrivedg;
    }

    public void setArrivedg(int arrivedg) {
        this.arrivedg = arrivedg;
    }

    public List<lCoordinate> getListCoordinate() {
        return listCoordinate;
    }

    public void setListCoordinate(List<lCoordinate> listCoordinate) {
        this.listCoordinate = listCoordinate;
    }

    public personalCoordinate getPersonalCoordinate() {
        return personalCoordinate;
    }

    public void setPersonalCoordinate(personalCoordinate personalCoordinate) {
        this.personalCoordinate = personalCoordinate;
    }

    /**
     * A point with double x and y plus int type and urid.
     */
    public static class lCoordinate implements Parcelable {

        private int urid;
        private double y;
        private int type;

        private double x;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public int getUrid() {
            return urid;
        }

        public void setUrid(int urid) {
            this.urid = urid;
        }

        /**
         * The parameters run urid, y, type, x. This differs from the parcel order, so callers must
         * pass y before x.
         */
        public lCoordinate(int urid, double y, int type, double x) {
            this.urid = urid;
            this.y = y;
            this.type = type;
            this.x = x;
        }

        /**
         * Leaves both ints at 0 and both doubles at 0.0.
         */
        public lCoordinate() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel order is x, y, type, urid: two doubles followed by two ints. The Parcel
         * constructor must read the values with the matching type-specific calls in exactly this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.x);
            dest.writeDouble(this.y);
            dest.writeInt(this.type);
            dest.writeInt(this.urid);
        }

        /**
         * Reads x, y, type and urid, matching writeToParcel value for value.
         */
        protected lCoordinate(Parcel in) {
            this.x = in.readDouble();
            this.y = in.readDouble();
            this.type = in.readInt();
            this.urid = in.readInt();
        }

        /**
         * Lets Parcel methods such as createTypedArrayList build lCoordinate items. newArray
         * returns an array of the given size with every slot null.
         */
        public static final Creator<lCoordinate> CREATOR = new Creator<lCoordinate>() {
            @Override
            public lCoordinate createFromParcel(Parcel source) {
                return new lCoordinate(source);
            }

            @Override
            public lCoordinate[] newArray(int size) {
                return new lCoordinate[size];
            }
        };
    }

    /**
     * A different type from the personalCoordinate nested in RegetCoordinateAround, even though
     * the fields match.
     */
    public static class personalCoordinate implements Parcelable {

        private int uid;
        private double x;
        private double y;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        /**
         * The arguments follow the parcel order: uid, then x, then y.
         */
        public personalCoordinate(int uid, double x, double y) {
            this.uid = uid;
            this.x = x;
            this.y = y;
        }

        /**
         * Leaves uid at 0 and both coordinates at 0.0.
         */
        public personalCoordinate() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes uid as an int, then x and y as doubles. The Parcel constructor below reads them
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uid);
            dest.writeDouble(this.x);
            dest.writeDouble(this.y);
        }

        /**
         * Reads uid, x and y back in the order they were written.
         */
        protected personalCoordinate(Parcel in) {
            this.uid = in.readInt();
            this.x = in.readDouble();
            this.y = in.readDouble();
        }

        /**
         * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
         * requested size with every slot null.
         */
        public static final Creator<personalCoordinate> CREATOR = new Creator<personalCoordinate>() {
            @Override
            public personalCoordinate createFromParcel(Parcel source) {
                return new personalCoordinate(source);
            }

            @Override
            public personalCoordinate[] newArray(int size) {
                return new personalCoordinate[size];
            }
        };
    }
}

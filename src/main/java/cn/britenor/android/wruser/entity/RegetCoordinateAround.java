/*
 * Groups three ints, arrived, arrivedG and has_adviser, with one personalCoordinate and a list of
 * RearoundCoordinate entries. The outer class does not implement Parcelable, so only its two
 * nested types can be parceled. Each nested type writes its fields to a Parcel and reads them back
 * in the same order through a static CREATOR. RearoundCoordinate writes four ints in the order x,
 * y, type, urid.
 */
package cn.britenor.android.wruser.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegetCoordinateAround {

    private int arrived;
    private int arrivedG;
    private int has_adviser;
    /**
     * This field has the same name as its nested type. The getter and setter use the type in their
     * signatures and the field in their bodies.
     */
    private personalCoordinate personalCoordinate;
    /**
     * Null until setAroundCoordinate is called. The getter returns the stored list itself, not a
     * copy.
     */
    private List<RearoundCoordinate> aroundCoordinate;

    public int getArrived() {
        return arrived;
    }

    public void setArrived(int arrived) {
        this.arrived = arrived;
    }

    public int getArrivedG() {
        return arrivedG;
    }

    public void setArrivedG(int arrivedG) {
        this.arrivedG = arrivedG;
    }

    public int getHas_adviser() {
        return has_adviser;
    }

    public void setHas_adviser(int has_adviser) {
        this.has_adviser = has_adviser;
    }

    public personalCoordinate getPersonalCoordinate() {
        return personalCoordinate;
    }

    public void setPersonalCoordinate(personalCoordinate personalCoordinate) {
        this.personalCoordinate = personalCoordinate;
    }

    public List<RearoundCoordinate> getAroundCoordinate() {
        return aroundCoordinate;
    }

    public void setAroundCoordinate(List<RearoundCoordinate> aroundCoordinate) {
        this.aroundCoordinate = aroundCoordinate;
    }


    /**
     * It holds uid as an int and x, y as doubles.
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
         * The arguments follow the parcel order: uid, x, y.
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
         * Writes uid first and then the two doubles. The reader must use the same order, because
         * reading an int where a double was written would shift every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uid);
            dest.writeDouble(this.x);
            dest.writeDouble(this.y);
        }

        /**
         * Reads uid, x and y in the order they were written.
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


    /**
     * Unlike the other coordinate classes, x and y are ints here, so fractional values cannot be
     * stored.
     */
    public static class RearoundCoordinate implements Parcelable {

        private int x;
        private int y;
        private int type;
        private int urid;
        /**
         * The arguments are in the same order as the parcel layout: x, y, type, urid.
         */
        public RearoundCoordinate(int x, int y, int type, int urid) {
            this.x = x;
            this.y = y;
            this.type = type;
            this.urid = urid;
        }

        /**
         * Leaves all four ints at 0.
         */
        public RearoundCoordinate() {
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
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


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All four values are ints, written as x, y, type, urid. Every read is a readInt, so if
         * the reader and writer orders ever differed, nothing would fail; the values would
         * silently land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.x);
            dest.writeInt(this.y);
            dest.writeInt(this.type);
            dest.writeInt(this.urid);
        }

        /**
         * Reads x, y, type and urid in the order writeToParcel wrote them.
         */
        protected RearoundCoordinate(Parcel in) {
            this.x = in.readInt();
            this.y = in.readInt();
            this.type = in.readInt();
            this.urid = in.readInt();
        }

        /**
         * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
         * requested size with every slot null.
         */
        public static final Creator<RearoundCoordinate> CREATOR = new Creator<RearoundCoordinate>() {
            @Override
            public RearoundCoordinate createFromParcel(Parcel source) {
                return new RearoundCoordinate(source);
            }

            @Override
            public RearoundCoordinate[] newArray(int size) {
                return new RearoundCoordinate[size];
            }
        };

    }
}

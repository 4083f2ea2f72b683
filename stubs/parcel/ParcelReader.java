// Stand-in for the platform services library's safe-parcel reader: an object header (id 0x4F45)
// gives the object's size, then each field is an int header (id in the low 16 bits, size in the
// high 16 bits, or 0xFFFF there and the size in the next int) followed by its data.
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    public static final int OBJECT_ID = 0x4F45;

    public static int readFieldHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int header = readFieldHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        if (getFieldId(header) != OBJECT_ID || end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header)
                    + " start=" + start + " end=" + end);
        }
        return end;
    }

    private static void requireSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Field " + getFieldId(header) + " has size " + size
                    + ", expected " + expected);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        requireSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        requireSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        return readParcelable(parcel, header, Parcel.STRING_CREATOR);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read past the object end " + end);
        }
    }
}

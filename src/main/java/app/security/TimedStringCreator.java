package app.security;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class TimedStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text = null;
        // -1 stays when field 3 is absent, so a missing time differs from a written zero.
        long time = -1;
        int number = 0;
        int end = ParcelReader.readObjectEnd(parcel);
        // Loops until the object end, then checks the end and builds the result.
        while (true) {
            if (parcel.dataPosition() >= end) {
                ParcelReader.ensureEnd(parcel, end);
                return new TimedString(text, number, time);
            }
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId == 2) {
                    number = ParcelReader.readInt(parcel, header);
                } else if (fieldId != 3) {
                    // Fields other than 1, 2 and 3 are skipped.
                    ParcelReader.skipField(parcel, header);
                } else {
                    time = ParcelReader.readLong(parcel, header);
                }
            } else {
                text = ParcelReader.readString(parcel, header);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimedString[size];
    }
}

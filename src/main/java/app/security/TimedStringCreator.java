/*
 * Rebuilds a TimedString from a SafeParcel-encoded Parcel, reading text, number and time by field
 * IDs 1, 2 and 3 in any order.
 */
package app.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimedStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text = null;
        // Defaults for absent fields: time -1, number 0, text null.
        long time = -1;
        int number = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (true) {
            // The loop returns only here: once past the object's end, ensureAtEnd checks the
            // position before the result is built.
            if (parcel.dataPosition() >= end) {
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TimedString(text, number, time);
            }
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId == 2) {
                    number = SafeParcelReader.readInt(parcel, header);
                } else if (fieldId != 3) {
                    // Unknown field IDs are skipped.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    time = SafeParcelReader.readLong(parcel, header);
                }
            } else {
                text = SafeParcelReader.createString(parcel, header);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimedString[size];
    }
}

package app.security;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {
    @Override

    public final Object createFromParcel(Parcel parcel) {
        // Reads the object's size header; end is the position where this object's fields stop.
        int end = ParcelReader.readObjectEnd(parcel);
        PendingIntent pendingIntent = null;
        String message = null;
        int secondCode = 0;
        int firstCode = 0;
        // Fields may arrive in any order, and any field that never appears keeps its default
        // above.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                // Unknown field IDs are skipped, so a writer with extra fields still parses.
                ParcelReader.skipField(parcel, header);
            } else {
                message = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        // First and second codes go to the constructor in field-ID order, 1 then 2.
        return new IntentStatus(firstCode, secondCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentStatus[size];
    }
}

/*
 * Rebuilds an IntentStatus from a SafeParcel-encoded Parcel: two ints, an optional PendingIntent
 * and an optional message. Each is keyed by field ID, so fields may come in any order, and missing
 * ones stay 0 or null.
 */
package app.security;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {
    @Override

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String message = null;
        int secondCode = 0;
        int firstCode = 0;
        // Each pass reads one field header and dispatches on its ID: 1 and 2 are the codes, 3 the
        // PendingIntent, 4 the message; other IDs are skipped, so unknown fields do not break
        // reading.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                message = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the reads did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentStatus(firstCode, secondCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentStatus[size];
    }
}

/*
 * A Parcelable status written in the safe-parcel format. writeToParcel opens an object header,
 * writes each field under a fixed id, and then finishes the header, which records the object's
 * size. Reading is done by IntentStatusCreator through CREATOR, which must expect the same ids.
 */
package app.security;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Two codes, an optional resolution intent and a message, parcelled as safe-parcel fields 1 to 4. */
public final class IntentStatus implements Parcelable {
    /**
     * Android looks up the reader through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<IntentStatus> CREATOR = new IntentStatusCreator();

    public final int firstCode;
    public final int secondCode;
    public final PendingIntent pendingIntent;
    public final String message;

    public IntentStatus(int firstCode, int secondCode, PendingIntent pendingIntent, String message) {
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, firstCode);
        SafeParcelWriter.writeInt(parcel, 2, secondCode);
        // With writeNull false, a null pendingIntent writes no field 3 at all, so a reader must
        // treat that field as optional; the same holds for a null message in field 4.
        SafeParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags, false);
        SafeParcelWriter.writeString(parcel, 4, message, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

/*
 * A Parcelable value in the safe-parcel format. text, number and time are written under ids 1, 2
 * and 3 between the header's begin and finish, and TimedStringCreator reads them back through
 * CREATOR.
 */
package app.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A text with a number and a time (-1 when unknown), parcelled as safe-parcel fields 1 to 3. */
public final class TimedString implements Parcelable {
    public static final Parcelable.Creator<TimedString> CREATOR = new TimedStringCreator();

    public final String text;
    public final int number;
    public final long time;

    public TimedString(String text, int number, long time) {
        this.text = text;
        this.number = number;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null text writes no field 1, and the reader must allow it
        // to be absent.
        SafeParcelWriter.writeString(parcel, 1, text, false);
        SafeParcelWriter.writeInt(parcel, 2, number);
        // Written as a long, so the -1 meaning unknown travels the same way as any real time.
        SafeParcelWriter.writeLong(parcel, 3, time);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

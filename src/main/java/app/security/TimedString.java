package app.security;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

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
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, text);
        ParcelWriter.writeInt(parcel, 2, number);
        ParcelWriter.writeLong(parcel, 3, time);
        ParcelWriter.finishObject(parcel, start);
    }
}

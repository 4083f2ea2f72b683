/*
 * Holds one nullable fileKey and converts it to and from a one-element list. toList writes the key
 * and OptionsFactory.fromList reads it back, so a round trip keeps the same key, null included.
 * Equality and hashing depend on fileKey alone.
 */
package app.pigeon;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsOptions {
    public static final OptionsFactory factory = new OptionsFactory(null);
    public final String fileKey;

    public SharedPrefsOptions(String fileKey) {
        this.fileKey = fileKey;
    }

    // Bit 0 of mask set means fileKey takes its default value (null).
    public SharedPrefsOptions(String fileKey, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 with "a" gives a null fileKey; mask 0 with "a" gives "a".
        this((mask & 1) != 0 ? null : fileKey);
    }

    public SharedPrefsOptions() {
        this(null, 1, null);
    }

    public final List<Object> toList() {
        return CollectionsKt.listOf(fileKey);
    }

    public static final class OptionsFactory {
        public OptionsFactory() {
        }

        public OptionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final SharedPrefsOptions fromList(List<? extends Object> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            // Reads only index 0: an empty list throws IndexOutOfBoundsException and a non-String
            // element throws ClassCastException.
            String fileKey = (String) list.get(0);
            return new SharedPrefsOptions(fileKey);
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SharedPrefsOptions)) return false;
        SharedPrefsOptions that = (SharedPrefsOptions) other;
        if (!Intrinsics.areEqual(fileKey, that.fileKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null key maps to 0, which matches areEqual treating two null keys as equal.
        return fileKey == null ? 0 : fileKey.hashCode();
    }

    public String toString() {
        return "SharedPreferencesPigeonOptions(fileKey=" + fileKey + ")";
    }
}

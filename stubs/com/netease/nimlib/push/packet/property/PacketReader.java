// Stand-in for the NetEase IM SDK's packet property reader: values received under numeric tags.
package com.netease.nimlib.push.packet.property;

import java.util.HashMap;
import java.util.Map;

public class PacketReader {
    private final Map<Integer, String> values = new HashMap<>();

    /** Stores a received value under its tag. */
    public PacketReader put(int tag, Object value) {
        values.put(tag, String.valueOf(value));
        return this;
    }

    public boolean has(int tag) {
        return values.containsKey(tag);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /** 0 for an absent or non-numeric value. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getInteger(int tag) {
        return (int) getLong(tag);
    }
}

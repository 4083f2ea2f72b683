// Stand-in for the NetEase IM SDK's channel permission sync mode (typeOfValue: null for an unknown value).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelSyncMode {
    NONE(0), SYNC(1);

    private final int value;

    QChatChannelSyncMode(int value) {
        this.value = value;
    }

    public static QChatChannelSyncMode typeOfValue(int value) {
        for (QChatChannelSyncMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}

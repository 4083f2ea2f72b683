// Stand-in for the NetEase IM SDK's channel visibility mode (typeOfValue: null for an unknown value).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelMode {
    PUBLIC(0), PRIVATE(1);

    private final int value;

    QChatChannelMode(int value) {
        this.value = value;
    }

    public static QChatChannelMode typeOfValue(int value) {
        for (QChatChannelMode item : values()) {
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

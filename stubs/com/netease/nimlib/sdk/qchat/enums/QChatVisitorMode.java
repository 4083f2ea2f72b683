// Stand-in for the NetEase IM SDK's channel visitor visibility mode (typeOfValue: null for an unknown value).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatVisitorMode {
    VISIBLE(0), INVISIBLE(1), FOLLOW(2);

    private final int value;

    QChatVisitorMode(int value) {
        this.value = value;
    }

    public static QChatVisitorMode typeOfValue(int value) {
        for (QChatVisitorMode item : values()) {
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

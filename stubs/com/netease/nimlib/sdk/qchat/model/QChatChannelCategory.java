// Stand-in for the NetEase IM SDK's chat channel category model interface.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

public interface QChatChannelCategory {
    long getCategoryId();

    String getName();

    long getServerId();

    long getCreateTime();

    long getUpdateTime();

    String getCustom();

    int getChannelNumber();

    String getOwner();

    boolean isValid();

    QChatChannelMode getViewMode();

    long getReorderWeight();
}

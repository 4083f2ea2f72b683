// Stand-in for the NetEase IM SDK's chat channel model interface.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;

public interface QChatChannel {
    Long getCategoryId();

    String getCustom();

    String getName();

    String getTopic();

    QChatChannelType getType();

    long getChannelId();

    long getServerId();

    long getCreateTime();

    long getUpdateTime();

    String getOwner();

    boolean isValid();

    QChatChannelMode getViewMode();

    QChatChannelSyncMode getSyncMode();

    Long getReorderWeight();

    QChatVisitorMode getVisitorMode();

    void setName(String name);

    void setType(QChatChannelType type);

    void setValid(boolean valid);

    void setCustom(String custom);

    void setTopic(String topic);

    void setViewMode(QChatChannelMode viewMode);
}

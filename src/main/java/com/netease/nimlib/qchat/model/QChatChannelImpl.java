/*
 * Builds a channel object from a binary packet or a JSON object keyed by numeric tags, exposes it
 * through getters and lets callers change a few fields through setters. The channel type is stored
 * as a raw int, defaulting to the message-channel value, and is turned into an enum only when
 * read. categoryId, syncMode and reorderWeight stay null when their tags are absent, and
 * visitorMode falls back to FOLLOW. The JSON path ignores parse errors field by field, so a bad
 * value leaves only that field at its default. toString prints every field only in debug mode and
 * otherwise only the two ids.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.log.LogConfig;
import com.netease.nimlib.push.packet.property.PacketReader;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import org.json.JSONObject;

/**
 * 子频道的实现类
 */
public class QChatChannelImpl implements QChatChannel {

    /**
     * 频道ID
     */
    private long channelId;
    /**
     * 所属服务器ID
     */
    private long serverId;
    /**
     * 频道名字
     */
    private String name;
    /**
     * 频道简介
     */
    private String topic;
    /**
     * 频道自定义信息
     */
    private String custom;
    /**
     * 频道类型，参考 {@link QChatChannelType}
     */
    private int type = QChatChannelType.MessageChannel.getValue();
    /**
     * 是否有效
     */
    private boolean valid;
    /**
     * 频道创建时间
     */
    private long createTime;
    /**
     * 频道最后更新时间
     */
    private long updateTime;
    /**
     * 频道创建者accid
     */
    private String owner;
    /**
     * 频道可见性
     */
    private QChatChannelMode viewMode;
    /**
     * 频道所属分组ID，可能为null。
     */
    private Long categoryId;
    /**
     * 频道权限同步方式。
     */
    private QChatChannelSyncMode syncMode;
    /**
     * 频道排序权值，可能为null
     */
    private Long reorderWeight;
    /**
     * 访客可见性
     */
    private QChatVisitorMode visitorMode = QChatVisitorMode.FOLLOW;

    /**
     * Returns null for a null reader; otherwise reads tags 1, 2 and 4 through 16, with tag 3
     * unused.
     */
    public static QChatChannelImpl fromPacket(PacketReader reader) {
        if (reader == null){
            return null;
        }
        QChatChannelImpl channel = new QChatChannelImpl();
        channel.channelId = reader.getLong(1);
        channel.serverId = reader.getLong(2);
        channel.name = reader.getString(4);
        channel.topic = reader.getString(5);
        channel.custom = reader.getString(6);
        // The type is always overwritten here, so the message-channel default matters only on the
        // JSON path.
        channel.type = reader.getInteger(7);
        // Valid unless tag 8 is present and equal to 0.
        channel.valid = !reader.has(8) || reader.getInteger(8) != 0;
        channel.createTime = reader.getLong(9);
        channel.updateTime = reader.getLong(10);
        channel.owner = reader.getString(11);
        channel.viewMode = QChatChannelMode.typeOfValue(reader.getInteger(12));
        // Tags 13 to 16 are read only when present, which keeps the nullable fields null and
        // visitorMode at FOLLOW for data that lacks them.
        if (reader.has(13)){
            channel.categoryId = reader.getLong(13);
        }
        if (reader.has(14)){
            channel.syncMode = QChatChannelSyncMode.typeOfValue(reader.getInteger(14));
        }
        if (reader.has(15)){
            channel.reorderWeight = reader.getLong(15);
        }
        if (reader.has(16)){
            channel.visitorMode = QChatVisitorMode.typeOfValue(reader.getInteger(16));
        }
        return channel;
    }

    /**
     * Each field is parsed in its own try block and failures are silently dropped, except custom,
     * which prints its stack trace; a missing key yields an empty string through optString and is
     * skipped.
     */
    public static QChatChannel fromJsonObject(JSONObject object) {
        QChatChannelImpl channel = new QChatChannelImpl();
        try {
            String channelId = object.optString(String.valueOf(1));
            if (!TextUtils.isEmpty(channelId)) {
                channel.channelId = Long.parseLong(channelId);
            }
        } catch (Exception ignore) {
        }
        try {
            String serverId = object.optString(String.valueOf(2));
            if (!TextUtils.isEmpty(serverId)) {
                channel.serverId = Long.parseLong(serverId);
            }
        } catch (Exception ignore) {
        }
        try {
            channel.name = object.optString(String.valueOf(4));
        } catch (Exception ignore) {
        }
        try {
            channel.topic = object.optString(String.valueOf(5));
        } catch (Exception ignore) {
        }
        try {
            channel.custom = object.optString(String.valueOf(6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String type = object.optString(String.valueOf(7));
            if (!TextUtils.isEmpty(type)) {
                // If the string is not a number, the exception is swallowed and type keeps the
                // message-channel default.
                channel.type = Integer.parseInt(type);
            }
        } catch (Exception ignore) {
        }
        try {
            String validFlag = object.optString(String.valueOf(8));
            // Missing or empty gives true and "0" gives false; an unparsable flag throws before
            // the assignment, leaving valid at false.
            channel.valid = !(!TextUtils.isEmpty(validFlag) && Integer.parseInt(validFlag)==0);
        } catch (Exception ignore) {
        }
        try {
            String createTime = object.optString(String.valueOf(9));
            if (!TextUtils.isEmpty(createTime)) {
                channel.createTime = Long.parseLong(createTime);
            }
        } catch (Exception ignore) {
        }
        try {
            String updateTime = object.optString(String.valueOf(10));
            if (!TextUtils.isEmpty(updateTime)) {
                channel.updateTime = Long.parseLong(updateTime);
            }
        } catch (Exception ignore) {
        }
        try {
            channel.owner = object.optString(String.valueOf(11));
        } catch (Exception ignore) {
        }
        try {
            String viewMode = object.optString(String.valueOf(12));
            if (!TextUtils.isEmpty(viewMode)) {
                channel.viewMode = QChatChannelMode.typeOfValue(Integer.parseInt(viewMode));
            }
        } catch (Exception ignore) {
        }
        try {
            String categoryId = object.optString(String.valueOf(13));
            if (!TextUtils.isEmpty(categoryId)){
                // categoryId is only assigned on a successful parse, so a missing or malformed tag
                // keeps it null rather than 0.
                channel.categoryId = Long.parseLong(categoryId);
            }
        } catch (Exception ignore) {
        }
        try {
            String syncMode = object.optString(String.valueOf(14));
            if (!TextUtils.isEmpty(syncMode)){
                channel.syncMode = QChatChannelSyncMode.typeOfValue(Integer.parseInt(syncMode));
            }
        } catch (Exception ignore) {
        }
        try {
            // getString throws for a missing key, and parseLong throws for an empty or non-numeric
            // string; both are swallowed, so reorderWeight stays null in every such case.
            String reorderWeight = object.getString(String.valueOf(15));
            channel.reorderWeight = Long.parseLong(reorderWeight);
        }catch (Exception ignore){
        }
        try {
            String visitorMode = object.optString(String.valueOf(16));
            // An unparsable value leaves visitorMode at FOLLOW.
            if (!TextUtils.isEmpty(visitorMode)) {
                channel.visitorMode = QChatVisitorMode.typeOfValue(Integer.parseInt(visitorMode));
            }
        } catch (Exception ignore) {
        }
        return channel;
    }

    @Override
    public Long getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCustom() {
        return custom;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    /**
     * The stored int is converted on every call, so a raw value from the packet is kept as
     * received.
     */
    @Override
    public QChatChannelType getType() {
        return QChatChannelType.typeOfValue(type);
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    @Override
    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }

    @Override
    public Long getReorderWeight() {
        return reorderWeight;
    }

    @Override
    public QChatVisitorMode getVisitorMode() {
        return visitorMode;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null argument is ignored and the previous type is kept, because the field holds an int and
     * cannot store null.
     */
    @Override
    public void setType(QChatChannelType type) {
        if (type == null){
            return;
        }
        this.type = type.getValue();
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // In debug mode every field is printed, including name, custom and owner; otherwise only
        // channelId and serverId are written, keeping the other fields out of non-debug output.
        if (LogConfig.isDebugMode()) {
            sb.append("QChatChannel{");
            sb.append("channelId=").append(channelId);
            sb.append(", serverId=").append(serverId);
            sb.append(", name='").append(name).append('\'');
            sb.append(", topic='").append(topic).append('\'');
            sb.append(", custom='").append(custom).append('\'');
            sb.append(", type=").append(type);
            sb.append(", validFlag=").append(valid);
            sb.append(", createTime=").append(createTime);
            sb.append(", updateTime=").append(updateTime);
            sb.append(", owner='").append(owner).append('\'');
            sb.append(", viewMode=").append(viewMode);
            sb.append(", categoryId=").append(categoryId);
            sb.append(", syncMode=").append(syncMode);
            sb.append(", reorderWeight=").append(reorderWeight);
            sb.append(", visitorMode=").append(visitorMode);
        } else {
            sb.append("QChatChannel{");
            sb.append("channelId=").append(channelId);
            sb.append(", serverId=").append(serverId);
        }
        sb.append('}');
        return sb.toString();
    }
}

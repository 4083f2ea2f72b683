/*
 * Builds a read-only channel-category object from either a binary packet or a JSON object, both
 * keyed by the same numeric tags, and exposes it through getters. fromPacket reads each tag
 * directly from a PacketReader. fromJsonObject reads each tag as a string, parses it and wraps
 * every field in its own try block, so one bad field is logged and left at its default while the
 * rest still load. Both factories treat a category as valid unless tag 8 is present and equal to
 * 0. The fields are private and have no setters, so only these two factories assign them.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.log.core.wrapper.NimLogger;
import com.netease.nimlib.push.packet.property.PacketReader;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import org.json.JSONObject;

/**
 * 子频道分组的实现类
 */
public class QChatChannelCategoryImpl implements QChatChannelCategory {

    /**
     * 组ID
     */
    private long categoryId;
    /**
     * 所属服务器id
     */
    private long serverId;
    /**
     * 组名字
     */
    private String name;
    /**
     * 分组的自定义信息，可能为null
     */
    private String custom;
    /**
     * 是否有效标识
     */
    private boolean valid;
    /**
     * 分组创建者accid
     */
    private String owner;
    /**
     * 分组成员可见性
     */
    private QChatChannelMode viewMode;
    /**
     * 分组创建时间
     */
    private long createTime;
    /**
     * 分组信息最后更新时间
     */
    private long updateTime;
    /**
     * 分组下频道数量
     */
    private int channelNumber;
    /**
     * 分组排序权值
     */
    private long reorderWeight;

    /**
     * Returns null for a null reader; otherwise reads tags 1, 2 and 4 through 12, with tag 3
     * unused.
     */
    public static QChatChannelCategoryImpl fromPacket(PacketReader reader) {
        if (reader==null){
            return null;
        }
        QChatChannelCategoryImpl result = new QChatChannelCategoryImpl();
        result.categoryId = reader.getLong(1);
        result.serverId = reader.getLong(2);
        result.name = reader.getString(4);
        result.custom = reader.getString(5);
        // Validity is checked with has() first so a missing tag counts as valid: absent gives
        // true, 1 gives true, 0 gives false.
        result.valid = !reader.has(8) || reader.getInteger(8) != 0;
        result.owner = reader.getString(6);
        result.viewMode = QChatChannelMode.typeOfValue(reader.getInteger(7));
        result.createTime = reader.getLong(9);
        result.updateTime = reader.getLong(10);
        result.channelNumber = reader.getInteger(11);
        result.reorderWeight = reader.getLong(12);
        return result;
    }

    /**
     * Unlike fromPacket there is no null check; each try block catches its own exception, so any
     * failure is logged and affects only that field.
     */
    public static QChatChannelCategory fromJsonObject(JSONObject object) {
        QChatChannelCategoryImpl result = new QChatChannelCategoryImpl();
        try {
            // optString returns an empty string for a missing key, so the emptiness check leaves
            // categoryId at 0 instead of throwing; a value like "abc" throws
            // NumberFormatException, which is logged and also leaves 0.
            String categoryId = object.optString(String.valueOf(1));
            if (!TextUtils.isEmpty(categoryId)) {
                result.categoryId = Long.parseLong(categoryId);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject categoryId error ", e);
        }
        try {
            String serverId = object.optString(String.valueOf(2));
            if (!TextUtils.isEmpty(serverId)) {
                result.serverId = Long.parseLong(serverId);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject serviceId error ", e);
        }
        try {
            // A missing tag gives an empty string here, not null.
            result.name = object.optString(String.valueOf(4));
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject name error ", e);
        }
        try {
            result.custom = object.optString(String.valueOf(5));
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject custom error ", e);
        }
        try {
            String validFlag = object.optString(String.valueOf(8));
            // Missing or empty gives true and "0" gives false; a value such as "x" throws before
            // the assignment, so valid keeps its field default of false.
            result.valid = !(!TextUtils.isEmpty(validFlag) && Integer.parseInt(validFlag)==0);
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject validFlag error ", e);
        }
        try {
            String createTime = object.optString(String.valueOf(9));
            if (!TextUtils.isEmpty(createTime)) {
                result.createTime = Long.parseLong(createTime);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject createTime error ", e);
        }
        try {
            String updateTime = object.optString(String.valueOf(10));
            if (!TextUtils.isEmpty(updateTime)) {
                result.updateTime = Long.parseLong(updateTime);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject updateTime error ", e);
        }
        try {
            result.owner = object.optString(String.valueOf(6));
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject owner error ", e);
        }
        try {
            String viewMode = object.optString(String.valueOf(7));
            // When tag 7 is missing or empty, viewMode stays null.
            if (!TextUtils.isEmpty(viewMode)) {
                result.viewMode = QChatChannelMode.typeOfValue(Integer.parseInt(viewMode));
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject viewMode error ", e);
        }
        try {
            String channelNumber = object.optString(String.valueOf(11));
            if (!TextUtils.isEmpty(channelNumber)){
                result.channelNumber = Integer.parseInt(channelNumber);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject channelNumber error ", e);
        }
        try {
            String orderWeight = object.optString(String.valueOf(12));
            if (!TextUtils.isEmpty(orderWeight)){
                result.reorderWeight = Long.parseLong(orderWeight);
            }
        } catch (Exception e) {
       NimLogger.e("QChatChannelCategory", "fromJsonObject orderWeight error ", e);
        }
        return result;
    }

    @Override
    public long getCategoryId() {
        return categoryId;
    }

    @Override
    public String getName() {
        return name;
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
    public String getCustom() {
        return custom;
    }

    @Override
    public int getChannelNumber() {
        return channelNumber;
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
    public long getReorderWeight() {
        return reorderWeight;
    }
}

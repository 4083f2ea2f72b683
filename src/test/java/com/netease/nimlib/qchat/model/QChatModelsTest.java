/*
 * Checks how QChatChannelImpl and QChatChannelCategoryImpl fill their fields from a PacketReader
 * of numbered tags, or from a JSONObject keyed by the same numbers as strings, and how a channel
 * prints itself. The state() helpers join the getters into one space-separated line, so a single
 * assertEquals covers every field, nulls included.
 */
package com.netease.nimlib.qchat.model;

import static org.junit.Assert.*;

import com.netease.nimlib.log.LogConfig;
import com.netease.nimlib.push.packet.property.PacketReader;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QChatModelsTest {
    static String state(QChatChannel c) {
        return c.getChannelId() + " " + c.getViewMode() + " " + c.isValid() + " " + c.getCategoryId()
                + " " + c.getSyncMode() + " " + c.getReorderWeight() + " " + c.getVisitorMode();
    }

    static String state(QChatChannelCategory c) {
        return c.getCategoryId() + " " + c.getChannelNumber() + " " + c.getReorderWeight() + " " + c.isValid();
    }

    @Test
    public void channelFromPacket() {
        assertNull(QChatChannelImpl.fromPacket(null));
        // put() returns the same reader, so the tags added on later lines accumulate and each
        // fromPacket call sees all of them.
        PacketReader reader = new PacketReader().put(1, 5).put(12, 1);
        assertEquals("5 PRIVATE true null null null FOLLOW", state(QChatChannelImpl.fromPacket(reader)));
        // With tag 8 absent the channel was valid. Tag 8 = 0 makes it invalid, while 8 = 2 below
        // keeps it valid. The other new tags fill fields that were null or FOLLOW before.
        reader.put(8, 0).put(13, 3).put(14, 1).put(15, 0).put(16, 0);
        assertEquals("5 PRIVATE false 3 SYNC 0 VISIBLE", state(QChatChannelImpl.fromPacket(reader)));
        assertTrue(QChatChannelImpl.fromPacket(reader.put(8, 2)).isValid());
    }

    @Test
    public void channelFromJsonKeepsDefaultsForBadValues() throws Exception {
        QChatChannel c = QChatChannelImpl.fromJsonObject(new JSONObject()
                .put("1", "x").put("7", "bad").put("8", "x").put("15", ""));
        // A non-numeric id gives 0 and an empty reorder weight gives null, but a non-numeric tag 8
        // turns validity off. The type defaults to MessageChannel.
        assertEquals("0 null false null null null FOLLOW", state(c));
        assertEquals(QChatChannelType.MessageChannel, c.getType());
        c = QChatChannelImpl.fromJsonObject(new JSONObject().put("7", "1").put("15", "6"));
        // With no tag 8 the channel is valid, and the string "6" is parsed into reorder weight 6.
        assertEquals("0 null true null null 6 FOLLOW", state(c));
        c.setType(null);
        // After setType(null), getType() gives RTCChannel, not the MessageChannel seen for the
        // first object.
        assertEquals(QChatChannelType.RTCChannel, c.getType());
        assertFalse(QChatChannelImpl.fromJsonObject(new JSONObject().put("8", "0")).isValid());
    }

    @Test
    public void channelToStringShowsDetailsOnlyInDebugMode() {
        QChatChannel c = QChatChannelImpl.fromPacket(new PacketReader().put(1, 5).put(2, 2).put(4, "n"));
        assertEquals("QChatChannel{channelId=5, serverId=2}", c.toString());
        LogConfig.setDebugMode(true);
        // The flag is read and then reset before the assertion, so a failing match cannot leave
        // the static debug mode on for later tests.
        String text = c.toString();
        LogConfig.setDebugMode(false);
        assertTrue(text, text.matches(
                "QChatChannel\\{channelId=5, serverId=2, name='n'.*, visitorMode=FOLLOW}"));
    }

    @Test
    public void categoryFromPacketAndJson() throws Exception {
        assertNull(QChatChannelCategoryImpl.fromPacket(null));
        PacketReader reader = new PacketReader().put(1, 3).put(11, 2).put(12, 9);
        QChatChannelCategory c = QChatChannelCategoryImpl.fromPacket(reader);
        assertEquals("3 2 9 true", state(c));
        assertFalse(QChatChannelCategoryImpl.fromPacket(reader.put(8, 0)).isValid());
        c = QChatChannelCategoryImpl.fromJsonObject(new JSONObject()
                .put("1", "x").put("11", "2").put("12", "y"));
        // Bad values give 0 here for both the id and the reorder weight, unlike the channel, whose
        // reorder weight stays null.
        assertEquals("0 2 0 true", state(c));
        assertFalse(QChatChannelCategoryImpl.fromJsonObject(new JSONObject().put("8", "x")).isValid());
    }
}

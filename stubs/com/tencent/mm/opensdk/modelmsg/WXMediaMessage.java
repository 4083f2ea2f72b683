// Stand-in for the WeChat OpenSDK's shared message: a media object with title, text and thumbnail.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

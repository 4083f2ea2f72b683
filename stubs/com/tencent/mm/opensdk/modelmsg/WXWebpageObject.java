// Stand-in for the WeChat OpenSDK's web page media object.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}

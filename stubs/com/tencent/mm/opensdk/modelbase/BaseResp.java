// Stand-in for the WeChat OpenSDK's response base: WeChat's result code (0 ok, -2 user cancelled).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}

// Stand-in for the Douyin open SDK's sign-in request and Douyin's answer to it (authCode: the
// one-time code the app's server exchanges for the user's token; errorCode 0 is success).
package com.bytedance.sdk.open.aweme.authorize.model;

public final class Authorization {
    public static class Request {
        public String scope;
        public String callerPackage;
        public String state;
    }

    public static class Response {
        public int errorCode;
        public String authCode;
    }
}

// Stand-in for the Douyin open SDK's sign-in request.
package com.bytedance.sdk.open.aweme.authorize.model;

public final class Authorization {
    public static class Request {
        public String scope;
        public String callerPackage;
        public String state;
    }
}

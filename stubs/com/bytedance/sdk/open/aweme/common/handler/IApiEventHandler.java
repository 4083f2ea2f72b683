// Stand-in for the Douyin open SDK's handler of what Douyin sends back to the app's entry activity.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {
    void onResp(Authorization.Response resp);
}

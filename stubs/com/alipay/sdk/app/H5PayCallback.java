// Stand-in for the Alipay SDK's callback of an intercepted H5 payment.
package com.alipay.sdk.app;

public interface H5PayCallback {
    void onPayResult(h8.a_2 result);
}

// Stand-in for the QQ open SDK's listener of QQ's answers.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onCancel();
}

// Stand-in for the QQ open SDK (not served): only what the app and its share code use; no QQ app is reached.
package com.tencent.tauth;

/** Told how a QQ / Qzone share ended. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

/*
 * RxJava Observer for RespBase replies that links a request to an optional screen's loading dialog
 * and reports each outcome through one onNetReqResult call. onSubscribe shows the dialog and
 * onNext normalises the server reply. onError turns the exception into a failed RespBase.
 * onComplete and onError then hide the dialog through onNetReqFinshed. When the screen is
 * destroyed or finishing, results are dropped. Without a screen, no dialog is shown.
 */
package com.tortalia.common.http;

import com.jiuling.jltools.util.LogUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.XhxBaseApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.commons.lang3.StringUtils;

public abstract class HttpSubscriber implements Observer<RespBase> {
    private   BaseActivity activity;
    /**
     * Holds the last onNext reply so that onComplete can pass it to onNetReqFinshed.
     */
    private RespBase respBase;
    public void onNetReqStart(Disposable d) {
        if(activity!=null) {
            activity.showProgressBar(d);
        }
    }

    public void onNetReqFinshed(boolean isError, Throwable e, RespBase rxRespBase) {
        if(activity!=null) {
            activity.hiddenProgressBar();
        }
    }
    public HttpSubscriber(BaseActivity activity) {
        this.activity =activity;
    }

    public HttpSubscriber() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onNetReqStart(d);
    }

    @Override
    public final void onComplete() {

        // When the screen is gone, onNetReqFinshed is skipped; BaseActivity.onDestroy dismisses
        // the dialog instead.
        if (activity != null && (activity.isXqAcDestroy() || activity.isFinishing())) {
            LogUtils.error("oonComplete() 页面已销毁，不再返回数据");
            return;
        }

        onNetReqFinshed(false, null, respBase);
    }

    @Override
    public final void onError(Throwable e) {
        RespBase rxRespBase = new RespBase();
        // Code -1 stays for connection, timeout and generic failures.
        rxRespBase.setCode(-1);
        rxRespBase.setSuccess(false);
        if (e instanceof ConnectException) {
            rxRespBase.setMsg("网络连接异常");
        } else if (e instanceof SocketTimeoutException) {
            rxRespBase.setMsg("网络连接超时");
        } else if (e != null && StringUtils.isNotBlank(e.getMessage()) && e.getMessage().indexOf("401") != -1) {
            rxRespBase.setCode(401);
            ToastUtils.showCenterToast(activity, "登录已过期，请重新登录");
            XhxBaseApp.getAppLication().startUserLoginAcitivy(activity);
        } else if (e != null && StringUtils.isNotBlank(e.getMessage()) && (e.getMessage().indexOf("1202") != -1||e.getMessage().indexOf("500") != -1)) {
            rxRespBase.setCode(1202);
            XhxBaseApp.getAppLication().startStoresAcitivy(activity);
        } else if (e != null && StringUtils.isNotBlank(e.getMessage())  ) {
            rxRespBase.setMsg(e.getMessage());
        }else {
            rxRespBase.setMsg("");
        }


        // Checked after navigation, so the login or store screen still opens even when this screen
        // is finishing.
        if (activity  != null && (activity.isXqAcDestroy() || activity.isFinishing())) {
            LogUtils.error("onError()，页面已销毁，不再返回数据");
            return;
        }


        // The result is delivered before the dialog is hidden.
        onNetReqResult(rxRespBase);
        onNetReqFinshed(true, e, null);
    }

    @Override
    public final void onNext(RespBase rxRespBase) {
        respBase=rxRespBase;
        // Copies the server's message field into msg, so handlers only need to read getMsg.
        rxRespBase.setMsg(rxRespBase.getMessage());
        if (activity != null && (activity .isXqAcDestroy() || activity .isFinishing())) {
            LogUtils.error("onNext()页面已销毁，不再返回数据");
        } else {
            // Any code other than 200 forces failure. For example, code 1030 with a blank message
            // reaches the handler as "非法操作" (illegal operation), and 1001 becomes "系统异常" (system
            // error).
            if (rxRespBase.getCode() != 200) {
                rxRespBase.setSuccess(false);
            }
            if (!rxRespBase.isSuccess()) {
                if (1001 == rxRespBase.getCode()) {
                    rxRespBase.setMsg("系统异常");
                }
                if (1030 == rxRespBase.getCode()&&!StringUtils.isNotBlank(rxRespBase.getMsg())) {
                    rxRespBase.setMsg("非法操作");
                }
            }
            onNetReqResult(rxRespBase);
        }
    }

    /**
     * 处理请求结果
     */

    public abstract void onNetReqResult(RespBase rxRespBase);
}

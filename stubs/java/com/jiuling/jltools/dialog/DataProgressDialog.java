// Stand-in for the base library com.jiuling.jltools: DataProgressDialog, a small spinner while a request runs.
package com.jiuling.jltools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import io.reactivex.disposables.Disposable;

public class DataProgressDialog extends Dialog {

    private Disposable subscription;

    public DataProgressDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling (back key) disposes the request the dialog waits for.
        setOnCancelListener(dialog -> {
            if (subscription != null) {
                subscription.dispose();
            }
        });
    }

    public void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }
}

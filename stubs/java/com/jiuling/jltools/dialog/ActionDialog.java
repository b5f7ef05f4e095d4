// Stand-in for the base library com.jiuling.jltools: ActionDialog, a message with cancel and OK.
package com.jiuling.jltools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.jiuling.jltools.R;

public class ActionDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvMessage;
    private SimpleActionDialogListner listner;
    private Object obj;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public ActionDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.jl_dialog_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvMessage = dialog.findViewById(R.id.jl_action_message);
        dialog.findViewById(R.id.jl_action_cancel).setOnClickListener(v -> dialog.dismiss());
        // OK leaves the dialog open: the listener dismisses it.
        dialog.findViewById(R.id.jl_action_ok).setOnClickListener(v -> {
            if (listner != null) {
                listner.onOkClick(dialog, obj);
            }
        });
        return this;
    }

    public ActionDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ActionDialog setDialogLitner(SimpleActionDialogListner listner) {
        this.listner = listner;
        return this;
    }

    /** obj is handed back to onOkClick. */
    public void show(Object obj) {
        this.obj = obj;
        dialog.show();
    }

    public static class SimpleActionDialogListner {
        public void onOkClick(Dialog dialog, Object obj) {
        }
    }
}

/*
 * Binds AddCardActivity's input fields and labels from a root view and routes clicks on the code
 * button and the submit button to its onClick. Each required view is looked up by id and written
 * into the activity. The two clickable views are kept here, so unbind can remove their listeners
 * after the activity's fields are nulled. unbind works once and throws on a second call.
 */
package com.shop.yzgapp.ac.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class AddCardActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    private AddCardActivity target;

    /**
     * Kept because the activity field for this view is nulled before its listener is removed.
     */
    private View viewTvCode;
    /**
     * The submit button has no field in the activity, so this is the only reference kept for
     * unbinding it.
     */
    private View viewTvAddCard;

    @UiThread
    public AddCardActivity_ViewBinding(AddCardActivity target){
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source,R.id.et_name,"field 'et_name'",EditText.class);
        target.et_card_num = Utils.findRequiredViewAsType(source,R.id.et_card_num,"field 'et_card_num'",EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'et_phone'",EditText.class);

        // This view serves as both a field and a click target, so it is looked up once and then
        // cast for the field.
        View tvCode = Utils.findRequiredView(source,R.id.tv_code,"field 'tv_code' and method 'onClick'");
        target.tv_code = Utils.castView(tvCode,R.id.tv_code,"field 'tv_code'",TextView.class);
        viewTvCode = tvCode;

        tvCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.et_code = Utils.findRequiredViewAsType(source,R.id.et_code,"field 'et_code'",EditText.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source,R.id.tv_card_name,"field 'tv_card_name'",TextView.class);

        // Bound only for its click; the activity holds no field for it.
        View tvAddCard = Utils.findRequiredView(source,R.id.tv_add_card,"method 'onClick'");
        viewTvAddCard = tvAddCard;

        tvAddCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final AddCardActivity target = this.target;
        // Guards against unbinding twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_card_num = null;
        target.et_phone = null;
        target.tv_code = null;
        target.et_code = null;
        target.tv_card_name = null;

        // Dropping the listeners stops both views from keeping a reference to the activity.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvAddCard.setOnClickListener(null);
        viewTvAddCard = null;
    }
}

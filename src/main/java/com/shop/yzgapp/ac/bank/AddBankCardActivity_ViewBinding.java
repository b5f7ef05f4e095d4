/*
 * Binds AddBankCardActivity's views from a root view and routes clicks on the add entry to its
 * onClick. The constructor looks up each required view by id and writes it into the activity's
 * fields. The add entry's view is also kept here, so unbind can remove its listener after the
 * activity's fields are nulled. unbind clears everything once and refuses a second call.
 */
package com.shop.yzgapp.ac.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is what makes a second unbind throw.
     */
    private AddBankCardActivity target;

    /**
     * Kept separately because the activity's own field is nulled before the listener is removed.
     */
    private View viewLlAddBankCard;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target){
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        // The description names both the field and the method, so a missing view is reported with
        // both uses in the lookup's error.
        View llAddBankCard = Utils.findRequiredView(source,R.id.ll_add_bank_card,
                "field 'll_add_bank_card' and method 'onClick'");

        target.ll_add_bank_card = Utils.castView(llAddBankCard,R.id.ll_add_bank_card,"field 'll_add_bank_card'",
                LinearLayout.class);

        viewLlAddBankCard = llAddBankCard;

        // Butter Knife's debouncing listener ignores further clicks until the first one has been
        // handled. This sits on top of the FastClickUtils check in onClick.
        llAddBankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ll_add_bank_card_info = Utils.findRequiredViewAsType(source,R.id.ll_add_bank_card_info,"field 'll_add_bank_card_info'",
                LinearLayout.class);

        target.tv_bank_card_name = Utils.findRequiredViewAsType(source,R.id.tv_bank_card_name,"field 'tv_bank_card_name'",TextView.class);

        target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);

        target.tv_bank_card_name_bt = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name_bt, "field 'tv_bank_card_name_bt'", TextView.class);

        target.iv_bank_icon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'iv_bank_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final AddBankCardActivity target = this.target;
        // Guards against unbinding twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_add_bank_card = null;
        target.ll_add_bank_card_info = null;
        target.tv_bank_card_name = null;
        target.tv_card_no = null;
        target.tv_bank_card_name_bt = null;
        target.iv_bank_icon = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        viewLlAddBankCard.setOnClickListener(null);
        viewLlAddBankCard = null;
    }
}

/*
 * Connects CodeFragment's field and click handler to the views under a given root and undoes that
 * in unbind. The constructor throws at once if either id is missing from source, and taps go
 * through a debouncing listener to target.onClick.
 */
package com.shop.yzgapp.frm.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  private View tvSubmitCodeView;

  @UiThread
  public CodeFragment_ViewBinding(final CodeFragment target, View source) {
    this.target = target;

    View view;
    target.et_get_code = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'et_get_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_code, "method 'onClick'");
    tvSubmitCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_get_code = null;

    // Removing the listener drops its reference to the fragment, so the view can no longer call
    // into it.
    tvSubmitCodeView.setOnClickListener(null);
    tvSubmitCodeView = null;
  }
}

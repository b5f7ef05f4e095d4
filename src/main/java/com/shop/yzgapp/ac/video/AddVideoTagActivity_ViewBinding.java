/*
 * Connects AddVideoTagActivity's et_video_tag field to the view with id R.id.et_video_tag, and
 * clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.shop.yzgapp.ac.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class AddVideoTagActivity_ViewBinding implements Unbinder {
  private AddVideoTagActivity target;

  @UiThread
  public AddVideoTagActivity_ViewBinding(AddVideoTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoTagActivity_ViewBinding(AddVideoTagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not an EditText, rather
    // than leaving the field null.
    target.et_video_tag = Utils.findRequiredViewAsType(source, R.id.et_video_tag, "field 'et_video_tag'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVideoTagActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_video_tag = null;
  }
}

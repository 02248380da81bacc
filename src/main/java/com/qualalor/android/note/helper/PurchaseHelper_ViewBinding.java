/*
 * Connects the three view fields of a PurchaseHelper to views found by id under a source view, and
 * clears them again on unbind.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class PurchaseHelper_ViewBinding implements Unbinder {
  private PurchaseHelper target;

  @UiThread
  public PurchaseHelper_ViewBinding(PurchaseHelper target, View source) {
    this.target = target;

    target.formatFeatureAdd = Utils.findRequiredViewAsType(source, R.id.format_feature_add, "field 'formatFeatureAdd'", Button.class);
    target.feedingFeatureAdd = Utils.findRequiredViewAsType(source, R.id.feeding_feature_add, "field 'feedingFeatureAdd'", Button.class);
    target.webFeedingText = Utils.findRequiredViewAsType(source, R.id.web_feeding_text, "field 'webFeedingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHelper target = this.target;
    // A second unbind throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formatFeatureAdd = null;
    target.feedingFeatureAdd = null;
    target.webFeedingText = null;
  }
}

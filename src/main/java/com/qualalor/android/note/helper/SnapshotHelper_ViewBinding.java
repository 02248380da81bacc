/*
 * Binds the three snapshot action buttons from a source view onto a SnapshotHelper and clears them
 * in unbind; construct once, then unbind once.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class SnapshotHelper_ViewBinding implements Unbinder {
  private SnapshotHelper target;

  /**
   * Each lookup throws if its id is missing from source or the view found is not an ImageButton.
   */
  @UiThread
  public SnapshotHelper_ViewBinding(SnapshotHelper target, View source) {
    this.target = target;

    target.topActionSnapshot = Utils.findRequiredViewAsType(source, R.id.top_action_snapshot, "field 'topActionSnapshot'", ImageButton.class);
    target.showSnapshotButton = Utils.findRequiredViewAsType(source, R.id.show_snapshot_button, "field 'showSnapshotButton'", ImageButton.class);
    target.quickWebFeedingButton = Utils.findRequiredViewAsType(source, R.id.quick_web_feeding, "field 'quickWebFeedingButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotHelper target = this.target;
    // A second unbind fails here because the first one nulled this.target; every field set in the
    // constructor is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topActionSnapshot = null;
    target.showSnapshotButton = null;
    target.quickWebFeedingButton = null;
  }
}

/*
 * Connects a QuickMenuHelper to its ten quick menu image buttons. The constructor finds each
 * button under a source view by resource id and writes it into the helper's matching
 * package-visible field, and unbind sets those fields back to null. The target field is the only
 * state: it stays set between the two calls and is cleared by unbind, so the calls must come once
 * each and in that order.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class QuickMenuHelper_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private QuickMenuHelper target;

  /**
   * Runs on the main thread. Each lookup throws IllegalStateException naming the field if source
   * lacks the id or holds a view that is not an ImageButton, so all ten buttons must exist in the
   * inflated layout.
   */
  @UiThread
  public QuickMenuHelper_ViewBinding(QuickMenuHelper target, View source) {
    this.target = target;

    target.quickMenuUndoImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_undo, "field 'quickMenuUndoImageButton'", ImageButton.class);
    target.quickMenuRedoImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_redo, "field 'quickMenuRedoImageButton'", ImageButton.class);
    target.quickMenuReadingModeImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_reading_mode, "field 'quickMenuReadingModeImageButton'", ImageButton.class);
    target.quickMenuWebFeedingImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_web_feeding, "field 'quickMenuWebFeedingImageButton'", ImageButton.class);
    target.quickMenuGalleryImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_gallery, "field 'quickMenuGalleryImageButton'", ImageButton.class);
    target.quickMenuCameraImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_camera, "field 'quickMenuCameraImageButton'", ImageButton.class);
    target.quickMenuWritingPadImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_writing_pad, "field 'quickMenuWritingPadImageButton'", ImageButton.class);
    target.quickMenuQuickMenuImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_quick_menu, "field 'quickMenuQuickMenuImageButton'", ImageButton.class);
    target.quickMenuQuickOptionImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_quick_option, "field 'quickMenuQuickOptionImageButton'", ImageButton.class);
    target.quickMenuPageNavigationImageButton = Utils.findRequiredViewAsType(source, R.id.quick_menu_page_navigation, "field 'quickMenuPageNavigationImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickMenuHelper target = this.target;
    // Clearing target before the fields makes a second call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the helper's hold on the views; QuickMenuHelper must not use the buttons after
    // this.
    target.quickMenuUndoImageButton = null;
    target.quickMenuRedoImageButton = null;
    target.quickMenuReadingModeImageButton = null;
    target.quickMenuWebFeedingImageButton = null;
    target.quickMenuGalleryImageButton = null;
    target.quickMenuCameraImageButton = null;
    target.quickMenuWritingPadImageButton = null;
    target.quickMenuQuickMenuImageButton = null;
    target.quickMenuQuickOptionImageButton = null;
    target.quickMenuPageNavigationImageButton = null;
  }
}

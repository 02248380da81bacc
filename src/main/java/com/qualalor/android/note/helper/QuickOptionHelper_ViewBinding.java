/*
 * Connects a QuickOptionHelper to the eleven views it shows and hides. The constructor looks up
 * each view under a source view by resource id and stores it in the helper's package-visible
 * field. unbind clears the stored target first and then every field, and the calls must come once
 * each and in that order.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class QuickOptionHelper_ViewBinding implements Unbinder {
  /**
   * Set during construction and null after unbind, which is how unbind detects a repeat call.
   */
  private QuickOptionHelper target;

  /**
   * Binds eight LinearLayout containers and three ImageButtons. Each lookup throws
   * IllegalStateException naming the field if the id is missing under source or the view has
   * another type. The layout therefore has to hold every one of these views, on phones too, even
   * though QuickOptionHelper hides most of them there.
   */
  @UiThread
  public QuickOptionHelper_ViewBinding(QuickOptionHelper target, View source) {
    this.target = target;

    target.strokeQuickOptionSizeContainer = Utils.findRequiredViewAsType(source, R.id.stroke_size_quick_container, "field 'strokeQuickOptionSizeContainer'", LinearLayout.class);
    target.highlightQuickOptionSizeContainer = Utils.findRequiredViewAsType(source, R.id.highlight_size_quick_container, "field 'highlightQuickOptionSizeContainer'", LinearLayout.class);
    target.lineQuickOptionSizeContainer = Utils.findRequiredViewAsType(source, R.id.line_size_quick_container, "field 'lineQuickOptionSizeContainer'", LinearLayout.class);
    target.rectangleQuickOptionStrokeColorContainer = Utils.findRequiredViewAsType(source, R.id.rectangle_stroke_quick_container, "field 'rectangleQuickOptionStrokeColorContainer'", LinearLayout.class);
    target.ellipseQuickOptionStrokeColorContainer = Utils.findRequiredViewAsType(source, R.id.ellipse_stroke_quick_container, "field 'ellipseQuickOptionStrokeColorContainer'", LinearLayout.class);
    target.eraserQuickOptionSizeContainer = Utils.findRequiredViewAsType(source, R.id.eraser_size_quick_container, "field 'eraserQuickOptionSizeContainer'", LinearLayout.class);
    target.selectionQuickTabletContainer = Utils.findRequiredViewAsType(source, R.id.quick_type_setting_container, "field 'selectionQuickTabletContainer'", LinearLayout.class);
    target.selectionQuickSettingTabletContainer = Utils.findRequiredViewAsType(source, R.id.quick_setting_container, "field 'selectionQuickSettingTabletContainer'", LinearLayout.class);
    target.quickGalleryImage = Utils.findRequiredViewAsType(source, R.id.quick_gallery, "field 'quickGalleryImage'", ImageButton.class);
    target.quickReadingMode = Utils.findRequiredViewAsType(source, R.id.quick_reading_mode, "field 'quickReadingMode'", ImageButton.class);
    target.quickToggleQuickAction = Utils.findRequiredViewAsType(source, R.id.tablet_toggle_quick_action, "field 'quickToggleQuickAction'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOptionHelper target = this.target;
    // target is nulled before the fields are cleared, so a second call reaches this exception
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released; QuickOptionHelper must not use
    // these fields after unbind.
    target.strokeQuickOptionSizeContainer = null;
    target.highlightQuickOptionSizeContainer = null;
    target.lineQuickOptionSizeContainer = null;
    target.rectangleQuickOptionStrokeColorContainer = null;
    target.ellipseQuickOptionStrokeColorContainer = null;
    target.eraserQuickOptionSizeContainer = null;
    target.selectionQuickTabletContainer = null;
    target.selectionQuickSettingTabletContainer = null;
    target.quickGalleryImage = null;
    target.quickReadingMode = null;
    target.quickToggleQuickAction = null;
  }
}

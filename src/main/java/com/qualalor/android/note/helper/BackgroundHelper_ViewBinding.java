/*
 * Copies the views of the page-background options panel out of a root view into the matching
 * fields of a BackgroundHelper, looking each one up by resource id and checking its type, and
 * later clears those fields again. The constructor does all the binding at once, and unbind is the
 * only way back and can run once per instance. Between the two calls the helper's fields point at
 * live views of that root, so unbind has to run before those views are thrown away if the helper
 * outlives them.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

/**
 * Implements ButterKnife's Unbinder so callers can hold it as that interface and release the
 * bindings without knowing the helper type.
 */
public class BackgroundHelper_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it both as the object to clear and
   * as its already-cleared flag.
   */
  private BackgroundHelper target;

  /**
   * Must run on the main thread, since it reads views. The lookups run top to bottom, so if one
   * fails the fields assigned above it stay set and those below it are left untouched.
   */
  @UiThread
  public BackgroundHelper_ViewBinding(BackgroundHelper target, View source) {
    this.target = target;

    // ButterKnife's lookup throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted field text only feeds that message.
    target.nonFormat = Utils.findRequiredViewAsType(source, R.id.non_format, "field 'nonFormat'", ImageButton.class);
    target.rulerFormat = Utils.findRequiredViewAsType(source, R.id.ruler_format, "field 'rulerFormat'", ImageButton.class);
    target.lineFormat = Utils.findRequiredViewAsType(source, R.id.line_format, "field 'lineFormat'", ImageButton.class);
    target.gridFormat = Utils.findRequiredViewAsType(source, R.id.grid_format, "field 'gridFormat'", ImageButton.class);
    target.rulerFormatContainer = Utils.findRequiredViewAsType(source, R.id.rulerformat_container, "field 'rulerFormatContainer'", RelativeLayout.class);
    target.lineFormatContainer = Utils.findRequiredViewAsType(source, R.id.lineformat_container, "field 'lineFormatContainer'", RelativeLayout.class);
    target.gridFormatContainer = Utils.findRequiredViewAsType(source, R.id.gridformat_container, "field 'gridFormatContainer'", RelativeLayout.class);
    // Field names do not follow the ids, and only the id decides which view is bound, so a rename
    // on either side must keep the id, the field and the message string in step.
    target.backgroundFormatSelection = Utils.findRequiredViewAsType(source, R.id.page_format_background_selection, "field 'backgroundFormatSelection'", RelativeLayout.class);
    target.ruledFormatLineSeekBar = Utils.findRequiredViewAsType(source, R.id.ruled_format_line_seek_bar, "field 'ruledFormatLineSeekBar'", SeekBar.class);
    target.ruledFormatRulerSeekBar = Utils.findRequiredViewAsType(source, R.id.ruled_format_ruler_seek_bar, "field 'ruledFormatRulerSeekBar'", SeekBar.class);
    target.linedFormatLineSeekBar = Utils.findRequiredViewAsType(source, R.id.lined_format_line_seek_bar, "field 'linedFormatLineSeekBar'", SeekBar.class);
    target.gridFormatLineSeekBar = Utils.findRequiredViewAsType(source, R.id.grid_format_line_seek_bar, "field 'gridFormatLineSeekBar'", SeekBar.class);
    target.colorFormatOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.color_format_opacity_seek_bar, "field 'colorFormatOpacitySeekBar'", SeekBar.class);
    target.backgroundEffectSeekBar = Utils.findRequiredViewAsType(source, R.id.background_effect_seek_bar, "field 'backgroundEffectSeekBar'", SeekBar.class);
    target.colorBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.color_container, "field 'colorBackgroundLayout'", RelativeLayout.class);
    target.ruledSpaceColorButton = Utils.findRequiredViewAsType(source, R.id.ruled_space_color_button, "field 'ruledSpaceColorButton'", Button.class);
    target.ruledRulerColorButton = Utils.findRequiredViewAsType(source, R.id.ruled_ruler_color_button, "field 'ruledRulerColorButton'", Button.class);
    target.linedSpaceColorButton = Utils.findRequiredViewAsType(source, R.id.lined_space_color_button, "field 'linedSpaceColorButton'", Button.class);
    target.gridSpaceColorButton = Utils.findRequiredViewAsType(source, R.id.grid_space_color_button, "field 'gridSpaceColorButton'", Button.class);
    target.backgroundColorButton = Utils.findRequiredViewAsType(source, R.id.background_color_button, "field 'backgroundColorButton'", Button.class);
    target.applyAllPagesButton = Utils.findRequiredViewAsType(source, R.id.apply_all_pages_button, "field 'applyAllPagesButton'", Button.class);
    target.addPageFormatImage = Utils.findRequiredViewAsType(source, R.id.add_format_image, "field 'addPageFormatImage'", Button.class);
    // The view behind background_image_layout has to be a RecyclerView despite the id's name, or
    // the type check fails here at bind time.
    target.backgroundImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.background_image_layout, "field 'backgroundImageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundHelper target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding object no longer keeps the helper reachable.
    this.target = null;

    // Nulling each field lets the helper release its view references; helper code that touches
    // these fields afterwards sees null.
    target.nonFormat = null;
    target.rulerFormat = null;
    target.lineFormat = null;
    target.gridFormat = null;
    target.rulerFormatContainer = null;
    target.lineFormatContainer = null;
    target.gridFormatContainer = null;
    target.backgroundFormatSelection = null;
    target.ruledFormatLineSeekBar = null;
    target.ruledFormatRulerSeekBar = null;
    target.linedFormatLineSeekBar = null;
    target.gridFormatLineSeekBar = null;
    target.colorFormatOpacitySeekBar = null;
    target.backgroundEffectSeekBar = null;
    target.colorBackgroundLayout = null;
    target.ruledSpaceColorButton = null;
    target.ruledRulerColorButton = null;
    target.linedSpaceColorButton = null;
    target.gridSpaceColorButton = null;
    target.backgroundColorButton = null;
    target.applyAllPagesButton = null;
    target.addPageFormatImage = null;
    target.backgroundImageRecyclerView = null;
  }
}

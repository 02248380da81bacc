/*
 * Connects a QuickFeedingHelper to the views it drives. The constructor looks up twenty views
 * under a source view by resource id and stores them in the helper's package-visible fields, and
 * unbind clears them again. The two calls must come in that order, once each, on the UI thread.
 * The only link back to the helper is the target field, which also records whether the fields are
 * still live. The views covered are three feeding views, a row of image buttons, plain buttons,
 * and the layouts for the quick action menu and the PDF dim overlays.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;
import com.qualalor.android.note.view.GalleryFeedingView;
import com.qualalor.android.note.view.PDFFeedingView;
import com.qualalor.android.note.view.WebFeedingView;

public class QuickFeedingHelper_ViewBinding implements Unbinder {
  /**
   * The helper whose fields are filled in; it is non-null from construction until unbind and null
   * afterwards, which is how a repeated unbind is detected.
   */
  private QuickFeedingHelper target;

  /**
   * Must run on the main thread because it reads the view tree. The lookups run in the order
   * written, so the first missing view throws and leaves the remaining fields unset.
   */
  @UiThread
  public QuickFeedingHelper_ViewBinding(QuickFeedingHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class, so a layout lacking any of these
    // views fails here rather than with a later null dereference.
    target.webFeedingView = Utils.findRequiredViewAsType(source, R.id.web_feeding_view, "field 'webFeedingView'", WebFeedingView.class);
    target.pdfFeedingView = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_view, "field 'pdfFeedingView'", PDFFeedingView.class);
    target.galleryFeedingView = Utils.findRequiredViewAsType(source, R.id.gallery_feeding_view, "field 'galleryFeedingView'", GalleryFeedingView.class);
    target.webFeedingButton = Utils.findRequiredViewAsType(source, R.id.web_feeding_button, "field 'webFeedingButton'", ImageButton.class);
    target.pdfFeedingButton = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_button, "field 'pdfFeedingButton'", ImageButton.class);
    target.galleryFeedingButton = Utils.findRequiredViewAsType(source, R.id.gallery_feeding_button, "field 'galleryFeedingButton'", ImageButton.class);
    target.snapshotButton = Utils.findRequiredViewAsType(source, R.id.snapshot_feeding, "field 'snapshotButton'", ImageButton.class);
    target.chooseFeedingFile = Utils.findRequiredViewAsType(source, R.id.choose_feeding_file, "field 'chooseFeedingFile'", ImageButton.class);
    target.pdfFeedingTitlesButton = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_titles_button, "field 'pdfFeedingTitlesButton'", ImageButton.class);
    target.pdfFeedingVerticalToggleButton = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_vertical_toggle_button, "field 'pdfFeedingVerticalToggleButton'", ImageButton.class);
    target.pdfFeedingHorizontalToggleButton = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_horizontal_toggle_button, "field 'pdfFeedingHorizontalToggleButton'", ImageButton.class);
    target.refreshFeeding = Utils.findRequiredViewAsType(source, R.id.refresh_feeding, "field 'refreshFeeding'", ImageButton.class);
    target.rotateGalleryButton = Utils.findRequiredViewAsType(source, R.id.rotate_gallery_button, "field 'rotateGalleryButton'", ImageButton.class);
    // This view and the two quick action menu entries below are bound as Button rather than
    // ImageButton, so the layout must declare them as Button or a subclass of it.
    target.exitWebFeedingButton = Utils.findRequiredViewAsType(source, R.id.exit_web_feeding, "field 'exitWebFeedingButton'", Button.class);
    target.quickActionMenuContainer = Utils.findRequiredViewAsType(source, R.id.quick_action_menu_container, "field 'quickActionMenuContainer'", LinearLayout.class);
    target.quickActionMenuShare = Utils.findRequiredViewAsType(source, R.id.quick_action_menu_share_button, "field 'quickActionMenuShare'", Button.class);
    target.quickActionMenuSnapshot = Utils.findRequiredViewAsType(source, R.id.quick_action_menu_snapshot_button, "field 'quickActionMenuSnapshot'", Button.class);
    target.pdfFeedingTitlesContainer = Utils.findRequiredViewAsType(source, R.id.pdf_feeding_titles_container, "field 'pdfFeedingTitlesContainer'", RelativeLayout.class);
    target.pdfFeedingDimLayout = Utils.findRequiredViewAsType(source, R.id.feeding_pdf_dim_layout, "field 'pdfFeedingDimLayout'", RelativeLayout.class);
    target.pdfFeedingDimToolBarLayout = Utils.findRequiredViewAsType(source, R.id.feeding_pdf__tool_bar_dim_layout, "field 'pdfFeedingDimToolBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickFeedingHelper target = this.target;
    // Reading target into a local and nulling the field before the clearing means a second unbind
    // finds null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the helper's references to the views, so the view tree can be
    // released while the helper lives on; the helper must not use these fields after this point.
    target.webFeedingView = null;
    target.pdfFeedingView = null;
    target.galleryFeedingView = null;
    target.webFeedingButton = null;
    target.pdfFeedingButton = null;
    target.galleryFeedingButton = null;
    target.snapshotButton = null;
    target.chooseFeedingFile = null;
    target.pdfFeedingTitlesButton = null;
    target.pdfFeedingVerticalToggleButton = null;
    target.pdfFeedingHorizontalToggleButton = null;
    target.refreshFeeding = null;
    target.rotateGalleryButton = null;
    target.exitWebFeedingButton = null;
    target.quickActionMenuContainer = null;
    target.quickActionMenuShare = null;
    target.quickActionMenuSnapshot = null;
    target.pdfFeedingTitlesContainer = null;
    target.pdfFeedingDimLayout = null;
    target.pdfFeedingDimToolBarLayout = null;
  }
}

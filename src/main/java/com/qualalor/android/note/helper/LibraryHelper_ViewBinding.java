/*
 * Wires a LibraryHelper's view fields to the widgets of an inflated layout through ButterKnife,
 * and later releases them. The constructor looks up eighteen IDs under the given source view and
 * stores each widget, cast to its declared type, in the matching field of the target. unbind drops
 * the target reference and then nulls those same eighteen fields. Construct before the target uses
 * any of these fields, and call unbind at most once.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class LibraryHelper_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private LibraryHelper target;

  /**
   * Must run on the main thread. Every listed ID must exist under source with a compatible type,
   * or findRequiredViewAsType throws, and the quoted field text names the field in that error.
   * Fields assigned before a failing lookup keep their views.
   */
  @UiThread
  public LibraryHelper_ViewBinding(LibraryHelper target, View source) {
    this.target = target;

    target.exportButton = Utils.findRequiredViewAsType(source, R.id.export, "field 'exportButton'", Button.class);
    target.renameButton = Utils.findRequiredViewAsType(source, R.id.rename, "field 'renameButton'", Button.class);
    target.duplicateButton = Utils.findRequiredViewAsType(source, R.id.duplicate, "field 'duplicateButton'", Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.remove, "field 'removeButton'", Button.class);
    // The book prompt at selected_book_remove_layout and the library prompt at
    // selected_library_remove_layout are separate RelativeLayouts bound to separate fields.
    target.sureRemoveBookMessageLayout = Utils.findRequiredViewAsType(source, R.id.selected_book_remove_layout, "field 'sureRemoveBookMessageLayout'", RelativeLayout.class);
    target.menuLibraryLayout = Utils.findRequiredViewAsType(source, R.id.menu_library, "field 'menuLibraryLayout'", RelativeLayout.class);
    target.itemLibraryLayout = Utils.findRequiredViewAsType(source, R.id.item_library_layout, "field 'itemLibraryLayout'", LinearLayout.class);
    target.addLibraryButton = Utils.findRequiredViewAsType(source, R.id.add_library, "field 'addLibraryButton'", Button.class);
    target.sureRemoveLibraryMessageLayout = Utils.findRequiredViewAsType(source, R.id.selected_library_remove_layout, "field 'sureRemoveLibraryMessageLayout'", RelativeLayout.class);
    target.nonSelectionTextMessage = Utils.findRequiredViewAsType(source, R.id.non_selected_book_remove_textview, "field 'nonSelectionTextMessage'", TextView.class);
    target.successTextMessage = Utils.findRequiredViewAsType(source, R.id.message_box_success_textview, "field 'successTextMessage'", TextView.class);
    target.shelfBookLayout = Utils.findRequiredViewAsType(source, R.id.book_shelf, "field 'shelfBookLayout'", LinearLayout.class);
    target.shelfLayout = Utils.findRequiredViewAsType(source, R.id.shelf_layout, "field 'shelfLayout'", RelativeLayout.class);
    target.addBookPopupBackground = Utils.findRequiredViewAsType(source, R.id.add_book_popup_background, "field 'addBookPopupBackground'", RelativeLayout.class);
    target.popupLibraryTipContainer = Utils.findRequiredViewAsType(source, R.id.popup_library_tip_container, "field 'popupLibraryTipContainer'", RelativeLayout.class);
    target.exitPopupLibraryTip = Utils.findRequiredViewAsType(source, R.id.exit_library_tip, "field 'exitPopupLibraryTip'", Button.class);
    target.exitLibraryButton = Utils.findRequiredViewAsType(source, R.id.exit_library, "field 'exitLibraryButton'", Button.class);
    // The field named library holds the ImageButton at book_action_library, not a layout.
    target.library = Utils.findRequiredViewAsType(source, R.id.book_action_library, "field 'library'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHelper target = this.target;
    // The target is read and cleared before any field is nulled, so a second unbind sees null and
    // throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, target code that reads any of these fields gets null.
    target.exportButton = null;
    target.renameButton = null;
    target.duplicateButton = null;
    target.removeButton = null;
    target.sureRemoveBookMessageLayout = null;
    target.menuLibraryLayout = null;
    target.itemLibraryLayout = null;
    target.addLibraryButton = null;
    target.sureRemoveLibraryMessageLayout = null;
    target.nonSelectionTextMessage = null;
    target.successTextMessage = null;
    target.shelfBookLayout = null;
    target.shelfLayout = null;
    target.addBookPopupBackground = null;
    target.popupLibraryTipContainer = null;
    target.exitPopupLibraryTip = null;
    target.exitLibraryButton = null;
    target.library = null;
  }
}

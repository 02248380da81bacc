/*
 * Connects a PageHelper's fields to the page-editing widgets of an inflated layout through
 * ButterKnife, and later disconnects them. The constructor resolves twenty-four IDs under the
 * source view. They cover the drawer, the page view with its overlay and writing pad, and the page
 * navigation buttons and number labels. They also cover the selection, single-action and paste
 * menus with their buttons. unbind nulls the same twenty-four fields after dropping the target
 * reference. Construct before using any of those fields, and call unbind at most once.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;
import com.qualalor.android.note.view.PageGlassOverlay;
import com.qualalor.android.note.view.PageView;
import com.qualalor.android.note.view.PageWritingPad;

public class PageHelper_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value marks bindings that are
   * already gone.
   */
  private PageHelper target;

  /**
   * Must run on the main thread. Each ID must exist under source, and its view must be an instance
   * of the requested class, or findRequiredViewAsType throws. This includes the custom PageView,
   * PageGlassOverlay and PageWritingPad types, so the layout has to declare those classes at those
   * IDs. The quoted field text appears only in that error.
   */
  @UiThread
  public PageHelper_ViewBinding(PageHelper target, View source) {
    this.target = target;

    // The drawer is looked up at sliding_layout and cast to the AndroidX DrawerLayout.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageView'", PageView.class);
    target.pageOverlayView = Utils.findRequiredViewAsType(source, R.id.page_overlay, "field 'pageOverlayView'", PageGlassOverlay.class);
    target.pageWritingPad = Utils.findRequiredViewAsType(source, R.id.page_writing_pad, "field 'pageWritingPad'", PageWritingPad.class);
    target.nextPageImageButton = Utils.findRequiredViewAsType(source, R.id.next_page, "field 'nextPageImageButton'", ImageButton.class);
    target.nextAddPageImageButton = Utils.findRequiredViewAsType(source, R.id.next_add_page, "field 'nextAddPageImageButton'", ImageButton.class);
    target.currentPageNumberTextView = Utils.findRequiredViewAsType(source, R.id.current_page_number, "field 'currentPageNumberTextView'", TextView.class);
    target.lastPageNumberTextView = Utils.findRequiredViewAsType(source, R.id.last_page_number, "field 'lastPageNumberTextView'", TextView.class);
    // These three containers use the same IDs that NoteHelper.setInvisible hides, so these fields
    // and that method act on the same views.
    target.actionMenuContainer = Utils.findRequiredViewAsType(source, R.id.selection_menu_container, "field 'actionMenuContainer'", LinearLayout.class);
    target.singleActionMenuContainer = Utils.findRequiredViewAsType(source, R.id.single_action_menu_container, "field 'singleActionMenuContainer'", LinearLayout.class);
    target.pasteMenuContainer = Utils.findRequiredViewAsType(source, R.id.paste_menu_container, "field 'pasteMenuContainer'", LinearLayout.class);
    // The five buttons of the multi-item selection menu, copy through snapshot, are bound
    // separately from the three single-action buttons below.
    target.actionMenuCopyButton = Utils.findRequiredViewAsType(source, R.id.action_menu_copy_button, "field 'actionMenuCopyButton'", Button.class);
    target.actionMenuCutButton = Utils.findRequiredViewAsType(source, R.id.action_menu_cut_button, "field 'actionMenuCutButton'", Button.class);
    target.actionMenuDeleteButton = Utils.findRequiredViewAsType(source, R.id.action_menu_delete_button, "field 'actionMenuDeleteButton'", Button.class);
    target.actionMenuShareButton = Utils.findRequiredViewAsType(source, R.id.action_menu_share_button, "field 'actionMenuShareButton'", Button.class);
    target.actionMenuSnapshotButton = Utils.findRequiredViewAsType(source, R.id.action_menu_snapshot_button, "field 'actionMenuSnapshotButton'", Button.class);
    target.singleActionMenuCopyButton = Utils.findRequiredViewAsType(source, R.id.single_action_menu_copy_button, "field 'singleActionMenuCopyButton'", Button.class);
    target.singleActionMenuCutButton = Utils.findRequiredViewAsType(source, R.id.single_action_menu_cut_button, "field 'singleActionMenuCutButton'", Button.class);
    target.singleActionMenuDeleteButton = Utils.findRequiredViewAsType(source, R.id.single_action_menu_delete_button, "field 'singleActionMenuDeleteButton'", Button.class);
    target.pasteMenuPasteButton = Utils.findRequiredViewAsType(source, R.id.paste_menu_paste_button, "field 'pasteMenuPasteButton'", Button.class);
    target.pasteMenuCancelButton = Utils.findRequiredViewAsType(source, R.id.paste_menu_cancel_button, "field 'pasteMenuCancelButton'", Button.class);
    // The last three bindings are all ImageButtons, matching the next-page buttons above rather
    // than the menu Buttons.
    target.toggleNavigationButton = Utils.findRequiredViewAsType(source, R.id.top_action_toggle_navigation, "field 'toggleNavigationButton'", ImageButton.class);
    target.toggleQuickOptionButton = Utils.findRequiredViewAsType(source, R.id.quick_option_toggle_buttton, "field 'toggleQuickOptionButton'", ImageButton.class);
    target.QuickWritingPadButton = Utils.findRequiredViewAsType(source, R.id.quick_writing_pad, "field 'QuickWritingPadButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageHelper target = this.target;
    // Because the target is cleared first, a repeated unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so target code that touches these views
    // after unbind sees null.
    target.drawerLayout = null;
    target.pageView = null;
    target.pageOverlayView = null;
    target.pageWritingPad = null;
    target.nextPageImageButton = null;
    target.nextAddPageImageButton = null;
    target.currentPageNumberTextView = null;
    target.lastPageNumberTextView = null;
    target.actionMenuContainer = null;
    target.singleActionMenuContainer = null;
    target.pasteMenuContainer = null;
    target.actionMenuCopyButton = null;
    target.actionMenuCutButton = null;
    target.actionMenuDeleteButton = null;
    target.actionMenuShareButton = null;
    target.actionMenuSnapshotButton = null;
    target.singleActionMenuCopyButton = null;
    target.singleActionMenuCutButton = null;
    target.singleActionMenuDeleteButton = null;
    target.pasteMenuPasteButton = null;
    target.pasteMenuCancelButton = null;
    target.toggleNavigationButton = null;
    target.toggleQuickOptionButton = null;
    target.QuickWritingPadButton = null;
  }
}

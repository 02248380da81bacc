/*
 * Binds the bookshelf and page-list drawer views from a root view to the fields of a
 * BookshelfHelper by resource id and releases them again on unbind. The constructor fills every
 * field in one pass and throws if a required view is missing or has the wrong type; unbind nulls
 * the same fields and refuses to run twice. Helper code may rely on these fields only between the
 * two calls.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

/**
 * Holds the helper only so unbind can reach it; the helper's view fields are written directly from
 * here, so they cannot be private.
 */
public class BookshelfHelper_ViewBinding implements Unbinder {
  private BookshelfHelper target;

  /**
   * Main-thread only. Each lookup checks both presence and type, so a layout change that swaps,
   * say, an ImageButton for a plain Button fails here at bind time rather than later.
   */
  @UiThread
  public BookshelfHelper_ViewBinding(BookshelfHelper target, View source) {
    this.target = target;

    target.leftTabHost = Utils.findRequiredViewAsType(source, R.id.left_tab_host, "field 'leftTabHost'", TabHost.class);
    // Books, pages and reading pages each get their own RecyclerView; pageListView is named like a
    // ListView but the type check requires a RecyclerView.
    target.bookRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_book_list, "field 'bookRecyclerView'", RecyclerView.class);
    target.pageListView = Utils.findRequiredViewAsType(source, R.id.left_page_list, "field 'pageListView'", RecyclerView.class);
    target.readingPageListView = Utils.findRequiredViewAsType(source, R.id.reading_page_list, "field 'readingPageListView'", RecyclerView.class);
    target.addPage = Utils.findRequiredViewAsType(source, R.id.left_page_add, "field 'addPage'", ImageButton.class);
    target.deletePage = Utils.findRequiredViewAsType(source, R.id.left_page_delete, "field 'deletePage'", ImageButton.class);
    target.duplicatePage = Utils.findRequiredViewAsType(source, R.id.left_page_duplicate, "field 'duplicatePage'", ImageButton.class);
    target.upPage = Utils.findRequiredViewAsType(source, R.id.left_page_up, "field 'upPage'", ImageButton.class);
    target.downPage = Utils.findRequiredViewAsType(source, R.id.left_page_down, "field 'downPage'", ImageButton.class);
    target.shelfBookLayout = Utils.findRequiredViewAsType(source, R.id.shelf_book, "field 'shelfBookLayout'", RelativeLayout.class);
    // The collapse buttons bind by id, not by name: left_collapse_normal fills pageSlideButton,
    // and the format and pdf buttons each have their own id.
    target.pageSlideButton = Utils.findRequiredViewAsType(source, R.id.left_collapse_normal, "field 'pageSlideButton'", ImageButton.class);
    target.formatSlideButton = Utils.findRequiredViewAsType(source, R.id.format_collapse_normal, "field 'formatSlideButton'", ImageButton.class);
    target.pdfSlideButton = Utils.findRequiredViewAsType(source, R.id.pdf_left_collapse_normal, "field 'pdfSlideButton'", ImageButton.class);
    target.drawerLeftTitle = Utils.findRequiredViewAsType(source, R.id.drawer_left_title, "field 'drawerLeftTitle'", RelativeLayout.class);
    target.saveImageButton = Utils.findRequiredViewAsType(source, R.id.book_action_save, "field 'saveImageButton'", ImageButton.class);
    target.pdfExportImageButton = Utils.findRequiredViewAsType(source, R.id.book_action_pdf, "field 'pdfExportImageButton'", ImageButton.class);
    target.shareImageButton = Utils.findRequiredViewAsType(source, R.id.book_action_share, "field 'shareImageButton'", ImageButton.class);
    // Resource ids are case-sensitive, so add_Note must match the layout's id spelling exactly.
    target.addNoteButton = Utils.findRequiredViewAsType(source, R.id.add_Note, "field 'addNoteButton'", ImageButton.class);
    target.bookActionTextView = Utils.findRequiredViewAsType(source, R.id.book_action_text, "field 'bookActionTextView'", TextView.class);
    target.selectedPageRemoveLayout = Utils.findRequiredViewAsType(source, R.id.selected_page_remove_layout, "field 'selectedPageRemoveLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.right_search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.dimSearchLayout = Utils.findRequiredViewAsType(source, R.id.dim_search_layout, "field 'dimSearchLayout'", RelativeLayout.class);
    target.leftSearchLayout = Utils.findRequiredViewAsType(source, R.id.left_pdf_search_layout, "field 'leftSearchLayout'", RelativeLayout.class);
  }

  /**
   * Overrides must call through so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookshelfHelper target = this.target;
    // Throws IllegalStateException on a repeat call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added to one list must be added to
    // the other, or it keeps a view alive after unbind.
    target.leftTabHost = null;
    target.bookRecyclerView = null;
    target.pageListView = null;
    target.readingPageListView = null;
    target.addPage = null;
    target.deletePage = null;
    target.duplicatePage = null;
    target.upPage = null;
    target.downPage = null;
    target.shelfBookLayout = null;
    target.pageSlideButton = null;
    target.formatSlideButton = null;
    target.pdfSlideButton = null;
    target.drawerLeftTitle = null;
    target.saveImageButton = null;
    target.pdfExportImageButton = null;
    target.shareImageButton = null;
    target.addNoteButton = null;
    target.bookActionTextView = null;
    target.selectedPageRemoveLayout = null;
    target.searchLayout = null;
    target.dimSearchLayout = null;
    target.leftSearchLayout = null;
  }
}

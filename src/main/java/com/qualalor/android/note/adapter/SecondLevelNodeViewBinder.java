/*
 * Binds the deeper entries of the PDF title tree, and a tap on one opens its page. A static field
 * shared by all instances keeps the text view of the last tapped entry, so only one title at a
 * time carries the active colour. A tap restores the previous title to the normal text colour,
 * colours the new one and asks the bookshelf helper to select the entry's page number.
 */
package com.qualalor.android.note.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.helper.BookshelfHelper;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

import calbetix.view.PDFIndexView;

class SecondLevelNodeViewBinder extends BaseNodeViewBinder {

    TextView textView;
    static TextView selected;

	BookshelfHelper bookshelfHelper;

	Activity activity;

	public SecondLevelNodeViewBinder(View itemView, final BookshelfHelper bookshelfHelper) {
        super(itemView);
        textView = itemView.findViewById(R.id.item_name);
		this.bookshelfHelper = bookshelfHelper;
        // The helper must be non-null here, since its activity is read at construction and used
        // for the colour lookups.
        this.activity = bookshelfHelper.getActivity();
    }

    @Override
    public void bindView(final TreeNode treeNode) {
    	textView.setText(((PDFIndexView)treeNode.getValue()).getTitle());
    }

    @Override
    public void onNodeToggled(final TreeNode treeNode, boolean expand) {
        if (selected != null) {
            selected.setTextColor(MainActivity.getColorFromAttribute(activity, R.attr.textColor));
        }
        selected = textView;
        selected.setTextColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor));
        bookshelfHelper.selectPage(((PDFIndexView) treeNode.getValue()).getPageNumber());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_titles_child;
    }
}

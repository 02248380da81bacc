package com.qualalor.android.note.adapter;

import android.view.View;

import com.qualalor.android.note.helper.BookshelfHelper;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class PDFTitlesViewFactory extends BaseNodeViewFactory {

	BookshelfHelper bookshelfHelper;

	public PDFTitlesViewFactory(BookshelfHelper bookshelfHelper) {
		this.bookshelfHelper = bookshelfHelper;
	}

	@Override
	public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
		// Level 0 gets the expandable title row. Levels 1, 2 and any deeper level all get the
		// selectable child row.
		switch (level) {
			case 0:
				return new FirstLevelNodeViewBinder(view);
			case 1:
			case 2:
				return new SecondLevelNodeViewBinder(view, bookshelfHelper);
			default:
				return new SecondLevelNodeViewBinder(view, bookshelfHelper);
		}
	}
}

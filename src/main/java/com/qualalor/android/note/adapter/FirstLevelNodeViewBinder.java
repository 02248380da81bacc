/*
 * Binds the top-level entries of the PDF title tree. It sets the title from the node's
 * PDFIndexView value and turns the arrow to show whether the node is expanded.
 */
package com.qualalor.android.note.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalor.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

import calbetix.view.PDFIndexView;

class FirstLevelNodeViewBinder extends BaseNodeViewBinder {

    TextView textView;
	ImageView imageView;
    
    public FirstLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.item_name);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(final TreeNode treeNode) {
    	textView.setText(((PDFIndexView)treeNode.getValue()).getTitle());
        // The rotation is set without animation so a recycled view matches the node's state at
        // once; only onNodeToggled animates.
        imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            // Rotates the arrow over 200 ms, to 90 degrees when the node opens and back to 0 when
            // it closes, the same angles bindView uses.
            imageView.animate().rotation(90).setDuration(200).start();
        } else {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_titles_parent;
    }
}

// Stand-in for the me.texy treeview library's row binder (not the real library): binds one node to
// its row view and hears when the row's node is toggled.
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder {
    protected final View itemView;

    public BaseNodeViewBinder(View itemView) {
        this.itemView = itemView;
    }

    /** Layout resource of this binder's row. */
    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    public abstract void onNodeToggled(TreeNode treeNode, boolean expand);
}

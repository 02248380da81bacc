// Stand-in for the me.texy treeview library's binder factory (not the real library).
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    /** A binder for a row of the given level, around view (the inflated row). */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}

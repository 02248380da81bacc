// Stand-in for the me.texy treeview library's TreeView (not the real library): every node below the
// root gets a row, inflated from its binder's layout and indented by level, in a vertical list in a
// ScrollView; rows under a collapsed node are hidden; tapping a row toggles its node.
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {
    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final Map<TreeNode, View> rows = new HashMap<>();
    private final Map<Integer, Integer> layoutIds = new HashMap<>();
    private final LinearLayout list;
    private final ScrollView view;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        addRows(root);
        showRows(root, true);
    }

    public View getView() {
        return view;
    }

    private void addRows(TreeNode parent) {
        for (TreeNode node : parent.getChildren()) {
            addRow(node);
            addRows(node);
        }
    }

    private void addRow(final TreeNode node) {
        int level = node.getLevel();
        // The factory needs a view to make a binder, and the view's layout comes from a binder:
        // ask a binder made on a blank view once per level for the layout id.
        Integer layoutId = layoutIds.get(level);
        if (layoutId == null) {
            layoutId = factory.getNodeViewBinder(new View(context), level).getLayoutId();
            layoutIds.put(level, layoutId);
        }
        View row = LayoutInflater.from(context).inflate(layoutId, list, false);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) row.getLayoutParams();
        lp.leftMargin += Math.round(Math.max(0, level) * 20 * context.getResources().getDisplayMetrics().density);
        final BaseNodeViewBinder binder = factory.getNodeViewBinder(row, level);
        binder.bindView(node);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expand = !node.isExpanded();
                node.setExpanded(expand);
                showRows(node, true);
                binder.onNodeToggled(node, expand);
            }
        });
        rows.put(node, row);
        list.addView(row, lp);
    }

    /** Shows the children of a shown, expanded node (and so on down); hides the others. */
    private void showRows(TreeNode parent, boolean parentShown) {
        boolean show = parentShown && (parent == root || parent.isExpanded());
        for (TreeNode node : parent.getChildren()) {
            rows.get(node).setVisibility(show ? View.VISIBLE : View.GONE);
            showRows(node, show);
        }
    }
}

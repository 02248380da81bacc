// Stand-in for ayalma's ExpandableRecyclerView (not the real library): a vertical RecyclerView whose
// Adapter lists groups, each followed by its children while expanded; tapping a group row toggles it.
package ayalma.ir.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows groups and their children as one flat vertical list, each group row followed by its
 * children only while its index is in the expanded set. Tapping a group row toggles it and reloads
 * every row. The adapter finds each row's group and child by walking the groups, so with group 0
 * open with two children and group 1 closed, rows 0 to 3 are group 0, its two children, then group
 * 1.
 */
public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** A group row showing one line of text. */
    public static class SimpleGroupViewHolder extends RecyclerView.ViewHolder {
        public SimpleGroupViewHolder(Context context) {
            super(new TextView(context));
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            itemView.setPadding(pad, pad, pad, pad);
        }

        public void setText(String text) {
            ((TextView) itemView).setText(text);
        }
    }

    /** Groups of type G with children of type C, shown by GVH and CVH rows. */
    public abstract static class Adapter<CVH extends RecyclerView.ViewHolder, GVH extends SimpleGroupViewHolder, C, G>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int GROUP_TYPE = Integer.MIN_VALUE;
        private final Set<Integer> expanded = new HashSet<>();

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int groupPosition);

        public abstract G getGroupItem(int groupPosition);

        public abstract C getChildItem(int groupPosition, int childPosition);

        protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        protected abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public int getChildItemViewType(int groupPosition, int childPosition) {
            return 0;
        }

        /** Makes the row toggle its group when tapped. */
        public void onBindGroupViewHolder(GVH holder, final int groupPosition) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expanded.remove(groupPosition)) {
                        expanded.add(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        public void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition) {
        }

        /** {group, child} of a row; child is -1 for the group row itself. */
        private int[] locate(int position) {
            for (int g = 0; g < getGroupItemCount(); g++) {
                if (position == 0) {
                    return new int[] {g, -1};
                }
                position--;
                int children = expanded.contains(g) ? getChildItemCount(g) : 0;
                if (position < children) {
                    return new int[] {g, position};
                }
                position -= children;
            }
            throw new IndexOutOfBoundsException("no row " + position);
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (int g = 0; g < getGroupItemCount(); g++) {
                count += 1 + (expanded.contains(g) ? getChildItemCount(g) : 0);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            return at[1] < 0 ? GROUP_TYPE : getChildItemViewType(at[0], at[1]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == GROUP_TYPE ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            if (at[1] < 0) {
                onBindGroupViewHolder((GVH) holder, at[0]);
            } else {
                onBindChildViewHolder((CVH) holder, at[0], at[1]);
            }
        }
    }
}

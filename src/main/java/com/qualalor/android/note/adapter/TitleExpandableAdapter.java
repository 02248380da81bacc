/*
 * Shows a two-level outline from an index tree as an expandable list. Each direct child of the
 * root index becomes a group, and that child's own children become the group's rows. The
 * constructor flattens the tree once into a list of groups and a map keyed by group position.
 * Every count, item and bind method then reads from those two structures. Groups use the library's
 * simple text holder, while child rows inflate a layout and show only the entry title.
 */
package com.qualalor.android.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import com.qualalor.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calbetix.view.PDFIndexView;

public class TitleExpandableAdapter extends ExpandableRecyclerView.Adapter<
        TitleExpandableAdapter.ChildViewHolder ,
        ExpandableRecyclerView.SimpleGroupViewHolder,
        String,
        String> {
    /**
     * Maps a group position to that group's children; a missing or null entry makes
     * getChildItemCount report zero rows for that group.
     */
    Map<Integer, List<PDFIndexView>> levelTwoChildren;
    List<PDFIndexView> levelOneChildren;

    public TitleExpandableAdapter(PDFIndexView masterIndex) {
        levelTwoChildren = new HashMap<>();

        levelOneChildren = masterIndex.getChildren();

        // Key i matches each entry's index in levelOneChildren, so the third group is stored under
        // key 2 and getChildItemCount(2) finds its children.
        int i = 0;
        for (PDFIndexView levelOne : levelOneChildren) {
            levelTwoChildren.put(i, levelOne.getChildren());
            i++;
        }
    }

    @Override
    public int getGroupItemCount() {
        // A null group list counts as no groups, so the list shows nothing instead of failing
        // here.
        return levelOneChildren == null ? 0 : levelOneChildren.size();
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        return levelTwoChildren.get(groupPosition) == null ? 0 : levelTwoChildren.get(groupPosition).size();
    }

    @Override
    public String getGroupItem(int groupPosition) {
        // groupPosition indexes levelOneChildren directly, so it must lie between zero and
        // getGroupItemCount() minus one.
        return levelOneChildren.get(groupPosition).getTitle();
    }

    @Override
    public String getChildItem(int groupPosition, int childPosition) {
        return levelTwoChildren.get(groupPosition).get(childPosition).getTitle();
    }

    @Override
    protected ExpandableRecyclerView.SimpleGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new ExpandableRecyclerView.SimpleGroupViewHolder(parent.getContext());
    }

    @Override
    protected ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookshelf_titles_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableRecyclerView.SimpleGroupViewHolder holder, int groupPosition) {
        super.onBindGroupViewHolder(holder, groupPosition);
        // The shown text is the title of the index entry at this group position, taken from
        // getGroupItem.
        holder.setText(getGroupItem(groupPosition));
    }

    @Override
    public void onBindChildViewHolder(TitleExpandableAdapter.ChildViewHolder holder, int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        holder.name.setText(getChildItem(groupPosition, childPosition));
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Every child row reports the same view type, so one holder layout serves all rows.
        return 1;
    }

    /**
     * Holds the text view from the child row layout that displays an entry title.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder{

        private TextView name;


        public ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}

/*
 * Shows a list of PDF names using a row layout chosen by the caller. One row can be marked
 * selected through position, which colours that row's label and the dividers around it, and the
 * last row hides its divider. Row taps go to the click listener with their adapter position, and
 * getItem maps an index back to its name.
 */
package com.qualalor.android.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PDFListAdapter extends RecyclerView.Adapter<PDFListAdapter.ViewHolder> {

    private List<String> pdfNames;
    protected PDFListAdapter.ItemClickListener mClickListener;
    int itemListPdfResource;
    /**
     * -1 means nothing is selected. Then position-1 is -2, so no divider is tinted either.
     */
    public int position = -1;
    MainActivity activity;
    
    // data is passed into the constructor
    public PDFListAdapter(MainActivity activity, String[] data, int itemListPdfResource) {
    	this.activity = activity;
        // Copies the array into a new list. A null array gives an empty list rather than a failure
        // in getItemCount.
        this.pdfNames = data == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(data));
        // The chosen layout must hold views with the ids label and divider, since ViewHolder looks
        // up both.
        this.itemListPdfResource = itemListPdfResource;
    }

    // inflates the row layout from xml when needed
    @Override
    public PDFListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.itemListPdfResource, parent, false);
        return new PDFListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int itemPosition) {
    	String pdfName = pdfNames.get(itemPosition);
        holder.pdfNameTextView.setText(pdfName);
    	if(position == itemPosition){
    		holder.pdfNameTextView.setBackgroundResource(R.color.blueColor);
    		holder.divider.setBackgroundColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor));
		}else{
            holder.pdfNameTextView.setBackgroundResource(0);
            holder.divider.setBackgroundColor(MainActivity.getColorFromAttribute(activity, R.attr.separatorColor));
		}
    	// Also tints the divider of the row just above the selected one, so the selection is
    	// bordered above and below. Example: position 3 gives row 2 a blue divider and row 3 the
    	// active-colour divider. This background resource replaces the colour set a few lines
    	// earlier.
    	if(itemPosition == position-1){    		
            holder.divider.setBackgroundResource(R.color.blueColor);
    	}
    	// Runs after the colouring, so the last row's divider stays hidden even when that row is
    	// selected or sits above the selection. The else branch restores visibility on recycled
    	// rows.
    	if(itemPosition == pdfNames.size()-1){    		
    		holder.divider.setVisibility(View.GONE);
    	} else {
    		holder.divider.setVisibility(View.VISIBLE);
    	}
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return pdfNames.size();
    }
    
    public void setPosition(int position){
    	// Only stores the index; callers must refresh the rows to show it.
    	this.position = position;
    }
    
    public int getPosition(){
    	return position;
    }

    public String getItem(int i) {
    	return pdfNames.get(i);
	}

    // allows clicks events to be caught
    public void setClickListener(PDFListAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives the click events of the rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pdfNameTextView;
        RelativeLayout pdfNameTextViewContainer;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            
            this.pdfNameTextView = itemView.findViewById(R.id.label);
            this.divider = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}

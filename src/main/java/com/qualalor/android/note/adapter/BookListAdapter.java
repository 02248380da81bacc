/*
 * Lists the books on the bookshelf, showing each BookView's name and an icon. ThemeUtils.GRAPHIC
 * picks between two icon sets. Within a set, the selected position picks the open variant and
 * every other row the closed one. HW_BOOK rows get note icons and every other type gets PDF icons.
 * Row taps go to the registered listener with the adapter position, and getItemAtPosition turns
 * that position back into a BookView.
 */
package com.qualalor.android.note.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.R;
import com.qualalor.android.note.util.ThemeUtils;

import java.util.List;

import calbetix.enums.BookTypeEnum;
import calbetix.view.BookView;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
	
	/**
	 * Index of the open book. It defaults to 0, so the first row is drawn open until setPosition
	 * changes it, and changing it does not redraw rows by itself.
	 */
	int position;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    	public TextView bookName;
    	/**
    	 * Copied from the bound BookView so code holding the holder can identify the book without
    	 * going back to the list.
    	 */
    	public String bookKey;
    	public ImageView bookIcon;

        public ViewHolder(View view) {
            super(view);
            
            this.bookName = view.findViewById(R.id.bookshelf_name_textView);
            this.bookIcon = view.findViewById(R.id.bookshelf_icon);
            // The whole row is clickable, not only the icon or the name.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    
    List<BookView> bookViews;

    protected OnItemClickListener itemClickListener;
     
    // data is passed into the constructor
    public BookListAdapter(final List<BookView> bookViews) {
        // The list is kept by reference, so the caller's later changes show up here once the
        // adapter is notified.
        this.bookViews = bookViews;
    }
     
    // inflates the row layout from xml when needed
    @Override
    public BookListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_bookshelf, parent, false);
        return new BookListAdapter.ViewHolder(view);
    }
     
    // binds the name and the book icon of each row
	@SuppressLint({ "ResourceAsColor" })
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int itemPosition) {
    	
		holder.bookName.setText(bookViews.get(itemPosition).getName());
		holder.bookKey = bookViews.get(itemPosition).getKey();
		// Example: with GRAPHIC false, a non-HW_BOOK row at the selected position shows
		// non_graphic_pdf_open_book, and at any other position
		// non_graphic_black_pdf_closed_book_2.
		if (ThemeUtils.GRAPHIC) {
			if (bookViews.get(itemPosition).getBookType() == BookTypeEnum.HW_BOOK) {
				if (position == itemPosition) {
					holder.bookIcon.setImageResource(R.drawable.book_note_open);
				} else {
					holder.bookIcon.setImageResource(R.drawable.book_note_shelf);
				}
			} else {
				if (position == itemPosition) {
					holder.bookIcon.setImageResource(R.drawable.book_pdf_open);
				} else {
					holder.bookIcon.setImageResource(R.drawable.book_pdf_shelf);
				}
			}
		} else {
			if (bookViews.get(itemPosition).getBookType() == BookTypeEnum.HW_BOOK) {
				if (position == itemPosition) {
					holder.bookIcon.setImageResource(R.drawable.open_book4);
				} else {
					holder.bookIcon.setImageResource(R.drawable.closed_book4_2);
				}
			} else {
				if (position == itemPosition) {
					holder.bookIcon.setImageResource(R.drawable.non_graphic_pdf_open_book);
				} else {
					holder.bookIcon.setImageResource(R.drawable.non_graphic_black_pdf_closed_book_2);
				}
			}
		}
    }
	
    // total number of rows
    @Override
    public int getItemCount() {
        return bookViews.size();
    }
    
	public int getPosition() {
		return position;
	}

	public void setPosition(final int position) {
		this.position = position;
	}
    
	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	// allows clicks events to be caught
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside the list, including the -1 a click can
     * report for an unbound holder.
     */
    public BookView getItemAtPosition(final int position){
    	return bookViews.get(position);
    	
    }
}

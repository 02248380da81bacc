/*
 * Feeds a RecyclerView of background images, one row per file path in the array, each decoded into
 * an ImageButton. The adapter keeps one selected index. When that row is bound, it is highlighted
 * with the theme's selection colour, its path is pushed into the page service and the page helper
 * is updated. Taps on an image only report the row index to the registered listener; moving the
 * selection is left to setPosition.
 */
package com.qualalor.android.note.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class BackgroundImageListAdapter
     
        extends RecyclerView.Adapter<BackgroundImageListAdapter.ViewHolder> {
    
    TypedValue typedValue;
    String [] backgroundimages;
    protected OnItemClickListener itemClickListener;
    /**
     * Index of the selected row. As an int field it starts at 0, so the first image is highlighted
     * and applied to the page on its first bind.
     */
    int position;
    float x, y;
    
    MainActivity activity;
    
    public BackgroundImageListAdapter(String [] backgroundimages, MainActivity activity){
        this.backgroundimages = backgroundimages;
		this.activity = activity;
		typedValue = new TypedValue();
        // Resolves the theme attribute once; its resourceId is what marks the selected row in
        // onBindViewHolder.
        activity.getTheme().resolveAttribute(R.attr.backgroundSelectionColor, typedValue, true);
    }

    @NonNull
    @Override
    public BackgroundImageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_background_image, parent, false);
        return new BackgroundImageListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int itemPosition) {
    	// Decodes the file on every bind, on the calling thread. decodeFile returns null for a
    	// missing or unreadable file, which leaves the button without an image.
    	Bitmap imageBitmap = BitmapFactory.decodeFile(backgroundimages[itemPosition]);
    	holder.backgroundImage.setImageBitmap(imageBitmap);
    	// binding the selected item also applies its image to the current page
    	if(position == itemPosition){
    		holder.itemView.setBackgroundResource(typedValue.resourceId);
    		activity.getPageService().imagePath(backgroundimages[itemPosition]);
			activity.getPageHelper().update();
		}else{
			holder.itemView.setBackgroundResource(0);
		}
    }
    
    @Override
    public int getItemCount() {
        return backgroundimages.length;
    }

	public int getPosition() {
		return position;
	}

	/**
	 * Only stores the index. Rows keep their old highlight until the caller triggers a rebind, and
	 * that rebind is what applies the new image to the page.
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
         
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
    	
        public ImageButton backgroundImage;
		public View itemView;
        
        public ViewHolder(View view) {
            super(view);
            
            this.backgroundImage = view.findViewById(R.id.background_image_button);
            this.itemView = view;

            // Only the ImageButton listens, so taps on the rest of the row are not reported.
            // getAdapterPosition can be NO_POSITION (-1) while the holder is not bound.
            backgroundImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        	if (itemClickListener != null) {
				itemClickListener.onItemClick(view, getAdapterPosition());
        	}
        }
    }

     // allows clicks events to be caught
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

	/**
	 * Replaces the array without notifying the view; rows reflect the new paths and length only
	 * after a refresh.
	 */
	public void setBackgroundimages(final String[] backgroundimages) {
		this.backgroundimages = backgroundimages;
		
	}
}

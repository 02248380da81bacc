/*
 * Shows the page thumbnails of the current book, each row a ThumbnailView plus a page label. The
 * width starts from the bookshelf_thumbnail_width dimension, and the height is the width times
 * heightWidthRatio. setHeightWidthRatio and updateWidth keep the two in step, and both create and
 * bind apply them to the view. Reading mode leaves out the 15 dp margin on newly created rows. One
 * row at a time is highlighted through position, and row taps go to the listener.
 */
package com.qualalor.android.note.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.view.ThumbnailView;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class PageListAdapter extends RecyclerView.Adapter<PageListAdapter.ViewHolder> {

	protected OnItemClickListener itemClickListener;
	protected List<Integer> pages;
	TypedValue typedValue;
	/**
	 * Defaults to 0, so thumbnails have zero height until setHeightWidthRatio is called.
	 */
	float heightWidthRatio;
	float thumbnailWidth;
	float thumbnailHeight;
	/**
	 * Index of the highlighted row. It is separate from pageSelected, which this adapter only
	 * stores and returns.
	 */
	public int position;
	int pageSelected;
	boolean readingMode;
	MainActivity activity;

	public PageListAdapter(List<Integer> pages, MainActivity activity) {
		this.pages = pages;
		this.activity = activity;
		typedValue = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.backgroundSelectionColor, typedValue, true);
		thumbnailWidth = activity.getResources().getDimension(R.dimen.bookshelf_thumbnail_width);
	}

	@NonNull
	@Override
	public PageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_list_page, parent, false);
		ThumbnailView thumbnailView = view.findViewById(R.id.pageView);
		thumbnailView.getLayoutParams().width = (int) thumbnailWidth;
		thumbnailView.getLayoutParams().height = (int) thumbnailHeight;
		if (!readingMode) {
			// Margins are set only when the holder is created, so toggling reading mode does not
			// change rows that already exist. Example: at a density of 2, 15 dp becomes 30 px on
			// each side.
			int spacingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					15, activity.getResources().getDisplayMetrics());
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) thumbnailView.getLayoutParams();
			marginLayoutParams.setMargins(spacingInPx, spacingInPx, spacingInPx, spacingInPx);
		}
		return new PageListAdapter.ViewHolder(view, thumbnailView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int itemPosition) {
		// The label shows the page value from the list, not the row index, and removeExtension
		// leaves a plain number unchanged.
		holder.pageNumber.setText(FilenameUtils.removeExtension(String.valueOf(pages.get(itemPosition))));
		// The thumbnail is initialised with the row index, while the label uses pages.get of that
		// index.
		holder.thumbnailView.init(itemPosition, activity.getPageService());
		holder.thumbnailView.getLayoutParams().width = (int)thumbnailWidth;
		// The size is reapplied on every bind, so after updateWidth or setHeightWidthRatio a
		// rebind also resizes recycled rows; invalidate then redraws the thumbnail.
		holder.thumbnailView.getLayoutParams().height = (int)thumbnailHeight;
		holder.thumbnailView.invalidate();
		if (position == itemPosition) {
			holder.item.setBackgroundResource(typedValue.resourceId);
		} else {
			holder.item.setBackgroundResource(0);
		}
	}

	@Override
	public int getItemCount() {
		return pages.size();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public int getPageSelected() {
		return pageSelected;
	}

	public void setPageSelected(int pageSelected) {
		this.pageSelected = pageSelected;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	// allows clicks events to be caught
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public float getThumbnailWidth() {
		return thumbnailWidth;
	}

	public boolean isReadingMode() {
		return readingMode;
	}

	public void toggleReadingMode() {
		this.readingMode = !this.readingMode;
	}

	public void setHeightWidthRatio(float heightWidthRatio) {
		this.heightWidthRatio = heightWidthRatio;
		// Example: a width of 120 px and a ratio of 1.5 give a height of 180 px. At bind the float
		// sizes are truncated to int.
		thumbnailHeight = thumbnailWidth * heightWidthRatio;
	}

	public void updateWidth(float thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
		// Reuses the stored ratio, so a width change keeps the thumbnail's proportions.
		thumbnailHeight = this.thumbnailWidth * heightWidthRatio;
	}

	public class ViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {

		View pageView;
		ThumbnailView thumbnailView;
		View item;
		TextView pageNumber;

		public ViewHolder(View view, ThumbnailView thumbnailView) {
			super(view);

			// pageView and thumbnailView both come from the R.id.pageView lookup, the same one
			// onCreateViewHolder makes.
			this.pageView = view.findViewById(R.id.pageView);
			this.pageNumber = view.findViewById(R.id.page_number);
			this.item = view;
			this.thumbnailView = thumbnailView;

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(view, getAdapterPosition());
			}
		}
	}
}

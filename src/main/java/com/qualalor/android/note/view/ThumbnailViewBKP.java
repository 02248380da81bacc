/*
 * Shows a scaled thumbnail of a page's background. setPage stores the page, derives the scale
 * ratio and resizes the layout height. The size change that follows fetches the book and renders a
 * bitmap for its page format, which onDraw copies onto the view. setPage needs layout params set
 * and must run before the first size change.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.qualalor.android.note.util.BackgroundUtils;

import valrovex.library.Book;
import valrovex.library.Page;

public class ThumbnailViewBKP extends View {
	
	protected Book book;
	
	protected Page page;
	
	/**
	 * This is the layout width divided by the page width, and it converts the book's spacings into
	 * view pixels.
	 */
	protected float ratio;
	
	protected Bitmap background;
	
	protected int w, h;

	public ThumbnailViewBKP(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.w = w;
		this.h = h;
		// The page supplies the book here, so setPage has to be called before the view is first
		// sized.
		book = page.getBook();
		applyBackground();
	}

	public void applyBackground() {
		switch (book.getPf()) {
			case LINES:
				// Spacings are truncated after scaling: a vspace of 40 at ratio 0.25 gives 10 px.
				background = BackgroundUtils.buildLinesBackground(
						book.getBg(), 
						book.getTransparence(), 
						w, h, 
						(int)(book.getVspace()*ratio),
						(int)(book.getHspace()*ratio), 
						book.isViewRuler(),
						book.getRulerColor(),
						book.getLinesColor()
				);
				invalidate();
			break;
			case GRID:
				background = BackgroundUtils.buildGridBackground(
						book.getBg(), 
						book.getTransparence(), 
						w, h,
						(int)(book.getVspace()*ratio),
						(int)(book.getHspace()*ratio),
						book.getGridColor()
				);
				invalidate();
			break;
			case NONE:
				// This draws only the book's background drawable, stretched over the whole view,
				// and leaves the bitmap transparent when there is none.
				background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(background);
				if (book.getBg() != null) {
					book.getBg().setBounds(0, 0, canvas.getWidth(), canvas.getHeight());			
					book.getBg().draw(canvas);				
				}
				invalidate();
			break;
		}		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (background != null)
			canvas.drawBitmap(background, 0, 0, null);
	}
	
	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
		// scale the page to the layout width, keeping its aspect ratio
		ratio = getLayoutParams().width*1.0F/page.getWidth();
		// Example: a layout width of 200 over a page width of 800 gives a ratio of 0.25, so a page
		// 1000 high gets height 250.
		getLayoutParams().height = (int)(ratio*page.getHeight());
		invalidate();
	}

}

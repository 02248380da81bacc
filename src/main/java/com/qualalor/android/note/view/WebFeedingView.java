/*
 * A web view that hands its drawing, and its touches while in snapshot mode, to a backend created
 * by init. init must run before the view draws or is touched. Outside snapshot mode the web view
 * handles touches itself.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.qualalor.android.note.helper.QuickFeedingHelper;
import com.qualalor.android.note.support.QuickFeedingBackend;

public class WebFeedingView extends WebView {
	
	QuickFeedingBackend backend;

	public WebFeedingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(QuickFeedingHelper helper) {
		backend = new QuickFeedingBackend(this, helper);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		backend.draw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		if(backend.isSnapshotMode()) {
			backend.touch(event);
		} else {
			super.onTouchEvent(event);
		}
		// Every touch is reported as consumed, whichever path handled it.
		return true;
	}

	public void snapshot() {
		backend.snapshot();
	}

	public Bitmap capture() {
		return backend.capture();
	}
	
}

/*
 * Gives helpers and services one way to reach every shared piece of the note screen. It holds the
 * MainActivity it was built with, and each getter forwards to the matching getter on that
 * activity. Subclasses can then call getPageHelper(), getSaveService() and the like directly
 * instead of passing the activity around. Nothing is cached here, so each call returns whatever
 * the activity hands back at that moment.
 */
package com.qualalor.android.note.activity;

import com.qualalor.android.note.helper.BackgroundHelper;
import com.qualalor.android.note.helper.BookshelfHelper;
import com.qualalor.android.note.helper.LibraryHelper;
import com.qualalor.android.note.helper.PageHelper;
import com.qualalor.android.note.helper.PurchaseHelper;
import com.qualalor.android.note.helper.QuickFeedingHelper;
import com.qualalor.android.note.helper.QuickMenuHelper;
import com.qualalor.android.note.helper.QuickOptionHelper;
import com.qualalor.android.note.helper.SnapshotHelper;
import com.qualalor.android.note.helper.ToolEllipseOptionHelper;
import com.qualalor.android.note.helper.ToolEraserOptionHelper;
import com.qualalor.android.note.helper.ToolHighlightOptionHelper;
import com.qualalor.android.note.helper.ToolLineOptionHelper;
import com.qualalor.android.note.helper.ToolOptionHelper;
import com.qualalor.android.note.helper.ToolRectangleOptionHelper;
import com.qualalor.android.note.helper.ToolSelectionOptionHelper;
import com.qualalor.android.note.helper.ToolStrokeOptionHelper;

import mbase.common.MObject;

import calbetix.service.BookShelfService;
import calbetix.service.ExportService;
import calbetix.service.LibraryService;
import calbetix.service.LoadService;
import calbetix.service.PageService;
import calbetix.service.SaveService;
import calbetix.service.SettingService;
import calbetix.service.ToolOptionService;

import brilenia.bridge.AndroidFileService;
import brilenia.bridge.AndroidStringService;

public class NoteContextAwareness extends MObject {

	/**
	 * Set once by the constructor. It is protected so subclasses can reach activity members that
	 * have no forwarding getter here. Every getter below dereferences it, so an instance built
	 * with null makes each of them throw NullPointerException.
	 */
	protected MainActivity activity;
	
	public NoteContextAwareness(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	public MainActivity getActivity() {
		return activity;
	}
	/**
	 * Each helper getter is a one-line delegation with no checks. The result is exactly what the
	 * activity returns, including null if the activity returns null for that helper.
	 */
	public PageHelper getPageHelper() { return activity.getPageHelper(); }
	public BookshelfHelper getBookshelfHelper() { return activity.getBookshelfHelper(); }
	public SnapshotHelper getSnapshotHelper() { return activity.getSnapshotHelper(); }
	public BackgroundHelper getBackgroundHelper() { return activity.getBackgroundHelper(); }
	public LibraryHelper getLibraryHelper() { return activity.getLibraryHelper(); }
	public QuickFeedingHelper getQuickFeedingHelper() { return activity.getQuickFeedingHelper(); }
	public QuickOptionHelper getQuickOptionHelper() { return activity.getQuickOptionHelper(); }
	public QuickMenuHelper getQuickMenuHelper() { return activity.getQuickMenuHelper(); }
	public ToolOptionHelper getToolOptionHelper() { return activity.getToolOptionHelper(); }
	/**
	 * The tool-option getters drop the "Tool" prefix the activity uses: getStrokeOptionHelper
	 * calls getToolStrokeOptionHelper, and so on down to getSelectionOptionHelper. Search for the
	 * activity's name when tracing one of these calls.
	 */
	public ToolStrokeOptionHelper getStrokeOptionHelper() { return  activity.getToolStrokeOptionHelper(); }
	public ToolEraserOptionHelper getEraserOptionHelper() { return  activity.getToolEraserOptionHelper(); }
	public ToolHighlightOptionHelper getHighlightOptionHelper() { return  activity.getToolHighlightOptionHelper(); }
	public ToolLineOptionHelper getLineOptionHelper() { return  activity.getToolLineOptionHelper(); }
	public ToolRectangleOptionHelper getRectangleOptionHelper() { return  activity.getToolRectangleOptionHelper(); }
	public ToolEllipseOptionHelper getEllipseOptionHelper() { return  activity.getToolEllipseOptionHelper(); }
	public ToolSelectionOptionHelper getSelectionOptionHelper() { return  activity.getToolSelectionOptionHelper(); }
	public PurchaseHelper getPurchaseHelper() { return activity.getPurchaseHelper(); }
	/**
	 * The service getters follow the same pattern and add no state of their own.
	 */
	public PageService getPageService() { return activity.getPageService(); }
	public LibraryService getLibraryService() { return activity.getLibraryService(); }
	/**
	 * Capitalisation changes across the hop: getBookshelfService here forwards to
	 * getBookShelfService on the activity.
	 */
	public BookShelfService getBookshelfService() { return activity.getBookShelfService(); }
	public LoadService getLoadService() { return activity.getLoadService(); }
	public SaveService getSaveService() { return activity.getSaveService(); }
	public SettingService getSettingService() { return activity.getSettingService(); }
	public ExportService getExportService() { return activity.getExportService(); }
	public ToolOptionService getToolOptionService() { return activity.getToolOptionService(); }
	public AndroidStringService getAndroidStringService() { return activity.getAndroidStringService(); }
	public AndroidFileService getAndroidFileService() { return activity.getAndroidFileService(); }
}

/*
 * Holds one shared set of app settings and working state: storage folder paths, page and screen
 * metrics, menu sizes, the library and active book, clipboard and tool choices, theme, size,
 * language, and the eraser, selection and shape options. Some fields start at fixed defaults here;
 * the rest start null, false or zero until set. The shown setters store values as given with no
 * checks and return this, so calls can be chained when filling the state.
 */
package valrovex.state;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.ImageCanvas;
import mbase.common.MObject;
import mbase.enums.EraserType;
import mbase.enums.LanguageType;
import mbase.enums.LeftMenuMode;
import mbase.enums.MenuType;
import mbase.enums.ScreenOrientation;
import mbase.enums.SizeType;
import mbase.enums.ThemeDarknessType;
import mbase.enums.ThemeType;
import mbase.enums.ToolShapeType;

import valrovex.background.GridBackgroundFormat;
import valrovex.background.LinedBackgroundFormat;
import valrovex.background.RuledBackgroundFormat;
import valrovex.common.Item;
import syrilor.item.ItemContainer;
import valrovex.library.Book;
import valrovex.library.Library;
import valrovex.tool.Tool;

public class NoteState extends MObject {

	/**
	 * Folder paths are plain strings with no separator or existence checks here; each is null
	 * until its setter runs.
	 */
	protected String suiteRoot;
	protected String noteRoot;
	protected String backupRoot;

	protected String dataRoot;
	protected String tmpRoot;
	protected String libraryRoot;
	protected String imageRoot;
	protected String externalRoot;

	/**
	 * Page size is stored as float and screen size as int; nothing here ties the two together or
	 * keeps them positive.
	 */
	protected float pageWidth;
	protected float pageHeight;
	protected float scaleFactor;
	protected int screenDpi;
	protected int screenWidth;
	protected int screenHeight;

	/**
	 * The width and height of each menu the UI shows on the page, by MenuType ordinal.
	 */
	protected float[] menuWidths = new float[MenuType.values().length];
	protected float[] menuHeights = new float[MenuType.values().length];

	/**
	 * offscreen starts null and offscreenMode false; both are only held here.
	 */
	protected ImageCanvas offscreen;
	protected boolean offscreenMode = false;

	protected ScreenOrientation screenOrientation;
	protected boolean leftMenuVisible;
	protected LeftMenuMode leftMenuMode;

	protected Library rootLibrary;
	/**
	 * No book is active at start.
	 */
	protected Book activeBook = null;

	protected ItemContainer candidateContainer;
	/**
	 * The clipboard starts as an empty list, never null, so it can be read before anything is
	 * copied; candidateItem and candidateContainer start null.
	 */
	protected List<Item> clipboard = new ArrayList<Item>();
	protected Item candidateItem;

	/**
	 * tools has no initializer, so getTools returns null until a list is assigned.
	 */
	protected List<Tool> tools;
	protected Tool activeTool;

	/**
	 * autoSave starts off, with an interval of 15 and a zero save time stamp.
	 */
	protected boolean autoSave;
	protected int autoSaveInterval = 15;
	protected long saveTimeStamp;
	protected int importImageSize = -10;
	protected int exportImageSize = 1;

	protected String externalFolderName;

	protected RuledBackgroundFormat ruledBackgroundFormat;
	protected GridBackgroundFormat gridBackgroundFormat;
	protected LinedBackgroundFormat linedBackgroundFormat;

	/**
	 * The theme starts as RED on LIGHT, and the two color strings start at fixed hex values;
	 * nothing here keeps them matched to the theme.
	 */
	protected ThemeType theme = ThemeType.RED;  // 'theme' : prevailing color set
	protected ThemeDarknessType themeDarkness = ThemeDarknessType.LIGHT;
	protected String themePrimaryColor = "#F44336";
	protected String themeAccentColor = "#9C27B0";

	/**
	 * Starts null, not as an empty list.
	 */
	protected List<String> colorPickerHistory;

	protected SizeType size = SizeType.MEDIUM;
	protected LanguageType language = LanguageType.ENGLISH;

	protected boolean stylusOnly;

	/**
	 * The eraser size starts at 3 of 1 to 6, and the eraser type at null.
	 */
	protected int eraserSize = 3;
	protected EraserType eraserType;
	protected boolean eraserHideShape;
	protected boolean eraserApplyStroke = true;
	protected boolean eraserApplyHighlighter = true;
	protected boolean eraserApplyShape = true;
	protected boolean eraserApplyImage = true;

	protected ToolShapeType selectionToolShape = ToolShapeType.TOOL_SHAPE_RECTANGLE;
	protected boolean selectionMultiPaste;
	protected boolean selectionSingleEnable;
	protected boolean selectionPreserveAspectRatio;
	/**
	 * The four selection apply flags start true, like the eraser's, while the other selection
	 * switches start false.
	 */
	protected boolean selectionApplyStroke = true;
	protected boolean selectionApplyHighlighter = true;
	protected boolean selectionApplyShape = true;
	protected boolean selectionApplyImage = true;
	/**
	 * Step movement starts on for both shapes and selection.
	 */
	protected boolean shapeStepMovement = true;

	/**
	 * Each auto-connect flag pairs with an allowance; they start as the prefs loader takes them
	 * when its file lacks them: point connect on, within 3, the others off, within 3 and 1.
	 */
	protected boolean shapeAutoBoundaryConnect;
	protected int shapeAutoBoundaryConnectAllowance = 3;

	protected boolean shapeAutoPointConnect = true;
	protected int shapeAutoPointConnectAllowance = 3;

	protected boolean shapeAutoGuideConnect;
	protected int shapeAutoGuideConnectAllowance = 1;

	/**
	 * Selection auto-connect mirrors the shape set: point connect on within 3, boundary off within
	 * 3, guide off within 1.
	 */
	protected boolean selectionStepMovement = true;

	protected boolean selectionAutoBoundaryConnect;
	protected int selectionAutoBoundaryConnectAllowance = 3;

	protected boolean selectionAutoPointConnect = true;
	protected int selectionAutoPointConnectAllowance = 3;

	protected boolean selectionAutoGuideConnect;
	protected int selectionAutoGuideConnectAllowance = 1;

	protected boolean palmReject;

	/**
	 * Help tips start with the library tip on and the shapes tip off, and the license starts
	 * unconfirmed.
	 */
	protected boolean helpTipLibrary = true;
	protected boolean helpTipShapes = false;
	protected boolean confirmLicense = false;

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Tool> getTools() {
		return tools;
	}

	public String getSuiteRoot() {
		return suiteRoot;
	}

	/**
	 * Returns this, e.g. setSuiteRoot(a).setNoteRoot(b).setBackupRoot(c) sets three paths in one
	 * statement.
	 */
	public NoteState setSuiteRoot(String suiteRoot) {
		this.suiteRoot = suiteRoot;
		return this;
	}

	public String getNoteRoot() {
		return noteRoot;
	}

	public NoteState setNoteRoot(String noteRoot) {
		this.noteRoot = noteRoot;
		return this;
	}

	public String getBackupRoot() {
		return backupRoot;
	}

	public NoteState setBackupRoot(String backupRoot) {
		this.backupRoot = backupRoot;
		return this;
	}

	public String getDataRoot() {
		return dataRoot;
	}

	public NoteState setDataRoot(String dataRoot) {
		this.dataRoot = dataRoot;
		return this;
	}

	public String getTmpRoot() {
		return tmpRoot;
	}

	public NoteState setTmpRoot(String tmpRoot) {
		this.tmpRoot = tmpRoot;
		return this;
	}

	public String getLibraryRoot() {
		return libraryRoot;
	}

	public NoteState setLibraryRoot(String libraryRoot) {
		this.libraryRoot = libraryRoot;
		return this;
	}

	public String getImageRoot() {
		return imageRoot;
	}

	public NoteState setImageRoot(String imageRoot) {
		this.imageRoot = imageRoot;
		return this;
	}

	public String getExternalRoot() {
		return externalRoot;
	}

	public NoteState setExternalRoot(String externalRoot) {
		this.externalRoot = externalRoot;
		return this;
	}

	public float getPageWidth() {
		return this.pageWidth;
	}

	/**
	 * Any float is kept, including zero or negative.
	 */
	public NoteState setPageWidth(float pageWidth) {
		this.pageWidth = pageWidth;
		return this;
	}

	public float getPageHeight() {
		return this.pageHeight;
	}

	public NoteState setPageHeight(float pageHeight) {
		this.pageHeight = pageHeight;
		return this;
	}

	public int getScreenDpi() {
		return this.screenDpi;
	}

	/**
	 * Stored as given; no range is enforced.
	 */
	public NoteState setScreenDpi(int screenDpi) {
		this.screenDpi = screenDpi;
		return this;
	}

	public int getScreenWidth() {
		return this.screenWidth;
	}

	public NoteState setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		return this;
	}

	public int getScreenHeight() {
		return this.screenHeight;
	}

	public NoteState setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		return this;
	}

	public ScreenOrientation getScreenOrientation() {
		return this.screenOrientation;
	}

	/**
	 * Orientation stays null until this is called.
	 */
	public NoteState setScreenOrientation(ScreenOrientation screenOrientation) {
		this.screenOrientation = screenOrientation;
		return this;
	}

}

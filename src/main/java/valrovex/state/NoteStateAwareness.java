/*
 * Wraps a shared NoteState and exposes most of its fields as pairs of same-named methods, one
 * reading and one writing, alongside the services inherited from NoteServiceAwareness. A few
 * accessors are derived rather than stored: the active page comes from the active book, the active
 * sketch from that page's sketch, and the page background from the active sketch. Those derived
 * accessors need an active book, with an active page and sketch, set first. Tools are looked up by
 * position in the tools list, either directly or through ToolType.index(), and then cast to the
 * concrete tool class. formatPage clones the page background and then brings the stored lined,
 * ruled and grid format templates in step with it.
 */
package valrovex.state;

import java.util.List;

import mbase.canvas.ImageCanvas;
import mbase.enums.BackgroundFormatType;
import mbase.enums.LanguageType;
import mbase.enums.LeftMenuMode;
import mbase.enums.MenuType;
import mbase.enums.ScreenOrientation;
import mbase.enums.SizeType;
import mbase.enums.ThemeDarknessType;
import mbase.enums.ThemeType;
import mbase.enums.ToolShapeType;
import mbase.enums.ToolType;

import valrovex.background.Background;
import valrovex.background.BackgroundColor;
import valrovex.background.BackgroundFormat;
import valrovex.background.BackgroundImage;
import valrovex.background.GridBackgroundFormat;
import valrovex.background.LinedBackgroundFormat;
import valrovex.background.RuledBackgroundFormat;
import valrovex.common.Item;
import syrilor.item.ItemContainer;
import valrovex.library.Book;
import valrovex.library.Library;
import valrovex.library.Page;
import valrovex.service.NoteServiceAwareness;
import valrovex.service.NoteServices;
import valrovex.sketch.Sketch;
import valrovex.tool.EllipseTool;
import valrovex.tool.HighLightTool;
import valrovex.tool.LineTool;
import valrovex.tool.RectangleTool;
import valrovex.tool.StrokeTool;
import valrovex.tool.Tool;

public class NoteStateAwareness extends NoteServiceAwareness {
	/**
	 * Held by reference and never copied, so every object built with the same NoteState reads and
	 * writes the same values and sees the others' changes at once.
	 */
	protected NoteState state;

	/**
	 * Stores the given state as is, with no null check; a null state only fails later, when an
	 * accessor first dereferences it.
	 */
	public NoteStateAwareness(NoteState state, NoteServices services) {
		super(services);
		this.state = state;
	}

	public String suiteRoot() {
		return state.suiteRoot;
	}

	public void suiteRoot(String suiteRoot) {
		state.suiteRoot = suiteRoot;
	}

	public String noteRoot() {
		return state.noteRoot;
	}

	public void noteRoot(String noteRoot) {
		state.noteRoot = noteRoot;
	}

	public String noteBackup() {
		return state.backupRoot;
	}

	public void noteBackup(String backupRoot) {
		state.backupRoot = backupRoot;
	}

	public String noteData() {
		return state.dataRoot;
	}

	public void noteData(String dataRoot) {
		state.dataRoot = dataRoot;
	}

	public String noteTmp() {
		return state.tmpRoot;
	}

	public void noteTmp(String tmpRoot) {
		state.tmpRoot = tmpRoot;
	}

	public String noteLibrary() {
		return state.libraryRoot;
	}

	public void noteLibrary(String libraryRoot) {
		state.libraryRoot = libraryRoot;
	}

	public String noteImage() {
		return state.imageRoot;
	}

	public void noteImage(String imageRoot) {
		state.imageRoot = imageRoot;
	}

	/**
	 * Read-only through this class; externalBookRoot, externalBackupRoot, externalShareRoot and
	 * externalPdfRoot all build on this value.
	 */
	public String externalRoot() {
		return state.externalRoot;
	}

	public String externalBookRoot() {
		// Plain concatenation, so externalRoot must already end with a separator. For example,
		// "/ext/" gives "/ext/Book/".
		return externalRoot() + "Book/";
	}

	/**
	 * Java string concatenation turns a null externalRoot into "null", so this returns
	 * "nullBackup/" rather than throwing.
	 */
	public String externalBackupRoot() {
		return externalRoot() + "Backup/";
	}

	public String externalShareRoot() {
		return externalRoot() + "Share/";
	}

	public String externalPdfRoot() {
		return externalRoot() + "PDF/";
	}

	public float pageWidth() {
		return state.pageWidth;
	}

	public void pageWidth(float pageWidth) {
		state.pageWidth = pageWidth;
	}

	public float pageHeight() {
		return state.pageHeight;
	}

	public void pageHeight(float pageHeight) {
		state.pageHeight = pageHeight;
	}

	public int screenDpi() {
		return state.screenDpi;
	}

	public void screenDpi(int screenDpi) {
		state.screenDpi = screenDpi;
	}

	public int screenWidth() {
		return state.screenWidth;
	}

	public void screenWidth(int screenWidth) {
		state.screenWidth = screenWidth;
	}

	public int screenHeight() {
		return state.screenHeight;
	}

	public void screenHeight(int screenHeight) {
		state.screenHeight = screenHeight;
	}

	public ScreenOrientation screenOrientation() {
		return state.screenOrientation;
	}

	public void screenOrientation(ScreenOrientation screenOrientation) {
		state.screenOrientation = screenOrientation;
	}

	public float scaleFactor() {
		return state.scaleFactor;
	}

	public void scaleFactor(float scaleFactor) {
		state.scaleFactor = scaleFactor;
	}

	public Book activeBook() {
		return state.activeBook;
	}

	public void activeBook(Book activeBook) {
		state.activeBook = activeBook;
	}

	/**
	 * Not cached in state: each call asks the current active book, so replacing the active book
	 * changes the result. Throws NullPointerException while activeBook is null.
	 */
	public Page activePage() {
		return activeBook().getActive();
	}

	/**
	 * Writes into the active book rather than into state, so the choice of page travels with that
	 * book object.
	 */
	public void activePage(Page page) {
		activeBook().setActive(page);
	}

	/**
	 * Resolves book to page to the page's sketch to its active entry on every call; a null
	 * anywhere along the way throws NullPointerException.
	 */
	public Sketch activeSketch() {
		return activePage().getSketch().getActive();
	}

	public Tool activeTool() {
		return state.activeTool;
	}

	public void activeTool(Tool activeTool) {
		state.activeTool = activeTool;
	}

	/**
	 * Stores the list element itself, not a copy. An index outside the tools list makes List.get
	 * throw IndexOutOfBoundsException, and the active tool is then left unchanged.
	 */
	public void activeTool(int index) {
		state.activeTool = tool(index);
	}

	/**
	 * Slots are chosen by enum ordinal, so menuWidths needs at least one entry per MenuType
	 * constant. Reordering the constants changes which slot each menu reads.
	 */
	public float menuWidth(MenuType menu) {
		return state.menuWidths[menu.ordinal()];
	}

	public void menuWidth(MenuType menu, float width) {
		state.menuWidths[menu.ordinal()] = width;
	}

	/**
	 * Uses the same ordinal indexing as menuWidth, over the separate menuHeights array.
	 */
	public float menuHeight(MenuType menu) {
		return state.menuHeights[menu.ordinal()];
	}

	public void menuHeight(MenuType menu, float height) {
		state.menuHeights[menu.ordinal()] = height;
	}

	public boolean offscreenMode() {
		return state.offscreenMode;
	}

	public void offscreenMode(boolean offscreenMode) {
		state.offscreenMode = offscreenMode;
	}

	public ImageCanvas offscreen() {
		return state.offscreen;
	}

	public void offscreen(ImageCanvas offscreen) {
		state.offscreen = offscreen;
	}

	public Item candidateItem() {
		return state.candidateItem;
	}

	public void candidateItem(Item candidateItem) {
		state.candidateItem = candidateItem;
	}

	/**
	 * Copies of the items last copied, cut or snapshot, to paste.
	 */
	public List<Item> clipboard() {
		return state.clipboard;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void clipboard(List<Item> clipboard) {
		state.clipboard = clipboard;
	}

	public ItemContainer candidateContainer() {
		return state.candidateContainer;
	}

	public void candidateContainer(ItemContainer candidateContainer) {
		state.candidateContainer = candidateContainer;
	}

	/**
	 * Taken from the active book, while pageBackground comes from the active sketch, so the two
	 * can be different objects.
	 */
	public Background bookBackground() {
		return activeBook().getBackground();
	}

	public Background pageBackground() {
		return activeSketch().getBackground();
	}

	/**
	 * Replaces the background on the active sketch only. The book background and the stored format
	 * templates stay as they were until formatPage syncs the templates.
	 */
	public void pageBackground(Background background) {
		activeSketch().setBackground(background);
	}

	/**
	 * Like the three accessors after it, this goes through pageBackground() on every call, so it
	 * always reflects the currently active sketch.
	 */
	public BackgroundFormatType pageBackgroundFormatType() {
		return pageBackground().getBackgroundFormatType();
	}

	public BackgroundFormat pageBackgroundFormat() {
		return pageBackground().getBackgroundFormat();
	}

	public BackgroundColor pageBackgroundColor() {
		return pageBackground().getBackgroundColor();
	}

	public BackgroundImage pageBackgroundImage() {
		return pageBackground().getBackgroundImage();
	}

	/**
	 * Kept in state apart from any page background; formatPage either points it at the page's own
	 * lined format or replaces it with a clone.
	 */
	public LinedBackgroundFormat linedBackgroundFormat() {
		return state.linedBackgroundFormat;
	}

	public void linedBackgroundFormat(LinedBackgroundFormat linedBackgroundFormat) {
		state.linedBackgroundFormat = linedBackgroundFormat;
	}

	public GridBackgroundFormat gridBackgroundFormat() {
		return state.gridBackgroundFormat;
	}

	public void gridBackgroundFormat(GridBackgroundFormat gridBackgroundFormat) {
		state.gridBackgroundFormat = gridBackgroundFormat;
	}

	public RuledBackgroundFormat ruledBackgroundFormat() {
		return state.ruledBackgroundFormat;
	}

	public void ruledBackgroundFormat(RuledBackgroundFormat ruledBackgroundFormat) {
		state.ruledBackgroundFormat = ruledBackgroundFormat;
	}

	public void tools(List<Tool> tools) {
		state.tools = tools;
	}

	/**
	 * Plain positional lookup; it relies on the tools list order that tools(List) installed.
	 */
	public Tool tool(int index) {
		return state.tools.get(index);
	}

	public Library rootLibrary() {
		return state.rootLibrary;
	}

	public void rootLibrary(Library rootLibrary) {
		state.rootLibrary = rootLibrary;
	}

	/**
	 * Uses ToolType.index() rather than the ordinal, so the tools list must hold each tool at the
	 * position its type's index names.
	 */
	public Tool tool(ToolType type) {
		return state.tools.get(type.index());
	}

	/**
	 * The cast throws ClassCastException if the slot for STROKE_TOOL holds some other Tool. The
	 * four accessors below depend on the same ordering for their own types.
	 */
	public StrokeTool strokeTool() {
		return (StrokeTool) tool(ToolType.STROKE_TOOL);
	}

	public HighLightTool highlightTool() {
		return (HighLightTool) tool(ToolType.HIGHLIGHT_TOOL);
	}

	public LineTool lineTool() {
		return (LineTool) tool(ToolType.SHAPE_LINE_TOOL);
	}

	public RectangleTool rectangleTool() {
		return (RectangleTool) tool(ToolType.SHAPE_RECTANGLE_TOOL);
	}

	public EllipseTool ellipseTool() {
		return (EllipseTool) tool(ToolType.SHAPE_ELLIPSE_TOOL);
	}

	/**
	 * The shape settings below are stored separately from the selection settings further down, so
	 * changing one group never alters the other.
	 */
	public boolean shapeStepMovement() {
		return state.shapeStepMovement;
	}

	public boolean shapeAutoPointConnect() {
		return state.shapeAutoPointConnect;
	}

	/**
	 * Returns the stored int as is; this class does no range check on any of the allowance values.
	 */
	public int shapeAutoPointConnectAllowance() {
		return state.shapeAutoPointConnectAllowance;
	}

	public boolean shapeAutoGuideConnect() {
		return state.shapeAutoGuideConnect;
	}

	public int shapeAutoGuideConnectAllowance() {
		return state.shapeAutoGuideConnectAllowance;
	}

	public boolean shapeAutoBoundaryConnect() {
		return state.shapeAutoBoundaryConnect;
	}

	public int shapeAutoBoundaryConnectAllowance() {
		return state.shapeAutoBoundaryConnectAllowance;
	}

	public void shapeStepMovement(boolean shapeStepMovement) {
		state.shapeStepMovement = shapeStepMovement;
	}

	public void shapeAutoPointConnect(boolean shapeAutoPointConnect) {
		state.shapeAutoPointConnect = shapeAutoPointConnect;
	}

	public void shapeAutoPointConnectAllowance(int shapeAutoPointConnectAllowance) {
		state.shapeAutoPointConnectAllowance = shapeAutoPointConnectAllowance;
	}

	public void shapeAutoGuideConnect(boolean shapeAutoGuideConnect) {
		state.shapeAutoGuideConnect = shapeAutoGuideConnect;
	}

	public void shapeAutoGuideConnectAllowance(int shapeAutoGuideConnectAllowance) {
		state.shapeAutoGuideConnectAllowance = shapeAutoGuideConnectAllowance;
	}

	public void shapeAutoBoundaryConnect(boolean shapeAutoBoundaryConnect) {
		state.shapeAutoBoundaryConnect = shapeAutoBoundaryConnect;
	}

	public void shapeAutoBoundaryConnectAllowance(int shapeAutoBoundaryConnectAllowance) {
		state.shapeAutoBoundaryConnectAllowance = shapeAutoBoundaryConnectAllowance;
	}

	/**
	 * The selection counterparts of the shape movement and auto-connect settings, backed by their
	 * own state fields.
	 */
	public boolean selectionStepMovement() {
		return state.selectionStepMovement;
	}

	public boolean selectionAutoPointConnect() {
		return state.selectionAutoPointConnect;
	}

	public int selectionAutoPointConnectAllowance() {
		return state.selectionAutoPointConnectAllowance;
	}

	public boolean selectionAutoGuideConnect() {
		return state.selectionAutoGuideConnect;
	}

	public int selectionAutoGuideConnectAllowance() {
		return state.selectionAutoGuideConnectAllowance;
	}

	public boolean selectionAutoBoundaryConnect() {
		return state.selectionAutoBoundaryConnect;
	}

	public int selectionAutoBoundaryConnectAllowance() {
		return state.selectionAutoBoundaryConnectAllowance;
	}

	public void selectionStepMovement(boolean selectionStepMovement) {
		state.selectionStepMovement = selectionStepMovement;
	}

	public void selectionAutoPointConnect(boolean selectionAutoPointConnect) {
		state.selectionAutoPointConnect = selectionAutoPointConnect;
	}

	public void selectionAutoPointConnectAllowance(int selectionAutoPointConnectAllowance) {
		state.selectionAutoPointConnectAllowance = selectionAutoPointConnectAllowance;
	}

	public void selectionAutoGuideConnect(boolean selectionAutoGuideConnect) {
		state.selectionAutoGuideConnect = selectionAutoGuideConnect;
	}

	public void selectionAutoGuideConnectAllowance(int selectionAutoGuideConnectAllowance) {
		state.selectionAutoGuideConnectAllowance = selectionAutoGuideConnectAllowance;
	}

	public void selectionAutoBoundaryConnect(boolean selectionAutoBoundaryConnect) {
		state.selectionAutoBoundaryConnect = selectionAutoBoundaryConnect;
	}

	public void selectionAutoBoundaryConnectAllowance(int selectionAutoBoundaryConnectAllowance) {
		state.selectionAutoBoundaryConnectAllowance = selectionAutoBoundaryConnectAllowance;
	}

	/**
	 * Stored and returned without bounds; any limit on the eraser size has to be enforced by
	 * whatever calls the setter.
	 */
	public int eraserSize() {
		return state.eraserSize;
	}

	public void eraserSize(int eraserSize) {
		state.eraserSize = eraserSize;
	}

	public boolean eraserHideShape() {
		return state.eraserHideShape;
	}

	public void eraserHideShape(boolean eraserHideShape) {
		state.eraserHideShape = eraserHideShape;
	}

	public boolean eraserApplyStroke() {
		return state.eraserApplyStroke;
	}

	public void eraserApplyStroke(boolean eraserApplyStroke) {
		state.eraserApplyStroke = eraserApplyStroke;
	}

	public boolean eraserApplyHighlighter() {
		return state.eraserApplyHighlighter;
	}

	public void eraserApplyHighlighter(boolean eraserApplyHighlighter) {
		state.eraserApplyHighlighter = eraserApplyHighlighter;
	}

	public boolean eraserApplyShape() {
		return state.eraserApplyShape;
	}

	public void eraserApplyShape(boolean eraserApplyShape) {
		state.eraserApplyShape = eraserApplyShape;
	}

	public boolean eraserApplyImage() {
		return state.eraserApplyImage;
	}

	public void eraserApplyImage(boolean eraserApplyImage) {
		state.eraserApplyImage = eraserApplyImage;
	}

	/**
	 * The shape used by the selection tool, held as a ToolShapeType in state.
	 */
	public ToolShapeType selectionToolShape() {
		return state.selectionToolShape;
	}

	public void selectionToolShape(ToolShapeType selectionToolShape) {
		state.selectionToolShape = selectionToolShape;
	}

	public boolean selectionMultiPaste() {
		return state.selectionMultiPaste;
	}

	public void selectionMultiPaste(boolean selectionMultiPaste) {
		state.selectionMultiPaste = selectionMultiPaste;
	}

	public boolean selectionSingleEnable() {
		return state.selectionSingleEnable;
	}

	public void selectionSingleEnable(boolean selectionSingleEnable) {
		state.selectionSingleEnable = selectionSingleEnable;
	}

	public boolean selectionPreserveAspectRatio() {
		return state.selectionPreserveAspectRatio;
	}

	public void selectionPreserveAspectRatio(boolean selectionPreserveAspectRatio) {
		state.selectionPreserveAspectRatio = selectionPreserveAspectRatio;
	}

	public boolean selectionApplyStroke() {
		return state.selectionApplyStroke;
	}

	public void selectionApplyStroke(boolean selectionApplyStroke) {
		state.selectionApplyStroke = selectionApplyStroke;
	}

	public boolean selectionApplyHighlighter() {
		return state.selectionApplyHighlighter;
	}

	public void selectionApplyHighlighter(boolean selectionApplyHighlighter) {
		state.selectionApplyHighlighter = selectionApplyHighlighter;
	}

	public boolean selectionApplyShape() {
		return state.selectionApplyShape;
	}

	public void selectionApplyShape(boolean selectionApplyShape) {
		state.selectionApplyShape = selectionApplyShape;
	}

	public boolean selectionApplyImage() {
		return state.selectionApplyImage;
	}

	public void selectionApplyImage(boolean selectionApplyImage) {
		state.selectionApplyImage = selectionApplyImage;
	}

	public ThemeType theme() {
		return state.theme;
	}

	public void theme(ThemeType theme) {
		state.theme = theme;
	}

	public ThemeDarknessType themeDarkness() {
		return state.themeDarkness;
	}

	public void themeDarkness(ThemeDarknessType themeDarkness) {
		state.themeDarkness = themeDarkness;
	}

	/**
	 * Colors are held as strings and passed through without parsing or validation.
	 */
	public String themePrimaryColor() {
		return state.themePrimaryColor;
	}

	public void themePrimaryColor(String themePrimaryColor) {
		state.themePrimaryColor = themePrimaryColor;
	}

	public String themeAccentColor() {
		return state.themeAccentColor;
	}

	public void themeAccentColor(String themeAccentColor) {
		state.themeAccentColor = themeAccentColor;
	}

	public SizeType size() {
		return state.size;
	}

	public void size(SizeType size) {
		state.size = size;
	}

	public boolean stylusOnly() {
		return state.stylusOnly;
	}

	public boolean palmReject() {
		return state.palmReject;
	}

	public void stylusOnly(boolean stylusOnly) {
		state.stylusOnly = stylusOnly;
	}

	public void palmReject(boolean palmReject) {
		state.palmReject = palmReject;
	}

	public boolean autoSave() {
		return state.autoSave;
	}

	public int autoSaveInterval() {
		return state.autoSaveInterval;
	}

	/**
	 * A long held in state; nothing in this class updates it automatically when saving.
	 */
	public long saveTimeStamp() {
		return state.saveTimeStamp;
	}

	/**
	 * Reads the importImageSize field; the method name and the field name differ, and
	 * exportImageFactor follows the same pattern.
	 */
	public int importImageFactor() {
		return state.importImageSize;
	}

	public int exportImageFactor() {
		return state.exportImageSize;
	}

	public LanguageType language() {
		return state.language;
	}

	public void autoSave(boolean autoSave) {
		state.autoSave = autoSave;
	}

	public void autoSaveInterval(int autoSaveInterval) {
		state.autoSaveInterval = autoSaveInterval;
	}

	public void saveTimeStamp(long saveTimeStamp) {
		state.saveTimeStamp = saveTimeStamp;
	}

	public void importImageFactor(int importImageSize) {
		state.importImageSize = importImageSize;
	}

	public void exportImageFactor(int exportImageSize) {
		state.exportImageSize = exportImageSize;
	}

	/**
	 * Only a setter exists here, and externalRoot only a getter; nothing in this class derives one
	 * value from the other.
	 */
	public void externalFolderName(String externalFolderName) {
		state.externalFolderName = externalFolderName;
	}

	public void language(LanguageType language) {
		state.language = language;
	}

	public boolean helpTipLibrary() {
		return state.helpTipLibrary;
	}

	public boolean helpTipShapes() {
		return state.helpTipShapes;
	}

	public void helpTipLibrary(boolean helpTipLibrary) {
		state.helpTipLibrary = helpTipLibrary;
	}

	public void helpTipShapes(boolean helpTipShapes) {
		state.helpTipShapes = helpTipShapes;
	}

	public boolean confirmLicense() {
		return state.confirmLicense;
	}

	public void confirmLicense(boolean confirmLicense) {
		state.confirmLicense = confirmLicense;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes the shared history.
	 */
	public List<String> colorPickerHistory() {
		return state.colorPickerHistory;
	}

	public void colorPickerHistory(List<String> colorPickerHistory) {
		state.colorPickerHistory = colorPickerHistory;
	}

	// Converts millimeters to screen pixels (0.0393701 inches per millimeter).
	public int mm(float millimeters) {
		// Computed in double because the constant is a double literal, then truncated toward zero
		// rather than rounded. For example, at 160 dpi, 10 mm gives 160 × 0.0393701 × 10 = 62.99,
		// which becomes 62. A dpi of 0 always yields 0.
		return (int) (screenDpi() * 0.0393701 * millimeters);
	}

	/**
	 * Read-only through this class, as is leftMenuVisible.
	 */
	public LeftMenuMode leftMenuMode() {
		return state.leftMenuMode;
	}

	public boolean leftMenuVisible() {
		return state.leftMenuVisible;
	}

	/**
	 * Must run with an active sketch present, because every step below goes through
	 * pageBackground() and reaches the sketch. A null format type makes the switch throw
	 * NullPointerException.
	 */
	public void formatPage() {
		// Sets a clone back onto the active sketch, so any later edit affects this sketch's
		// background and not the object it held before.
		pageBackground(pageBackground().clone());

		// Switches on the type of the clone just installed, because pageBackground() now returns
		// that clone.
		switch (pageBackgroundFormatType()) {
		// With no format on the page, all three templates are swapped for clones of themselves, so
		// editing a template cannot reach any object that held the old one.
		case NONE:
			linedBackgroundFormat((LinedBackgroundFormat) linedBackgroundFormat().clone());
			ruledBackgroundFormat((RuledBackgroundFormat) ruledBackgroundFormat().clone());
			gridBackgroundFormat((GridBackgroundFormat) gridBackgroundFormat().clone());
			break;
		case LINED:
			// Stores the very format object the cloned page background returns, with no clone, so
			// later edits through linedBackgroundFormat() change the page itself. The cast throws
			// ClassCastException if a LINED page holds some other format class.
			linedBackgroundFormat((LinedBackgroundFormat) pageBackgroundFormat());
			ruledBackgroundFormat((RuledBackgroundFormat) ruledBackgroundFormat().clone());
			gridBackgroundFormat((GridBackgroundFormat) gridBackgroundFormat().clone());
			break;
		case RULED:
			// Same pattern for ruled pages: the ruled template becomes the page's own format, and
			// the lined and grid templates are replaced with clones.
			ruledBackgroundFormat((RuledBackgroundFormat) pageBackgroundFormat());
			linedBackgroundFormat((LinedBackgroundFormat) linedBackgroundFormat().clone());
			gridBackgroundFormat((GridBackgroundFormat) gridBackgroundFormat().clone());
			break;
		case GRID:
			// Same pattern for grid pages: the grid template becomes the page's own format object,
			// and the other two are cloned.
			gridBackgroundFormat((GridBackgroundFormat) pageBackgroundFormat());
			linedBackgroundFormat((LinedBackgroundFormat) linedBackgroundFormat().clone());
			ruledBackgroundFormat((RuledBackgroundFormat) ruledBackgroundFormat().clone());
			break;
		// Any format type not listed above leaves all three templates untouched; only the
		// background clone made earlier still takes effect.
		default:
			break;
		}
	}
}

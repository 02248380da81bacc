/*
 * Bridges the page screen to the Java core's page service. Each call fetches the service through
 * Core.services() and forwards to it, turning ints into core enums by name or ordinal and core
 * results into ints, arrays and ToolUIResponse objects. Touches flow through touchDown, touchMove
 * and touchUp, and each returns the menu the core wants shown. The background setters change the
 * page's format, image or color object in place and then call refreshOffscreen. The lined, grid
 * and ruled getters and setters all reach the same format object, the one the page currently has.
 */
package calbetix.service;

import calbetix.enums.ActionEnum;
import calbetix.enums.ToolEnum;
import calbetix.response.ToolUIResponse;

import mbase.enums.BackgroundFormatType;
import mbase.enums.MenuType;
import mbase.enums.ToolType;

import brilenia.bridge.AndroidCanvas;
import brilenia.bridge.AndroidImageCanvas;

import valrovex.background.RuledBackgroundFormat;
import valrovex.tool.SelectionTool;
import valrovex.util.StringUtil;

/**
 * Hands rendering, touches and page options to the Java core's page service; the members that the
 * app never calls stay native.
 */
public class PageService {
    /**
     * Not cached, so every call reaches whatever page service Core.services() returns at that
     * moment.
     */
    private static valrovex.service.PageService core() {
        return Core.services().getPageService();
    }

    /**
     * Casts the page's format to RuledBackgroundFormat. The ruler getters and setters need the
     * active page to be ruled, or the cast throws ClassCastException.
     */
    private static RuledBackgroundFormat ruled() {
        return (RuledBackgroundFormat) core().pageBackgroundFormat();
    }

    public native void prepare();

    public void render(AndroidCanvas canvas) {
        // Draws nothing until Core.started() reports true.
        if (Core.started()) core().render(canvas);
    }

    public void renderThumbnail(AndroidCanvas canvas, int pageIndex) {
        // Thumbnails are drawn by the bookshelf service, which takes the page index before the
        // canvas.
        Core.services().getBookshelfService().pageThumbnail(pageIndex, canvas);
    }

    public native void refreshOffscreen(boolean offscreenActive);

    public void changeTool(int toolEnum) {
        // Converts by name: the id picks a ToolEnum constant, and that constant's name must also
        // be a ToolType constant; for example, 8 gives HAND_TOOL. An id that ToolEnum does not
        // list makes fromInteger return null.
        core().changeTool(ToolType.valueOf(ToolEnum.fromInteger(toolEnum).name()));
    }

    public ToolUIResponse undo() {
        // The new response asks for menu type NONE at (0, 0), the same result that redo returns.
        core().undo();
        return new ToolUIResponse();
    }

    public ToolUIResponse redo() {
        core().redo();
        return new ToolUIResponse();
    }

    public void applyAllPages() {
        // Followed by refreshOffscreen, like every background change in this class.
        core().applyAllPages();
        core().refreshOffscreen();
    }

    //touch api
    public ToolUIResponse touchDown(float x, float y) {
        // Returns the core's own response, which names the menu to show and its position;
        // touchMove and touchUp do the same.
        return core().touchDown(x, y);
    }

    public ToolUIResponse touchMove(float x, float y) {
        return core().touchMove(x, y);
    }

    public ToolUIResponse touchUp(float x, float y) {
        return core().touchUp(x, y);
    }

    /**
     * The cancel call and the rich touch calls are native. The rich ones add a touch id, force,
     * height and timestamp to each point.
     */
    public native ToolUIResponse touchCancel();

    //rich touch api
    public native ToolUIResponse richTouchDown(int tId, float x, float y, float force, float height, long time);

    public native ToolUIResponse richTouchMove(int tId, float x, float y, float force, float height, long time);

    public native ToolUIResponse richTouchUp(int tId, float x, float y, float force, float height, long time);

    //canvas snapshot apis
    public native void offscreenStrokeReset();

    public native void offscreenPoint(float x, float y, float force);

    public native void offscreenLineTo(float x1, float y1, float x2, float y2, float width);

    public native void offscreenQuadTo(float x1, float y1, float x2, float y2, float x3, float y3, float width);

    public native void offscreenCubicTo(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float width);

    public void offscreenCanvas(AndroidImageCanvas canvas) {
        core().offscreen(canvas);
        core().refreshOffscreen();
    }

    public native void offscreenAddCandidate();

    public native void acceptCandidateItem();

    /**
     * Puts the image file on the page at its size, selected.
     */
    public ToolUIResponse insertImageOriginal(String imagePath, int width, int height) {
        return core().insertImage(imagePath, width, height);
    }

    public native ToolUIResponse insertImage(String imageKey);

    public native float strokeWidth(float value);

    public native boolean isPalmRejectSupported();

    public String[] backgroundImages() {
        // Copies the core's list into a new array; an empty list gives an empty array.
        return core().backgroundImages().toArray(new String[0]);
    }

    public void formatType(int formatType) {
        // formatType is an index into BackgroundFormatType.values(), that is, the constant's
        // ordinal, and an index outside that range throws ArrayIndexOutOfBoundsException.
        // getFormatType returns the same ordinal, so the two round-trip.
        core().formatType(BackgroundFormatType.values()[formatType]);
        core().refreshOffscreen();
    }

    public int getFormatType() {
        return core().pageBackgroundFormatType().ordinal();
    }

    public native float getLinedEffect();

    public String getLinedColor() {
        // Reads the page's current format object, the same object that getGridColor and
        // getRuledColor read, so all three return the same color.
        return core().pageBackgroundFormat().getColor();
    }

    public int getLinedSpace() {
        // The cast to int drops any fraction, so a space of 12.7 reads back as 12.
        return (int) core().pageBackgroundFormat().getSpace();
    }

    public float getImageEffect() {
        return core().pageBackgroundImage().getEffect();
    }

    public String getImagePath() {
        return core().pageBackgroundImage().getPath();
    }

    public float getColorEffect() {
        return core().pageBackgroundColor().getEffect();
    }

    public String getColorCode() {
        return core().pageBackgroundColor().getColor();
    }

    public native float getGridEffect();

    public String getGridColor() {
        return core().pageBackgroundFormat().getColor();
    }

    public int getGridSpace() {
        return (int) core().pageBackgroundFormat().getSpace();
    }

    public native float getRuledEffect();

    public int getRuledSpace() {
        return (int) core().pageBackgroundFormat().getSpace();
    }

    public String getRuledColor() {
        return core().pageBackgroundFormat().getColor();
    }

    public String getRuledRulerColor() {
        // Needs a ruled page; see ruled().
        return ruled().getRulerColor();
    }

    public int getRuledRulerSpace() {
        return (int) ruled().getRulerSpace();
    }

    public native void linedEffect(float value);

    public void linedColor(String value) {
        core().pageBackgroundFormat().setColor(value);
        core().refreshOffscreen();
    }

    public void linedSpace(int value) {
        // Math.max keeps the space at 1 or more: 0 or -5 is stored as 1, and 24 stays 24.
        // gridSpace and ruledSpace apply the same floor.
        core().pageBackgroundFormat().setSpace(Math.max(1, value));
        core().refreshOffscreen();
    }

    public void imageEffect(float value) {
        core().pageBackgroundImage().setEffect(value);
        core().refreshOffscreen();
    }

    public void imagePath(String value) {
        core().pageBackgroundImage().setPath(value);
        core().refreshOffscreen();
    }

    public void colorEffect(float value) {
        core().pageBackgroundColor().setEffect(value);
        core().refreshOffscreen();
    }

    public void colorCode(String value) {
        core().pageBackgroundColor().setColor(value);
        core().refreshOffscreen();
    }

    public native void gridEffect(float value);

    public void gridColor(String value) {
        core().pageBackgroundFormat().setColor(value);
        core().refreshOffscreen();
    }

    public void gridSpace(int value) {
        core().pageBackgroundFormat().setSpace(Math.max(1, value));
        core().refreshOffscreen();
    }

    public native void ruledEffect(float value);

    public void ruledSpace(int value) {
        core().pageBackgroundFormat().setSpace(Math.max(1, value));
        core().refreshOffscreen();
    }

    public void ruledColor(String value) {
        core().pageBackgroundFormat().setColor(value);
        core().refreshOffscreen();
    }

    public void ruledRulerColor(String value) {
        // Goes through ruled(), so the page must currently be ruled.
        ruled().setRulerColor(value);
        core().refreshOffscreen();
    }

    public void ruledRulerSpace(int value) {
        ruled().setRulerSpace(value);
        core().refreshOffscreen();
    }

    public void formatPage() {
        core().formatPage();
    }

    public void clearAll() {
        core().clearAll();
    }

    public String exportSelection() {
        return core().exportSelection();
    }

    public void addStroke(String stroke) {
        core().addStroke(stroke);
    }

    public void snapshot() {
        core().snapshot();
    }

    public int toolType() {
        // Maps the core's active ToolType back to a ToolEnum by name and returns its id; for
        // example, HAND_TOOL gives 8. ToolEnum must have a constant with the same name.
        return ToolEnum.valueOf(core().getActiveToolType().name()).getId();
    }

    public ToolUIResponse applyAction(int actionEnum) {
        // actionEnum must be 0 to 5. Any other id makes fromInteger return null, and the switch
        // then throws NullPointerException. EXPORT_ACTION and CANCEL_ACTION both reach default and
        // deselect. Only a paste returns the tool's own response; the other actions return one
        // with no menu.
        SelectionTool tool = core().selectionTool();
        switch (ActionEnum.fromInteger(actionEnum)) {
            case COPY_ACTION:
                tool.copy();
                break;
            case CUT_ACTION:
                tool.cut();
                break;
            case REMOVE_ACTION:
                tool.remove();
                break;
            case PASTE_ACTION:
                return tool.paste();
            default:
                tool.deselect();
        }
        return new ToolUIResponse();
    }

    public native void scaleActiveBook(float oldScale);

    /**
     * Each pair reports the size of one menu kind to the core, keyed by MenuType.
     */
    public void actionMenuHeight(float height) { core().menuHeight(MenuType.ACTION_MENU, height); }
    public void actionMenuWidth(float width) { core().menuWidth(MenuType.ACTION_MENU, width); }
    public void pasteMenuHeight(float height) { core().menuHeight(MenuType.PASTE_MENU, height); }
    public void pasteMenuWidth(float width) { core().menuWidth(MenuType.PASTE_MENU, width); }
    public void singleActionMenuHeight(float height) { core().menuHeight(MenuType.SINGLE_ACTION_MENU, height); }
    public void singleActionMenuWidth(float width) { core().menuWidth(MenuType.SINGLE_ACTION_MENU, width); }

    public String imageRoot() {
        // Built by StringUtil.buildPath from the core's note image location and "/".
        return StringUtil.buildPath(core().noteImage(), "/");
    }

    public String externalShareRoot() {
        // Calls mkdir on the share path through the core's file service before returning it, then
        // reads the path again for the return value.
        core().getFileService().mkdir(core().externalShareRoot());
        return core().externalShareRoot();
    }

    public String bookImageRoot() {
        return core().bookImageRoot();
    }

    public String shareBook() {
        // Sharing goes through the export service, not the page service.
        return Core.services().getExportService().shareBook();
    }

    public boolean search(String text) {
        // search, searchNext and searchPrev each return the core's boolean result unchanged.
        return core().search(text);
    }

    public boolean searchNext() {
        return core().searchNext();
    }
    public boolean searchPrev() {
        return core().searchPrev();
    }
}

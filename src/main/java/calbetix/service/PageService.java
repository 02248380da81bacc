package calbetix.service;

import calbetix.response.ToolUIResponse;

import brilenia.bridge.AndroidCanvas;
import brilenia.bridge.AndroidImageCanvas;

/**
 * Every member is native and the class holds no fields. Rendering and touch handling run through
 * JNI.
 */
public class PageService {
    public native void prepare();

    public native void render(AndroidCanvas canvas);

    public native void renderThumbnail(AndroidCanvas canvas, int orientation);

    public native void refreshOffscreen(boolean offscreenActive);

    /**
     * Expects ToolEnum.getId(), not ordinal(), because tool ids jump from 9 to 100.
     */
    public native void changeTool(int toolEnum);

    /**
     * The returned ToolUIResponse may carry a null menu type when the native id falls outside 0 to
     * 3.
     */
    public native ToolUIResponse undo();

    public native ToolUIResponse redo();

    public native void applyAllPages();

    //touch api
    public native ToolUIResponse touchDown(float x, float y);

    public native ToolUIResponse touchMove(float x, float y);

    public native ToolUIResponse touchUp(float x, float y);

    public native ToolUIResponse touchCancel();

    //rich touch api
    public native ToolUIResponse richTouchDown(int tId, float x, float y, float force, float height, long time);

    public native ToolUIResponse richTouchMove(int tId, float x, float y, float force, float height, long time);

    public native ToolUIResponse richTouchUp(int tId, float x, float y, float force, float height, long time);

    //canvas snapshot apis
    public native void offscreenStrokeReset();

    public native void offscreenPoint(float x, float y, float force);

    /**
     * Each path segment takes its own width, so width can change along one stroke.
     */
    public native void offscreenLineTo(float x1, float y1, float x2, float y2, float width);

    /**
     * A quadratic segment takes start, control and end points. A cubic segment adds a second
     * control point before the end.
     */
    public native void offscreenQuadTo(float x1, float y1, float x2, float y2, float x3, float y3, float width);

    public native void offscreenCubicTo(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float width);

    public native void offscreenCanvas(AndroidImageCanvas canvas);

    public native void offscreenAddCandidate();

    public native void acceptCandidateItem();

    public native ToolUIResponse insertImageOriginal(String imageKey, int pageHeight, int pageWidth);

    public native ToolUIResponse insertImage(String imageKey);

    public native float strokeWidth(float value);

    public native boolean isPalmRejectSupported();

    public native String[] backgroundImages();

    /**
     * Takes BackgroundFormatTypeEnum.getId(). When getFormatType is read back through fromInteger,
     * unknown ids become RULED.
     */
    public native void formatType(int formatType);

    public native int getFormatType();

    public native float getLinedEffect();

    public native String getLinedColor();

    public native int getLinedSpace();

    public native float getImageEffect();

    public native String getImagePath();

    public native float getColorEffect();

    public native String getColorCode();

    public native float getGridEffect();

    public native String getGridColor();

    public native int getGridSpace();

    public native float getRuledEffect();

    public native int getRuledSpace();

    public native String getRuledColor();

    public native String getRuledRulerColor();

    public native int getRuledRulerSpace();

    public native void linedEffect(float value);

    public native void linedColor(String value);

    public native void linedSpace(int value);

    public native void imageEffect(float value);

    public native void imagePath(String value);

    public native void colorEffect(float value);

    public native void colorCode(String value);

    public native void gridEffect(float value);

    public native void gridColor(String value);

    public native void gridSpace(int value);

    public native void ruledEffect(float value);

    public native void ruledSpace(int value);

    public native void ruledColor(String value);

    public native void ruledRulerColor(String value);

    public native void ruledRulerSpace(int value);

    public native void formatPage();

    public native void clearAll();

    public native String exportSelection();

    public native void addStroke(String stroke);

    public native void snapshot();

    public native int toolType();

    /**
     * Expects ActionEnum.getId(). The returned menu position is in whole int units.
     */
    public native ToolUIResponse applyAction(int actionEnum);

    public native void scaleActiveBook(float oldScale);

    /**
     * Each of the three menus gets its width and height in separate calls.
     */
    public native void actionMenuHeight(float height);
    public native void actionMenuWidth(float width);
    public native void pasteMenuHeight(float height);
    public native void pasteMenuWidth(float width);
    public native void singleActionMenuHeight(float height);
    public native void singleActionMenuWidth(float width);

    public native String imageRoot();

    public native String externalShareRoot();

    public native String bookImageRoot();

    public native String shareBook();

    public native boolean search(String text);

    public native boolean searchNext();
    public native boolean searchPrev();
}

/*
 * Exposes per-tool options to the app as getters and setters over the Java core's tool option
 * service. Getters read either a value returned by a service method or a field of one of the
 * service's tool objects (strokeTool, lineTool, rectangleTool, ellipseTool, highlightTool). Every
 * setter with a Java body writes through a service method. Color lists cross this boundary as
 * String arrays and are converted to and from Lists by array() and list(). The stroke smoothing,
 * render and var-size methods, and the size and color methods at the end, are native.
 */
package calbetix.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mbase.enums.ToolShapeType;

/**
 * Getters and setters for per-tool options, kept by the Java core's tools and state; the members
 * that the app never calls stay native.
 */
public class ToolOptionService {
    /**
     * Fetched anew on each call, so options go to whatever service Core.services() returns at that
     * moment.
     */
    private static valrovex.service.ToolOptionService core() {
        return Core.services().getToolOptionService();
    }

    /**
     * toArray with a zero-length array returns a new String[] sized to the list: three colors give
     * length 3, and an empty list gives length 0. A null list throws NullPointerException.
     */
    private static String[] array(List<String> colors) {
        return colors.toArray(new String[0]);
    }

    /**
     * The ArrayList copy can grow or shrink and no longer follows the caller's array, unlike the
     * fixed-size view that Arrays.asList returns. A null array throws NullPointerException before
     * the core is called.
     */
    private static List<String> list(String[] colors) {
        return new ArrayList<>(Arrays.asList(colors));
    }


    //stroke tool
    public String getStrokeColor() {
        // Reads the color from the stroke tool object, while strokeColor writes through a service
        // method, so the two take different paths into the core.
        return core().strokeTool().getColor();
    }

    public void strokeColor(String value) {
        core().strokeColor(value);
    }

    /**
     * The smoothing, render and var-size types have no Java body; their ints are passed to and
     * from native code as they are.
     */
    public native int getStrokeSmoothType();

    public native void strokeSmoothType(int value);

    public String[] getStrokeHotColors() {
        // Returns a fresh array on each call. Editing it leaves the tool's list unchanged until
        // the edited array is passed back through strokeHotColors.
        return array(core().strokeTool().getHotColors());
    }

    public void strokeHotColors(String[] value) {
        // The whole list is replaced by the one given; an empty array passes an empty list.
        core().strokeHotColors(list(value));
    }

    public native int getStrokeRenderType();

    public native void strokeRenderType(int value);

    public native int getStrokeVarSizeType();

    public native void strokeVarSizeType(int value);

    public int getStrokeSize() {
        // The size is read through the service, not the tool object, unlike the color and hot
        // colors.
        return core().strokeSize();
    }

    public void strokeSize(int value) {
        core().strokeSize(value);
    }


    //shape-line tool
    public String getShapeLineColor() {
        // The line tool reads its color, hot colors and size from lineTool() and writes each
        // through a service method prefixed with line.
        return core().lineTool().getColor();
    }

    public void shapeLineColor(String value) {
        core().lineColor(value);
    }

    public String[] getShapeLineHotColors() {
        return array(core().lineTool().getHotColors());
    }

    public void shapeLineHotColors(String[] value) {
        // Converted by list(), so the core receives a resizable copy rather than the caller's
        // array.
        core().lineHotColors(list(value));
    }

    public int getShapeLineSize() {
        return core().lineTool().getSize();
    }

    public void shapeLineSize(int value) {
        core().lineSize(value);
    }

    //shape-rectangle tool
    public float getShapeRectangleFillColorEffect() {
        // Rectangle effects, colors and size are read through service methods. Only the two hot
        // color lists come from rectangleTool().
        return core().rectangleFillColorEffect();
    }

    public void shapeRectangleFillColorEffect(float value) {
        core().rectangleFillColorEffect(value);
    }

    public String getShapeRectangleFillColor() {
        return core().rectangleFillColor();
    }

    public void shapeRectangleFillColor(String value) {
        core().rectangleFillColor(value);
    }

    public String[] getShapeRectangleFillHotColors() {
        // The fill and stroke hot color lists are kept apart, each with its own getter on the tool
        // and its own service setter.
        return array(core().rectangleTool().getFillHotColors());
    }

    public void shapeRectangleFillHotColors(String[] value) {
        core().rectangleFillHotColors(list(value));
    }

    public float getShapeRectangleStrokeColorEffect() {
        return core().rectangleStrokeColorEffect();
    }

    public void shapeRectangleStrokeColorEffect(float value) {
        core().rectangleStrokeColorEffect(value);
    }

    public String getShapeRectangleStrokeColor() {
        return core().rectangleStrokeColor();
    }

    public void shapeRectangleStrokeColor(String value) {
        core().rectangleStrokeColor(value);
    }

    public String[] getShapeRectangleStrokeHotColors() {
        return array(core().rectangleTool().getStrokeHotColors());
    }

    public void shapeRectangleStrokeHotColors(String[] value) {
        core().rectangleStrokeHotColors(list(value));
    }

    public int getShapeRectangleSize() {
        return core().rectangleSize();
    }

    public void shapeRectangleSize(int value) {
        core().rectangleSize(value);
    }

    /**
     * The shape auto-connect options come in pairs: a boolean switch for guide, point or boundary
     * connection, and an int allowance. Each is read and written directly through the service.
     */
    public boolean getShapeAutoGuideConnect() {
        return core().shapeAutoGuideConnect();
    }

    public void shapeAutoGuideConnect(boolean value) {
        core().shapeAutoGuideConnect(value);
    }

    public int getShapeAutoGuideConnectAllowance() {
        return core().shapeAutoGuideConnectAllowance();
    }

    public void shapeAutoGuideConnectAllowance(int value) {
        // The allowance is passed to the core unchanged, with no bounds applied here.
        core().shapeAutoGuideConnectAllowance(value);
    }

    public boolean getShapeAutoPointConnect() {
        return core().shapeAutoPointConnect();
    }

    public void shapeAutoPointConnect(boolean value) {
        core().shapeAutoPointConnect(value);
    }

    public int getShapeAutoPointConnectAllowance() {
        return core().shapeAutoPointConnectAllowance();
    }

    public void shapeAutoPointConnectAllowance(int value) {
        core().shapeAutoPointConnectAllowance(value);
    }

    public boolean getShapeAutoBoundaryConnect() {
        return core().shapeAutoBoundaryConnect();
    }

    public void shapeAutoBoundaryConnect(boolean value) {
        core().shapeAutoBoundaryConnect(value);
    }

    public int getShapeAutoBoundaryConnectAllowance() {
        return core().shapeAutoBoundaryConnectAllowance();
    }

    public void shapeAutoBoundaryConnectAllowance(int value) {
        core().shapeAutoBoundaryConnectAllowance(value);
    }

    /**
     * The step-movement switch for shapes is separate from the one for the selection tool below.
     */
    public boolean getShapeStepMovement() {
        return core().shapeStepMovement();
    }

    public void shapeStepMovement(boolean value) {
        core().shapeStepMovement(value);
    }

    //shape-ellipse tool
    public float getShapeEllipseFillColorEffect() {
        // Ellipse values are read through service methods. Of its hot color lists, only the fill
        // list comes from ellipseTool(); the stroke list is read through the service.
        return core().ellipseFillColorEffect();
    }

    public void shapeEllipseFillColorEffect(float value) {
        core().ellipseFillColorEffect(value);
    }

    public String getShapeEllipseFillColor() {
        return core().ellipseFillColor();
    }

    public void shapeEllipseFillColor(String value) {
        core().ellipseFillColor(value);
    }

    public String[] getShapeEllipseFillHotColors() {
        return array(core().ellipseTool().getFillHotColors());
    }

    public void shapeEllipseFillHotColors(String[] value) {
        core().ellipseFillHotColors(list(value));
    }

    public float getShapeEllipseStrokeColorEffect() {
        return core().ellipseStrokeColorEffect();
    }

    public void shapeEllipseStrokeColorEffect(float value) {
        core().ellipseStrokeColorEffect(value);
    }

    public String getShapeEllipseStrokeColor() {
        return core().ellipseStrokeColor();
    }

    public void shapeEllipseStrokeColor(String value) {
        core().ellipseStrokeColor(value);
    }

    public String[] getShapeEllipseStrokeHotColors() {
        // Unlike the rectangle, this list comes from a service method rather than from the tool
        // object.
        return array(core().ellipseStrokeHotColors());
    }

    public void shapeEllipseStrokeHotColors(String[] value) {
        core().ellipseStrokeHotColors(list(value));
    }

    public int getShapeEllipseSize() {
        return core().ellipseSize();
    }

    public void shapeEllipseSize(int value) {
        core().ellipseSize(value);
    }

    //selection tool
    public int getSelectionToolShape() {
        // Returns the id of the core's ToolShapeType.
        return core().selectionToolShape().id();
    }

    public void selectionToolShape(int value) {
        // Passes the int to ToolShapeType.valueOf, an int overload on that type rather than the
        // String lookup that enums get by default.
        core().selectionToolShape(ToolShapeType.valueOf(value));
    }

    /**
     * The selection options cover a single-selection switch, multi-paste and aspect ratio, plus
     * the same guide, point and boundary pairs as the shapes. They are kept under
     * selection-prefixed service methods.
     */
    public boolean getSelectionSingleEnable() {
        return core().selectionSingleEnable();
    }

    public void selectionSingleEnable(boolean value) {
        core().selectionSingleEnable(value);
    }

    public boolean getSelectionMultiPaste() {
        return core().selectionMultiPaste();
    }

    public void selectionMultiPaste(boolean value) {
        core().selectionMultiPaste(value);
    }

    public boolean getSelectionPreserveAspectRatio() {
        return core().selectionPreserveAspectRatio();
    }

    public void selectionPreserveAspectRatio(boolean value) {
        core().selectionPreserveAspectRatio(value);
    }

    public boolean getSelectionAutoGuideConnect() {
        return core().selectionAutoGuideConnect();
    }

    public void selectionAutoGuideConnect(boolean value) {
        core().selectionAutoGuideConnect(value);
    }

    public int getSelectionAutoGuideConnectAllowance() {
        return core().selectionAutoGuideConnectAllowance();
    }

    public void selectionAutoGuideConnectAllowance(int value) {
        core().selectionAutoGuideConnectAllowance(value);
    }

    public boolean getSelectionAutoPointConnect() {
        return core().selectionAutoPointConnect();
    }

    public void selectionAutoPointConnect(boolean value) {
        core().selectionAutoPointConnect(value);
    }

    public int getSelectionAutoPointConnectAllowance() {
        return core().selectionAutoPointConnectAllowance();
    }

    public void selectionAutoPointConnectAllowance(int value) {
        core().selectionAutoPointConnectAllowance(value);
    }

    public boolean getSelectionAutoBoundaryConnect() {
        return core().selectionAutoBoundaryConnect();
    }

    public void selectionAutoBoundaryConnect(boolean value) {
        core().selectionAutoBoundaryConnect(value);
    }

    public int getSelectionAutoBoundaryConnectAllowance() {
        return core().selectionAutoBoundaryConnectAllowance();
    }

    public void selectionAutoBoundaryConnectAllowance(int value) {
        core().selectionAutoBoundaryConnectAllowance(value);
    }

    /**
     * The apply flags for strokes, highlighter, shapes and images are separate booleans, each
     * passed to its own service method.
     */
    public boolean getSelectionApplyStroke() {
        return core().selectionApplyStroke();
    }

    public void selectionApplyStroke(boolean value) {
        core().selectionApplyStroke(value);
    }

    public boolean getSelectionStepMovement() {
        return core().selectionStepMovement();
    }

    public void selectionStepMovement(boolean value) {
        core().selectionStepMovement(value);
    }

    public boolean getSelectionApplyHighlighter() {
        return core().selectionApplyHighlighter();
    }

    public void selectionApplyHighlighter(boolean value) {
        core().selectionApplyHighlighter(value);
    }

    public boolean getSelectionApplyShape() {
        return core().selectionApplyShape();
    }

    public void selectionApplyShape(boolean value) {
        core().selectionApplyShape(value);
    }

    public boolean getSelectionApplyImage() {
        return core().selectionApplyImage();
    }

    public void selectionApplyImage(boolean value) {
        core().selectionApplyImage(value);
    }

    //eraser tool
    public int getEraserSize() {
        // The eraser options are an int size, booleans for strokes, highlighter, shapes and
        // images, and a hide-shape flag, each passed directly to the service.
        return core().eraserSize();
    }

    public void eraserSize(int value) {
        core().eraserSize(value);
    }

    public boolean getEraserApplyHighlighter() {
        return core().eraserApplyHighlighter();
    }

    public void eraserApplyHighlighter(boolean value) {
        core().eraserApplyHighlighter(value);
    }

    public boolean getEraserApplyShape() {
        return core().eraserApplyShape();
    }

    public void eraserApplyShape(boolean value) {
        core().eraserApplyShape(value);
    }

    public boolean getEraserHideShape() {
        return core().eraserHideShape();
    }

    public void eraserHideShape(boolean value) {
        core().eraserHideShape(value);
    }

    public boolean getEraserApplyImage() {
        return core().eraserApplyImage();
    }

    public void eraserApplyImage(boolean value) {
        core().eraserApplyImage(value);
    }

    public boolean getEraserApplyStroke() {
        return core().eraserApplyStroke();
    }

    public void eraserApplyStroke(boolean value) {
        core().eraserApplyStroke(value);
    }

    // highlighter tool
    public float getHighlightEffect() {
        // The highlighter's effect, color, hot colors and size are read from highlightTool() and
        // written through highlight-prefixed service methods.
        return core().highlightTool().getEffect();
    }

    public void highlightEffect(float value) {
        core().highlightEffect(value);
    }

    public String getHighlightColor() {
        return core().highlightTool().getColor();
    }

    public void highlightColor(String value) {
        core().highlightColor(value);
    }

    public String[] getHighlightHotColors() {
        // Returns a fresh array, as the other hot color getters do, so edits take effect only
        // through highlightHotColors.
        return array(core().highlightTool().getHotColors());
    }

    public void highlightHotColors(String[] value) {
        core().highlightHotColors(list(value));
    }

    public int getHighlightSize() {
        return core().highlightTool().getSize();
    }

    public void highlightSize(int value) {
        core().highlightSize(value);
    }

    /**
     * size and color are native and take no tool argument.
     */
    public native void size(int value);

    public native void color(String value);
}

package calbetix.service;

/**
 * Getters and setters for per-tool options. Every accessor is native, so no value is held in Java.
 */
public class ToolOptionService {

    //stroke tool
    public native String getStrokeColor();

    public native void strokeColor(String value);

    /**
     * Returns the smooth type as an int id. StrokeSmoothTypeEnum.fromInteger decodes it and
     * returns null outside 0 to 2.
     */
    public native int getStrokeSmoothType();

    public native void strokeSmoothType(int value);

    /**
     * Hot colors move as a whole array. The setter replaces the full list rather than single
     * entries.
     */
    public native String[] getStrokeHotColors();

    public native void strokeHotColors(String[] value);

    /**
     * Returns the render type as an int id. StrokeRenderTypeEnum.fromInteger maps 0 to 2 and
     * returns null otherwise.
     */
    public native int getStrokeRenderType();

    public native void strokeRenderType(int value);

    /**
     * Returns the variable size type as an int id. StrokeVarSizeTypeEnum.fromInteger maps 0 to 2
     * and returns null otherwise.
     */
    public native int getStrokeVarSizeType();

    public native void strokeVarSizeType(int value);

    public native int getStrokeSize();

    public native void strokeSize(int value);


    //shape-line tool
    public native String getShapeLineColor();

    public native void shapeLineColor(String value);

    public native String[] getShapeLineHotColors();

    public native void shapeLineHotColors(String[] value);

    public native int getShapeLineSize();

    public native void shapeLineSize(int value);

    //shape-rectangle tool
    public native float getShapeRectangleFillColorEffect();

    public native void shapeRectangleFillColorEffect(float value);

    public native String getShapeRectangleFillColor();

    public native void shapeRectangleFillColor(String value);

    public native String[] getShapeRectangleFillHotColors();

    public native void shapeRectangleFillHotColors(String[] value);

    public native float getShapeRectangleStrokeColorEffect();

    public native void shapeRectangleStrokeColorEffect(float value);

    public native String getShapeRectangleStrokeColor();

    public native void shapeRectangleStrokeColor(String value);

    public native String[] getShapeRectangleStrokeHotColors();

    public native void shapeRectangleStrokeHotColors(String[] value);

    public native int getShapeRectangleSize();

    public native void shapeRectangleSize(int value);

    /**
     * Each auto connect flag has a matching int allowance with its own getter and setter. Guide,
     * point and boundary are handled separately.
     */
    public native boolean getShapeAutoGuideConnect();

    public native void shapeAutoGuideConnect(boolean value);

    public native int getShapeAutoGuideConnectAllowance();

    public native void shapeAutoGuideConnectAllowance(int value);

    public native boolean getShapeAutoPointConnect();

    public native void shapeAutoPointConnect(boolean value);

    public native int getShapeAutoPointConnectAllowance();

    public native void shapeAutoPointConnectAllowance(int value);

    public native boolean getShapeAutoBoundaryConnect();

    public native void shapeAutoBoundaryConnect(boolean value);

    public native int getShapeAutoBoundaryConnectAllowance();

    public native void shapeAutoBoundaryConnectAllowance(int value);

    public native boolean getShapeStepMovement();

    public native void shapeStepMovement(boolean value);

    //shape-ellipse tool
    public native float getShapeEllipseFillColorEffect();

    public native void shapeEllipseFillColorEffect(float value);

    public native String getShapeEllipseFillColor();

    public native void shapeEllipseFillColor(String value);

    public native String[] getShapeEllipseFillHotColors();

    public native void shapeEllipseFillHotColors(String[] value);

    public native float getShapeEllipseStrokeColorEffect();

    public native void shapeEllipseStrokeColorEffect(float value);

    public native String getShapeEllipseStrokeColor();

    public native void shapeEllipseStrokeColor(String value);

    public native String[] getShapeEllipseStrokeHotColors();

    public native void shapeEllipseStrokeHotColors(String[] value);

    public native int getShapeEllipseSize();

    public native void shapeEllipseSize(int value);

    //selection tool
    public native int getSelectionToolShape();

    public native void selectionToolShape(int value);

    public native boolean getSelectionSingleEnable();

    public native void selectionSingleEnable(boolean value);

    public native boolean getSelectionMultiPaste();

    public native void selectionMultiPaste(boolean value);

    public native boolean getSelectionPreserveAspectRatio();

    public native void selectionPreserveAspectRatio(boolean value);

    public native boolean getSelectionAutoGuideConnect();

    public native void selectionAutoGuideConnect(boolean value);

    public native int getSelectionAutoGuideConnectAllowance();

    public native void selectionAutoGuideConnectAllowance(int value);

    public native boolean getSelectionAutoPointConnect();

    public native void selectionAutoPointConnect(boolean value);

    public native int getSelectionAutoPointConnectAllowance();

    public native void selectionAutoPointConnectAllowance(int value);

    public native boolean getSelectionAutoBoundaryConnect();

    public native void selectionAutoBoundaryConnect(boolean value);

    public native int getSelectionAutoBoundaryConnectAllowance();

    public native void selectionAutoBoundaryConnectAllowance(int value);

    public native boolean getSelectionApplyStroke();

    public native void selectionApplyStroke(boolean value);

    public native boolean getSelectionStepMovement();

    public native void selectionStepMovement(boolean value);

    public native boolean getSelectionApplyHighlighter();

    public native void selectionApplyHighlighter(boolean value);

    public native boolean getSelectionApplyShape();

    public native void selectionApplyShape(boolean value);

    public native boolean getSelectionApplyImage();

    public native void selectionApplyImage(boolean value);

    //eraser tool
    public native int getEraserSize();

    public native void eraserSize(int value);

    public native boolean getEraserApplyHighlighter();

    public native void eraserApplyHighlighter(boolean value);

    public native boolean getEraserApplyShape();

    public native void eraserApplyShape(boolean value);

    public native boolean getEraserHideShape();

    public native void eraserHideShape(boolean value);

    public native boolean getEraserApplyImage();

    public native void eraserApplyImage(boolean value);

    public native boolean getEraserApplyStroke();

    public native void eraserApplyStroke(boolean value);

    // highlighter tool
    public native float getHighlightEffect();

    public native void highlightEffect(float value);

    public native String getHighlightColor();

    public native void highlightColor(String value);

    public native String[] getHighlightHotColors();

    public native void highlightHotColors(String[] value);

    public native int getHighlightSize();

    public native void highlightSize(int value);

    /**
     * Unlike the setters above, size and color name no tool.
     */
    public native void size(int value);

    public native void color(String value);
}

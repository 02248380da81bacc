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
    private static valrovex.service.ToolOptionService t() {
        return Core.services().getToolOptionService();
    }

    private static String[] array(List<String> colors) {
        return colors.toArray(new String[0]);
    }

    private static List<String> list(String[] colors) {
        return new ArrayList<>(Arrays.asList(colors));
    }


    //stroke tool
    public String getStrokeColor() {
        return t().strokeTool().getColor();
    }

    public void strokeColor(String value) {
        t().strokeColor(value);
    }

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
    public String[] getStrokeHotColors() {
        return array(t().strokeTool().getHotColors());
    }

    public void strokeHotColors(String[] value) {
        t().strokeHotColors(list(value));
    }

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

    public int getStrokeSize() {
        return t().strokeSize();
    }

    public void strokeSize(int value) {
        t().strokeSize(value);
    }


    //shape-line tool
    public String getShapeLineColor() {
        return t().lineTool().getColor();
    }

    public void shapeLineColor(String value) {
        t().lineColor(value);
    }

    public String[] getShapeLineHotColors() {
        return array(t().lineTool().getHotColors());
    }

    public void shapeLineHotColors(String[] value) {
        t().lineHotColors(list(value));
    }

    public int getShapeLineSize() {
        return t().lineTool().getSize();
    }

    public void shapeLineSize(int value) {
        t().lineSize(value);
    }

    //shape-rectangle tool
    public float getShapeRectangleFillColorEffect() {
        return t().rectangleFillColorEffect();
    }

    public void shapeRectangleFillColorEffect(float value) {
        t().rectangleFillColorEffect(value);
    }

    public String getShapeRectangleFillColor() {
        return t().rectangleFillColor();
    }

    public void shapeRectangleFillColor(String value) {
        t().rectangleFillColor(value);
    }

    public String[] getShapeRectangleFillHotColors() {
        return array(t().rectangleTool().getFillHotColors());
    }

    public void shapeRectangleFillHotColors(String[] value) {
        t().rectangleFillHotColors(list(value));
    }

    public float getShapeRectangleStrokeColorEffect() {
        return t().rectangleStrokeColorEffect();
    }

    public void shapeRectangleStrokeColorEffect(float value) {
        t().rectangleStrokeColorEffect(value);
    }

    public String getShapeRectangleStrokeColor() {
        return t().rectangleStrokeColor();
    }

    public void shapeRectangleStrokeColor(String value) {
        t().rectangleStrokeColor(value);
    }

    public String[] getShapeRectangleStrokeHotColors() {
        return array(t().rectangleTool().getStrokeHotColors());
    }

    public void shapeRectangleStrokeHotColors(String[] value) {
        t().rectangleStrokeHotColors(list(value));
    }

    public int getShapeRectangleSize() {
        return t().rectangleSize();
    }

    public void shapeRectangleSize(int value) {
        t().rectangleSize(value);
    }

    /**
     * Each auto connect flag has a matching int allowance with its own getter and setter. Guide,
     * point and boundary are handled separately.
     */
    public boolean getShapeAutoGuideConnect() {
        return t().shapeAutoGuideConnect();
    }

    public void shapeAutoGuideConnect(boolean value) {
        t().shapeAutoGuideConnect(value);
    }

    public int getShapeAutoGuideConnectAllowance() {
        return t().shapeAutoGuideConnectAllowance();
    }

    public void shapeAutoGuideConnectAllowance(int value) {
        t().shapeAutoGuideConnectAllowance(value);
    }

    public boolean getShapeAutoPointConnect() {
        return t().shapeAutoPointConnect();
    }

    public void shapeAutoPointConnect(boolean value) {
        t().shapeAutoPointConnect(value);
    }

    public int getShapeAutoPointConnectAllowance() {
        return t().shapeAutoPointConnectAllowance();
    }

    public void shapeAutoPointConnectAllowance(int value) {
        t().shapeAutoPointConnectAllowance(value);
    }

    public boolean getShapeAutoBoundaryConnect() {
        return t().shapeAutoBoundaryConnect();
    }

    public void shapeAutoBoundaryConnect(boolean value) {
        t().shapeAutoBoundaryConnect(value);
    }

    public int getShapeAutoBoundaryConnectAllowance() {
        return t().shapeAutoBoundaryConnectAllowance();
    }

    public void shapeAutoBoundaryConnectAllowance(int value) {
        t().shapeAutoBoundaryConnectAllowance(value);
    }

    public boolean getShapeStepMovement() {
        return t().shapeStepMovement();
    }

    public void shapeStepMovement(boolean value) {
        t().shapeStepMovement(value);
    }

    //shape-ellipse tool
    public float getShapeEllipseFillColorEffect() {
        return t().ellipseFillColorEffect();
    }

    public void shapeEllipseFillColorEffect(float value) {
        t().ellipseFillColorEffect(value);
    }

    public String getShapeEllipseFillColor() {
        return t().ellipseFillColor();
    }

    public void shapeEllipseFillColor(String value) {
        t().ellipseFillColor(value);
    }

    public String[] getShapeEllipseFillHotColors() {
        return array(t().ellipseTool().getFillHotColors());
    }

    public void shapeEllipseFillHotColors(String[] value) {
        t().ellipseFillHotColors(list(value));
    }

    public float getShapeEllipseStrokeColorEffect() {
        return t().ellipseStrokeColorEffect();
    }

    public void shapeEllipseStrokeColorEffect(float value) {
        t().ellipseStrokeColorEffect(value);
    }

    public String getShapeEllipseStrokeColor() {
        return t().ellipseStrokeColor();
    }

    public void shapeEllipseStrokeColor(String value) {
        t().ellipseStrokeColor(value);
    }

    public String[] getShapeEllipseStrokeHotColors() {
        return array(t().ellipseStrokeHotColors());
    }

    public void shapeEllipseStrokeHotColors(String[] value) {
        t().ellipseStrokeHotColors(list(value));
    }

    public int getShapeEllipseSize() {
        return t().ellipseSize();
    }

    public void shapeEllipseSize(int value) {
        t().ellipseSize(value);
    }

    //selection tool
    public int getSelectionToolShape() {
        return t().selectionToolShape().id();
    }

    public void selectionToolShape(int value) {
        t().selectionToolShape(ToolShapeType.valueOf(value));
    }

    public boolean getSelectionSingleEnable() {
        return t().selectionSingleEnable();
    }

    public void selectionSingleEnable(boolean value) {
        t().selectionSingleEnable(value);
    }

    public boolean getSelectionMultiPaste() {
        return t().selectionMultiPaste();
    }

    public void selectionMultiPaste(boolean value) {
        t().selectionMultiPaste(value);
    }

    public boolean getSelectionPreserveAspectRatio() {
        return t().selectionPreserveAspectRatio();
    }

    public void selectionPreserveAspectRatio(boolean value) {
        t().selectionPreserveAspectRatio(value);
    }

    public boolean getSelectionAutoGuideConnect() {
        return t().selectionAutoGuideConnect();
    }

    public void selectionAutoGuideConnect(boolean value) {
        t().selectionAutoGuideConnect(value);
    }

    public int getSelectionAutoGuideConnectAllowance() {
        return t().selectionAutoGuideConnectAllowance();
    }

    public void selectionAutoGuideConnectAllowance(int value) {
        t().selectionAutoGuideConnectAllowance(value);
    }

    public boolean getSelectionAutoPointConnect() {
        return t().selectionAutoPointConnect();
    }

    public void selectionAutoPointConnect(boolean value) {
        t().selectionAutoPointConnect(value);
    }

    public int getSelectionAutoPointConnectAllowance() {
        return t().selectionAutoPointConnectAllowance();
    }

    public void selectionAutoPointConnectAllowance(int value) {
        t().selectionAutoPointConnectAllowance(value);
    }

    public boolean getSelectionAutoBoundaryConnect() {
        return t().selectionAutoBoundaryConnect();
    }

    public void selectionAutoBoundaryConnect(boolean value) {
        t().selectionAutoBoundaryConnect(value);
    }

    public int getSelectionAutoBoundaryConnectAllowance() {
        return t().selectionAutoBoundaryConnectAllowance();
    }

    public void selectionAutoBoundaryConnectAllowance(int value) {
        t().selectionAutoBoundaryConnectAllowance(value);
    }

    public boolean getSelectionApplyStroke() {
        return t().selectionApplyStroke();
    }

    public void selectionApplyStroke(boolean value) {
        t().selectionApplyStroke(value);
    }

    public boolean getSelectionStepMovement() {
        return t().selectionStepMovement();
    }

    public void selectionStepMovement(boolean value) {
        t().selectionStepMovement(value);
    }

    public boolean getSelectionApplyHighlighter() {
        return t().selectionApplyHighlighter();
    }

    public void selectionApplyHighlighter(boolean value) {
        t().selectionApplyHighlighter(value);
    }

    public boolean getSelectionApplyShape() {
        return t().selectionApplyShape();
    }

    public void selectionApplyShape(boolean value) {
        t().selectionApplyShape(value);
    }

    public boolean getSelectionApplyImage() {
        return t().selectionApplyImage();
    }

    public void selectionApplyImage(boolean value) {
        t().selectionApplyImage(value);
    }

    //eraser tool
    public int getEraserSize() {
        return t().eraserSize();
    }

    public void eraserSize(int value) {
        t().eraserSize(value);
    }

    public boolean getEraserApplyHighlighter() {
        return t().eraserApplyHighlighter();
    }

    public void eraserApplyHighlighter(boolean value) {
        t().eraserApplyHighlighter(value);
    }

    public boolean getEraserApplyShape() {
        return t().eraserApplyShape();
    }

    public void eraserApplyShape(boolean value) {
        t().eraserApplyShape(value);
    }

    public boolean getEraserHideShape() {
        return t().eraserHideShape();
    }

    public void eraserHideShape(boolean value) {
        t().eraserHideShape(value);
    }

    public boolean getEraserApplyImage() {
        return t().eraserApplyImage();
    }

    public void eraserApplyImage(boolean value) {
        t().eraserApplyImage(value);
    }

    public boolean getEraserApplyStroke() {
        return t().eraserApplyStroke();
    }

    public void eraserApplyStroke(boolean value) {
        t().eraserApplyStroke(value);
    }

    // highlighter tool
    public float getHighlightEffect() {
        return t().highlightTool().getEffect();
    }

    public void highlightEffect(float value) {
        t().highlightEffect(value);
    }

    public String getHighlightColor() {
        return t().highlightTool().getColor();
    }

    public void highlightColor(String value) {
        t().highlightColor(value);
    }

    public String[] getHighlightHotColors() {
        return array(t().highlightTool().getHotColors());
    }

    public void highlightHotColors(String[] value) {
        t().highlightHotColors(list(value));
    }

    public int getHighlightSize() {
        return t().highlightTool().getSize();
    }

    public void highlightSize(int value) {
        t().highlightSize(value);
    }

    /**
     * Unlike the setters above, size and color name no tool.
     */
    public native void size(int value);

    public native void color(String value);
}

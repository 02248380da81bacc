package valrovex.save;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import mbase.common.MObject;
import mbase.enums.LanguageType;
import mbase.enums.SizeType;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.enums.ThemeDarknessType;
import mbase.enums.ThemeType;
import mbase.enums.ToolShapeType;
import mbase.enums.ToolType;
import mbase.service.FileService;

import valrovex.util.StringUtil;

/**
 *  Saves app prefs.
 */
public class PrefSaver extends MObject {

  /** Auxilliary buffer. */
  BufferedWriter bw;

  /** Auxilliary writer. */
  FileWriter fw;

  /** File service. */
  FileService fileService;

  /** Data string writer. */
  protected String data;

  //=----------------------------------------------------------------------------------------------
  //= Constructor
  //=----------------------------------------------------------------------------------------------

  /**
   * Creates empty PrefSaver for step-by-step save.
   *
   * @param fileService
   *        File service.
   */
  public PrefSaver(FileService fileService) {
    // Starting from an empty string keeps the first section append from beginning with the text
    // "null".
    this.fileService = fileService;
    data = "";
  }

  //=----------------------------------------------------------------------------------------------
  //= Save (open)
  //=----------------------------------------------------------------------------------------------

  /**
   * Prepares app prefs file for save.
   *
   * @param appDirectory
   *        Path to app directory.
   * @throws IOException
   * @return
   *        bool - file was (or not) opened.
   */
  public boolean save(String appDirectory) throws IOException {
    // FileWriter opens without append, so an existing mpref.txt in the app directory is truncated
    // and rewritten. Failure to open surfaces as IOException, so the method returns true whenever
    // it returns at all.
    fw = new FileWriter(StringUtil.buildPath(appDirectory, "mpref.txt"));
    // Must run before meta and confirmLicense, which write through bw; calling them first fails on
    // a null writer.
    bw = new BufferedWriter(fw);
    return true;
  }

  //=----------------------------------------------------------------------------------------------
  //= Save sections
  //=----------------------------------------------------------------------------------------------

  /**
   * Adds meta data to prefs.
   *
   * @param version
   *        App version.
   * @throws IOException
   */
  public void meta(String version) throws IOException {
    // Each entry is one line of the form "@Section:Key value", so a version string holding a line
    // break would split into a second, malformed entry.
    bw.write("@Meta:Version " + version);
    bw.newLine();
  }

  /**
   * Adds flag with information if user already confirmed license.
   *
   * @param confirmLicense
   *        Is license confirmed.
   * @throws IOException
   */
  public void confirmLicense(boolean confirmLicense) throws IOException {
    // meta must be called before it.
    bw.write("@General:ConfirmLicense " + StringUtil.toString(confirmLicense));
    bw.newLine();
  }

  /**
   * Writes the sections added since reset after the lines already written, and ends the file.
   *
   * @throws IOException
   */
  public void close() throws IOException {
    bw.write(data);
    bw.close();
  }

  /**
   * Writes selected tool.
   *
   * @param type
   *        Selected tool.
   */
  public void selectedTool(ToolType type) {
    // Section methods from here on only append to the in-memory data string, which close writes.
    // Lines end in "\n" regardless of platform.
    data += "@General:SelectedTool " + type.index() + "\n";
  }

  /**
   * Writes color picker history to prefs file.
   *
   * @param colorPickerHistory
   *        Colors history.
   */
  public void colorPickerHistory(List<String> colorPickerHistory) {
    data += "@General:ColorPickerHistory ";
    // Joins colors with commas, e.g. ["a", "b"] gives "@General:ColorPickerHistory a,b".
    for (String color : colorPickerHistory) data += color + ",";
    // Trims the trailing comma only when one was added; without the check an empty list would cut
    // the space after the key.
    if (!colorPickerHistory.isEmpty()) data = data.substring(0, data.length() - 1);
    data += "\n";
  }

  /**
   * Writes data about strokes.
   *
   * @param hotColors
   *        Hot colors.
   * @param activeColor
   *        Active color.
   * @param activeSize
   *        Active size.
   * @param activeVarSizeType
   *        Active variable size type.
   * @param activeSmoothType
   *        Active smooth type.
   */
  public void stroke(List<String> hotColors, String activeColor, int activeSize,
    StrokeVarSizeType activeVarSizeType, StrokeSmoothType activeSmoothType) {
    // Writes Size, Color, VarSizeType, SmoothType and HotColors in that order; enum options are
    // stored by id().
    data += "@StrokeOption:Size " + StringUtil.toString(activeSize) + "\n";
    data += "@StrokeOption:Color " + activeColor + "\n";
    data += "@StrokeOption:VarSizeType " + activeVarSizeType.id() + "\n";
    data += "@StrokeOption:SmoothType " + activeSmoothType.id() + "\n";
    String hotColorsString = "";
    for (String color : hotColors) hotColorsString += color + ",";
    // hotColors must hold at least one color: an empty list leaves an empty string and
    // substring(0, -1) throws StringIndexOutOfBoundsException. A null list fails in the loop
    // before this.
    hotColorsString = hotColorsString.substring(0, hotColorsString.length() - 1);
    data += "@StrokeOption:HotColors " + hotColorsString + "\n";
  }

  /**
   * Writes data about highlights.
   *
   * @param hotColors
   *        Hot colors.
   * @param activeColor
   *        Active color.
   * @param activeSize
   *        Active size.
   * @param activeEffect
   *        Active effect.
   */
  public void highlight(List<String> hotColors, String activeColor, int activeSize, float activeEffect) {
    // Same layout as stroke, with a float Effect entry instead of the two enum types.
    data += "@HighlightOption:Size " + StringUtil.toString(activeSize) + "\n";
    data += "@HighlighiOption:Color " + activeColor + "\n";
    data += "@HighlightOption:Effect " + StringUtil.toString(activeEffect) + "\n";
    String hotColorsString = "";
    for (String color : hotColors) hotColorsString += color + ",";
    // Same rule as in stroke: hotColors must not be empty.
    hotColorsString = hotColorsString.substring(0, hotColorsString.length() - 1);
    data += "@HighlightOption:HotColors " + hotColorsString + "\n";
  }

  /**
   * Writes data about shapes.
   *
   * @param shapeStepMovement
   *        Shape step movement.
   * @param shapePointConnect
   * @param pointConnectAllowance
   * @param shapeGuideConnect
   * @param guideConnectAllowance
   * @param shapeBoundaryConnect
   * @param boundaryConnectAllowance
   */
  public void shape(boolean shapeStepMovement, boolean shapePointConnect,
      int pointConnectAllowance, boolean shapeGuideConnect, int guideConnectAllowance,
      boolean shapeBoundaryConnect, int boundaryConnectAllowance) {
    // Seven entries: each Auto...Connect flag is followed by its integer allowance.
    data += "@ShapeOption:StepMovement " + StringUtil.toString(shapeStepMovement) + "\n";
    data += "@ShapeOption:AutoPointConnect " + StringUtil.toString(shapePointConnect) + "\n";
    data += "@ShapeOption:AutoPointConnectAllowance "
        + StringUtil.toString(pointConnectAllowance) + "\n";
    data += "@ShapeOption:AutoGuideConnect " + StringUtil.toString(shapeGuideConnect) + "\n";
    data += "@ShapeOption:AutoGuideConnectAllowance "
        + StringUtil.toString(guideConnectAllowance) + "\n";
    data += "@ShapeOption:AutoBoundaryConnect " + StringUtil.toString(shapeBoundaryConnect) + "\n";
    data += "@ShapeOption:AutoBoundaryConnectAllowance "
        + StringUtil.toString(boundaryConnectAllowance) + "\n";
  }

  /**
   * Writes data about lines.
   *
   * @param hotColors
   *        Hot colors.
   * @param activeColor
   *        Active color.
   * @param activeSize
   *        Active size.
   */
  public void line(List<String> hotColors, String activeColor, int activeSize) {
    // Size, Color and HotColors; hotColors must not be empty.
    data += "@ShapeLineOption:Size " + StringUtil.toString(activeSize) + "\n";
    data += "@ShapeLineOption:Color " + activeColor + "\n";
    String hotColorsString = "";
    for (String color : hotColors) hotColorsString += color + ",";
    hotColorsString = hotColorsString.substring(0, hotColorsString.length() - 1);
    data += "@ShapeLineOption:HotColors " + hotColorsString + "\n";
  }

  /**
   * Writes data about rectangles.
   *
   * @param hotColors
   *        Hot colors.
   * @param activeColor
   *        Active color.
   * @param activeSize
   *        Active size.
   * @param activeStrokeEffect
   *        Active stroke effect.
   * @param activeFillColor
   *        Active fill color.
   * @param activeFillEffect
   *        Active fill effect.
   * @param activeFillHotColors
   *        Active fill hot colors.
   */
  public void rectangle(List<String> hotColors, String activeColor, int activeSize,
    float activeStrokeEffect, String activeFillColor, float activeFillEffect,
    List<String> activeFillHotColors) {
    // Stroke entries first, then fill entries; both color lists are joined the same way.
    data += "@ShapeRectangleOption:Size " + StringUtil.toString(activeSize) + "\n";
    data += "@ShapeRectangleOption:Color " + activeColor + "\n";
    data += "@ShapeRectangleOption:StrokeEffect " + StringUtil.toString(activeStrokeEffect) + "\n";
    String hotColorsString = "";
    for (String color : hotColors) hotColorsString += color + ",";
    hotColorsString = hotColorsString.substring(0, hotColorsString.length() - 1);
    data += "@ShapeRectangleOption:HotColors " + hotColorsString + "\n";

    data += "@ShapeRectangleOption:FillColor " + activeFillColor + "\n";
    data += "@ShapeRectangleOption:FillEffect " + StringUtil.toString(activeFillEffect) + "\n";
    String activeFillHotColorsString = "";
    for (String color : activeFillHotColors) activeFillHotColorsString += color + ",";
    // activeFillHotColors must not be empty either, for the same substring reason as hotColors.
    activeFillHotColorsString = activeFillHotColorsString.substring(0, activeFillHotColorsString.length() - 1);
    data += "@ShapeRectangleOption:FillHotColors " + activeFillHotColorsString + "\n";
  }

  /**
   * Writes data about ellipses.
   *
   * @param hotColors
   *        Hot colors.
   * @param activeColor
   *        Active color.
   * @param activeSize
   *        Active size.
   * @param activeStrokeEffect
   *        Active stroke effect.
   * @param activeFillColor
   *        Active fill color.
   * @param activeFillEffect
   *        Active fill effect.
   * @param activeFillHotColors
   *        Active fill hot colors.
   */
  public void ellipse(List<String> hotColors, String activeColor, int activeSize,
    float activeStrokeEffect, String activeFillColor, float activeFillEffect,
    List<String> activeFillHotColors) {
    // Same layout and preconditions as rectangle, under the ShapeEllipseOption section.
    data += "@ShapeEllipseOption:Size " + StringUtil.toString(activeSize) + "\n";
    data += "@ShapeEllipseOption:Color " + activeColor + "\n";
    data += "@ShapeEllipseOption:StrokeEffect " + StringUtil.toString(activeStrokeEffect) + "\n";
    String hotColorsString = "";
    for (String color : hotColors) hotColorsString += color + ",";
    hotColorsString = hotColorsString.substring(0, hotColorsString.length() - 1);
    data += "@ShapeEllipseOption:HotColors " + hotColorsString + "\n";

    data += "@ShapeEllipseOption:FillColor " + activeFillColor + "\n";
    data += "@ShapeEllipseOption:FillEffect " + StringUtil.toString(activeFillEffect) + "\n";
    String activeFillHotColorsString = "";
    for (String color : activeFillHotColors) activeFillHotColorsString += color + ",";
    activeFillHotColorsString = activeFillHotColorsString.substring(0, activeFillHotColorsString.length() - 1);
    data += "@ShapeEllipseOption:FillHotColors " + activeFillHotColorsString + "\n";
  }

  /**
   * Writes data about eraser.
   *
   * @param eraserSize
   * @param eraserHide
   * @param eraserApplyToStroke
   * @param eraserApplyToImage
   * @param eraserApplyToHighlight
   * @param eraserApplyToShape
   */
  public void eraser(int eraserSize, boolean eraserHide, boolean eraserApplyToStroke,
    boolean eraserApplyToImage, boolean eraserApplyToHighlight, boolean eraserApplyToShape) {
    // One Size entry plus five boolean flags, written in parameter order.
    data += "@EraserOption:Size " + StringUtil.toString(eraserSize) + "\n";
    data += "@EraserOption:Hide " + StringUtil.toString(eraserHide) + "\n";
    data += "@EraserOption:ApplyToStroke " + StringUtil.toString(eraserApplyToStroke) + "\n";
    data += "@EraserOption:ApplyToImage " + StringUtil.toString(eraserApplyToImage) + "\n";
    data += "@EraserOption:ApplyToHighlight " + StringUtil.toString(eraserApplyToHighlight) + "\n";
    data += "@EraserOption:ApplyToShape " + StringUtil.toString(eraserApplyToShape) + "\n";
  }

  /**
   * Writes selection options, then repeats the shape step and auto-connect settings under the
   * SelectionOption section. These keys are separate from the ShapeOption keys written by shape.
   */
  public void selection(ToolShapeType selectionShape, boolean selectionMultiPaste,
      boolean selectionSingleSelect, boolean selectionPreserveAspectRatio,
      boolean selectionApplyToStroke, boolean selectionApplyToImage,
      boolean selectionApplyToHighlight, boolean selectionApplyToShape,
      boolean shapeStepMovement, boolean shapePointConnect, int pointConnectAllowance,
      boolean shapeGuideConnect, int guideConnectAllowance,
      boolean shapeBoundaryConnect, int boundaryConnectAllowance) {
    // The shape is stored by its id(), like the other enum options.
    data += "@SelectionOption:Shape " + selectionShape.id() + "\n";
    data += "@SelectionOption:MultiPaste " + StringUtil.toString(selectionMultiPaste) + "\n";
    data += "@SelectionOption:SingleSelect " + StringUtil.toString(selectionSingleSelect) + "\n";
    data += "@SelectionOption:PreserveAspectRatio "
        + StringUtil.toString(selectionPreserveAspectRatio) + "\n";

    data += "@SelectionOption:ApplyToStroke "
        + StringUtil.toString(selectionApplyToStroke) + "\n";
    data += "@SelectionOption:ApplyToImage "
        + StringUtil.toString(selectionApplyToImage) + "\n";
    data += "@SelectionOption:ApplyToHighlight "
        + StringUtil.toString(selectionApplyToHighlight) + "\n";
    data += "@SelectionOption:ApplyToShape "
        + StringUtil.toString(selectionApplyToShape) + "\n";

    data += "@SelectionOption:StepMovement " + StringUtil.toString(shapeStepMovement) + "\n";
    data += "@SelectionOption:AutoPointConnect " + StringUtil.toString(shapePointConnect) + "\n";
    data += "@SelectionOption:AutoPointConnectAllowance "
        + StringUtil.toString(pointConnectAllowance) + "\n";
    data += "@SelectionOption:AutoGuideConnect " + StringUtil.toString(shapeGuideConnect) + "\n";
    data += "@SelectionOption:AutoGuideConnectAllowance "
        + StringUtil.toString(guideConnectAllowance) + "\n";
    data += "@SelectionOption:AutoBoundaryConnect "
        + StringUtil.toString(shapeBoundaryConnect) + "\n";
    data += "@SelectionOption:AutoBoundaryConnectAllowance "
        + StringUtil.toString(boundaryConnectAllowance) + "\n";
  }

  /**
   * Writes data about app general preferences.
   *
   * @param theme
   * @param themeDarkness
   * @param themePrimary
   * @param themeAccent
   * @param stylusOnly_
   * @param palmReject_
   * @param autoSaveInterval
   * @param imageImportFactor
   * @param imageExportFactor
   * @param sizeType
   * @param language
   */
  public void setting(ThemeType theme, ThemeDarknessType themeDarkness, String themePrimary,
      String themeAccent, boolean stylusOnly_, boolean palmReject_,
      int autoSaveInterval, int imageImportFactor, int imageExportFactor,
      SizeType sizeType, LanguageType language) {
    // Integers and booleans go through StringUtil; enums are stored by id(); theme colors are
    // written as given.
    data += "@Setting:AutoSaveInterval " + StringUtil.toString(autoSaveInterval) + "\n";
    data += "@Setting:ImageImportFactor " + StringUtil.toString(imageImportFactor) + "\n";
    data += "@Setting:ImageExportFactor " + StringUtil.toString(imageExportFactor) + "\n";
    data += "@Setting:StylusOnly " + StringUtil.toString(stylusOnly_) + "\n";
    data += "@Setting:PalmReject " + StringUtil.toString(palmReject_) + "\n";
    data += "@Setting:Theme " + theme.id() + "\n";
    data += "@Setting:ThemeDarkness " + themeDarkness.id() + "\n";
    data += "@Setting:ThemePrimaryColor " + themePrimary + "\n";
    data += "@Setting:ThemeAccentColor " + themeAccent + "\n";
    data += "@Setting:Size " + sizeType.id() + "\n";
    data += "@Setting:Language " + language.id() + "\n";
  }

  /**
   * One flag per help tip, under the HelpTip section.
   */
  public void helpTipLibrary(boolean helpTipLibrary) {
    data += "@HelpTip:Library " + StringUtil.toString(helpTipLibrary) + "\n";
  }

  public void helpTipShapes(boolean helpTipShapes) {
    data += "@HelpTip:Shapes " + StringUtil.toString(helpTipShapes) + "\n";
  }

  //=----------------------------------------------------------------------------------------------
  //= Getters/Setters
  //=----------------------------------------------------------------------------------------------

  public void reset() {
    data = "";
  }

  /** @return File service. */
  public FileService getFileService() {
    return fileService;
  }

  /** @param fileService File service. */
  public void setFileService(FileService fileService) {
    this.fileService = fileService;
  }
}

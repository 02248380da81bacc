/*
 * Reads a preferences file through an injected FileService, turns each line into a key/value pair,
 * and copies the values into typed fields that the getters then expose. load must run before any
 * getter returns meaningful data; until then fields hold Java defaults (false, 0, 0f, null). Keys
 * are namespaced strings such as "@StrokeOption:Size". Some keys fall back to hard-coded defaults
 * when absent, while others are read with no fallback. Integer codes become enum values through
 * each enum's valueOf(int), and comma-separated values become lists.
 */
package valrovex.load;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Holds one snapshot of preferences. Each call to load assigns every field again from the newly
 * read file, so a second load replaces the previous values rather than merging with them.
 */
public class PrefLoader extends MObject {

	protected boolean confirmLicenseM;

	protected ToolType selectedToolM;

	/**
	 * Filled by Arrays.asList in load, so it is a fixed-size list backed by the split array;
	 * adding or removing elements throws UnsupportedOperationException.
	 */
	protected List<String> colorPickerHistoryM;

	protected int strokeSizeM;

	protected String strokeColorM;

	protected StrokeVarSizeType strokeVarSizeTypeM;

	protected StrokeSmoothType strokeSmoothTypeM;

	protected List<String> strokeHotColorsM;

	protected int eraserSizeM;

	protected boolean eraserHideShapeM;

	protected boolean eraserApplyStrokeM;

	protected boolean eraserApplyImageM;

	protected boolean eraserApplyShapeM;

	protected boolean eraserApplyHighlighterM;

	protected ToolShapeType selectionToolShapeM;

	protected boolean selectionMultiPasteM;

	protected boolean selectionSingleEnableM;

	protected boolean selectionPreserveAspectRatioM;

	protected boolean selectionApplyStrokeM;

	protected boolean selectionApplyImageM;

	protected boolean selectionApplyShapeM;

	protected boolean selectionApplyHighlighterM;

	protected int highlightSizeM;

	protected String highlightColorM;

	protected List<String> highlightHotColorsM;

	protected float highlightEffectM;

	protected boolean shapeStepMovementM;

	/**
	 * Each connect flag is paired with an allowance read from a sibling key ending in "Allowance".
	 * The two keys are looked up independently, so an allowance can be present while its flag is
	 * absent, and the other way round.
	 */
	protected boolean shapeAutoPointConnectM;
	protected int shapeAutoPointConnectAllowanceM;

	protected boolean shapeAutoGuideConnectM;
	protected int shapeAutoGuideConnectAllowanceM;

	protected boolean shapeAutoBoundaryConnectM;
	protected int shapeAutoBoundaryConnectAllowanceM;

	protected boolean selectionStepMovementM;

	protected boolean selectionAutoPointConnectM;
	protected int selectionAutoPointConnectAllowanceM;

	protected boolean selectionAutoGuideConnectM;
	protected int selectionAutoGuideConnectAllowanceM;

	protected boolean selectionAutoBoundaryConnectM;
	protected int selectionAutoBoundaryConnectAllowanceM;

	protected int lineSizeM;

	protected String lineColorM;

	protected List<String> lineHotColorsM;

	protected int rectangleSizeM;

	protected String rectangleStrokeColorM;

	/**
	 * Effects are floats parsed from the file. When the key is missing, load uses 255f for stroke
	 * effects and 127.5f for fill effects.
	 */
	protected float rectangleStrokeColorEffectM;

	protected List<String> rectangleStrokeHotColorsM;

	protected String rectangleFillColorM;

	protected float rectangleFillColorEffectM;

	protected List<String> rectangleFillHotColorsM;

	protected int ellipseSizeM;

	protected String ellipseStrokeColorM;

	protected float ellipseStrokeColorEffectM;

	protected List<String> ellipseStrokeHotColorsM;

	protected String ellipseFillColorM;

	protected float ellipseFillColorEffectM;

	protected List<String> ellipseFillHotColorsM;

	protected int autoSaveIntervalM;

	protected int imageImportFactorM;

	protected int imageExportFactorM;

	protected boolean stylusOnlyM;

	protected boolean palmRejectM;

	protected ThemeType themeM;

	protected ThemeDarknessType themeDarknessM;

	protected String themePrimaryColorM;

	protected String themeAccentColorM;

	protected SizeType sizeM;

	protected LanguageType languageM;

	protected boolean helpTipM;

	protected boolean shapesHelpTipM;

	/**
	 * Source of the raw file text. load uses whichever service is set at the moment it is called,
	 * so setFileService affects only later loads.
	 */
	protected FileService fileService;

	public PrefLoader(FileService fileService) {
		this.fileService = fileService;
	}

	/**
	 * Reads the whole file into one string first, then parses it in memory; the IOException comes
	 * from the read and from the declared readLine. If a parse step fails partway, fields assigned
	 * earlier keep their new values and later fields keep whatever they held before.
	 */
	public void load(String path) throws IOException {

		String content = fileService.read(path);

		// Wrapping the string in a StringReader lets readLine end lines on \n, \r or \r\n, so
		// files with any of these line endings parse the same.
		BufferedReader reader = new BufferedReader(new StringReader(content));
		Map<String, String> map = new HashMap<String, String>();
		// readLine returns null at the end of the content, which is the only exit from this loop.
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			// Only the first two tokens are used: the first is the key and the second the value,
			// and anything after the second token is ignored. Because HashMap.put replaces an
			// existing entry, a key repeated later in the file wins. For example,
			// "@StrokeOption:Size 4" followed by "@StrokeOption:Size 9" leaves 9.
			String[] tokens = StringUtil.split(line, " ");
			map.put(tokens[0], tokens[1]);
		}

		// From here each field is filled from the map. Keys read with a bare map.get have no
		// fallback, so for String fields a missing key leaves null, since HashMap.get returns null
		// for an absent key.
		this.confirmLicenseM = StringUtil.parseBoolean(map.get("@General:ConfirmLicense"));

		// The stored value is a number, and ToolType.valueOf(int) maps it to an enum constant, so
		// the file holds codes rather than constant names.
		this.selectedToolM = ToolType.valueOf(StringUtil.parseInt(map.get("@General:SelectedTool")));

		// The value is comma-separated; for example, "#000000,#ff0000" becomes a two-element list
		// in file order.
		this.colorPickerHistoryM = Arrays.asList(StringUtil.split(map.get("@General:ColorPickerHistory"), ","));

		// Stroke size, color, both enum types and hot colors are all read without fallbacks. The
		// two enum values are stored as numeric codes, like the selected tool.
		this.strokeSizeM = StringUtil.parseInt(map.get("@StrokeOption:Size"));

		this.strokeColorM = map.get("@StrokeOption:Color");

		this.strokeVarSizeTypeM = StrokeVarSizeType.valueOf(StringUtil.parseInt(map.get("@StrokeOption:VarSizeType")));

		this.strokeSmoothTypeM = StrokeSmoothType.valueOf(StringUtil.parseInt(map.get("@StrokeOption:SmoothType")));

		this.strokeHotColorsM = Arrays.asList(StringUtil.split(map.get("@StrokeOption:HotColors"), ","));

		// Highlight values are read with no fallback, and the effect is parsed as a float rather
		// than an int.
		this.highlightSizeM = StringUtil.parseInt(map.get("@HighlightOption:Size"));

		this.highlightColorM = map.get("@HighlighiOption:Color");

		this.highlightHotColorsM = Arrays.asList(StringUtil.split(map.get("@HighlightOption:HotColors"), ","));

		this.highlightEffectM = StringUtil.parseFloat(map.get("@HighlightOption:Effect"));

		// Pattern "!containsKey || parse": a missing key yields true, and a present key yields its
		// parsed value. So step movement and point connect default to on.
		this.shapeStepMovementM = !map.containsKey("@ShapeOption:StepMovement")
				|| StringUtil.parseBoolean(map.get("@ShapeOption:StepMovement"));

		this.shapeAutoPointConnectM = !map.containsKey("@ShapeOption:AutoPointConnect")
				|| StringUtil.parseBoolean(map.get("@ShapeOption:AutoPointConnect"));

		// A missing allowance key gives a fixed default: point and boundary allowances default to
		// 3, and the guide allowance defaults to 1.
		this.shapeAutoPointConnectAllowanceM = map.containsKey("@ShapeOption:AutoPointConnectAllowance")
				? StringUtil.parseInt(map.get("@ShapeOption:AutoPointConnectAllowance")) : 3;

		// Pattern "containsKey && parse": a missing key yields false, and the parse runs only when
		// the key exists. So guide and boundary connect default to off.
		this.shapeAutoGuideConnectM = map.containsKey("@ShapeOption:AutoGuideConnect")
				&& StringUtil.parseBoolean(map.get("@ShapeOption:AutoGuideConnect"));

		this.shapeAutoGuideConnectAllowanceM = map.containsKey("@ShapeOption:AutoGuideConnectAllowance")
				? StringUtil.parseInt(map.get("@ShapeOption:AutoGuideConnectAllowance")) : 1;

		this.shapeAutoBoundaryConnectM = map.containsKey("@ShapeOption:AutoBoundaryConnect")
				&& StringUtil.parseBoolean(map.get("@ShapeOption:AutoBoundaryConnect"));

		this.shapeAutoBoundaryConnectAllowanceM = map.containsKey("@ShapeOption:AutoBoundaryConnectAllowance")
				? StringUtil.parseInt(map.get("@ShapeOption:AutoBoundaryConnectAllowance")) : 3;

		// The selection options repeat the shape options' keys and defaults under the
		// "@SelectionOption:" prefix: step movement and point connect on, guide and boundary
		// connect off, and allowances of 3, 1 and 3.
		this.selectionStepMovementM = !map.containsKey("@SelectionOption:StepMovement")
				|| StringUtil.parseBoolean(map.get("@SelectionOption:StepMovement"));

		this.selectionAutoPointConnectM = !map.containsKey("@SelectionOption:AutoPointConnect")
				|| StringUtil.parseBoolean(map.get("@SelectionOption:AutoPointConnect"));

		this.selectionAutoPointConnectAllowanceM = map.containsKey("@SelectionOption:AutoPointConnectAllowance")
				? StringUtil.parseInt(map.get("@SelectionOption:AutoPointConnectAllowance")) : 3;

		this.selectionAutoGuideConnectM = map.containsKey("@SelectionOption:AutoGuideConnect")
				&& StringUtil.parseBoolean(map.get("@SelectionOption:AutoGuideConnect"));

		this.selectionAutoGuideConnectAllowanceM = map.containsKey("@SelectionOption:AutoGuideConnectAllowance")
				? StringUtil.parseInt(map.get("@SelectionOption:AutoGuideConnectAllowance")) : 1;

		this.selectionAutoBoundaryConnectM = map.containsKey("@SelectionOption:AutoBoundaryConnect")
				&& StringUtil.parseBoolean(map.get("@SelectionOption:AutoBoundaryConnect"));

		this.selectionAutoBoundaryConnectAllowanceM = map.containsKey("@SelectionOption:AutoBoundaryConnectAllowance")
				? StringUtil.parseInt(map.get("@SelectionOption:AutoBoundaryConnectAllowance")) : 3;

		// Line options have no fallback at all, and unlike rectangle and ellipse there is no
		// separate fill color or effect.
		this.lineSizeM = StringUtil.parseInt(map.get("@ShapeLineOption:Size"));

		this.lineColorM = map.get("@ShapeLineOption:Color");

		this.lineHotColorsM = Arrays.asList(StringUtil.split(map.get("@ShapeLineOption:HotColors"), ","));

		this.rectangleSizeM = StringUtil.parseInt(map.get("@ShapeRectangleOption:Size"));

		// The rectangle stroke color comes from the plain "Color" key with no fallback, while the
		// fill has its own "FillColor" key with a default. Only the fill is therefore non-null
		// when its key is missing.
		this.rectangleStrokeColorM = map.get("@ShapeRectangleOption:Color");

		this.rectangleStrokeColorEffectM = map.containsKey("@ShapeRectangleOption:StrokeEffect")
				? StringUtil.parseFloat(map.get("@ShapeRectangleOption:StrokeEffect")) : 255f;

		this.rectangleStrokeHotColorsM = Arrays
				.asList(StringUtil.split(map.get("@ShapeRectangleOption:HotColors"), ","));

		// The default fill "#008000" matches the fourth entry of the default fill hot colors
		// below.
		this.rectangleFillColorM = map.containsKey("@ShapeRectangleOption:FillColor")
				? map.get("@ShapeRectangleOption:FillColor") : "#008000";

		this.rectangleFillColorEffectM = map.containsKey("@ShapeRectangleOption:FillEffect")
				? StringUtil.parseFloat(map.get("@ShapeRectangleOption:FillEffect")) : 127.5f;

		// When the key exists, the list comes from Arrays.asList and is fixed-size; when it is
		// missing, a mutable ArrayList of five colors is built. Callers that add to this list
		// therefore succeed only in the default case.
		if (map.containsKey("@ShapeRectangleOption:FillHotColors")) {
			this.rectangleFillHotColorsM = Arrays
					.asList(StringUtil.split(map.get("@ShapeRectangleOption:FillHotColors"), ","));
		} else {
			this.rectangleFillHotColorsM = new ArrayList<String>();
			rectangleFillHotColorsM.add("#000000");
			rectangleFillHotColorsM.add("#0000ff");
			rectangleFillHotColorsM.add("#ff0000");
			rectangleFillHotColorsM.add("#008000");
			rectangleFillHotColorsM.add("#808080");
		}

		// The ellipse block mirrors the rectangle block: size and stroke color have no fallback,
		// the stroke effect defaults to 255f, the fill color to "#ff0000" (the third entry of the
		// default list) and the fill effect to 127.5f.
		this.ellipseSizeM = StringUtil.parseInt(map.get("@ShapeEllipseOption:Size"));

		this.ellipseStrokeColorM = map.get("@ShapeEllipseOption:Color");

		this.ellipseStrokeColorEffectM = map.containsKey("@ShapeEllipseOption:StrokeEffect")
				? StringUtil.parseFloat(map.get("@ShapeEllipseOption:StrokeEffect")) : 255f;

		this.ellipseStrokeHotColorsM = Arrays.asList(StringUtil.split(map.get("@ShapeEllipseOption:HotColors"), ","));

		this.ellipseFillColorM = map.containsKey("@ShapeEllipseOption:FillColor") ? map.get("@ShapeEllipseOption:FillColor")
				: "#ff0000";

		this.ellipseFillColorEffectM = map.containsKey("@ShapeEllipseOption:FillEffect")
				? StringUtil.parseFloat(map.get("@ShapeEllipseOption:FillEffect")) : 127.5f;

		// Same split as for the rectangle: a fixed-size list from the file, or a new five-entry
		// ArrayList when the key is absent.
		if (map.containsKey("@ShapeEllipseOption:FillHotColors")) {
			this.ellipseFillHotColorsM = Arrays
					.asList(StringUtil.split(map.get("@ShapeEllipseOption:FillHotColors"), ","));
		} else {
			this.ellipseFillHotColorsM = new ArrayList<String>();
			ellipseFillHotColorsM.add("#000000");
			ellipseFillHotColorsM.add("#0000ff");
			ellipseFillHotColorsM.add("#ff0000");
			ellipseFillHotColorsM.add("#008000");
			ellipseFillHotColorsM.add("#808080");
		}

		// Eraser and selection flags below are read without a containsKey check, unlike the shape
		// options above, so no hard-coded default applies to them.
		this.eraserSizeM = StringUtil.parseInt(map.get("@EraserOption:Size"));

		this.eraserHideShapeM = StringUtil.parseBoolean(map.get("@EraserOption:Hide"));

		this.eraserApplyStrokeM = StringUtil.parseBoolean(map.get("@EraserOption:ApplyToStroke"));

		this.eraserApplyImageM = StringUtil.parseBoolean(map.get("@EraserOption:ApplyToImage"));

		this.eraserApplyHighlighterM = StringUtil.parseBoolean(map.get("@EraserOption:ApplyToHighlight"));

		this.eraserApplyShapeM = StringUtil.parseBoolean(map.get("@EraserOption:ApplyToShape"));

		// The selection shape is stored as a numeric code and mapped by
		// ToolShapeType.valueOf(int).
		this.selectionToolShapeM = ToolShapeType.valueOf(StringUtil.parseInt(map.get("@SelectionOption:Shape")));

		this.selectionMultiPasteM = StringUtil.parseBoolean(map.get("@SelectionOption:MultiPaste"));

		this.selectionSingleEnableM = StringUtil.parseBoolean(map.get("@SelectionOption:SingleSelect"));

		this.selectionPreserveAspectRatioM = StringUtil.parseBoolean(map.get("@SelectionOption:PreserveAspectRatio"));

		this.selectionApplyStrokeM = StringUtil.parseBoolean(map.get("@SelectionOption:ApplyToStroke"));

		this.selectionApplyImageM = StringUtil.parseBoolean(map.get("@SelectionOption:ApplyToImage"));

		this.selectionApplyHighlighterM = StringUtil.parseBoolean(map.get("@SelectionOption:ApplyToHighlight"));

		this.selectionApplyShapeM = StringUtil.parseBoolean(map.get("@SelectionOption:ApplyToShape"));

		// The three Setting integers have no fallback and are stored exactly as parsed, with no
		// range check.
		this.autoSaveIntervalM = StringUtil.parseInt(map.get("@Setting:AutoSaveInterval"));

		this.imageImportFactorM = StringUtil.parseInt(map.get("@Setting:ImageImportFactor"));

		this.imageExportFactorM = StringUtil.parseInt(map.get("@Setting:ImageExportFactor"));

		this.stylusOnlyM = StringUtil.parseBoolean(map.get("@Setting:StylusOnly"));

		this.palmRejectM = StringUtil.parseBoolean(map.get("@Setting:PalmReject"));

		// Theme and size are numeric codes mapped by their enums' valueOf(int), with no fallback,
		// while the two theme colors are kept as raw strings.
		this.themeM = ThemeType.valueOf(StringUtil.parseInt(map.get("@Setting:Theme")));

		// Darkness falls back to ThemeDarknessType.LIGHT when its key is absent, whereas ThemeType
		// above has no fallback.
		this.themeDarknessM = map.containsKey("@Setting:ThemeDarkness")
				? ThemeDarknessType.valueOf(StringUtil.parseInt(map.get("@Setting:ThemeDarkness")))
				: ThemeDarknessType.LIGHT;

		this.themePrimaryColorM = map.get("@Setting:ThemePrimaryColor");

		this.themeAccentColorM = map.get("@Setting:ThemeAccentColor");

		this.sizeM = SizeType.valueOf(StringUtil.parseInt(map.get("@Setting:Size")));

		// The "Library" key feeds helpTipM. The shapes help tip below uses its own key and
		// defaults to true when that key is absent.
		this.helpTipM = StringUtil.parseBoolean(map.get("@HelpTip:Library"));

		this.shapesHelpTipM = map.containsKey("@HelpTip:Shapes") ? StringUtil.parseBoolean(map.get("@HelpTip:Shapes"))
				: true;

		// Language falls back to LanguageType.ENGLISH when its key is absent.
		this.languageM = map.containsKey("@Setting:Language")
				? LanguageType.valueOf(StringUtil.parseInt(map.get("@Setting:Language"))) : LanguageType.ENGLISH;
	}

	public boolean getConfirmLicense() {
		return confirmLicenseM;
	}

	public ToolType getSelectedTool() {
		return selectedToolM;
	}

	/**
	 * Returns the stored list itself, not a copy, so an element replaced through set is seen by
	 * later callers of this getter.
	 */
	public List<String> getColorPickerHistory() {
		return colorPickerHistoryM;
	}

	public int getStrokeSize() {
		return this.strokeSizeM;
	}

	public String getStrokeColor() {
		return this.strokeColorM;
	}

	public StrokeVarSizeType getStrokeVarSizeType() {
		return strokeVarSizeTypeM;
	}

	public StrokeSmoothType getStrokeSmoothType() {
		return strokeSmoothTypeM;
	}

	public List<String> getStrokeHotColors() {
		return strokeHotColorsM;
	}

	public int getEraserSize() {
		return this.eraserSizeM;
	}

	public boolean getEraserHideShape() {
		return this.eraserHideShapeM;
	}

	public boolean getEraserApplyStroke() {
		return this.eraserApplyStrokeM;
	}

	public boolean getEraserApplyImage() {
		return this.eraserApplyImageM;
	}

	public boolean getEraserApplyShape() {
		return this.eraserApplyShapeM;
	}

	public boolean getEraserApplyHighlighter() {
		return this.eraserApplyHighlighterM;
	}

	public ToolShapeType getSelectionToolShape() {
		return this.selectionToolShapeM;
	}

	public boolean getSelectionMultiPaste() {
		return this.selectionMultiPasteM;
	}

	public boolean getSelectionSingleEnable() {
		return this.selectionSingleEnableM;
	}

	public boolean getSelectionPreserveAspectRatio() {
		return this.selectionPreserveAspectRatioM;
	}

	public boolean getSelectionApplyStroke() {
		return this.selectionApplyStrokeM;
	}

	public boolean getSelectionApplyImage() {
		return selectionApplyImageM;
	}

	public boolean getSelectionApplyHighlighter() {
		return selectionApplyHighlighterM;
	}

	public boolean getSelectionApplyShape() {
		return selectionApplyShapeM;
	}

	public int getHighlightSize() {
		return this.highlightSizeM;
	}

	public String getHighlightColor() {
		return this.highlightColorM;
	}

	public List<String> getHighlightHotColors() {
		return highlightHotColorsM;
	}

	public float getHighlightEffect() {
		return highlightEffectM;
	}

	public boolean getShapeStepMovement() {
		return shapeStepMovementM;
	}

	public boolean getShapeAutoPointConnect() {
		return shapeAutoPointConnectM;
	}

	public int getShapeAutoPointConnectAllowance() {
		return shapeAutoPointConnectAllowanceM;
	}

	public boolean getShapeAutoGuideConnect() {
		return shapeAutoGuideConnectM;
	}

	public int getShapeAutoGuideConnectAllowance() {
		return shapeAutoGuideConnectAllowanceM;
	}

	public boolean getShapeAutoBoundaryConnect() {
		return shapeAutoBoundaryConnectM;
	}

	public int getShapeAutoBoundaryConnectAllowance() {
		return shapeAutoBoundaryConnectAllowanceM;
	}

	public boolean getSelectionStepMovement() {
		return selectionStepMovementM;
	}

	public boolean getSelectionAutoPointConnect() {
		return selectionAutoPointConnectM;
	}

	public int getSelectionAutoPointConnectAllowance() {
		return selectionAutoPointConnectAllowanceM;
	}

	public boolean getSelectionAutoGuideConnect() {
		return selectionAutoGuideConnectM;
	}

	public int getSelectionAutoGuideConnectAllowance() {
		return selectionAutoGuideConnectAllowanceM;
	}

	public boolean getSelectionAutoBoundaryConnect() {
		return selectionAutoBoundaryConnectM;
	}

	public int getSelectionAutoBoundaryConnectAllowance() {
		return selectionAutoBoundaryConnectAllowanceM;
	}

	public int getLineSize() {
		return this.lineSizeM;
	}

	public String getLineColor() {
		return this.lineColorM;
	}

	public List<String> getLineHotColors() {
		return this.lineHotColorsM;
	}

	public int getRectangleSize() {
		return this.rectangleSizeM;
	}

	public String getRectangleStrokeColor() {
		return this.rectangleStrokeColorM;
	}

	public float getRectangleStrokeColorEffect() {
		return rectangleStrokeColorEffectM;
	}

	public List<String> getRectangleStrokeHotColors() {
		return this.rectangleStrokeHotColorsM;
	}

	public String getRectangleFillColor() {
		return this.rectangleFillColorM;
	}

	public float getRectangleFillColorEffect() {
		return rectangleFillColorEffectM;
	}

	/**
	 * Returns the same instance built in load: fixed-size if it was read from the file, or an
	 * ArrayList when the default was used.
	 */
	public List<String> getRectangleFillHotColors() {
		return this.rectangleFillHotColorsM;
	}

	public int getEllipseSize() {
		return this.ellipseSizeM;
	}

	public String getEllipseStrokeColor() {
		return this.ellipseStrokeColorM;
	}

	public float getEllipseStrokeColorEffect() {
		return this.ellipseStrokeColorEffectM;
	}

	public List<String> getEllipseStrokeHotColors() {
		return this.ellipseStrokeHotColorsM;
	}

	public String getEllipseFillColor() {
		return this.ellipseFillColorM;
	}

	public float getEllipseFillColorEffect() {
		return ellipseFillColorEffectM;
	}

	public List<String> getEllipseFillHotColors() {
		return this.ellipseFillHotColorsM;
	}

	public int getAutoSaveInterval() {
		return autoSaveIntervalM;
	}

	public int getImageImportFactor() {
		return imageImportFactorM;
	}

	public int getImageExportFactor() {
		return imageExportFactorM;
	}

	public boolean getStylusOnly() {
		return stylusOnlyM;
	}

	public boolean getPalmReject() {
		return palmRejectM;
	}

	public ThemeType getTheme() {
		return themeM;
	}

	public ThemeDarknessType getThemeDarkness() {
		return themeDarknessM;
	}

	public String getThemePrimaryColor() {
		return themePrimaryColorM;
	}

	public String getThemeAccentColor() {
		return themeAccentColorM;
	}

	public SizeType getSize() {
		return sizeM;
	}

	public LanguageType getLanguage() {
		return languageM;
	}

	public boolean getHelpTipLibrary() {
		return helpTipM;
	}

	public boolean getHelpTipShapes() {
		return shapesHelpTipM;
	}

	public FileService getFileService() {
		return fileService;
	}

	/**
	 * Replacing the service does not reload anything; current field values stay until load is
	 * called again.
	 */
	public void setFileService(FileService fileService) {
		this.fileService = fileService;
	}
}

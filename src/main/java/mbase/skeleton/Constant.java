/*
 * Gathers the fixed strings the app shares: file extensions, internal and per-book directory
 * names, file names, keys written into book and preference text, background format codes and
 * version values. Every interface field is implicitly public, static and final, so these are
 * compile-time constants copied into each class that reads them, and changing one means
 * recompiling those classes. Preference keys use an "@Group:Name" form, most book keys are plain
 * words, and the two path constants at the end are built from the directory names.
 */
package mbase.skeleton;

public interface Constant {
    String GENERAL_APP_NAME = "Master Note";

    String PREF_META_VERSION= "@Meta:Version";

    //Preference
    String PREF_SELECTED_TOOL = "@General:SelectedTool";

    //Book
    String GRID_FORMAT = "G";

    /**
     * The grid, lined and ruled codes are single characters, so comparisons must match case
     * exactly.
     */
    String LINED_FORMAT = "L";

    String RULED_FORMAT = "R";

    /**
     * These two values are whole words, so they cannot clash with the one-character format codes
     * above.
     */
    String INHERITED_FORMAT = "Inherit";

    String NONE_BACKGROUND_FORMAT = "None";

    /**
     * Built-in and user background images are told apart by file-name prefix; the two prefixes
     * differ after "bkg-".
     */
    String BUILTIN_BACKGROUND_IMAGE_PREFIX = "bkg-builtin";

    String EXTERNAL_BACKGROUND_IMAGE_PREFIX = "bkg-user";

    /**
     * This name starts with BUILTIN_BACKGROUND_IMAGE_PREFIX, so a prefix test puts it with the
     * built-in images.
     */
    String FILE_NONE_BACKGROUND_IMAGE = "bkg-builtin-0-nonFormat.png";

    //Extension
    String FILE_EXT_NOTE = "mnote";

    /**
     * Extensions are stored without a leading dot, so callers must add the "." when building a
     * file name.
     */
    String FILE_EXT_PDF = "mbook";

    String FILE_EXT_BACKUP = "mnbkp";

    //Version
    String BOOK_VERSION="BookVersion";

    /**
     * Both version values are the text "1.7", so any comparison between them is a string
     * comparison, not a numeric one.
     */
    String PREF_VERSION_VALUE="1.7";
    String BOOKSHELF_META_VERSION_VALUE ="1.7";

    //Defaults
    String GENERAL_PDF_TYPE= " (PDF)";

    String EXTERNAL_PDF_NAME="PDF";

    String EXTERNAL_SHARE_NAME= "Share";

    String EXTERNAL_BACKUP_NAME = "Backup";

    String EXTERNAL_BOOK_NAME= "Book";

    String GENERAL_GENERAL_LIBRARY = "General";

    /**
     * Ends in ".mnote", which matches FILE_EXT_NOTE; if that extension changes, this default name
     * must change with it.
     */
    String GENERAL_DEFAULT_BOOK = "New Book.mnote";

    //Directory
    String DIR_INTERNAL_DATA = "Data";

    String DIR_INTERNAL_NOTE = "Note";

    String DIR_INTERNAL_LIBRARY = "Library";

    String DIR_INTERNAL_SUITE = "Suite";

    /**
     * Has the same value, "Backup", as EXTERNAL_BACKUP_NAME, and DIR_BOOK_IMAGE repeats "Image"
     * below; equal values do not make the constants interchangeable.
     */
    String DIR_INTERNAL_BACKUP = "Backup";

    String DIR_INTERNAL_IMAGE = "Image";

    String DIR_INTERNAL_TMP = "Tmp";

    String DIR_BOOK_IMAGE = "Image";

    String DIR_BOOK_PDF = "PDF";

    String DIR_BOOK_RESOURCE= "Resource";

    //Book
    String BOOK_SHAPE_STYLE = "@ShapeStyle";

    String BOOK_STROKE_NUMBER = "StrokeNo";

    String BOOK_PAGE_NUMBER = "PageNo";

    String BOOK_ACTIVE_PAGE = "ActivePage";

    String BOOK_ELLIPSE_NUMBER = "EllipseNo";

    String BOOK_POINT_NUMBER = "PointNo";

    String BOOK_LINE_NUMBER = "LineNo";

    String BOOK_IMAGE_NUMBER = "ImageNo";

    String BOOK_STYLE_NUMBER = "StyleNo";

    String BOOK_BACKGROUND = "Background";

    String BOOK_SHAPE_STYLE_NUMBER = "ShapeStyleNo";

    String BOOK_PAGE_WIDTH = "PageWidth";

    String BOOK_PAGE_HEIGHT = "PageHeight";

    String BOOK_STYLE = "@Style";

    String BOOK_RECTANGLE_NUMBER = "RectangleNo";

    String BOOK_PAGE_SEEK = "PageSeek";

    String BOOK_HIGHLIGHT_NUMBER = "HighlightNo";

    /**
     * A value that itself contains a comma would be split at that comma when items are separated
     * on this string.
     */
    String BOOK_ITEM_INTERNAL_SEPARATOR = ",";

    //File
    String FILE_INTERNAL_STRUCTURE = "structure.txt";

    String FILE_BOOK_CONTENT = "content.txt";

    String FILE_INTERNAL_BOOKSHELF = "mshelf.txt";

    String FILE_INTERNAL_PREF = "mpref.txt";

    /**
     * A plain key with no "@" prefix, and a different string from BOOK_VERSION's "BookVersion".
     */
    String VERSION = "Version";

    String PDF_REFERENCE = "Reference.pdf";


    //Others

    String PATH_SEPARATOR = "/";

    /**
     * Evaluates to "/Resource/Image/". It has separators at both ends, so a file name can be
     * appended directly.
     */
    String IMAGE_PATH = PATH_SEPARATOR + DIR_BOOK_RESOURCE + PATH_SEPARATOR + DIR_BOOK_IMAGE+PATH_SEPARATOR;

    /**
     * Evaluates to "/Resource/PDF/", built the same way as IMAGE_PATH.
     */
    String PDF_PATH = PATH_SEPARATOR + DIR_BOOK_RESOURCE + PATH_SEPARATOR + DIR_BOOK_PDF+PATH_SEPARATOR;

    /**
     * The only numeric constant here; all the others are strings.
     */
    int LINE_ALLOWANCE_SIZE = 4;

    String PREF_COLORPICKER_HISTORY = "@General:ColorPickerHistory";

    String PREF_CONFIRM_LICENSE = "@General:ConfirmLicense";

    String PREF_ERASER_OPTION_APPLY_TO_HIGHLIGHT = "@EraserOption:ApplyToHighlight";

    String PREF_ERASER_OPTION_APPLY_TO_IMAGE = "@EraserOption:ApplyToImage";

    String PREF_ERASER_OPTION_APPLY_TO_SHAPE = "@EraserOption:ApplyToShape";

    String PREF_ERASER_OPTION_APPLY_TO_STROKE = "@EraserOption:ApplyToStroke";

    String PREF_ERASER_OPTION_HIDE = "@EraserOption:Hide";

    String PREF_ERASER_OPTION_PRECISE = "@EraserOption:Precise";

    String PREF_ERASER_OPTION_SIZE = "@EraserOption:Size";

    String PREF_HELP_TIP_LIBRARY = "@HelpTip:Library";

    String PREF_HELP_TIP_SHAPES = "@HelpTip:Shapes";

    String PREF_HIGHLIGHT_EFFECT = "@HighlightOption:Effect";

    String PREF_HIGHLIGHT_OPTION_COLOR = "@HighlighiOption:Color";

    String PREF_HIGHLIGHT_OPTION_HOT_COLORS = "@HighlightOption:HotColors";

    String PREF_HIGHLIGHT_OPTION_SIZE = "@HighlightOption:Size";

    String PREF_SELECT_OPTION_APPLY_TO_HIGHLIGHT = "@SelectionOption:ApplyToHighlight";

    String PREF_SELECT_OPTION_APPLY_TO_IMAGE = "@SelectionOption:ApplyToImage";

    String PREF_SELECT_OPTION_APPLY_TO_SHAPE = "@SelectionOption:ApplyToShape";

    String PREF_SELECT_OPTION_APPLY_TO_STROKE = "@SelectionOption:ApplyToStroke";

    /**
     * The selection tool's auto-connect keys pair each on/off key with an "Allowance" key; the
     * shape tool has its own parallel set, so the two tools keep separate values.
     */
    String PREF_SELECT_OPTION_AUTO_BOUNDARY_CONNECT = "@SelectionOption:AutoBoundaryConnect";

    String PREF_SELECT_OPTION_AUTO_BOUNDARY_CONNECT_ALLOWANCE = "@SelectionOption:AutoBoundaryConnectAllowance";

    String PREF_SELECT_OPTION_AUTO_GUIDE_CONNECT = "@SelectionOption:AutoGuideConnect";

    String PREF_SELECT_OPTION_AUTO_GUIDE_CONNECT_ALLOWANCE = "@SelectionOption:AutoGuideConnectAllowance";

    String PREF_SELECT_OPTION_AUTO_POINT_CONNECT = "@SelectionOption:AutoPointConnect";

    String PREF_SELECT_OPTION_AUTO_POINT_CONNECT_ALLOWANCE = "@SelectionOption:AutoPointConnectAllowance";

    String PREF_SELECT_OPTION_MULTI_PASTE = "@SelectionOption:MultiPaste";

    String PREF_SELECT_OPTION_PRECISE = "@SelectionOption:Precise";

    String PREF_SELECT_OPTION_PRESERVE_ASPECT_RATIO = "@SelectionOption:PreserveAspectRatio";

    String PREF_SELECT_OPTION_SHAPE = "@SelectionOption:Shape";

    String PREF_SELECT_OPTION_SINGLE_SELECT = "@SelectionOption:SingleSelect";

    String PREF_SELECT_OPTION_STEP_MOVEMENT = "@SelectionOption:StepMovement";

    /**
     * Keys in the "Setting" group cover app-wide options, apart from the per-tool option groups.
     */
    String PREF_SETTING_AUTO_SAVE_INTERVAL = "@Setting:AutoSaveInterval";

    String PREF_SETTING_IMAGE_EXPORT_FACTOR= "@Setting:ImageExportFactor";

    String PREF_SETTING_IMAGE_IMPORT_FACTOR= "@Setting:ImageImportFactor";

    String PREF_SETTING_LANGUAGE= "@Setting:Language";

    String PREF_SETTING_PALM_REJECT = "@Setting:PalmReject";

    String PREF_SETTING_SIZE = "@Setting:Size";

    String PREF_SETTING_STYLUS_ONLY = "@Setting:StylusOnly";

    String PREF_SETTING_THEME= "@Setting:Theme";

    String PREF_SETTING_THEME_ACCENT_COLOR= "@Setting:ThemeAccentColor";

    String PREF_SETTING_THEME_PRIMARY_COLOR= "@Setting:ThemePrimaryColor";

    String PREF_SETTING_THEME_DARKNESS= "@Setting:ThemeDarkness";

    /**
     * The ellipse and rectangle option groups each have separate keys for stroke and fill colors,
     * hot colors and effects.
     */
    String PREF_SHAPE_ELLIPSE_OPTION_COLOR = "@ShapeEllipseOption:Color";

    String PREF_SHAPE_ELLIPSE_OPTION_FILL_COLOR = "@ShapeEllipseOption:FillColor";

    String PREF_SHAPE_ELLIPSE_OPTION_FILL_EFFECT = "@ShapeEllipseOption:FillEffect";

    String PREF_SHAPE_ELLIPSE_OPTION_FILL_HOT_COLORS = "@ShapeEllipseOption:FillHotColors";

    String PREF_SHAPE_ELLIPSE_OPTION_HOT_COLORS = "@ShapeEllipseOption:HotColors";

    String PREF_SHAPE_ELLIPSE_OPTION_SIZE = "@ShapeEllipseOption:Size";

    String PREF_SHAPE_ELLIPSE_OPTION_STROKE_EFFECT = "@ShapeEllipseOption:StrokeEffect";

    String PREF_SHAPE_LINE_OPTION_COLOR = "@ShapeLineOption:Color";

    String PREF_SHAPE_LINE_OPTION_HOT_COLORS = "@ShapeLineOption:HotColors";

    String PREF_SHAPE_LINE_OPTION_SIZE = "@ShapeLineOption:Size";

    /**
     * These mirror the SelectionOption auto-connect keys but under the "ShapeOption" group, so
     * changing one tool's value leaves the other's stored value alone.
     */
    String PREF_SHAPE_OPTION_AUTO_BOUNDARY_CONNECT = "@ShapeOption:AutoBoundaryConnect";

    String PREF_SHAPE_OPTION_AUTO_BOUNDARY_CONNECT_ALLOWANCE = "@ShapeOption:AutoBoundaryConnectAllowance";

    String PREF_SHAPE_OPTION_AUTO_GUIDE_CONNECT = "@ShapeOption:AutoGuideConnect";

    String PREF_SHAPE_OPTION_AUTO_GUIDE_CONNECT_ALLOWANCE = "@ShapeOption:AutoGuideConnectAllowance";

    String PREF_SHAPE_OPTION_AUTO_POINT_CONNECT = "@ShapeOption:AutoPointConnect";

    String PREF_SHAPE_OPTION_AUTO_POINT_CONNECT_ALLOWANCE = "@ShapeOption:AutoPointConnectAllowance";

    String PREF_SHAPE_OPTION_STEP_MOVEMENT= "@ShapeOption:StepMovement";

    String PREF_SHAPE_RECTANGLE_OPTION_COLOR = "@ShapeRectangleOption:Color";

    String PREF_SHAPE_RECTANGLE_OPTION_FILL_COLOR = "@ShapeRectangleOption:FillColor";

    String PREF_SHAPE_RECTANGLE_OPTION_FILL_EFFECT = "@ShapeRectangleOption:FillEffect";

    String PREF_SHAPE_RECTANGLE_OPTION_FILL_HOT_COLORS = "@ShapeRectangleOption:FillHotColors";

    String PREF_SHAPE_RECTANGLE_OPTION_HOT_COLORS = "@ShapeRectangleOption:HotColors";

    String PREF_SHAPE_RECTANGLE_OPTION_SIZE = "@ShapeRectangleOption:Size";

    String PREF_SHAPE_RECTANGLE_OPTION_STROKE_EFFECT = "@ShapeRectangleOption:StrokeEffect";

    /**
     * The freehand stroke group also stores render, smoothing and variable-size type keys, which
     * the shape groups do not have.
     */
    String PREF_STROKE_OPTION_COLOR = "@StrokeOption:Color";

    String PREF_STROKE_OPTION_HOT_COLORS = "@StrokeOption:HotColors";

    String PREF_STROKE_OPTION_RENDER_TYPE = "@StrokeOption:RenderType";

    String PREF_STROKE_OPTION_SIZE = "@StrokeOption:Size";

    String PREF_STROKE_OPTION_SMOOTH_TYPE = "@StrokeOption:SmoothType";

    String PREF_STROKE_OPTION_VAR_SIZE_TYPE = "@StrokeOption:VarSizeType";
}

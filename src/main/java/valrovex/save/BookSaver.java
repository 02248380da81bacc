/*
 * Serializes a Book into one text file, content.txt, inside the given directory. save() clears all
 * state, then builds three string buffers: styles, pages and book metadata. pages() must run
 * before bookMeta(), because the metadata section reports the page count, the per-kind item and
 * point counters and the page offsets that pages() and its per-item writers fill in. The buffers
 * are written in the order metadata, styles, pages. They go to a dot-prefixed file first, which is
 * renamed only if every write succeeded.
 */
package valrovex.save;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mbase.common.MObject;
import mbase.model.Point;
import mbase.model.RichPoint;
import mbase.service.FileService;

import valrovex.background.Background;
import valrovex.background.GridBackgroundFormat;
import valrovex.background.LinedBackgroundFormat;
import valrovex.background.RuledBackgroundFormat;
import valrovex.common.Item;
import valrovex.element.Ellipse;
import valrovex.element.Highlight;
import valrovex.element.Image;
import valrovex.element.Line;
import valrovex.element.Rectangle;
import valrovex.element.Stroke;
import valrovex.library.Book;
import valrovex.library.Page;
import valrovex.style.ShapeStyle;
import valrovex.style.Style;
import valrovex.util.StringUtil;

public class BookSaver extends MObject {

    /**
     * Book being saved. It is set by save() and read by every serializer method during that call.
     */
    protected Book book;

    protected FileService fileService;

    /**
     * Text buffers filled during one save() call. They are only ever appended to with +=, so
     * reset() must empty them before each save.
     */
    protected String pagesData;
    protected String bookMetaData;
    protected String stylesData;

    /**
     * Running counts gathered while pages are serialized and later written into the metadata
     * section. pointNo is bumped by each item writer with its own rule: per point for strokes and
     * highlights, one for lines, ellipses and images, two for rectangles.
     */
    protected int pageNo;
    protected int strokeNo;
    protected int pointNo;
    protected int imageNo;
    protected int highlightNo;
    protected int lineNo;
    protected int rectangleNo;
    protected int ellipseNo;


    protected List<Integer> pageSeek;


    public BookSaver(FileService fileService) {
        this.fileService = fileService;

        this.pagesData = "";
        this.bookMetaData = "";
        this.stylesData = "";

        pageNo = 0;
        strokeNo = 0;
        pointNo = 0;
        imageNo = 0;
        highlightNo = 0;
        lineNo = 0;
        rectangleNo = 0;
        ellipseNo = 0;

        pageSeek = new ArrayList<>();
    }

    /**
     * Returns false if any write, append or the final rename fails. In that case the previous
     * content.txt is not replaced.
     */
    public boolean save(Book book, String path) {

        // clear data
        reset();

        String dir = path + "/";

        this.book = book;

        // styles
        styles();

        // pages
        pages();

        // bookmeta
        bookMeta();

        // write to file
        // first write to a temp file, then rename

        boolean result = true;
        // The && chain short-circuits, so after the first failed write no further append is
        // attempted.
        result = result && fileService.write(StringUtil.buildPath(dir, ".content.txt"), bookMetaData);
        result = result && fileService.append(StringUtil.buildPath(dir, ".content.txt"), stylesData);
        result = result && fileService.append(StringUtil.buildPath(dir, ".content.txt"), pagesData);

        if (!result) {
            // could not save the file, remove the bad file
            fileService.remove(dir + ".content.txt");

            return false;
        }

        // If the rename fails, the temporary file is left in place and false is returned.
        if (!fileService.rename(dir + ".content.txt", dir + "content.txt")) return false;

        return true;
    }

    protected void styles() {
        this.stylesData += "@Style\n";
        for (Map.Entry<?, Style> entry : book.getStyleMap().entrySet()) {
            stylesData += StringUtil.toString(entry.getValue().getId()) +
                    " " + StringUtil.toString(entry.getValue().getSize()) +
                    " " + entry.getValue().getColor() +
                    "\n";
        }

        this.stylesData += "@ShapeStyle\n";
        for (Map.Entry<?, ShapeStyle> entry : book.getShapeStyleMap().entrySet()) {
            stylesData += StringUtil.toString(entry.getValue().getId()) +
                    " " + StringUtil.toString(entry.getValue().getSize()) +
                    " " + entry.getValue().getColor() +
                    " " + entry.getValue().getPattern().id() +
                    " " + entry.getValue().getFillColor() +
                    " " + entry.getValue().getFillPattern().id() +
                    "\n";
        }
    }

    /**
     * Reads the counters and pageSeek, so it gives correct numbers only after pages() has run in
     * the same save. Width and height are truncated to int, so a width of 595.8 is written as 595.
     */
    protected void bookMeta() {
        int activePage = book.getActive().getIndex();
        int pageWidth = (int) book.getWidth();
        int pageHeight = (int) book.getHeight();
        int styleNo = book.getStyleMap().size();

        String backgroundData = backgroundFormatData(book.getBackground());

        this.bookMetaData += "Version 1.7\n";
        this.bookMetaData += "@Bookmeta\n";
        this.bookMetaData += "PageNo " + StringUtil.toString(pageNo) + "\n";
        this.bookMetaData += "ActivePage " + StringUtil.toString(activePage) + "\n";
        this.bookMetaData += "PageWidth " + StringUtil.toString(pageWidth) + "\n";
        this.bookMetaData += "PageHeight " + StringUtil.toString(pageHeight) + "\n";
        this.bookMetaData += backgroundData;
        this.bookMetaData += "PointNo " + StringUtil.toString(pointNo) + "\n";
        this.bookMetaData += "StyleNo " + StringUtil.toString(styleNo) + "\n";
        this.bookMetaData += "StrokeNo " + StringUtil.toString(strokeNo) + "\n";
        this.bookMetaData += "HighlightNo " + StringUtil.toString(highlightNo) + "\n";
        this.bookMetaData += "LineNo " + StringUtil.toString(lineNo) + "\n";
        this.bookMetaData += "RectangleNo " + StringUtil.toString(rectangleNo) + "\n";
        this.bookMetaData += "EllipseNo " + StringUtil.toString(ellipseNo) + "\n";
        this.bookMetaData += "ImageNo " + StringUtil.toString(imageNo) + "\n";
        // Offsets are space-separated with a trailing space. For example, pages of 120 and 80
        // characters give "PageSeek 0 120 ".
        this.bookMetaData += "PageSeek ";
        for (int seek : pageSeek) {
            this.bookMetaData += StringUtil.toString(seek) + " ";
        }
        this.bookMetaData += "\n";
    }

    protected void pages() {

        for (Page page : book.getPages()) {
            // increment page number
            ++pageNo;

            // set seek for current page
            pageSeek.add(pagesData.length());

            //serialize the page
            pagesData += "@Page\n";

            background(page.getSketch().getBackground());

            // The first matching instanceof branch wins. An item matching none of these six types
            // is written nothing and counted nowhere.
            for (Item item : page.getSketch().getItems()) {
                if (item instanceof Stroke) {
                    stroke((Stroke) item);
                    continue;
                }
                if (item instanceof Highlight) {
                    highlight((Highlight) item);
                    continue;
                }
                if (item instanceof Line) {
                    line((Line) item);
                    continue;
                }
                if (item instanceof Ellipse) {
                    ellipse((Ellipse) item);
                    continue;
                }
                if (item instanceof Rectangle) {
                    rectangle((Rectangle) item);
                    continue;
                }
                if (item instanceof Image) {
                    image((Image) item);
                }
            }
        }
    }

    /**
     * Compares by reference: a page whose background is the very object held by the book is
     * written as "Background Inherit". Any other object, even an equal one, is written in full.
     */
    protected void background(Background background) {
        String bkg;
        if (background == book.getBackground()) {
            bkg = "Background Inherit\n";
        } else {
            bkg = backgroundFormatData(background);
        }
        pagesData += bkg;
    }

    protected void stroke(Stroke stroke) {
        ++strokeNo;

        this.pagesData += "S " + StringUtil.toString(stroke.getStyle().getId()) + " "
                + StringUtil.toString(stroke.getVarSizeType().id())
                + " " + StringUtil.toString(stroke.getSmoothType().id())
                + " ";
        // A size type other than these two writes no coordinates and adds nothing to pointNo. The
        // stroke line is still emitted with its header and trailing space.
        switch (stroke.getVarSizeType()) {
            case CONSTANT_SIZE:
                constantSizeStroke(stroke);
                pointNo += stroke.getPoints().size();
                break;
            case PRESSURE_VAR_SIZE:
                pressureSizeStroke(stroke);
                pointNo += stroke.getPoints().size();
                break;
        }

        this.pagesData += "\n";
    }

    /**
     * Each point becomes "x,y," with coordinates truncated to int. Two points (1.7, 2.2) and (3,
     * 4) give "1,2,3,4,", keeping the trailing comma.
     */
    protected void constantSizeStroke(Stroke stroke) {
        for (Point point : stroke.getPoints()) {
            this.pagesData += StringUtil.toString((int)point.x()) + "," + StringUtil.toString((int)point.y()) + ",";
        }
    }

    /**
     * Every point must be a RichPoint, or the cast throws ClassCastException. Each point adds its
     * pressure as a third value, so a point becomes "x,y,pressure,".
     */
    protected void pressureSizeStroke(Stroke stroke) {
        for (Point point : stroke.getPoints()) {
            RichPoint richPoint = (RichPoint)point;

            this.pagesData += StringUtil.toString((int) richPoint.x()) + "," + StringUtil.toString((int) richPoint.y())
                    + "," + StringUtil.toString(richPoint.pressure()) + ",";
        }
    }

    protected void image(Image image) {
        ++imageNo;
        ++pointNo;

        // The image is written as a rotation angle followed by start, original size and displayed
        // size, all truncated to int, and then the file name produced by StringUtil.fileFullName.
        this.pagesData += "I " + StringUtil.toString(image.getRotationAngle())
                + " " + StringUtil.toString((int) image.getStart().x())
                + " " + StringUtil.toString((int) image.getStart().y())
                + " " + StringUtil.toString((int) image.getOriginalWidth())
                + " " + StringUtil.toString((int) image.getOriginalHeight())
                + " " + StringUtil.toString((int) image.getWidth())
                + " " + StringUtil.toString((int) image.getHeight())
                + " " + StringUtil.fileFullName(image.getPath() + "\n");
    }

    protected void highlight(Highlight highlight) {
        ++highlightNo;

        // The format is "H styleId effect " followed by the same "x,y," point list used for
        // constant-size strokes.
        this.pagesData += "H " + StringUtil.toString(highlight.getStyle().getId())
                + " " + StringUtil.toString(highlight.getEffect()) + " ";

        for (Point point : highlight.getPoints()) {
            this.pagesData += StringUtil.toString((int) point.x()) + "," + StringUtil.toString((int) point.y()) + ",";
        }

        this.pagesData += "\n";

        pointNo += highlight.getPoints().size();
    }

    protected void line(Line line) {
        ++lineNo;
        ++pointNo;

        // A line is stored by its midpoint, length and rotation angle rather than by its two end
        // points.
        this.pagesData += "L " + StringUtil.toString(line.getStyle().getId())
                + " " + StringUtil.toString(line.getRotationAngle())
                + " " + StringUtil.toString(line.getEffect())
                + " " + StringUtil.toString(line.getFillEffect())
                + " " + StringUtil.toString((int) line.getMid().x())
                + " " + StringUtil.toString((int) line.getMid().y())
                + " " + StringUtil.toString((int)line.getLength())
                + "\n";
    }

    protected void rectangle(Rectangle rectangle) {
        ++rectangleNo;
        pointNo += 2;

        // A rectangle is stored as a rotation angle plus the top-left and bottom-right corners,
        // truncated to int. This is why it adds two to pointNo.
        this.pagesData += "R " + StringUtil.toString(rectangle.getStyle().getId())
                + " " + StringUtil.toString(rectangle.getRotationAngle())
                + " " + StringUtil.toString(rectangle.getEffect())
                + " " + StringUtil.toString(rectangle.getFillEffect())
                + " " + StringUtil.toString((int) rectangle.getTopLeft().x())
                + " " + StringUtil.toString((int) rectangle.getTopLeft().y())
                + " " + StringUtil.toString((int) rectangle.getBottomRight().x())
                + " " + StringUtil.toString((int) rectangle.getBottomRight().y())
                + "\n";
    }

    protected void ellipse(Ellipse ellipse) {
        ++ellipseNo;
        ++pointNo;

        this.pagesData += "E " + StringUtil.toString(ellipse.getStyle().getId())
                + " " + StringUtil.toString(ellipse.getRotationAngle())
                + " " + StringUtil.toString(ellipse.getEffect())
                + " " + StringUtil.toString(ellipse.getFillEffect())
                + " " + StringUtil.toString((int) ellipse.getCenter().x())
                + " " + StringUtil.toString((int) ellipse.getCenter().y())
                + " " + StringUtil.toString((int) ellipse.getRx())
                + " " + StringUtil.toString((int) ellipse.getRy())
                + "\n";
    }

    /**
     * Builds one "Background ..." line made of three parts: the format, then background color and
     * effect, then image and effect. For example, LINED with space 20 gives "Background
     * L,20,<color>,<effect> <bgColor>,<effect> <image or None>".
     */
    protected String backgroundFormatData(Background background) {
        String backgroundData = "Background ";
        switch (background.getBackgroundFormatType()) {
            // Only NONE appends to the initial "Background " prefix. The other cases replace the
            // whole string with their own prefix and a format letter.
            case NONE:
                backgroundData += "None ";
                break;
            case LINED:
                LinedBackgroundFormat linedBackgroundFormat = (LinedBackgroundFormat) background.getBackgroundFormat();
                backgroundData = "Background L,"
                        + StringUtil.toString(linedBackgroundFormat.getSpace()) + ","
                        + linedBackgroundFormat.getColor()
                        + "," + StringUtil.toString(linedBackgroundFormat.getEffect())
                        + " ";
                break;
            case RULED:
                RuledBackgroundFormat ruledBackgroundFormat = (RuledBackgroundFormat) background.getBackgroundFormat();
                backgroundData = "Background R,"
                        + StringUtil.toString(ruledBackgroundFormat.getSpace()) + ","
                        + ruledBackgroundFormat.getColor() + ","
                        + StringUtil.toString(ruledBackgroundFormat.getRulerSpace()) + ","
                        + ruledBackgroundFormat.getRulerColor()
                        + "," + StringUtil.toString(ruledBackgroundFormat.getEffect())
                        + " ";
                break;
            case GRID:
                GridBackgroundFormat gridBackgroundFormat = (GridBackgroundFormat) background.getBackgroundFormat();
                backgroundData = "Background G,"
                        + StringUtil.toString(gridBackgroundFormat.getSpace()) + ","
                        + gridBackgroundFormat.getColor() + ","
                        + StringUtil.toString(gridBackgroundFormat.getEffect())
                        + " ";
                break;
        }
        backgroundData += background.getBackgroundColor().getColor()
                + ","
                + StringUtil.toString(background.getBackgroundColor().getEffect())
                + " ";
        // Only the file name from StringUtil.fileFullName is stored, not the full path. The one
        // built-in name below is written as "None" instead.
        String imagePath = StringUtil.fileFullName(background.getBackgroundImage().getPath());
        if ("bkg-builtin-0-nonFormat.png".equals(imagePath)) {
            backgroundData += "None\n";
        } else {
            backgroundData += imagePath
                    + "," + StringUtil.toString(background.getBackgroundImage().getEffect())
                    + "\n";
        }

        return backgroundData;
    }

    /**
     * Must run before every save, because all the buffers grow by appending and the counters only
     * increase. Without it, a second save would hold both books' data.
     */
    protected void reset() {
        pageNo = 0;
        strokeNo = 0;
        pointNo = 0;
        imageNo = 0;
        highlightNo = 0;
        lineNo = 0;
        rectangleNo = 0;
        ellipseNo = 0;

        pageSeek.clear();

        stylesData = "";
        pagesData = "";
        bookMetaData = "";
    }

    public FileService getFileService() {
        return fileService;
    }

    public void setFileService(FileService fileService) {
        this.fileService = fileService;
    }

    public Book getBook() {
        return book;
    }

    /**
     * save() overwrites this field with its own argument, so a book set here is not what save()
     * writes.
     */
    public void setBook(Book book) {
        this.book = book;
    }
}

/*
 * Loads a book's pages, styles and backgrounds from a line-based text file named content.txt under
 * the book's folder. load() reads the whole file into one BufferedReader and hands it, in turn, to
 * meta, styles, shapeStyles and page. Each of these starts exactly where the previous one stopped,
 * so their call order is fixed. Lookup tables are stored on the Book before page elements are
 * read, because strokes, highlights and shapes resolve their style ids through the book as they
 * are built. The active page number is read first but applied last, once every page exists.
 */
package valrovex.load;

import static valrovex.util.StringUtil.buildPath;
import static valrovex.util.StringUtil.is;
import static valrovex.util.StringUtil.join;
import static valrovex.util.StringUtil.parseFloat;
import static valrovex.util.StringUtil.parseInt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import mbase.common.MObject;
import mbase.enums.BackgroundFormatType;
import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.model.Point;
import mbase.model.RichPoint;
import mbase.service.FileService;

import valrovex.background.Background;
import valrovex.background.BackgroundColor;
import valrovex.background.BackgroundFormat;
import valrovex.background.BackgroundImage;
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
import valrovex.util.Builder;
import valrovex.util.StringUtil;

public class BookLoaderV1F7 extends MObject {
    /**
     * Target of the current load() call; every helper writes into it, so one loader should run one
     * load at a time.
     */
    protected Book book;
    protected FileService fileService;
    protected String libraryRoot;
    protected String imageRoot;
    protected String bookRoot;
    /**
     * Folder that element images ("I" lines) resolve against; background images use imageRoot
     * instead.
     */
    protected String bookImageRoot;
    /**
     * Set by meta() and used only after page() has built every page.
     */
    protected int activePageNo;
    protected float backgroundPadding;
    protected float lineAllowance;

    public BookLoaderV1F7(FileService fileService, String libraryRoot, String imageRoot,
                          float backgroundPadding, float lineAllowance) {
        this.fileService = fileService;
        this.libraryRoot = libraryRoot;
        this.imageRoot = imageRoot;
        this.backgroundPadding = backgroundPadding;
        this.lineAllowance = lineAllowance;
    }

    /**
     * If content.txt is missing but the alternate name built by join exists, that file is renamed
     * first, so the read and later loads find content.txt.
     */
    public void load(Book book) throws IOException {
        this.book = book;
        this.bookRoot = buildPath(libraryRoot, book.path());
        this.bookImageRoot = buildPath(bookRoot, "Resource", "Image");

        String contentPath = buildPath(bookRoot, "content.txt");
        String dotContent = buildPath(bookRoot, join(".", "content.txt"));
        if (!fileService.exist(contentPath) && fileService.exist(dotContent)) {
            fileService.rename(dotContent, contentPath);
        }

        BufferedReader reader = new BufferedReader(new StringReader(fileService.read(contentPath)));
        meta(reader);
        styles(reader);
        shapeStyles(reader);
        page(reader);
        book.setActive(book.page(activePageNo));
    }

    /**
     * The header is a fixed block of sixteen lines: three skipped lines, then active page, width,
     * height and background, then nine more skipped lines. The value on each used line is its
     * second space-separated token.
     */
    private void meta(BufferedReader reader) throws IOException {
        reader.readLine();
        reader.readLine();
        reader.readLine();
        String activeLine = reader.readLine();
        String widthLine = reader.readLine();
        String heightLine = reader.readLine();
        String backgroundLine = reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();
        reader.readLine();

        activePageNo = parseInt(activeLine.split(" ")[1]);
        book.setWidth(Float.parseFloat(widthLine.split(" ")[1]));
        book.setHeight(Float.parseFloat(heightLine.split(" ")[1]));
        book.setBackground(background(backgroundLine));
    }

    private void styles(BufferedReader reader) throws IOException {
        Map<Integer, Style> styleMap = new HashMap<>();
        reader.readLine();
        String line;
        int max = -1;
        while ((line = reader.readLine()) != null && !is(line, "@ShapeStyle")) {
            String[] parts = line.split(" ");
            if (parts.length > 0) {
                int id = parseInt(parts[0]);
                int size = parseInt(parts[1]);
                String color = parts[2];
                if (id > max) max = id;
                styleMap.put(id, new Style(id, size, color));
            }
        }
        book.setMaxStyleId(max);
        book.setStyleMap(styleMap);
    }

    private void shapeStyles(BufferedReader reader) throws IOException {
        Map<Integer, ShapeStyle> map = new HashMap<>();
        String line;
        int max = -1;
        while ((line = reader.readLine()) != null && !is(line, "@Page")) {
            String[] parts = line.split(" ");
            int id = parseInt(parts[0]);
            int size = parseInt(parts[1]);
            String strokeColor = parts[2];
            StrokePattern sp = StrokePattern.valueOf(parseInt(parts[3]));
            String fillColor = parts[4];
            FillPattern fp = FillPattern.valueOf(parseInt(parts[5]));
            if (id > max) max = id;
            map.put(id, new ShapeStyle(id, size, strokeColor, fillColor, sp, fp));
        }
        book.setMaxShapeStyleId(max);
        book.setShapeStyleMap(map);
    }

    private void page(BufferedReader reader) throws IOException {
        Page page;
        String bkgLine = reader.readLine();
        debug("BKG Line: " + bkgLine);
        // Both branches build the page the same way; "Inherit" only skips overriding the page
        // background, leaving whatever buildPage gives it.
        if (is(bkgLine.split(" ")[1], "Inherit")) {
            page = Builder.buildPage(book, book.size());
        } else {
            page = Builder.buildPage(book, book.size());
            page.background(background(bkgLine));
        }

        String elementLine;
        while ((elementLine = reader.readLine()) != null) {
            if (is(elementLine, "@Page")) {
                page(reader);
            } else {
                String[] parts = elementLine.split(" ");
                // The first token selects the element type, and lines with any other tag fall
                // through the switch and are ignored.
                switch (parts[0]) {
                    case "S":
                        Stroke stroke = Builder.buildStroke(
                                page.active(),
                                book.style(parseInt(parts[1])),
                                StrokeVarSizeType.valueOf(parseInt(parts[2])),
                                StrokeSmoothType.valueOf(parseInt(parts[3])));
                        // The fourth token is one comma-separated list of coordinates whose
                        // grouping depends on the stroke's size type. Any size type other than the
                        // two handled here adds no points.
                        String[] strokeParts = parts[4].split(",");
                        switch (stroke.getVarSizeType()) {
                            case CONSTANT_SIZE:
                                // Reads x,y pairs; the length-1 bound drops an incomplete trailing
                                // value, e.g. 5 values give i=0 and i=2, then stop at 4.
                                for (int i = 0; i < strokeParts.length - 1; ) {
                                    stroke.add(new Point((parseFloat(strokeParts[i++])),
                                            (parseFloat(strokeParts[i++]))));
                                }
                                break;
                            case PRESSURE_VAR_SIZE:
                                // Reads x,y,pressure triples; with 7 values the loop runs at i=0
                                // and i=3, then stops at 6 because 6 < 5 is false.
                                for (int i = 0; i < strokeParts.length - 2; ) {
                                    stroke.add(new RichPoint(
                                            (parseFloat(strokeParts[i++])),
                                            (parseFloat(strokeParts[i++])),
                                            (parseFloat(strokeParts[i++]))));
                                }
                                break;
                        }
                        page.add(stroke);
                        break;
                    case "H":
                        // The third token is passed as a float, and the fourth holds the x,y
                        // pairs, read with the same pairing rule as constant-size strokes.
                        Highlight highlight = Builder.buildHighlight(
                                page.active(),
                                book.style(parseInt(parts[1])),
                                (parseFloat(parts[2])));
                        String[] highlightParts = parts[3].split(",");
                        for (int i = 0; i < highlightParts.length - 1; ) {
                            highlight.add(new Point((parseFloat(highlightParts[i++])),
                                    (parseFloat(highlightParts[i++]))));
                        }
                        page.add(highlight);
                        break;
                    case "L":
                        // The layout is "L styleId rotation a b midX midY length". Tokens 3 and 4
                        // go to the builder, and rotation, midpoint and length are set afterwards.
                        Line line = Builder.buildLine(
                                page.active(),
                                book.shapeStyle(parseInt(parts[1])),
                                lineAllowance,
                                (parseFloat(parts[3])),
                                (parseFloat(parts[4])));
                        line.setRotationAngle((parseFloat(parts[2])));
                        line.setMid(new Point((parseFloat(parts[5])), (parseFloat(parts[6]))));
                        line.setLength((parseFloat(parts[7])));
                        page.add(line);
                        break;
                    case "E":
                        // The layout matches "L" up to token 4. Tokens 5-6 are the center, and 7
                        // and 8 are rx and ry.
                        Ellipse ellipse = Builder.buildEllipse(
                                page.active(),
                                book.shapeStyle(parseInt(parts[1])),
                                (parseFloat(parts[3])),
                                (parseFloat(parts[4])));
                        ellipse.setRotationAngle((parseFloat(parts[2])));
                        ellipse.setCenter(new Point((parseFloat(parts[5])), (parseFloat(parts[6]))));
                        ellipse.setRx((parseFloat(parts[7])));
                        ellipse.setRy((parseFloat(parts[8])));
                        page.add(ellipse);
                        break;
                    case "R":
                        // Tokens 5-6 are the top-left corner and 7-8 the bottom-right, read after
                        // rotation and the two builder floats.
                        Rectangle rectangle = Builder.buildRectangle(
                                page.active(),
                                book.shapeStyle(parseInt(parts[1])),
                                (parseFloat(parts[3])),
                                (parseFloat(parts[4])));
                        rectangle.setRotationAngle((parseFloat(parts[2])));
                        rectangle.setTopLeft(new Point((parseFloat(parts[5])), (parseFloat(parts[6]))));
                        rectangle.setBottomRight(new Point((parseFloat(parts[7])), (parseFloat(parts[8]))));
                        page.add(rectangle);
                        break;
                    case "I":
                        // Unlike the shapes, rotation is token 1 and the point is tokens 2-3.
                        // Tokens 6-7 are passed before 4-5, and token 8 is a file name resolved
                        // under bookImageRoot.
                        Image image = Builder.buildImage(
                                page.active(),
                                new Point((parseFloat(parts[2])), (parseFloat(parts[3]))),
                                (parseFloat(parts[6])),
                                (parseFloat(parts[7])),
                                (parseFloat(parts[4])),
                                (parseFloat(parts[5])),
                                buildPath(bookImageRoot, parts[8]));
                        image.setRotationAngle((parseFloat(parts[1])));
                        page.add(image);
                        break;
                }
            }
        }
    }

    /**
     * Parses "tag format color image". Format is "None" or a comma list whose first field is G, R
     * or L. Color is "color,float", and image is "None" or "name,float". The book's metadata line
     * and each page's own background line both use this layout.
     */
    private Background background(String line) {
        BackgroundFormat format = null;
        BackgroundFormatType formatType = BackgroundFormatType.NONE;
        String[] backgroundParts = line.split(" ");
        debug("///////////////////////backgroundParts" + StringUtil.toString(backgroundParts.length));
        if (is(backgroundParts[1], "None")) {
            formatType = BackgroundFormatType.NONE;
        } else {
            String[] formatParts = backgroundParts[1].split(",");
            // The field indices differ per kind. For example, ruled passes fields 5, 1 and 2, then
            // padding, then 3 and 4. An unrecognized letter leaves format null and the type NONE.
            switch (formatParts[0]) {
                case "G":
                    format = Builder.buildGridBackgroundFormat(
                            book,
                            (parseFloat(formatParts[3])),
                            (parseFloat(formatParts[1])),
                            formatParts[2],
                            backgroundPadding);
                    formatType = BackgroundFormatType.GRID;
                    break;
                case "R":
                    format = Builder.buildRuledBackgroundFormat(
                            book,
                            (parseFloat(formatParts[5])),
                            (parseFloat(formatParts[1])),
                            formatParts[2],
                            backgroundPadding,
                            (parseFloat(formatParts[3])),
                            formatParts[4]);
                    formatType = BackgroundFormatType.RULED;
                    break;
                case "L":
                    format = Builder.buildLinedBackgroundFormat(
                            book,
                            (parseFloat(formatParts[3])),
                            (parseFloat(formatParts[1])),
                            formatParts[2],
                            backgroundPadding);
                    formatType = BackgroundFormatType.LINED;
                    break;
            }
        }

        String[] colorParts = backgroundParts[2].split(",");
        BackgroundColor backgroundColor = Builder.buildBackgroundColor(book, (parseFloat(colorParts[1])), colorParts[0]);

        BackgroundImage backgroundImage;
        // "None" still yields a background image: a built-in file under imageRoot with a fixed 0.5
        // float.
        if (is(backgroundParts[3], "None")) {
            backgroundImage = Builder.buildBackgroundImage(book, 0.5f, buildPath(imageRoot, "bkg-builtin-0-nonFormat.png"));
        } else {
            String[] imageParts = backgroundParts[3].split(",");
            backgroundImage = Builder.buildBackgroundImage(book, (parseFloat(imageParts[1])), buildPath(imageRoot, imageParts[0]));
        }

        return Builder.buildBackground(backgroundColor, backgroundImage, format, formatType);
    }
}

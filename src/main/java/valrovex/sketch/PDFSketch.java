package valrovex.sketch;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mbase.canvas.Canvas;

import valrovex.common.Item;

/**
 * A page of a PDF book: its page of the PDF shows over the background and under the items.
 */
public class PDFSketch extends Sketch {
	protected String pdfPath;
	protected int pdfPage;

	public PDFSketch(Sketch parent, float width, float height) {
		super(parent, width, height);
	}

	public PDFSketch(Sketch parent, float width, float height, String pdfPath, int pdfPage) {
		super(parent, width, height);
		this.pdfPath = pdfPath;
		this.pdfPage = pdfPage;
	}

	@Override
	public void render(Canvas canvas) {
		this.background.render(canvas);
		canvas.opacity(1);
		canvas.drawImage(pageImage(), 0, 0, width, height);
		for (Item item : items) {
			item.render(canvas);
		}
	}

	/**
	 * The page of the PDF as a PNG file beside the PDF, drawn at the sketch's width the first time
	 * it is needed.
	 */
	public String pageImage() {
		File image = new File(new File(pdfPath).getParent(), "Page" + pdfPage + ".png");
		if (!image.exists()) {
			try (PDDocument document = PDDocument.load(new File(pdfPath));
				 FileOutputStream out = new FileOutputStream(image)) {
				float scale = width / document.getPage(pdfPage).getMediaBox().getWidth();
				new PDFRenderer(document).renderImage(pdfPage, scale).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException exception) {
				debug("Can't draw page " + pdfPage + " of " + pdfPath + ": " + exception);
			}
		}
		return image.getPath();
	}

	public static int pageCount(String pdfPath) throws IOException {
		try (PDDocument document = PDDocument.load(new File(pdfPath))) {
			return document.getNumberOfPages();
		}
	}
}

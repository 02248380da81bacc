package valrovex.sketch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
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
		// The page image keeps the PDF page's shape: fitted in the page, in its middle.
		String image = pageImage();
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image, size);
		float fit = Math.min(width / size.outWidth, height / size.outHeight);
		float left = (width - size.outWidth * fit) / 2, top = (height - size.outHeight * fit) / 2;
		canvas.drawImage(image, left, top, width - left, height - top);
		for (Item item : items) {
			item.render(canvas);
		}
	}

	/**
	 * The page of the PDF as a PNG file beside the PDF, drawn fitted in the sketch the first time
	 * it is needed.
	 */
	public String pageImage() {
		File image = new File(new File(pdfPath).getParent(), "Page" + pdfPage + ".png");
		if (!image.exists()) {
			try (PDDocument document = PDDocument.load(new File(pdfPath));
				 FileOutputStream out = new FileOutputStream(image)) {
				PDRectangle box = document.getPage(pdfPage).getMediaBox();
				float scale = Math.min(width / box.getWidth(), height / box.getHeight());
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

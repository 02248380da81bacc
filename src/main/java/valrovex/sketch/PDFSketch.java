package valrovex.sketch;

/**
 * Adds nothing to Sketch; the constructor passes parent and size straight through.
 */
public class PDFSketch extends Sketch {

	public PDFSketch(Sketch parent, float width, float height) {
		super(parent, width, height);
	}

}

/*
 * A sketch that only passes its parent and page size on to Sketch.
 */
package valrovex.sketch;

public class HandwritingSketch extends Sketch {

	public HandwritingSketch(Sketch parent, float width, float height) {
		super(parent, width, height);
	}

}

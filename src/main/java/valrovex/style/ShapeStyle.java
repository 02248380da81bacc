package valrovex.style;

import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;

/**
 * Adds a stroke pattern, fill color and fill pattern to the base id, size and color. All
 * three are stored as given, including null.
 */
public class ShapeStyle extends Style {
	protected StrokePattern pattern;
	protected String fillColor;
	protected FillPattern fillPattern;
	
	public ShapeStyle(int id, int size, String color
			, String fillColor, StrokePattern pattern, FillPattern fillPattern) {
		super(id, size, color);
		this.pattern = pattern;
		this.fillColor = fillColor;
		this.fillPattern = fillPattern;
	}

	public StrokePattern getPattern() {
		return pattern;
	}

	public void setPattern(StrokePattern pattern) {
		this.pattern = pattern;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public FillPattern getFillPattern() {
		return fillPattern;
	}

	public void setFillPattern(FillPattern fillPattern) {
		this.fillPattern = fillPattern;
	}
	
}

package valrovex.style;

import mbase.common.MObject;

/**
 * A pen style of a book: its id in the book's style map, a size and a #RRGGBB color.
 */
public class Style extends MObject {
	protected int id;
	protected int size;
	protected String color;

	public Style(int id, int size, String color) {
		this.id = id;
		this.size = size;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}

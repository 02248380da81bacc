/*
 * A canvas that adds a backend call taking a width and a height, and a save that takes a rectangle
 * and a file path.
 */
package mbase.canvas;

public abstract class ImageCanvas extends Canvas{
	
	@Override
	public abstract void clear();
	
	public abstract void backend(int w, int h);
	
	public abstract void save(float cornerX, float cornerY, float width, float height, String filePath);
	

}

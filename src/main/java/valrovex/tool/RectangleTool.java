/*
 * Draws an axis-aligned rectangle by dragging from one corner to the other. touchDown snaps the
 * touch and builds a rectangle from the book's shape style. It makes the rectangle the candidate
 * item and places both of its corners, start and end at that point. touchMove snaps the touch,
 * sets end, and rewrites the rectangle's corners so that top-left holds the smaller x and y and
 * bottom-right the larger, whatever the drag direction. touchUp ignores the release point and
 * accepts the rectangle as the last move left it; touchCancel only returns the response.
 */
package valrovex.tool;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.AutoConnectPointType;
import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.ToolType;
import mbase.model.Point;

import valrovex.element.Rectangle;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import valrovex.style.ShapeStyle;
import calbetix.response.ToolUIResponse;
import valrovex.util.Builder;

public class RectangleTool extends ShapeTool {
	
	protected int size;
	protected String color;
	protected List<String> strokeHotColors;
	protected List<String> fillHotColors;
	protected Point end;
	protected Point start;
	
	protected float RECTANGLE_ALLOWANCE;
	
	protected Object[] closest;
	protected Rectangle rectangle;


	public RectangleTool(NoteState state, NoteServices services) {
		super(state, services);
		size = 3;
		color = "#000000";
		strokeHotColors = new ArrayList<String>();
		strokeHotColors.add("#000000");
		strokeHotColors.add("#0000ff");
		strokeHotColors.add("#ff0000");
		strokeHotColors.add("#008000");
		strokeHotColors.add("#808080");
		fillHotColors = new ArrayList<String>();
		fillHotColors.add("#000000");
		fillHotColors.add("#0000ff");
		fillHotColors.add("#ff0000");
		fillHotColors.add("#008000");
		fillHotColors.add("#808080");
		strokeEffect = 255f;
		fillEffect = 255 / 2f;
		pattern = StrokePattern.SOLID;
		fillColor = "#0000ff";
		// No fill by default, though a fill colour is still supplied to the shape style.
		fillPattern = FillPattern.NO_FILL;
		
		RECTANGLE_ALLOWANCE = 1;
		closest = new Object[] {-1, -1, -1, -1, -1, -1, -1, -1, AutoConnectPointType.NULL_POINT};
		rectangle = null;
		this.visible = true;
	}
	
	@Override
	public ToolUIResponse touchDown(float x, float y) {
		// The shape is drawn through where the shape options connect the touch.
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		ShapeStyle style = activeBook().shapeStyle(size, color, fillColor, pattern, fillPattern);
		rectangle = Builder.buildRectangle(activePage().active(), style, strokeEffect, fillEffect);
		candidateItem(rectangle);
		// Each corner gets its own Point because touchMove changes them in place through their x
		// and y setters.
		rectangle.setTopLeft(new Point(x,y));
		rectangle.setBottomRight(new Point(x,y));
		start = new Point(x,y);
		end = new Point(x,y);
		return response;
	}
	
	@Override
	public ToolUIResponse touchMove(float x, float y) {
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		// end is changed in place; start keeps the down point for the whole gesture.
		end.x(x);
		end.y(y);
		// The four branches sort the two points into corners. Ties always land in a branch (>= on
		// the right side, <= on the left), so a zero-width or zero-height drag still sets both
		// corners.
		if(end.x()>=start.x()) {
			if(end.y()>=start.y()) {
				rectangle.getTopLeft().x(start.x());
				rectangle.getTopLeft().y(start.y());
				rectangle.getBottomRight().x(end.x());
				rectangle.getBottomRight().y(end.y());
			}else if(end.y()<start.y()) {
				rectangle.getTopLeft().x(start.x());
				rectangle.getTopLeft().y(end.y());
				rectangle.getBottomRight().x(end.x());
				rectangle.getBottomRight().y(start.y());
			}
		}else if(end.x()<start.x()) {
			// With start (10,10) and end (4,15), this branch gives top-left (4,10) and
			// bottom-right (10,15).
			if(end.y()>start.y()) {
				rectangle.getTopLeft().x(end.x());
				rectangle.getTopLeft().y(start.y());
				rectangle.getBottomRight().x(start.x());
				rectangle.getBottomRight().y(end.y());
			}else if(end.y()<=start.y()) {
				rectangle.getTopLeft().x(end.x());
				rectangle.getTopLeft().y(end.y());
				rectangle.getBottomRight().x(start.x());
				rectangle.getBottomRight().y(start.y());
			}
		}
		return response;
	}
	
	@Override
	public ToolUIResponse touchUp(float x, float y) {
		// The release coordinates are not used. A tap with no move is accepted as a point-sized
		// rectangle.
		getPageService().acceptCandidateItem();
		return response;
	}
	
	public ToolUIResponse touchCancel(){
		return response;
	}

	@Override
	public ToolType type() {
		return ToolType.SHAPE_RECTANGLE_TOOL;
	}

	@Override
	public void render(Canvas canvas) {
		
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

	public List<String> getStrokeHotColors() {
		return strokeHotColors;
	}

	public void setStrokeHotColors(List<String> hotColors) {
		this.strokeHotColors = hotColors;
	}

	public List<String> getFillHotColors() {
		return fillHotColors;
	}

	public void setFillHotColors(List<String> fillHotColors) {
		this.fillHotColors = fillHotColors;
	}

}

/*
 * Draws a straight line between the snapped down point and the current snapped touch. touchDown
 * builds a line from the book's shape style, LINE_ALLOWANCE and the two effects, makes it the
 * candidate item and sets both start and end to the down point. touchMove moves end and updates
 * the line from start to end, and touchUp does the same before asking the page service to accept.
 * touchCancel only returns the response. start, end and line are set only in touchDown, so move
 * and up depend on it having run first.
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

import valrovex.element.Line;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import valrovex.style.ShapeStyle;
import calbetix.response.ToolUIResponse;
import valrovex.util.Builder;

public class LineTool extends ShapeTool {
	
	protected int size;
	protected String color;
	protected List<String> hotColors;
	protected Point start;
	protected Point end;
	
	protected float LINE_ALLOWANCE;
	
	protected Object[] closest;
	protected Line line;
	
	public LineTool(NoteState state, NoteServices services) {
		super(state, services);
		size = 3;
		color = "#000000";
		hotColors = new ArrayList<String>();
		hotColors.add("#000000");
		hotColors.add("#0000ff");
		hotColors.add("#ff0000");
		hotColors.add("#008000");
		hotColors.add("#808080");
		strokeEffect = 255f;
		fillEffect = 255 / 2f;
		pattern = StrokePattern.SOLID;
		// The fill colour and pattern still go into the shape style built on each touchDown.
		fillColor = "#ffffff";
		fillPattern = FillPattern.NO_FILL;
		start = null;
		end = null;
		// Passed to the line builder on each touchDown.
		LINE_ALLOWANCE = 1;
		closest = new Object[] {-1, -1, -1, -1, -1, -1, -1, -1, AutoConnectPointType.NULL_POINT};
		line = null;
		this.visible = true;
	}
	
	@Override
	public ToolUIResponse touchDown(float x, float y) {
		// The shape is drawn through where the shape options connect the touch.
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		ShapeStyle style = activeBook().shapeStyle(size, color, fillColor, pattern, fillPattern);
		line = Builder.buildLine(activePage().active(), style, LINE_ALLOWANCE, strokeEffect, fillEffect);
		candidateItem(line);
		// start and end are separate Point objects because end is moved in place with moveTo; if
		// they shared one object, start would move with it.
		start = new Point(x,y);
		end = new Point(x,y);
		
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		// With a down at (5,5) and a snapped move to (12,9), end becomes (12,9) and the line is
		// updated to run from (5,5) to (12,9).
		end.moveTo(x, y);
		
		line.update(start, end);
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		end.moveTo(x, y);
		line.update(start, end);
		getPageService().acceptCandidateItem();
		return response;
	}
	
	public ToolUIResponse touchCancel(){
		return response;
	}

	@Override
	public ToolType type() {
		return ToolType.SHAPE_LINE_TOOL;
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

	public List<String> getHotColors() {
		return hotColors;
	}

	public void setHotColors(List<String> hotColors) {
		this.hotColors = hotColors;
	}

}

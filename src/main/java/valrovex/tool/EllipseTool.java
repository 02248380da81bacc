/*
 * Draws an ellipse during one touch gesture. touchDown snaps the touch with the shape connect
 * rules and builds an ellipse from the book's shape style. It centres the ellipse on that point
 * with zero radii and makes it the page's candidate item. touchMove and touchUp set each radius to
 * the distance from the fixed centre to the snapped touch along that axis, and touchUp then asks
 * the page service to accept the candidate. touchMove and touchUp read the ellipse field that
 * touchDown sets, so touchDown must run first in each gesture.
 */
package valrovex.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.AutoConnectPointType;
import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.ToolType;
import mbase.model.Point;

import valrovex.element.Ellipse;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import valrovex.style.ShapeStyle;
import calbetix.response.ToolUIResponse;
import valrovex.util.Builder;

public class EllipseTool extends ShapeTool {
	
	protected int size;
	protected String color;
	protected List<String> strokeHotColors;
	protected List<String> fillHotColors;
	
	protected float Ellipse_Allowance;
	
	protected Object[] closest;
	protected Ellipse ellipse;

	public EllipseTool(NoteState state, NoteServices services) {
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
		
		// These effects go into the builder on every touchDown; the fill effect is half the
		// stroke's, and 255 / 2f is float division, giving 127.5.
		strokeEffect = 255f;
		fillEffect = 255 / 2f;
		pattern = StrokePattern.SOLID;
		fillColor = "#ff0000";
		fillPattern = FillPattern.NO_FILL;
		
		// Like the closest array below, this is only set here; no method in this class reads it.
		Ellipse_Allowance = 1;
		closest = new Object[] {-1, -1, -1, -1, -1, -1, -1, -1, AutoConnectPointType.NULL_POINT};
		ellipse = null;
		this.visible = true;
	}

	@Override
	public ToolUIResponse touchDown(float x, float y) {
		// The shape is drawn through where the shape options connect the touch.
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		// The style is read from the book on each touchDown, so changes to size, colour or fill
		// settings apply from the next gesture on.
		ShapeStyle style = activeBook().shapeStyle(size, color, fillColor, pattern, fillPattern);
		ellipse = Builder.buildEllipse(activePage().active(), style, strokeEffect, fillEffect);
		ellipse.setCenter(new Point(x,y));
		// Zero radii make the shape a point at the centre until the first move gives it extent.
		ellipse.setRy(0);
		ellipse.setRx(0);
		candidateItem(ellipse);
		return response;
	}
	
	@Override
	public ToolUIResponse touchMove(float x, float y) {
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		
		Log.w("TouchMove", "Candid Item Info: "+((Ellipse) candidateItem()).getRx());
		
		// The centre stays at the down point and each radius is an absolute difference. With
		// centre (10,20) and touch (4,26), rx is 6 and ry is 6, so dragging in any direction from
		// the centre gives the same shape.
		ellipse.setRx(Math.abs(ellipse.getCenter().x() - x));
		ellipse.setRy(Math.abs(ellipse.getCenter().y() - y));
		return response;
	}
	
	@Override
	public ToolUIResponse touchUp(float x, float y) {
		Point at = connect(x, y);
		x = at.x();
		y = at.y();
		// Radii are set from the release point before accepting, so the last position of the
		// gesture is kept.
		ellipse.setRx(Math.abs(ellipse.getCenter().x() - x));
		ellipse.setRy(Math.abs(ellipse.getCenter().y() - y));
		getPageService().acceptCandidateItem();
		return response;
	}
	
	public ToolUIResponse touchCancel(){
		// Cancelling clears both the tool's ellipse and the page's candidate, and turns offscreen
		// mode off.
		ellipse = null;
		candidateItem(null);
		getPageService().offscreenMode(false);
		return response;
	}

	@Override
	public ToolType type() {
		return ToolType.SHAPE_ELLIPSE_TOOL ;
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

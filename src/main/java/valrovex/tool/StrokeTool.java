/*
 * Records freehand strokes from touches, either as plain (x, y) points or as rich points that also
 * carry pressure, tilt and time. Each down builds a stroke from the book's style plus the tool's
 * variable-size and smoothing types, adds the first point and makes the stroke the candidate item.
 * Each move appends a point, and each up appends the last one, asks the page service to accept the
 * candidate and clears the field. A move or up that arrives with no stroke in progress starts a
 * new one through the matching touchDown. Points are not snapped.
 */
package valrovex.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mbase.enums.StrokeRenderType;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;
import mbase.enums.ToolType;
import mbase.model.Point;
import mbase.model.RichPoint;

import valrovex.element.Stroke;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import calbetix.response.ToolUIResponse;
import valrovex.util.Builder;

public class StrokeTool extends Tool {
	protected int size;
	protected String color;
	protected StrokeRenderType strokeRender;
	protected StrokeVarSizeType varSizeType;
	protected StrokeSmoothType smoothType;
	protected List<String> hotColors;
	
	protected Stroke stroke;

	public StrokeTool(NoteState state, NoteServices services) {
		super(state, services);
		// Every touch method of this tool returns this single response object.
		super.response = new ToolUIResponse();
		
		this.size = 3;
		this.color = "#000000";
		// Constant size and no smoothing are the defaults passed to the builder on each down.
		this.varSizeType = StrokeVarSizeType.CONSTANT_SIZE;
		this.smoothType = StrokeSmoothType.NO_SMOOTHING;
		this.hotColors = new ArrayList<String>();
		this.hotColors.add("#000000");
		this.hotColors.add("#0000ff");
		this.hotColors.add("#ff0000");
		this.hotColors.add("#008000");
		this.hotColors.add("#808080");
		
		this.stroke = null;
	}
	
	@Override
	public ToolUIResponse touchDown(float x, float y) {
		Log.d("Drawing", "Stroke Tool Down");
		// add is chained onto the newly built stroke, and its return value is what gets stored and
		// made the candidate.
		stroke = Builder.buildStroke(activePage().active(), activeBook().style(size, color)
				, varSizeType, smoothType)
				.add(new Point(x, y));
		candidateItem(stroke);
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		if(stroke==null) return touchDown(x, y);
		stroke.add(new Point(x ,y));
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		// For an up with no stroke, touchDown starts one with only this point and leaves it as the
		// candidate, not accepted.
		if(stroke==null) return touchDown(x, y);
		stroke.add(new Point(x, y));
		getPageService().acceptCandidateItem();
		// Clearing means the next move starts a new stroke instead of adding to the one just
		// accepted.
		stroke = null;
		return response;
	}
	
	@Override
	public ToolUIResponse touchDown(float x, float y, float pressure,
			float tilt, long time) {
		// Same flow as the plain touchDown, but the first point keeps the pressure, tilt and time
		// of the touch.
		stroke = Builder.buildStroke(activePage().active(), activeBook().style(size, color)
				, varSizeType, smoothType)
				.add(new RichPoint(x, y, pressure, tilt, time));
		candidateItem(stroke);
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y, float pressure,
			float tilt, long time) {
		// A rich move with no stroke starts one through the rich touchDown, so that point keeps
		// its pressure, tilt and time.
		if(stroke==null) return touchDown(x, y, pressure, tilt, time);
		stroke.add(new RichPoint(x ,y, pressure, tilt, time));
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y, float pressure,
			float tilt, long time) {
		// As in the plain up, a missing stroke leads to a single-point stroke that is left as the
		// candidate, not accepted.
		if(stroke==null) return touchDown(x, y, pressure, tilt, time);
		stroke.add(new RichPoint(x, y, pressure, tilt, time));
		getPageService().acceptCandidateItem();
		stroke = null;
		return response;
	}
	
	@Override
	public ToolType type() {
		return ToolType.STROKE_TOOL;
	}

	public void setHotColors(List<String> hotColors) {
		this.hotColors = hotColors;
	}

	public List<String> getHotColors() {
		return hotColors;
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

	public StrokeVarSizeType getVarSizeType() {
		return varSizeType;
	}

	public void setVarSizeType(StrokeVarSizeType varSizeType) {
		this.varSizeType = varSizeType;
	}

	public StrokeSmoothType getSmoothType() {
		return smoothType;
	}

	public void setSmoothType(StrokeSmoothType smoothType) {
		this.smoothType = smoothType;
	}

	/**
	 * The constructor never sets strokeRender, so this returns null until the setter below is
	 * called.
	 */
	public StrokeRenderType strokeRenderType() {
		return strokeRender;
	}

	public void strokeRenderType(StrokeRenderType strokeRender) {
		this.strokeRender = strokeRender;
	}
	
	
}

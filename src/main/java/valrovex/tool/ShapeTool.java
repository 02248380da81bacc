/*
 * Base class for the shape tools. It holds the stroke and fill settings they share, and connect(x,
 * y), which each of them calls to snap a touch before using it. Its own touch methods only return
 * the response, and type() returns null, so each subclass overrides these. connect wraps the touch
 * in a box built from that one point. It passes the box to Tool's connect with no moving items and
 * the shape tools' own auto-connect options, then adds the returned offset to the touch.
 */
package valrovex.tool;

import java.util.ArrayList;

import mbase.enums.FillPattern;
import mbase.enums.StrokePattern;
import mbase.enums.ToolType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import calbetix.response.ToolUIResponse;

public class ShapeTool extends Tool {
	
	protected float strokeEffect;
	protected String fillColor;
	protected float fillEffect;
	protected StrokePattern pattern;
	protected FillPattern fillPattern;

	public ShapeTool(NoteState state, NoteServices services) {
		super(state, services);
	}

	@Override
	public ToolUIResponse touchDown(float x, float y) {
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		return response;
	}
	
	@Override
	public ToolType type() {
		return null;
	}

	/**
	 * The point that a shape is drawn through for a touch: where the shape options connect it.
	 */
	protected Point connect(float x, float y) {
		// The box is built from this one point, so all of its edges and corners refer to the touch
		// itself.
		BoundingBox box = new BoundingBox();
		box.stretch(new Point(x, y));
		// An empty moving list means point connect skips no item of the active sketch.
		float[] by = connect(box, new ArrayList<Item>(), shapeStepMovement(),
				shapeAutoBoundaryConnect(), shapeAutoBoundaryConnectAllowance(),
				shapeAutoPointConnect(), shapeAutoPointConnectAllowance(),
				shapeAutoGuideConnect(), shapeAutoGuideConnectAllowance());
		// The offset is added to the raw touch; for a touch at (10.3, 4.0) with an offset of
		// {-0.3, 0}, the result is (10.0, 4.0).
		return new Point(x + by[0], y + by[1]);
	}

	public float getStrokeEffect() {
		return strokeEffect;
	}

	public void setStrokeEffect(float strokeEffect) {
		this.strokeEffect = strokeEffect;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public float getFillEffect() {
		return fillEffect;
	}

	public void setFillEffect(float fillEffect) {
		this.fillEffect = fillEffect;
	}

}

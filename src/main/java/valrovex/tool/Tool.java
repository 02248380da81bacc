package valrovex.tool;

import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.BackgroundFormatType;
import mbase.enums.ToolType;
import mbase.model.BoundingBox;

import valrovex.common.Item;
import valrovex.common.NoteAwareness;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import calbetix.response.ToolUIResponse;

/**
 * Base for input tools. Every touch handler, plain or with pressure, tilt and time, returns the
 * shared response by default.
 */
public abstract class Tool extends NoteAwareness {
	/**
	 * Package-private, so tools in this package set response and visible directly in their
	 * constructors.
	 */
	ToolUIResponse response;
	boolean visible;
	
	public Tool(NoteState state, NoteServices services) {
		super(state, services);
	}

	public ToolUIResponse touchDown(float x, float y) {
		return response;
	}
	public ToolUIResponse touchMove(float x, float y) {
		return response;
	}
	public ToolUIResponse touchUp(float x, float y) {
		return response;
	}
	public ToolUIResponse touchDown(float x, float y, float pressure, float tilt, long time) {
		return response;
	}
	public ToolUIResponse touchMove(float x, float y, float pressure, float tilt, long time) {
		return response;
	}
	public ToolUIResponse touchUp(float x, float y, float pressure, float tilt, long time) {
		return response;
	}
	
	public abstract ToolType type();
	/**
	 * Draws nothing by default.
	 */
	public void render(Canvas canvas) {}

	/**
	 * How far the box goes with the auto-connect options given: onto whole millimetres with step
	 * movement, and onto a page edge, a corner of an item that is not moving or a line of the
	 * page's format when it lies within that option's allowance (in millimetres). The selection
	 * and the shape tools connect by these rules, each with its own options. Answers {dx, dy}.
	 */
	protected float[] connect(BoundingBox box, List<Item> moving, boolean stepMovement, boolean boundary,
			int boundaryAllowance, boolean point, int pointAllowance, boolean guide, int guideAllowance) {
		float dx = 0, dy = 0;
		if (stepMovement) {
			dx = Math.round(box.getMinX() / mm(1)) * mm(1) - box.getMinX();
			dy = Math.round(box.getMinY() / mm(1)) * mm(1) - box.getMinY();
		}
		if (boundary) {
			float allowance = mm(boundaryAllowance);
			if (Math.abs(box.getMinX()) <= allowance) dx = -box.getMinX();
			if (Math.abs(pageWidth() - box.getMaxX()) <= allowance) dx = pageWidth() - box.getMaxX();
			if (Math.abs(box.getMinY()) <= allowance) dy = -box.getMinY();
			if (Math.abs(pageHeight() - box.getMaxY()) <= allowance) dy = pageHeight() - box.getMaxY();
		}
		if (point) {
			float allowance = mm(pointAllowance);
			for (Item item : activeSketch().getItems()) {
				if (moving.contains(item)) continue;
				item.refreshBoundingBox();
				BoundingBox other = item.getBoundingBox();
				for (float ox : new float[]{other.getMinX(), other.getMaxX()}) {
					for (float oy : new float[]{other.getMinY(), other.getMaxY()}) {
						for (float sx : new float[]{box.getMinX(), box.getMaxX()}) {
							for (float sy : new float[]{box.getMinY(), box.getMaxY()}) {
								if (Math.hypot(ox - sx, oy - sy) <= allowance) {
									dx = ox - sx;
									dy = oy - sy;
								}
							}
						}
					}
				}
			}
		}
		if (guide && pageBackgroundFormatType() != BackgroundFormatType.NONE) {
			float space = pageBackgroundFormat().getSpace();
			float line = Math.round(box.getMaxY() / space) * space;
			if (Math.abs(line - box.getMaxY()) <= mm(guideAllowance)) dy = line - box.getMaxY();
		}
		return new float[]{dx, dy};
	}
}

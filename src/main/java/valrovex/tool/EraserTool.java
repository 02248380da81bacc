package valrovex.tool;

import java.util.ArrayList;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.enums.ToolType;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import calbetix.response.ToolUIResponse;

/**
 * Removes the items it is dragged over, of the kinds the eraser options apply to. Its circle shows
 * under the finger while erasing, unless the options hide it.
 */
public class EraserTool extends Tool {
	protected Point last;
	protected boolean erased;

	public EraserTool(NoteState state, NoteServices services) {
		super(state, services);
		super.response = new ToolUIResponse();
		this.last = null;
	}

	@Override
	public ToolUIResponse touchDown(float x, float y) {
		last = new Point(x, y);
		erased = false;
		erase(last);
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		if (last == null) return touchDown(x, y);
		// Erases in steps of half the eraser along the drag, so a fast move misses nothing between
		// two touches.
		float dx = x - last.x(), dy = y - last.y();
		int steps = (int) Math.ceil(Math.hypot(dx, dy) / Math.max(1, diameter() / 2));
		for (int i = 1; i <= steps; i++) {
			erase(new Point(last.x() + dx * i / steps, last.y() + dy * i / steps));
		}
		last = new Point(x, y);
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		touchMove(x, y);
		last = null;
		return response;
	}

	/**
	 * The eraser's width in pixels: sizes 1 to 6 are 2 to 12 mm.
	 */
	public float diameter() {
		return mm(2 * eraserSize());
	}

	/**
	 * The first item erased in a drag makes the whole drag one change to undo.
	 */
	protected void erase(Point point) {
		boolean changed = false;
		for (Item item : new ArrayList<Item>(activeSketch().getItems())) {
			if (applies(item.type()) && item.intersected(point, diameter())) {
				if (!erased) getPageService().change();
				activeSketch().getItems().remove(item);
				erased = changed = true;
			}
		}
		if (changed) getPageService().refreshOffscreen();
	}

	protected boolean applies(ItemType type) {
		switch (type) {
			case STROKE:
				return eraserApplyStroke();
			case HIGHLIGHTER:
				return eraserApplyHighlighter();
			case SHAPE:
				return eraserApplyShape();
			case IMAGE:
				return eraserApplyImage();
			default:
				return false;
		}
	}

	@Override
	public void render(Canvas canvas) {
		if (last == null || eraserHideShape()) return;
		canvas.color("#808080");
		canvas.width(1);
		canvas.drawEllipse(last.x(), last.y(), diameter() / 2, diameter() / 2);
	}

	@Override
	public ToolType type() {
		return ToolType.ERASER_TOOL;
	}
}

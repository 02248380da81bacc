package valrovex.tool;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.MenuType;
import mbase.enums.ToolShapeType;
import mbase.enums.ToolType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.element.Highlight;
import valrovex.element.Image;
import valrovex.element.Shape;
import valrovex.element.Stroke;
import valrovex.service.NoteServices;
import valrovex.service.PageService;
import valrovex.sketch.Sketch;
import valrovex.state.NoteState;
import valrovex.style.ShapeStyle;
import valrovex.style.Style;
import valrovex.util.StringUtil;
import calbetix.response.ToolUIResponse;

/**
 * Selects items and acts on them. The multi selection tool selects the items enclosed by a
 * rectangle or a lasso dragged around them, and with single select on, the item tapped; the single
 * selection tool only the item tapped. A selection is moved by dragging it and scaled by dragging
 * its corner; copy, cut, delete and paste act on it through the menus that touch-up answers.
 */
public class SelectionTool extends Tool {
	protected ToolType type;
	protected List<Item> selection;
	protected Sketch sketch;
	protected boolean single;
	protected List<Point> region;
	protected Point last;
	protected boolean scaling;
	protected Point pastePoint;

	public SelectionTool(NoteState state, NoteServices services, ToolType type) {
		super(state, services);
		super.response = new ToolUIResponse();
		this.type = type;
		this.selection = new ArrayList<Item>();
		this.region = null;
		this.last = null;
		this.pastePoint = null;
		this.visible = true;
	}

	@Override
	public ToolUIResponse touchDown(float x, float y) {
		Point point = new Point(x, y);
		BoundingBox box = selected() ? box(selection) : null;
		// The selection's corner scales it, the rest of its box moves it, and a touch elsewhere
		// starts anew. The page is drawn live while the selection changes.
		if (box != null && Math.hypot(x - box.getMaxX(), y - box.getMaxY()) <= mm(4)) {
			scaling = true;
			last = point;
		} else if (box != null && x >= box.getMinX() && x <= box.getMaxX() && y >= box.getMinY() && y <= box.getMaxY()) {
			scaling = false;
			last = point;
		} else {
			box = null;
			deselect();
			region = new ArrayList<Point>();
			region.add(point);
		}
		// Moving or scaling the selection is a change that undo can take back.
		if (box != null) getPageService().change();
		offscreenMode(false);
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		Point point = new Point(x, y);
		if (last != null) {
			if (scaling) {
				scale(point);
			} else {
				for (Item item : selection) item.move(x - last.x(), y - last.y());
			}
			last = point;
		} else if (region != null) {
			if (region.size() > 1 && selectionToolShape() == ToolShapeType.TOOL_SHAPE_RECTANGLE) region.remove(1);
			region.add(point);
		}
		return null;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		touchMove(x, y);
		if (last != null) {
			last = null;
			if (!scaling) snap();
			getPageService().refreshOffscreen();
			return menu();
		}
		if (region == null) return response;
		List<Point> area = region;
		region = null;
		getPageService().refreshOffscreen();
		BoundingBox box = new BoundingBox();
		box.stretch(area);
		Point point = new Point(x, y);
		if (box.getMaxX() - box.getMinX() < mm(1) && box.getMaxY() - box.getMinY() < mm(1)) {
			// A tap selects the item under it alone, or offers to paste what was copied.
			if (type == ToolType.SINGLE_SELECTION_TOOL || selectionSingleEnable()) {
				for (Item item : activeSketch().getItems()) {
					if (applies(item) && item.contains(point)) {
						List<Item> items = new ArrayList<Item>();
						items.add(item);
						return select(items, true);
					}
				}
			}
			if (!clipboard().isEmpty()) {
				pastePoint = point;
				return menu(MenuType.PASTE_MENU, box);
			}
			return response;
		}
		if (type == ToolType.SINGLE_SELECTION_TOOL) return response;
		List<Item> items = new ArrayList<Item>();
		for (Item item : activeSketch().getItems()) {
			boolean enclosed = area.size() == 2 ? item.enclosed(area.get(0), area.get(1)) : item.enclosed(area);
			if (applies(item) && enclosed) items.add(item);
		}
		return items.isEmpty() ? response : select(items, false);
	}

	/**
	 * Makes the items the selection, and answers the menu for it.
	 */
	public ToolUIResponse select(List<Item> items, boolean single) {
		this.selection = items;
		this.sketch = activeSketch();
		this.single = single;
		return menu();
	}

	public boolean selected() {
		return !selection.isEmpty() && sketch == activeSketch();
	}

	public void deselect() {
		selection = new ArrayList<Item>();
		pastePoint = null;
	}

	/**
	 * Keeps copies of the selection to paste.
	 */
	public void copy() {
		clipboard(PageService.copy(getSelection()));
		deselect();
	}

	public void cut() {
		List<Item> items = getSelection();
		copy();
		getPageService().change();
		activeSketch().getItems().removeAll(items);
		getPageService().refreshOffscreen();
	}

	public void remove() {
		if (selected()) {
			getPageService().change();
			activeSketch().getItems().removeAll(selection);
		}
		deselect();
		getPageService().refreshOffscreen();
	}

	/**
	 * Places copies of what was copied where the paste menu was asked for. With multi paste, the
	 * paste menu stays to paste again; otherwise the pasted items become the selection.
	 */
	public ToolUIResponse paste() {
		if (pastePoint == null || clipboard().isEmpty()) return response;
		BoundingBox from = box(clipboard());
		List<Item> pasted = new ArrayList<Item>();
		getPageService().change();
		for (Item item : clipboard()) {
			Item copy = item.duplicate();
			adopt(copy);
			copy.move(pastePoint.x() - from.getMinX(), pastePoint.y() - from.getMinY());
			activePage().add(copy);
			pasted.add(copy);
		}
		getPageService().refreshOffscreen();
		if (selectionMultiPaste()) {
			BoundingBox at = new BoundingBox();
			at.stretch(pastePoint);
			return menu(MenuType.PASTE_MENU, at);
		}
		pastePoint = null;
		return select(pasted, pasted.size() == 1);
	}

	public List<Item> getSelection() {
		return selected() ? selection : new ArrayList<Item>();
	}

	/**
	 * Gives a pasted item the active book's own style of the same look, since styles belong to
	 * their book, and its own copy of an image file.
	 */
	protected void adopt(Item item) {
		if (item instanceof Stroke) {
			Style style = ((Stroke) item).getStyle();
			((Stroke) item).setStyle(activeBook().style(style.getSize(), style.getColor()));
		} else if (item instanceof Highlight) {
			Style style = ((Highlight) item).getStyle();
			((Highlight) item).setStyle(activeBook().style(style.getSize(), style.getColor()));
		} else if (item instanceof Image) {
			// The image file goes along into the active book's folder of images.
			Image image = (Image) item;
			String path = StringUtil.buildPath(getPageService().bookImageRoot(), StringUtil.fileFullName(image.getPath()));
			if (!path.equals(image.getPath())) getFileService().copy(image.getPath(), path);
			image.setPath(path);
		} else if (item instanceof Shape && ((Shape) item).getStyle() != null) {
			ShapeStyle style = ((Shape) item).getStyle();
			((Shape) item).setStyle(activeBook().shapeStyle(style.getSize(), style.getColor(), style.getFillColor(),
					style.getPattern(), style.getFillPattern()));
		}
	}

	protected boolean applies(Item item) {
		switch (item.type()) {
			case STROKE:
				return selectionApplyStroke();
			case HIGHLIGHTER:
				return selectionApplyHighlighter();
			case SHAPE:
				return selectionApplyShape();
			case IMAGE:
				return selectionApplyImage();
			default:
				return false;
		}
	}

	/**
	 * Scales the selection about its top-left corner so that its bottom-right corner follows the
	 * finger, keeping its aspect ratio when that option is on.
	 */
	protected void scale(Point to) {
		BoundingBox box = box(selection);
		float width = box.getMaxX() - box.getMinX(), height = box.getMaxY() - box.getMinY();
		float sx = width > 0 ? Math.max(to.x() - box.getMinX(), 1) / width : 1;
		float sy = height > 0 ? Math.max(to.y() - box.getMinY(), 1) / height : 1;
		if (selectionPreserveAspectRatio()) sx = sy = Math.max(sx, sy);
		for (Item item : selection) {
			item.move(-box.getMinX(), -box.getMinY());
			item.scale(sx, sy);
			item.move(box.getMinX(), box.getMinY());
		}
	}

	/**
	 * Puts the dropped selection where the selection's auto-connect options take it.
	 */
	protected void snap() {
		float[] by = connect(box(selection), selection, selectionStepMovement(),
				selectionAutoBoundaryConnect(), selectionAutoBoundaryConnectAllowance(),
				selectionAutoPointConnect(), selectionAutoPointConnectAllowance(),
				selectionAutoGuideConnect(), selectionAutoGuideConnectAllowance());
		for (Item item : selection) item.move(by[0], by[1]);
	}

	protected ToolUIResponse menu() {
		return menu(single ? MenuType.SINGLE_ACTION_MENU : MenuType.ACTION_MENU, box(selection));
	}

	/**
	 * The menu below the box, or above it where the page ends, and always inside the page.
	 */
	protected ToolUIResponse menu(MenuType menu, BoundingBox box) {
		float width = menuWidth(menu), height = menuHeight(menu);
		float x = Math.max(0, Math.min(box.getMinX(), pageWidth() - width));
		float y = box.getMaxY() + height <= pageHeight() ? box.getMaxY() : Math.max(0, box.getMinY() - height);
		return new ToolUIResponse(menu.ordinal(), (int) x, (int) y);
	}

	public static BoundingBox box(List<Item> items) {
		BoundingBox box = new BoundingBox();
		for (Item item : items) {
			item.refreshBoundingBox();
			box.stretch(item.getBoundingBox());
		}
		return box;
	}

	@Override
	public void render(Canvas canvas) {
		canvas.color("#2196F3");
		canvas.width(2);
		if (region != null && region.size() > 1) {
			if (selectionToolShape() == ToolShapeType.TOOL_SHAPE_RECTANGLE) {
				canvas.drawRectangle(region.get(0).x(), region.get(0).y(), region.get(1).x(), region.get(1).y());
			} else {
				canvas.moveTo(region.get(0).x(), region.get(0).y());
				for (Point point : region) canvas.lineTo(point.x(), point.y());
				canvas.stroke();
			}
		} else if (selected()) {
			BoundingBox box = box(selection);
			canvas.drawRectangle(box.getMinX(), box.getMinY(), box.getMaxX(), box.getMaxY());
			canvas.drawFilledRectangle(box.getMaxX() - mm(1), box.getMaxY() - mm(1), box.getMaxX() + mm(1), box.getMaxY() + mm(1));
		}
	}

	@Override
	public ToolType type() {
		return type;
	}
}

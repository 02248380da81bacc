package valrovex.tool;

import mbase.canvas.Canvas;
import mbase.enums.ToolType;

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
}

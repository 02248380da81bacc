/*
 * Collects a highlight path from a touch gesture. touchDown builds a highlight from the book's
 * style and the tool's effect, adds the first point and makes it the candidate item. touchMove
 * appends points, and touchUp appends the last one, asks the page service to accept the candidate
 * and clears the field. If a move or up arrives with no highlight in progress, touchDown starts a
 * new one. Points are used exactly as touched, without the shape connect rules.
 */
package valrovex.tool;

import java.util.ArrayList;
import java.util.List;

import mbase.enums.ToolType;
import mbase.model.Point;

import valrovex.element.Highlight;
import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import valrovex.style.Style;
import calbetix.response.ToolUIResponse;
import valrovex.util.Builder;

public class HighLightTool extends Tool {
	protected int size;
	protected String color;
	protected List<String> hotColors;
	protected float effect;
	
	
	protected Highlight highlight;

	public HighLightTool(NoteState state, NoteServices services) {
		super(state, services);
		// Every touch method of this tool returns this single response object.
		super.response = new ToolUIResponse();
		this.size = 30;
		this.color = "#000000";
		this.hotColors = new ArrayList<String>();
		this.hotColors.add("#000000");
		this.hotColors.add("#0000ff");
		this.hotColors.add("#ff0000");
		this.hotColors.add("#008000");
		this.hotColors.add("#808080");
		// Effect starts at 0.3, on the 0..1 scale of the effect bar.
		this.effect = 0.3f;
		this.highlight = null;
	}
	
	@Override
	public ToolUIResponse touchDown(float x, float y) {
		Style style = activeBook().style(size, color);
		highlight = Builder.buildHighlight(activePage().active(), style, effect);
		highlight.add(new Point(x, y));
		candidateItem(highlight);
		return response;
	}

	@Override
	public ToolUIResponse touchMove(float x, float y) {
		// A gesture whose down was missed still draws, starting from this point.
		if(highlight==null) return touchDown(x, y);
		highlight.add(new Point(x, y));
		return response;
	}

	@Override
	public ToolUIResponse touchUp(float x, float y) {
		// For an up with no highlight, touchDown starts one with just this point and leaves it as
		// the candidate, not accepted.
		if(highlight==null) return touchDown(x, y);
		highlight.add(new Point(x, y));
		getPageService().acceptCandidateItem();
		// Clearing means the next move starts a fresh highlight instead of adding points to the
		// one just accepted.
		highlight = null;
		return response;
	}
	
	public ToolUIResponse touchCancel(){
		highlight = null;
		candidateItem(null);
		getPageService().offscreenMode(false);
		return response;
	}

	@Override
	public ToolType type() {
		return ToolType.HIGHLIGHT_TOOL;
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

	public float getEffect() {
		return effect;
	}

	public void setEffect(float effect) {
		this.effect = effect;
	}
	
}

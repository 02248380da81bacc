package valrovex.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import mbase.canvas.Canvas;
import mbase.enums.ToolType;

import valrovex.state.NoteState;
import valrovex.tool.EllipseTool;
import valrovex.tool.HighLightTool;
import valrovex.tool.LineTool;
import valrovex.tool.RectangleTool;
import valrovex.tool.StrokeTool;
import valrovex.tool.Tool;
import calbetix.response.ToolUIResponse;

public class PageService extends NoteService {


    /**
     * Tools are registered in this fixed order. changeTool selects by ToolType.index(), so keep
     * this list and those indices in step.
     */
    public PageService(NoteState state, NoteServices services) {
        super(state, services);
        tools(new ArrayList<>(Arrays.asList(new Tool[]{
                new StrokeTool(state, services),
                new EllipseTool(state, services),
                new RectangleTool(state, services),
                new LineTool(state, services),
                new HighLightTool(state, services)
        })));
    }

    /**
     * The committed content comes first, either the cached offscreen image or the live page, and
     * the candidate item is then drawn over it. This keeps an in-progress shape visible above
     * finished ones.
     */
    public void render(Canvas canvas) {

        Log.w("Render", "Main Render: Candid? " + (candidateItem() == null));
        Log.w("Render", "candidateItem " + candidateItem());

        if (offscreenMode()) {
            canvas.drawImage(offscreen());
            Log.d("Drawing","Render Offscreen");
        } else {
            activePage().render(canvas);
        }

        if (candidateItem() != null) {
            Log.w("Render", "Candid Item Info: " + candidateItem());

            candidateItem().render(canvas);
        }
    }

    /**
     * Draws one page of the active book directly, without the offscreen cache or the candidate
     * item.
     */
    public void render(Canvas canvas, int pageNumber) {
        activeBook().page(pageNumber).render(canvas);
    }


    // -------------------------------------------------------------------
    // TOUCH ACTIONS 
    // -------------------------------------------------------------------

    public ToolUIResponse touchDown(float x, float y) {
        Log.w("touchDown", " active tool " + activeTool());
        return activeTool().touchDown(x, y);
    }

    public ToolUIResponse touchMove(float x, float y) {
        return activeTool().touchMove(x, y);
    }

    public ToolUIResponse touchUp(float x, float y) {
        return activeTool().touchUp(x, y);
    }

    /**
     * These overloads pass size, pressure and timestamp through to the active tool unchanged.
     */
    public ToolUIResponse touchDown(float x, float y, float siz, float pres, long t) {
        return activeTool().touchDown(x, y, siz, pres, t);
    }

    public ToolUIResponse touchMove(float x, float y, float siz, float pres, long t) {
        return activeTool().touchMove(x, y, siz, pres, t);
    }

    public ToolUIResponse touchUp(float x, float y, float siz, float pres, long t) {
        return activeTool().touchUp(x, y, siz, pres, t);
    }

    /**
     * There must be a candidate item, since it is dereferenced below. It is painted into the
     * offscreen image so the cache matches the page without a full redraw. It is cleared only
     * after that paint.
     */
    public void acceptCandidateItem() {
        activePage().add(candidateItem());
        candidateItem().render(offscreen());
        candidateItem(null);
    }


    public ToolType getActiveToolType() {
        return activeTool().type();
    }

    public void changeTool(ToolType toolType) {
        activeTool(toolType.index());
    }



}

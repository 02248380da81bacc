/*
 * Runs the tablet drawing toolbar. It binds the tool buttons, per-tool slide panels,
 * shape-snapping controls and colour and size indicators, and keeps them in step with the page
 * service's current tool and the tool option service's settings. setupToolMenu must run before
 * setToolSelected, setBarTool, updateMenuToolColors or the select methods, because it assigns the
 * topTool buttons those methods use. Each tool tap switches the page tool and records the tool's
 * drawable id in tabToolBackgroundId. The option button later reads that id to pick the panel to
 * toggle. Tapping the dim overlay closes panels and rebuilds the toolbar from the page service.
 */
package com.qualalor.android.note.helper;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

import calbetix.enums.ToolEnum;
import calbetix.enums.ToolShapeEnum;

/**
 * Holds view references looked up from the activity's layout. No lookup is null-checked, so the
 * methods need every id to be present in that layout.
 */
public class ToolOptionHelper extends NoteHelper {
    /**
     * Assigned in setupToolMenu, not in the constructor, so it stays null until that call.
     */
    protected RelativeLayout menuTool;

    /**
     * Tool Menu
     */
    ImageButton topToolPen, topToolEraser, topToolHighlight, topToolLine, topToolSquare, topToolCircle, topToolSelect;
    /**
     * The constructor hides this layout and shows tabletToolLayout, so after construction the
     * tablet toolbar is the one in view.
     */
    LinearLayout phoneToolLayout;
    LinearLayout tabletToolLayout;
    /**
     * One slide panel per tool. Repeated taps on an already selected toolbar button switch a panel
     * between VISIBLE and GONE, while the option button switches it between VISIBLE and INVISIBLE.
     */
    RelativeLayout strokeSlideLayout;
    RelativeLayout selectionSlideLayout;
    RelativeLayout lineSlideLayout;
    RelativeLayout rectangleSlideLayout;
    RelativeLayout highlightSlideLayout;
    RelativeLayout eraserSlideLayout;
    RelativeLayout ellipseSlideLayout;
    /**
     * Invalidated after every event the drag listener handles, so the moved view is redrawn.
     */
    CoordinatorLayout pageContainer;
    RelativeLayout strokeOptionContainer, eraserOptionContainer, highlightOptionContainer, lineOptionContainer, rectangleOptionContainer, ellipseOptionContainer, selectionOptionContainer;

    RelativeLayout.LayoutParams params;

    /**
     * Replaced on each onButtonShowPopupWindowClick call. The dismiss listener reads this field
     * rather than a local, so a touch on any popup's content closes the most recently created
     * popup.
     */
    PopupWindow popupWindow;
    /**
     * The measured height of the largest tab, capped at the screen height. The layout listener in
     * setTabHeight sets it, and it is zero until that listener has run.
     */
    int tabHeight;

    /**
     * Option button
     */
    ImageButton option;
    /**
     * The icon that the option button repaints when it closes a pen, highlight, line, rectangle or
     * ellipse panel, using the settings of the tool named by tabToolBackgroundId.
     */
    ImageButton generalToolPen;

    /**
     * Drawable id of the current tool's icon. It serves as the key in the option button's
     * comparisons and also as the drawable passed to the colour helpers. It is zero before any
     * tool is chosen, which matches no branch, so the option button then only plays its fade
     * animation.
     */
    public int tabToolBackgroundId;

    /**
     * Rectangle
     */
    CheckBox rectangleStepMovementCheckbox, rectangleVerticesCheckbox, rectangleBoundariesCheckbox, rectangleGuidesCheckbox;
    TextView rectangleVerticesValueTextView, rectangleBoundariesValueTextView, rectangleGuidesValueTextView;


    /**
     * Line
     */
    CheckBox lineStepMovementCheckbox, lineVerticesCheckbox, lineBoundariesCheckbox, lineGuidesCheckbox;
    TextView lineVerticesValueTextView, lineBoundariesValueTextView, lineGuidesValueTextView;

    /**
     * Ellipse
     */
    CheckBox ellipseStepMovementCheckbox, ellipseVerticesCheckbox, ellipseBoundariesCheckbox, ellipseGuidesCheckbox;
    TextView ellipseVerticesValueTextView, ellipseBoundariesValueTextView, ellipseGuidesValueTextView;


    /**
     * Colour swatches in the slide panels. The constructor passes five of them, every one except
     * selectionTypeImageButton, through setRectangleDrawable before any colour is applied.
     */
    ImageButton penColorSquare, highlightColorSquare, lineColorSquare, rectangleColorSquare, circleColorSquare, selectionTypeImageButton;
    /**
     * Size labels. setBarTool and refreshToolStyleIndicators fill them with the plain integer
     * sizes from the tool option service.
     */
    TextView penSizeTextView, eraserSizeTextView, highlightSizeTextView, lineSizeTextView, rectangleSizeTextView, circleSizeTextView;

    /**
     * Window width
     */
    int windowwidth;
    /**
     * Screen size in pixels. It is re-read from the display metrics on every drag event, so the
     * clamp always uses the current metrics.
     */
    int windowheight;
    /**
     * Offset between the finger's raw position and the dragged view's margins. It is captured on
     * ACTION_DOWN and subtracted on every ACTION_MOVE, so the view keeps its grip point instead of
     * snapping its corner to the finger.
     */
    private int xDelta;
    private int yDelta;

    /**
     * Only looks up views and sets their initial appearance. No click listeners are attached here,
     * so the toolbar does not respond until setupToolMenu runs.
     */
    public ToolOptionHelper(MainActivity cActivity) {
        super(cActivity);

        phoneToolLayout = activity.findViewById(R.id.phone_tool_layout);
        tabletToolLayout = activity.findViewById(R.id.tablet_tool_layout);

        strokeSlideLayout = activity.findViewById(R.id.option_slide_layout);
        selectionSlideLayout = activity.findViewById(R.id.tool_selection_option);
        lineSlideLayout  = activity.findViewById(R.id.tool_line_option);
        rectangleSlideLayout  = activity.findViewById(R.id.tool_rectangle_option);
        highlightSlideLayout  = activity.findViewById(R.id.tool_highlight_option);
        eraserSlideLayout = activity.findViewById(R.id.eraser_slide_layout);
        ellipseSlideLayout = activity.findViewById(R.id.tool_ellipse_option);
        pageContainer = activity.findViewById(R.id.page_container);
        strokeOptionContainer = activity.findViewById(R.id.stroke_option_container);
        eraserOptionContainer = activity.findViewById(R.id.eraser_option_container);
        highlightOptionContainer = activity.findViewById(R.id.highlight_tab_container);
        lineOptionContainer = activity.findViewById(R.id.line_option_container);
        rectangleOptionContainer = activity.findViewById(R.id.rectangle_option_container);
        ellipseOptionContainer = activity.findViewById(R.id.ellipse_option_container);
        selectionOptionContainer = activity.findViewById(R.id.tool_selection_tab_container);

        // option is the button whose click opens or closes the current tool's slide panel.
        // generalToolPen is the icon that the same click repaints.
        option = activity.findViewById(R.id.top_tool_option);
        generalToolPen = activity.findViewById(R.id.tap_tool_pen);

        //Rectangle
        rectangleStepMovementCheckbox = activity.findViewById(R.id.rectangle_step_movement);
        rectangleVerticesCheckbox = activity.findViewById(R.id.rectangle_vertices);
        rectangleVerticesValueTextView = activity.findViewById(R.id.rectangle_vertices_Value);
        rectangleBoundariesCheckbox = activity.findViewById(R.id.rectangle_boundaries);
        rectangleBoundariesValueTextView = activity.findViewById(R.id.rectangle_boundaries_value);
        rectangleGuidesCheckbox = activity.findViewById(R.id.rectangle_guides);
        rectangleGuidesValueTextView = activity.findViewById(R.id.rectangle_guides_value);
        //Line
        lineStepMovementCheckbox = activity.findViewById(R.id.line_step_movement);
        lineVerticesCheckbox = activity.findViewById(R.id.line_vertices);
        lineVerticesValueTextView = activity.findViewById(R.id.line_vertices_Value);
        lineBoundariesCheckbox = activity.findViewById(R.id.line_boundaries);
        lineBoundariesValueTextView = activity.findViewById(R.id.line_boundaries_value);
        lineGuidesCheckbox = activity.findViewById(R.id.line_guides);
        lineGuidesValueTextView = activity.findViewById(R.id.line_guides_value);
        //Ellipse
        ellipseStepMovementCheckbox = activity.findViewById(R.id.ellipse_step_movement);
        ellipseVerticesCheckbox = activity.findViewById(R.id.ellipse_vertices);
        ellipseVerticesValueTextView = activity.findViewById(R.id.ellipse_vertices_Value);
        ellipseBoundariesCheckbox = activity.findViewById(R.id.ellipse_boundaries);
        ellipseBoundariesValueTextView = activity.findViewById(R.id.ellipse_boundaries_value);
        ellipseGuidesCheckbox = activity.findViewById(R.id.ellipse_guides);
        ellipseGuidesValueTextView = activity.findViewById(R.id.ellipse_guides_value);

        penColorSquare = activity.findViewById(R.id.pen_color);
        highlightColorSquare = activity.findViewById(R.id.highlight_color_square);
        lineColorSquare = activity.findViewById(R.id.line_color_square);
        rectangleColorSquare = activity.findViewById(R.id.rectangle_color);
        circleColorSquare = activity.findViewById(R.id.circle_color);
        selectionTypeImageButton = activity.findViewById(R.id.selection_type_imagebutton);

        // Gives the five swatches a rectangle drawable before refreshToolStyleIndicators or
        // setBarTool applies colours to them.
        setRectangleDrawable(penColorSquare);
        setRectangleDrawable(highlightColorSquare);
        setRectangleDrawable(lineColorSquare);
        setRectangleDrawable(rectangleColorSquare);
        setRectangleDrawable(circleColorSquare);

        penSizeTextView = activity.findViewById(R.id.pen_size);
        eraserSizeTextView = activity.findViewById(R.id.eraser_size);
        highlightSizeTextView = activity.findViewById(R.id.highlight_size);
        lineSizeTextView = activity.findViewById(R.id.line_size);
        rectangleSizeTextView = activity.findViewById(R.id.rectangle_size);
        circleSizeTextView = activity.findViewById(R.id.circle_size);
        // Shows the tablet toolbar in place of the phone toolbar.
        phoneToolLayout.setVisibility(View.GONE);
        tabletToolLayout.setVisibility(View.VISIBLE);

        // Aligns each panel's top with the tool bar's Y value, read once here at construction
        // time. The panels keep this offset afterwards.
        strokeSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        lineSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        selectionSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        rectangleSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        highlightSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        eraserSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());
        ellipseSlideLayout.setY(activity.findViewById(R.id.tool_bar).getY());

        ((TextView) find(R.id.line_auto_connect)).setText(Html.fromHtml("Auto Connect To <font color='red'><sup><small><i>(experimental)</i></small></sup></font>"));
        ((TextView) find(R.id.ellipse_auto_connect)).setText(Html.fromHtml("Auto Connect To <font color='red'><sup><small><i>(experimental)</i></small></sup></font>"));
        ((TextView) find(R.id.rectangle_auto_connect)).setText(Html.fromHtml("Auto Connect To <font color='red'><sup><small><i>(experimental)</i></small></sup></font>"));
        ((TextView) find(R.id.selection_auto_connect)).setText(Html.fromHtml("Auto Connect To <font color='red'><sup><small><i>(experimental)</i></small></sup></font>"));
    }


    /**
     * Builds a focusable popup of 380 by 500 pixels from the stroke option layout, stores it in
     * popupWindow and returns it without showing it. The caller must position and show it.
     */
    public PopupWindow onButtonShowPopupWindowClick() {
        // inflate the stroke option layout
        final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // and the popup's fixed size governs.
        View layout = layoutInflater.inflate(R.layout.tool_stroke_option, null);
        // create the popup window
        int width = 380;
        int height = 500;
        boolean focusable = true;
        popupWindow = new PopupWindow(layout, width, height, focusable);
        // dismiss the popup when its content is touched
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        return popupWindow;
    }

    /**
     * Attaches every toolbar listener and assigns the topTool buttons. Call it once after
     * construction and before anything selects or tints tools. Calling it again replaces the
     * listeners, because setOnClickListener keeps only the last one set.
     */
    public void setupToolMenu() {
        // Opens or closes the current tool's slide panel, chosen by tabToolBackgroundId. Each
        // branch opens its panel only when the panel is exactly INVISIBLE. A panel that is VISIBLE
        // or GONE takes the close branch, which sets it INVISIBLE. So starting from GONE, the
        // first tap sets INVISIBLE and the next tap opens the panel.
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the fade-in animation on the option button itself on every tap, whichever
                // tool is active.
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.fade_in));

                // Closing the pen panel repaints generalToolPen with the stroke colour and effect
                // value 1.0. The highlight branch passes the stored highlight effect instead.
                if (tabToolBackgroundId == R.drawable.general_tool_pen) {
                    ScaleAnimation anim;
                    if (strokeSlideLayout.getVisibility() == View.INVISIBLE) {
                        // setInvisible runs before this panel is made visible, so nothing it hides
                        // can undo the VISIBLE set just below. Every open branch keeps this order.
                        setInvisible();

                        anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(300);
                        anim.setFillAfter(true);

                        strokeSlideLayout.setVisibility(View.VISIBLE);
                        // Every open branch also shows the dim overlay, whose click later closes
                        // panels and calls setBarTool. The close branches leave the overlay as it
                        // is.
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(300);
                        anim.setFillAfter(true);

                        strokeSlideLayout.setVisibility(View.INVISIBLE);

                        setSelectedColor(getToolOptionService().getStrokeColor(), generalToolPen, tabToolBackgroundId, 1.0);
                    }
                }

                // The eraser and selection branches only toggle their panels. Neither one repaints
                // generalToolPen when it closes.
                if (tabToolBackgroundId == R.drawable.general_tool_eraser) {
                    if (eraserSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        eraserSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        eraserSlideLayout.setVisibility(View.INVISIBLE);
                    }
                }

                if (tabToolBackgroundId == R.drawable.general_tool_highlight) {
                    if (highlightSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        highlightSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        highlightSlideLayout.setVisibility(View.INVISIBLE);

                        setSelectedColor(getToolOptionService().getHighlightColor(), generalToolPen, tabToolBackgroundId, getToolOptionService().getHighlightEffect());
                    }
                }

                if (tabToolBackgroundId == R.drawable.general_tool_line) {
                    if (lineSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        lineSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        lineSlideLayout.setVisibility(View.INVISIBLE);

                        setSelectedColor(getToolOptionService().getShapeLineColor(), generalToolPen, tabToolBackgroundId, 1.0);
                    }
                }

                // When the rectangle or ellipse panel closes, generalToolPen first gets the
                // matching shape drawable. Then setShapeDrawableColor receives the fill and stroke
                // colours with their separate effect values.
                if (tabToolBackgroundId == R.drawable.general_tool_rectangle) {
                    if (rectangleSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        rectangleSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        rectangleSlideLayout.setVisibility(View.INVISIBLE);

                        setRectangleDrawable(generalToolPen);
                        setShapeDrawableColor(
                                getToolOptionService().getShapeRectangleFillColor(),
                                getToolOptionService().getShapeRectangleStrokeColor(),
                                generalToolPen,
                                getToolOptionService().getShapeRectangleFillColorEffect(),
                                getToolOptionService().getShapeRectangleStrokeColorEffect()
                        );
                    }
                }

                if (tabToolBackgroundId == R.drawable.general_tool_circle) {
                    if (ellipseSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        ellipseSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        ellipseSlideLayout.setVisibility(View.INVISIBLE);

                        setCircleDrawable(generalToolPen);
                        setShapeDrawableColor(
                                getToolOptionService().getShapeEllipseFillColor(),
                                getToolOptionService().getShapeEllipseStrokeColor(),
                                generalToolPen,
                                getToolOptionService().getShapeEllipseFillColorEffect(),
                                getToolOptionService().getShapeEllipseStrokeColorEffect()
                        );
                    }
                }

                if (tabToolBackgroundId == R.drawable.general_tool_select) {
                    if (selectionSlideLayout.getVisibility() == View.INVISIBLE) {
                        setInvisible();

                        selectionSlideLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                    } else {
                        selectionSlideLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        //Tablet
        menuTool = activity.findViewById(R.id.menu_tool_layout);

        // The topTool buttons are assigned only here. This is why setToolSelected,
        // updateMenuToolColors and the select methods need setupToolMenu to run first.
        topToolPen = activity.findViewById(R.id.tablet_tool_pen);
        topToolEraser = activity.findViewById(R.id.tablet_tool_erase);
        topToolHighlight = activity.findViewById(R.id.tablet_tool_highlight);
        topToolLine = activity.findViewById(R.id.tablet_tool_line);
        topToolSquare = activity.findViewById(R.id.tablet_tool_square);
        topToolCircle = activity.findViewById(R.id.tablet_tool_circle);
        topToolSelect = activity.findViewById(R.id.tablet_tool_select);

        // All seven buttons start with the neutral tintIconColor. setToolSelected later re-tints
        // the chosen one with TextActionActiveColor.
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolPen, R.drawable.general_tool_pen);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolEraser, R.drawable.general_tool_eraser);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolHighlight, R.drawable.general_tool_highlight);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolLine, R.drawable.general_tool_line);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolSquare, R.drawable.general_tool_rectangle);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolCircle, R.drawable.general_tool_circle);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),topToolSelect, R.drawable.general_tool_select);


        // Each tool container follows the same pattern. It switches the page tool first. If its
        // button is already selected, the tap toggles the slide panel and the dim overlay together
        // between VISIBLE and GONE. Otherwise it selects the button, calls the quick option
        // helper's setInvisible and shows this tool's quick option strip.
        find(R.id.tablet_tool_pen_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeTool runs before the selection check, so even a repeated tap on the
                // selected pen sends the stroke tool id again.
                getPageService().changeTool(ToolEnum.STROKE_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_pen;

                // isSelected reflects the last setToolSelected call. A tap on an unselected tool
                // takes the else branch and leaves the slide panel and the dim overlay untouched.
                if (topToolPen.isSelected()) {
                    if (strokeSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        strokeSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        strokeSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolPen, R.drawable.general_tool_pen);

                    // The quick option helper's setInvisible runs before this strip is set
                    // VISIBLE, so the strip ends up visible whatever that call hides.
                    getQuickOptionHelper().setInvisible();
                    getStrokeOptionHelper().getStrokeQuickOptionContainer().setVisibility(View.VISIBLE);
                }

                // onDataLoaded runs after either branch, so the stroke helper refreshes on every
                // pen tap, whether or not the pen was already selected.
                getStrokeOptionHelper().onDataLoaded();
            }
        });

        // Unlike the pen, highlight, line, rectangle and ellipse handlers, the eraser handler
        // calls no onDataLoaded. The selection handler below does not call it either.
        find(R.id.tablet_tool_erase_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPageService().changeTool(ToolEnum.ERASER_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_eraser;
                if (topToolEraser.isSelected()) {
                    if (eraserSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        eraserSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        eraserSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolEraser, R.drawable.general_tool_eraser);

                    getQuickOptionHelper().setInvisible();
                    getEraserOptionHelper().getEraserQuickOptionContainer().setVisibility(View.VISIBLE);
                }
            }
        });

        find(R.id.tablet_tool_highlight_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPageService().changeTool(ToolEnum.HIGHLIGHT_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_highlight;

                if (topToolHighlight.isSelected()) {
                    if (highlightSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        highlightSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        highlightSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolHighlight, R.drawable.general_tool_highlight);

                    getQuickOptionHelper().setInvisible();
                    getHighlightOptionHelper().getHighlightQuickOptionContainer().setVisibility(View.VISIBLE);
                }

                getHighlightOptionHelper().onDataLoaded();
            }
        });


        find(R.id.tablet_tool_line_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPageService().changeTool(ToolEnum.SHAPE_LINE_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_line;

                if (topToolLine.isSelected()) {
                    if (lineSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        lineSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        lineSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolLine, R.drawable.general_tool_line);

                    getQuickOptionHelper().setInvisible();
                    getLineOptionHelper().getLineQuickOptionContainer().setVisibility(View.VISIBLE);
                }

                getLineOptionHelper().onDataLoaded();
            }
        });

        // The rectangle handler, like the ellipse handler, shows its fill-colour quick option
        // container.
        find(R.id.tablet_tool_square_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPageService().changeTool(ToolEnum.SHAPE_RECTANGLE_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_rectangle;


                if (topToolSquare.isSelected()) {
                    if (rectangleSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        rectangleSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        rectangleSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolSquare, R.drawable.general_tool_rectangle);

                    getQuickOptionHelper().setInvisible();
                    getRectangleOptionHelper().getRectangleFillQuickOptionColorContainer().setVisibility(View.VISIBLE);
                }

                getRectangleOptionHelper().onDataLoaded();
            }
        });

        find(R.id.tablet_tool_circle_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPageService().changeTool(ToolEnum.SHAPE_ELLIPSE_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_circle;

                if (topToolCircle.isSelected()) {
                    if (ellipseSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        ellipseSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        ellipseSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolCircle, R.drawable.general_tool_circle);

                    getQuickOptionHelper().setInvisible();
                    getEllipseOptionHelper().getEllipseFillQuickOptionColorContainer().setVisibility(View.VISIBLE);
                }

                getEllipseOptionHelper().onDataLoaded();
            }
        });

        find(R.id.tablet_tool_select_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toolbar tap switches to the multi-selection tool, whereas selectSelectionTool
                // switches to single selection. Both use the same select icon and the same
                // tabToolBackgroundId value.
                getPageService().changeTool(ToolEnum.MULTI_SELECTION_TOOL.getId());
                tabToolBackgroundId = R.drawable.general_tool_select;

                if (topToolSelect.isSelected()) {
                    if (selectionSlideLayout.getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
                        selectionSlideLayout.setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                        selectionSlideLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setToolSelected(topToolSelect, R.drawable.general_tool_select);

                    getQuickOptionHelper().setInvisible();
                    getSelectionOptionHelper().getSelectionQuickOptionContainer().setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the dim overlay runs setInvisible and then setBarTool. setBarTool re-derives the
        // selected button, the indicators and the quick options from the page service's current
        // tool.
        activity.findViewById(R.id.dim_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInvisible();
                setBarTool();
            }
        });

    }

    /**
     * Repaints the toolbar icons with each tool's current colour from the tool option service. Pen
     * and line use effect 1.0, and highlight uses its stored effect. The eraser and select icons
     * are not touched. The method reads the topTool buttons, so setupToolMenu must have run.
     */
    public void updateMenuToolColors() {
        setSelectedColor(getToolOptionService().getStrokeColor(), topToolPen, R.drawable.general_tool_pen, 1.0);
        setSelectedColor(getToolOptionService().getHighlightColor(), topToolHighlight, R.drawable.general_tool_highlight, getToolOptionService().getHighlightEffect());
        setSelectedColor(getToolOptionService().getShapeLineColor(), topToolLine, R.drawable.general_tool_line, 1.0);
        // The square and circle icons first receive a shape drawable, and then their fill and
        // stroke colours are applied to it.
        setRectangleDrawable(topToolSquare);
        setShapeDrawableColor(
                getToolOptionService().getShapeRectangleFillColor(),
                getToolOptionService().getShapeRectangleStrokeColor(),
                topToolSquare,
                getToolOptionService().getShapeRectangleFillColorEffect(),
                getToolOptionService().getShapeRectangleStrokeColorEffect()
        );
        setCircleDrawable(topToolCircle);
        setShapeDrawableColor(
                getToolOptionService().getShapeEllipseFillColor(),
                getToolOptionService().getShapeEllipseStrokeColor(),
                topToolCircle,
                getToolOptionService().getShapeEllipseFillColorEffect(),
                getToolOptionService().getShapeEllipseStrokeColorEffect()
        );
    }

    /**
     * Clears the selection on all seven buttons and re-tints them with tintIconColor, then calls
     * setInvisible, and finally marks and tints the chosen button. Doing the reset first means it
     * cannot overwrite the active tint. If imageButton is one of the seven, as every caller here
     * passes, exactly one button ends up selected with the active colour.
     */
    public void setToolSelected(ImageButton imageButton, int drawable) {
        topToolPen.setSelected(false);
        topToolHighlight.setSelected(false);
        topToolEraser.setSelected(false);
        topToolLine.setSelected(false);
        topToolCircle.setSelected(false);
        topToolSquare.setSelected(false);
        topToolSelect.setSelected(false);

        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolPen, R.drawable.general_tool_pen);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolHighlight, R.drawable.general_tool_highlight);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolEraser, R.drawable.general_tool_eraser);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolLine, R.drawable.general_tool_line);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolCircle, R.drawable.general_tool_circle);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolSquare, R.drawable.general_tool_rectangle);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), topToolSelect, R.drawable.general_tool_select);

        setInvisible();

        imageButton.setSelected(true);

        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), imageButton, drawable);
    }

    /**
     * Applies the tab selector background to tabs 0 and 1 only. The tab host must have at least
     * two tabs, and any further tabs keep their own background.
     */
    public void setSelector(TabHost tabHost) {
        tabHost.getTabWidget().getChildTabViewAt(0).setBackgroundResource(R.drawable.tab_widget_selector);
        tabHost.getTabWidget().getChildTabViewAt(1).setBackgroundResource(R.drawable.tab_widget_selector);
    }

    /**
     * Inflates tab_style_text with no parent and returns its tab_text view holding the given text,
     * for use as a tab indicator. applyTheme looks up this same tab_text id in every tab.
     */
    public static TextView setTabText(Context context, String text) {

        final View root = LayoutInflater.from(context).inflate(R.layout.tab_style_text, null);
        TextView tabTextView = root.findViewById(R.id.tab_text);
        tabTextView.setText(text);


        return tabTextView;
    }

    /**
     * Installs a tab-change listener that paints every tab with the unselected background and text
     * colours, then repaints the current tab with the selected ones. The colours come from theme
     * attributes of activity. Every tab view must contain R.id.tab_text, as setTabText builds, or
     * the lookup returns null and setTextColor throws.
     */
    public static void applyTheme(TabHost tabHost, Context context, Activity activity) {
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
             @Override
             public void onTabChanged(String tabId) {
                 // Resetting all tabs first means that, after any change, only the current tab
                 // keeps the selected colours.
                 for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                     tabHost.getTabWidget().getChildAt(i).setBackgroundColor(MainActivity.getColorFromAttribute(activity, R.attr.unSelectedTabHostBackground));
                     ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_text)).setTextColor(MainActivity.getColorFromAttribute(activity, R.attr.unSelectedTabHostText));
                 }

                 tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(MainActivity.getColorFromAttribute(activity, R.attr.selectedTabHostBackground));

                 LayoutInflater.from(context).inflate(R.layout.tab_style_text, null);
                 ((TextView) tabHost.getCurrentTabView().findViewById(R.id.tab_text)).setTextColor(MainActivity.getColorFromAttribute(activity, R.attr.selectedTabHostText));
             }
        });
    }

    /**
     * Waits for the next global layout of largestTab, then sizes the tab host from the measured
     * height. The listener removes itself first, so it runs once for each call.
     */
    public void setTabHeight(final RelativeLayout largestTab, final TabHost tabHost) {
        largestTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                largestTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Caps the measured height at the screen height. For example, a 2400-pixel tab on
                // a 1600-pixel screen gives 1600, and the host then gets 1600 plus 80 dp converted
                // to pixels.
                tabHeight = Math.min(largestTab.getHeight(), activity.getScreenHeight());

                tabHost.getLayoutParams().height = tabHeight + activity.dpToPx(80);

                // Switching to tab 1 and back to tab 0 guarantees a real tab change, because
                // setCurrentTab on the already-current index notifies no listener. This lets the
                // applyTheme listener paint the colours, and tab 0 ends up current. It needs at
                // least two tabs.
                tabHost.setCurrentTab(1);
                tabHost.setCurrentTab(0);
            }
        });
    }

    /**
     * Copies largestTab's current height into the eraser slide panel's layout params. Because it
     * reads getHeight directly, it yields 0 if largestTab has not been laid out yet.
     */
    public void setLayoutHeight(final RelativeLayout largestTab, final TabHost tabHost) {
        eraserSlideLayout.getLayoutParams().height = largestTab.getHeight();
    }

    /**
     * Slides the highlight view over 200 ms to v's x and y plus 9 pixels on each axis, so it sits
     * inset from v's corner. Both views need to share a coordinate frame for this to line up.
     */
    @Override
    public void setBackgroundSelector(View viewBackground, View v) {
        viewBackground.animate()
                .translationX(v.getX() + 9)
                .translationY(v.getY() + 9)
                .setDuration(200)
                .start();
    }

    /**
     * The same 200 ms slide as setBackgroundSelector, but without the 9-pixel offset, so the
     * highlight lands exactly on v's origin.
     */
    @Override
    public void setBackgroundToolOptionSelector(View viewBackground, View v) {
        viewBackground.animate()
                .translationX(v.getX())
                .translationY(v.getY())
                .setDuration(200)
                .start();
    }

    /**
     * Moves the highlight onto the tapped swatch, then converts the swatch's tag into a colour
     * string. The tag must be an Integer colour resource id. Any other type throws
     * ClassCastException, and a missing tag throws NullPointerException on unboxing.
     */
    public String selectColor(View viewBackground, View v) {
        setBackgroundToolOptionSelector(viewBackground, v);
        int colorId = ContextCompat.getColor(activity, (Integer) v.getTag());
        // Masking with 0x00ffffff drops the alpha byte, and toHexString adds no padding. So
        // 0xFF3366CC becomes #3366cc, but 0xFF0000FF becomes #ff, where getStringColor would give
        // #0000ff.
        return "#" +
        Integer.toHexString(colorId & 0x00ffffff);
    }

    /**
     * The same alpha-stripping conversion, but %06x pads to six lowercase digits, so 0xFF0000FF
     * gives #0000ff. The view's tag must hold an Integer colour resource id.
     */
    public String getStringColor(View v) {
        return String.format("#%06x", ContextCompat.getColor(activity, (Integer) v.getTag()) & 0x00ffffff);
    }


    /**
     * Overload that takes the colour resource id directly instead of reading it from a tag.
     */
    public String getStringColor(int colorId) {
        return String.format("#%06x", ContextCompat.getColor(activity, colorId) & 0x00ffffff);
    }

    /**
     * Shows drawableId on the button and also stores it as the button's tag, so later code can
     * read back which drawable is set.
     */
    public void setColor(int drawableId, ImageButton imageButton) {
        imageButton.setImageResource(drawableId);
        imageButton.setTag(drawableId);
    }

    /**
     * Builds a drag listener that moves a view while keeping it fully on screen. On ACTION_DOWN it
     * casts the view's layout params to CoordinatorLayout.LayoutParams, so a view with any other
     * params throws ClassCastException. It returns true for every event, so the view keeps
     * receiving the whole gesture.
     */
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();
                DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
                windowheight = displaymetrics.heightPixels;
                windowwidth = displaymetrics.widthPixels;
                // Masking with ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN
                // and ACTION_POINTER_UP from extra fingers match their cases and are ignored.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        final CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                        // For example, a press at raw x 500 on a view with left margin 120 stores
                        // xDelta 380.
                        xDelta = x - lParams.leftMargin;
                        yDelta = y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Clamps the position to the range from 0 to the screen size minus the
                        // view size. For example, with a 1080-pixel screen, a 200-pixel view, raw
                        // x 1000 and xDelta 50, the value 950 clamps to 880. A view wider than the
                        // screen gives a negative upper bound, and min then places it left of 0.
                        view.setX(Math.min(Math.max(0, x - xDelta), windowwidth - view.getWidth()));
                        view.setY(Math.min(Math.max(0, y - yDelta), windowheight - view.getHeight()));
                        // setTranslationX after setX leaves the translation equal to the clamped
                        // value, so the view's final x is its layout left plus that value.
                        view.setTranslationX(Math.min(Math.max(0, x - xDelta), windowwidth - view.getWidth()));
                        view.setTranslationY(Math.min(Math.max(0, y - yDelta), windowheight - view.getHeight()));
                        break;
                }

                pageContainer.invalidate();
                return true;
            }
        };
    }

    /**
     * Does what a tap on the pen container does, except that it does not show quick options or
     * call onDataLoaded. It switches the page tool, records the pen id and selects the pen button.
     */
    public void selectPenTool() {
        getPageService().changeTool(ToolEnum.STROKE_TOOL.getId());
        tabToolBackgroundId = R.drawable.general_tool_pen;
        setToolSelected(topToolPen, R.drawable.general_tool_pen);
    }

    public void selectEraserTool() {
        getPageService().changeTool(ToolEnum.ERASER_TOOL.getId());
        tabToolBackgroundId = R.drawable.general_tool_eraser;
        setToolSelected(topToolEraser, R.drawable.general_tool_eraser);
    }

    /**
     * Switches to the single-selection tool while showing the same select icon that
     * multi-selection uses.
     */
    public void selectSelectionTool() {
        getPageService().changeTool(ToolEnum.SINGLE_SELECTION_TOOL.getId());
        tabToolBackgroundId = R.drawable.general_tool_select;
        setToolSelected(topToolSelect, R.drawable.general_tool_select);
    }

    /**
     * Rebuilds the toolbar from the tool the page service reports. It sets tabToolBackgroundId,
     * selects the matching button, refreshes that tool's size label and swatch, swaps in its quick
     * option container and, except for the eraser, calls onDataLoaded.
     */
    public void setBarTool() {
        ToolEnum toolEnum = ToolEnum.fromInteger(getPageService().toolType());

        switch (toolEnum) {
            case STROKE_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_pen;
                setToolSelected(topToolPen, tabToolBackgroundId);

                penSizeTextView.setText(Integer.toString(getToolOptionService().getStrokeSize()));
                setImageDrawableColor(
                        getToolOptionService().getStrokeColor(),
                        penColorSquare, 1.0
                );

                // Uses the same hide-then-show order for the quick option strip as the tap
                // handlers.
                getQuickOptionHelper().setInvisible();
                getStrokeOptionHelper().getStrokeQuickOptionContainer().setVisibility(View.VISIBLE);

                getStrokeOptionHelper().onDataLoaded();
                break;
            case ERASER_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_eraser;
                setToolSelected(topToolEraser, tabToolBackgroundId);

                eraserSizeTextView.setText(Integer.toString(getToolOptionService().getEraserSize()));

                getQuickOptionHelper().setInvisible();
                getEraserOptionHelper().getEraserQuickOptionContainer().setVisibility(View.VISIBLE);
                break;
            case HIGHLIGHT_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_highlight;
                setToolSelected(topToolHighlight, tabToolBackgroundId);

                // The highlight swatch uses the stored highlight effect instead of the fixed 1.0
                // used for pen and line.
                highlightSizeTextView.setText(Integer.toString(getToolOptionService().getHighlightSize()));
                setImageDrawableColor(
                        getToolOptionService().getHighlightColor(),
                        highlightColorSquare,
                        getToolOptionService().getHighlightEffect()
                );

                getQuickOptionHelper().setInvisible();
                getHighlightOptionHelper().getHighlightQuickOptionContainer().setVisibility(View.VISIBLE);

                getHighlightOptionHelper().onDataLoaded();
                break;
            case SHAPE_LINE_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_line;
                setToolSelected(topToolLine, tabToolBackgroundId);

                lineSizeTextView.setText(Integer.toString(getToolOptionService().getShapeLineSize()));
                setImageDrawableColor(
                        getToolOptionService().getShapeLineColor(),
                        lineColorSquare,
                        1.0
                );

                getQuickOptionHelper().setInvisible();
                getLineOptionHelper().getLineQuickOptionContainer().setVisibility(View.VISIBLE);

                getLineOptionHelper().onDataLoaded();
                break;
            case SHAPE_ELLIPSE_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_circle;
                setToolSelected(topToolCircle, tabToolBackgroundId);

                circleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeEllipseSize()));
                setShapeDrawableColor(
                        getToolOptionService().getShapeEllipseFillColor(),
                        getToolOptionService().getShapeEllipseStrokeColor(),
                        circleColorSquare,
                        getToolOptionService().getShapeEllipseFillColorEffect(),
                        getToolOptionService().getShapeEllipseStrokeColorEffect()
                );

                getQuickOptionHelper().setInvisible();
                getEllipseOptionHelper().getEllipseFillQuickOptionColorContainer().setVisibility(View.VISIBLE);

                getEllipseOptionHelper().onDataLoaded();
                break;
            case SHAPE_RECTANGLE_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_rectangle;
                setToolSelected(topToolSquare, tabToolBackgroundId);

                rectangleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeRectangleSize()));
                setShapeDrawableColor(
                        getToolOptionService().getShapeRectangleFillColor(),
                        getToolOptionService().getShapeRectangleStrokeColor(),
                        rectangleColorSquare,
                        getToolOptionService().getShapeRectangleFillColorEffect(),
                        getToolOptionService().getShapeRectangleStrokeColorEffect()
                );

                getQuickOptionHelper().setInvisible();
                getRectangleOptionHelper().getRectangleFillQuickOptionColorContainer().setVisibility(View.VISIBLE);

                getRectangleOptionHelper().onDataLoaded();
                break;
            case MULTI_SELECTION_TOOL:
                tabToolBackgroundId = R.drawable.general_tool_select;

                setToolSelected(topToolSelect, tabToolBackgroundId);

                getQuickOptionHelper().setInvisible();
                getSelectionOptionHelper().getSelectionQuickOptionContainer().setVisibility(View.VISIBLE);

                // Multi-selection also sets the selection-type icon from the stored selection
                // shape: dotted square for rectangle, lasso for lasso. Any other shape leaves the
                // icon unchanged. Every case calls changeTool and returns, so the changeTool after
                // the outer switch does not run a second time.
                switch (ToolShapeEnum.fromInteger(getToolOptionService().getSelectionToolShape())) {
                    case TOOL_SHAPE_RECTANGLE:
                        selectionTypeImageButton.setImageResource(R.drawable.dotted_square);
                        getPageService().changeTool(toolEnum.getId());
                        return;
                    case TOOL_SHAPE_LASSO:
                        selectionTypeImageButton.setImageResource(R.drawable.selection_lasso);
                        getPageService().changeTool(toolEnum.getId());
                        return;
                    default:
                        getPageService().changeTool(toolEnum.getId());
                        return;
                }
            // Tools without a case here, such as the single-selection tool, change nothing on the
            // toolbar. Only the changeTool below runs for them.
            default:
                break;
        }

        // Re-applies the page's current tool id, the same value this method read at its start.
        getPageService().changeTool(toolEnum.getId());
    }

    /**
     * Updates every size label and colour swatch at once from the tool option service, whichever
     * tool is active. setBarTool, by contrast, refreshes only the current tool's. This method
     * changes no selection or visibility.
     */
    public void refreshToolStyleIndicators(){
        penSizeTextView.setText(Integer.toString(getToolOptionService().getStrokeSize()));
        setImageDrawableColor(getToolOptionService().getStrokeColor(),penColorSquare, 1.0);

        eraserSizeTextView.setText(Integer.toString(getToolOptionService().getEraserSize()));

        highlightSizeTextView.setText(Integer.toString(getToolOptionService().getHighlightSize()));
        setImageDrawableColor(getToolOptionService().getHighlightColor(),highlightColorSquare, getToolOptionService().getHighlightEffect());

        lineSizeTextView.setText(Integer.toString(getToolOptionService().getShapeLineSize()));
        setImageDrawableColor(getToolOptionService().getShapeLineColor(),lineColorSquare,  1.0);

        circleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeEllipseSize()));
        setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(), circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());

        rectangleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeRectangleSize()));
        setShapeDrawableColor(getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(),rectangleColorSquare,getToolOptionService().getShapeRectangleFillColorEffect(),getToolOptionService().getShapeRectangleStrokeColorEffect());
    }

    /**
     * Writes one setting to the rectangle, line and ellipse panels so all three show the same
     * state, then stores it through the tool option service. The vertex, boundary and guide
     * methods below follow the same pattern.
     */
    public void updateStepMovement(boolean status) {
        rectangleStepMovementCheckbox.setChecked(status);
        lineStepMovementCheckbox.setChecked(status);
        ellipseStepMovementCheckbox.setChecked(status);

        getToolOptionService().shapeStepMovement(status);
    }

    public void updateVertices(boolean status) {
        rectangleVerticesCheckbox.setChecked(status);
        lineVerticesCheckbox.setChecked(status);
        ellipseVerticesCheckbox.setChecked(status);

        getToolOptionService().shapeAutoPointConnect(status);
    }

    public void updateBoundaries(boolean status) {
        rectangleBoundariesCheckbox.setChecked(status);
        lineBoundariesCheckbox.setChecked(status);
        ellipseBoundariesCheckbox.setChecked(status);

        getToolOptionService().shapeAutoBoundaryConnect(status);
    }

    public void updateGuides(boolean status) {
        rectangleGuidesCheckbox.setChecked(status);
        lineGuidesCheckbox.setChecked(status);
        ellipseGuidesCheckbox.setChecked(status);

        getToolOptionService().shapeAutoGuideConnect(status);
    }

    /**
     * Writes the slider value as text into all three vertex labels, then stores it as the vertex
     * snapping allowance. For example, 15 shows as "15" in each label. The boundary and guide
     * versions below do the same for their allowances.
     */
    public void updateVerticesValue(int progress) {
        rectangleVerticesValueTextView.setText(Integer.toString(progress));
        lineVerticesValueTextView.setText(Integer.toString(progress));
        ellipseVerticesValueTextView.setText(Integer.toString(progress));

        getToolOptionService().shapeAutoPointConnectAllowance(progress);
    }

    public void updateBoundariesValue(int progress) {
        rectangleBoundariesValueTextView.setText(Integer.toString(progress));
        lineBoundariesValueTextView.setText(Integer.toString(progress));
        ellipseBoundariesValueTextView.setText(Integer.toString(progress));

        getToolOptionService().shapeAutoBoundaryConnectAllowance(progress);
    }

    public void updateGuidesValue(int progress) {
        rectangleGuidesValueTextView.setText(Integer.toString(progress));
        lineGuidesValueTextView.setText(Integer.toString(progress));
        ellipseGuidesValueTextView.setText(Integer.toString(progress));

        getToolOptionService().shapeAutoGuideConnectAllowance(progress);
    }
}

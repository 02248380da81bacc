/*
 * Drives the eraser options panel and its compact quick bar, keeping both in step with the eraser
 * settings held by the tool option service. The constructor runs load, which finds the quick-bar
 * views inside bound containers, gives them a starting tint and wires every listener. It then runs
 * onDataLoaded, which pushes the stored size and flags into the views. Full-panel and quick-bar
 * copies of each size share one listener. Each of the four apply-on flags passes through one
 * applyOn method, which writes the service, the switch and the quick button together.
 */
package com.qualalor.android.note.helper;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class ToolEraserOptionHelper extends ToolOptionHelper
{
    /**
     * Full-panel size entries 1 to 6; the eraser size that gets saved is parsed from their text,
     * so the text decides the stored value, not the position.
     */
    @BindView(R.id.eraser_size_1)
    TextView eraserSize1;
    @BindView(R.id.eraser_size_2)
    TextView eraserSize2;
    @BindView(R.id.eraser_size_3)
    TextView eraserSize3;
    @BindView(R.id.eraser_size_4)
    TextView eraserSize4;
    @BindView(R.id.eraser_size_5)
    TextView eraserSize5;
    @BindView(R.id.eraser_size_6)
    TextView eraserSize6;
    /**
     * Hide-shape switch; unlike the four apply-on switches it has no quick-bar counterpart and its
     * listener writes straight to the service.
     */
    @BindView(R.id.hide_shape_switch)
    Switch hideShapeSwitch;
    /**
     * Four apply-on switches; each mirrors one quick ImageButton, and both are changed through the
     * matching applyOn method.
     */
    @BindView(R.id.hand_writing_switch)
    Switch applyToWritingSwitch;
    @BindView(R.id.highlighting_switch)
    Switch applyToHighlightingSwitch;
    @BindView(R.id.images_switch)
    Switch applyToImagesSwitch;
    @BindView(R.id.shapes_switch)
    Switch applyToShapesSwitch;
    @BindView(R.id.eraser_clear_all)
    Button clearAllButton;
    @BindView(R.id.eraser_quick_container)
    LinearLayout eraserQuickOptionContainer;
    /**
     * The two inner quick containers are searched with findViewById in load, so they must already
     * be bound when the constructor reaches init.
     */
    @BindView(R.id.eraser_apply_on_quick_container)
    LinearLayout eraserApplyOnQuickOptionContainer;
    @BindView(R.id.eraser_quick_size_container)
    LinearLayout eraserSizeQuickOptionContainer;


    /**
     * Quick-bar toggle buttons, looked up in load rather than bound; their selected state is the
     * on/off flag that their click listeners negate.
     */
    ImageButton applyOnWritingQuickButton;
    ImageButton applyOnHighlightingQuickButton;
    ImageButton applyOnImagesQuickButton;
    ImageButton applyOnShapesQuickButton;

    /**
     * Quick-bar size entries, paired by number with eraserSize1 to eraserSize6 and sharing their
     * click listeners.
     */
    TextView eraserQuickSize1;
    TextView eraserQuickSize2;
    TextView eraserQuickSize3;
    TextView eraserQuickSize4;
    TextView eraserQuickSize5;
    TextView eraserQuickSize6;


    public ToolEraserOptionHelper(MainActivity activity)
    {
        super(activity);
        // load must come before onDataLoaded, because onDataLoaded uses the quick views and
        // listeners that load sets up.
        init();
    }

    /**
     * Calling this again replaces every listener, since each setter keeps a single listener, and
     * reapplies the stored settings.
     */
    public void init()
    {
        load();
        onDataLoaded();
    }

    public void load()
    {

        // findViewById returns null if an id is absent from the container, and the
        // setOnClickListener calls further down would then throw.
        applyOnWritingQuickButton = eraserApplyOnQuickOptionContainer.findViewById(R.id.apply_on_writing);
        applyOnHighlightingQuickButton = eraserApplyOnQuickOptionContainer.findViewById(R.id.apply_on_highlight);
        applyOnImagesQuickButton = eraserApplyOnQuickOptionContainer.findViewById(R.id.apply_on_image);
        applyOnShapesQuickButton = eraserApplyOnQuickOptionContainer.findViewById(R.id.apply_on_shapes);

        eraserQuickSize1 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_1);
        eraserQuickSize2 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_2);
        eraserQuickSize3 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_3);
        eraserQuickSize4 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_4);
        eraserQuickSize5 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_5);
        eraserQuickSize6 = eraserSizeQuickOptionContainer.findViewById(R.id.quick_size_6);

        // All four quick buttons start with the inactive pageActionColor tint; onDataLoaded then
        // re-tints the enabled ones through the applyOn methods.
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnWritingQuickButton,R.drawable.general_tool_pen);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnHighlightingQuickButton,R.drawable.general_tool_highlight);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnImagesQuickButton,R.drawable.general_action_gallery);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnShapesQuickButton,R.drawable.shapes);

        // Tapping the transparent area above the panel hides the slide layout and plays the
        // activity's slide-down animation on it.
        find(R.id.eraser_option_top_invisible_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                eraserSlideLayout.setVisibility(View.INVISIBLE);
                eraserSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });


        // Each size number has one listener shared by its full-panel and quick-bar view, so a tap
        // on either highlights both and saves the same value.
        eraserSize1.setOnClickListener(eraserSize1OnClickListener);
        eraserQuickSize1.setOnClickListener(eraserSize1OnClickListener);


        eraserSize2.setOnClickListener(eraserSize2OnClickListener);
        eraserQuickSize2.setOnClickListener(eraserSize2OnClickListener);

        eraserSize3.setOnClickListener(eraserSize3OnClickListener);
        eraserQuickSize3.setOnClickListener(eraserSize3OnClickListener);


        eraserSize4.setOnClickListener(eraserSize4OnClickListener);
        eraserQuickSize4.setOnClickListener(eraserSize4OnClickListener);


        eraserSize5.setOnClickListener(eraserSize5OnClickListener);
        eraserQuickSize5.setOnClickListener(eraserSize5OnClickListener);


        eraserSize6.setOnClickListener(eraserSize6OnClickListener);
        eraserQuickSize6.setOnClickListener(eraserSize6OnClickListener);

        clearAllButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The fade-in animation is reloaded on every tap and stored on the activity,
                // replacing whatever animFadeIn held before.
                activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.fade_in);
                v.startAnimation(activity.animFadeIn);
                // update is called after clearAll so the page helper works from the cleared page
                // state.
                getPageService().clearAll();
                getPageHelper().update();
            }
        });

        // setChecked in onDataLoaded also fires this listener when it changes the switch state,
        // writing the same value back to the service.
        hideShapeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                getToolOptionService().eraserHideShape(isChecked);
            }
        });

        // applyOnWriting calls setChecked on this same switch. Android fires this listener only
        // when the state actually changes, so the nested call stops after one extra pass. As a
        // result, the service setter may run twice with the same value.
        applyToWritingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                applyOnWriting(isChecked);
            }
        });

        applyToHighlightingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                applyOnHighlighting(isChecked);
            }
        });

        applyToImagesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                applyOnImages(isChecked);
            }
        });

        applyToShapesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                applyOnShapes(isChecked);
            }
        });

        // The quick button toggles by negating its own selected state; for example, a selected
        // writing button calls applyOnWriting(false), which also clears the switch and the service
        // flag.
        applyOnWritingQuickButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                applyOnWriting(!applyOnWritingQuickButton.isSelected());
            }
        });

        applyOnHighlightingQuickButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                applyOnHighlighting(!applyOnHighlightingQuickButton.isSelected());
            }
        });

        applyOnImagesQuickButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                applyOnImages(!applyOnImagesQuickButton.isSelected());
            }
        });

        applyOnShapesQuickButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                applyOnShapes(!applyOnShapesQuickButton.isSelected());
            }
        });
    }

    /**
     * The stored size goes into the label first; a value outside 1 to 6 still shows there but
     * leaves both size rows with their current colors, since the default case selects nothing.
     */
    public void onDataLoaded()
    {
        eraserSizeTextView.setText(Integer.toString(getToolOptionService().getEraserSize()));

        switch (getToolOptionService().getEraserSize())
        {
            case 1:
                selectSizeText(eraserSize1);
                selectQuickSizeText(eraserQuickSize1);
                break;
            case 2:
                selectSizeText(eraserSize2);
                selectQuickSizeText(eraserQuickSize2);
                break;
            case 3:
                selectSizeText(eraserSize3);
                selectQuickSizeText(eraserQuickSize3);
                break;
            case 4:
                selectSizeText(eraserSize4);
                selectQuickSizeText(eraserQuickSize4);
                break;
            case 5:
                selectSizeText(eraserSize5);
                selectQuickSizeText(eraserQuickSize5);
                break;
            case 6:
                selectSizeText(eraserSize6);
                selectQuickSizeText(eraserQuickSize6);
                break;

            default:
                break;
        }
        // These calls write the loaded values back through the service and fire the switch
        // listeners where a switch state changes. For example, a stored apply-stroke of true on a
        // switch that was off runs applyOnWriting twice, both times with true.
        hideShapeSwitch.setChecked(getToolOptionService().getEraserHideShape());
        applyOnWriting(getToolOptionService().getEraserApplyStroke());
        applyOnHighlighting(getToolOptionService().getEraserApplyHighlighter());
        applyOnImages(getToolOptionService().getEraserApplyImage());
        applyOnShapes(getToolOptionService().getEraserApplyShape());
    }


    /**
     * The label gets a fixed digit, while the saved value is parsed by toInt from eraserSize1's
     * text; both come out as 1 while that text reads 1.
     */
    View.OnClickListener eraserSize1OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize1);
            selectSizeText(eraserSize1);
            eraserSizeTextView.setText("1");

            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize1.getText().toString()));
        }
    };

    /**
     * Same steps for size 2; only the full-panel view's text is parsed, never the quick view's.
     */
    View.OnClickListener eraserSize2OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize2);
            selectSizeText(eraserSize2);
            eraserSizeTextView.setText("2");

            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize2.getText().toString()));

        }
    };

    View.OnClickListener eraserSize3OnClickListener= new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize3);
            selectSizeText(eraserSize3);
            eraserSizeTextView.setText("3");
            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize3.getText().toString()));

        }
    };

    View.OnClickListener eraserSize4OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize4);
            selectSizeText(eraserSize4);
            eraserSizeTextView.setText("4");
            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize4.getText().toString()));

        }
    };

    View.OnClickListener eraserSize5OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize5);
            selectSizeText(eraserSize5);
            eraserSizeTextView.setText("5");
            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize5.getText().toString()));

        }
    };

    View.OnClickListener eraserSize6OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectQuickSizeText(eraserQuickSize6);
            selectSizeText(eraserSize6);
            eraserSizeTextView.setText("6");
            getToolOptionService().eraserSize(getAndroidStringService().toInt(eraserSize6.getText().toString()));

        }
    };

    /**
     * Resets all six full-panel entries to the theme textColor and then marks the chosen one blue;
     * the chosen view is colored last, so it keeps blue even though it is one of the six.
     */
    public void selectSizeText(TextView selectedView)
    {
        eraserSize1.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        eraserSize2.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        eraserSize3.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        eraserSize4.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        eraserSize5.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        eraserSize6.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        selectedView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * The quick-bar version uses a fixed dark gray for unselected entries rather than a theme
     * attribute, so these entries do not follow the theme.
     */
    public void selectQuickSizeText(TextView selectedView)
    {
        eraserQuickSize1.setTextColor(Color.DKGRAY);
        eraserQuickSize2.setTextColor(Color.DKGRAY);
        eraserQuickSize3.setTextColor(Color.DKGRAY);
        eraserQuickSize4.setTextColor(Color.DKGRAY);
        eraserQuickSize5.setTextColor(Color.DKGRAY);
        eraserQuickSize6.setTextColor(Color.DKGRAY);
        selectedView.setTextColor(activity.getResources().getColor(R.color.blue));
    }
    /**
     * Gives callers the outer quick container, which holds both the apply-on and the size quick
     * rows.
     */
    public LinearLayout getEraserQuickOptionContainer()
    {
        return eraserQuickOptionContainer;
    }

    /**
     * Single path for the writing flag: the service first, then the switch and the quick button,
     * so every entry point leaves all three equal. The tint follows the selected state just set:
     * TextActionActiveColor when on, pageActionColor when off.
     */
    public void applyOnWriting(boolean isChecked)
    {
        getToolOptionService().eraserApplyStroke(isChecked);
        applyToWritingSwitch.setChecked(isChecked);
        applyOnWritingQuickButton.setSelected(isChecked);
        if(applyOnWritingQuickButton.isSelected())
        {

            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnWritingQuickButton,R.drawable.general_tool_pen);
        }
        else
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnWritingQuickButton,R.drawable.general_tool_pen);
        }
    }

    /**
     * Same sequence as applyOnWriting, for the highlighter flag with the highlight drawable.
     */
    public void applyOnHighlighting(boolean isChecked)
    {
        getToolOptionService().eraserApplyHighlighter(isChecked);
        applyToHighlightingSwitch.setChecked(isChecked);
        applyOnHighlightingQuickButton.setSelected(isChecked);
        if(applyOnHighlightingQuickButton.isSelected())
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnHighlightingQuickButton,R.drawable.general_tool_highlight);
        }
        else
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnHighlightingQuickButton,R.drawable.general_tool_highlight);
        }
    }

    /**
     * Same sequence for the image flag, tinting the gallery drawable.
     */
    public void applyOnImages(boolean isChecked)
    {
        getToolOptionService().eraserApplyImage(isChecked);
        applyToImagesSwitch.setChecked(isChecked);
        applyOnImagesQuickButton.setSelected(isChecked);
        if(applyOnImagesQuickButton.isSelected())
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnImagesQuickButton,R.drawable.general_action_gallery);
        }
        else
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnImagesQuickButton,R.drawable.general_action_gallery);
        }
    }

    /**
     * Same sequence for the shape flag, tinting the shapes drawable.
     */
    public void applyOnShapes(boolean isChecked)
    {
        getToolOptionService().eraserApplyShape(isChecked);
        applyToShapesSwitch.setChecked(isChecked);
        applyOnShapesQuickButton.setSelected(isChecked);
        if(applyOnShapesQuickButton.isSelected())
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnShapesQuickButton,R.drawable.shapes);
        }
        else
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnShapesQuickButton,R.drawable.shapes);
        }
    }


}

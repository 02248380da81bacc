package com.qualalor.android.note.helper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.ButterKnife;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.activity.NoteContextAwareness;

/**
 * Shared view helpers for the activity held by the superclass: lookups, slide animations, tinting,
 * alpha to hex conversion, hiding panels and dp to px conversion.
 */
public class NoteHelper extends NoteContextAwareness {

	public NoteHelper(MainActivity activity) {
		super(activity);
		// Binds against the whole window's root view, so bound fields may live anywhere in the
		// activity layout. Butter Knife picks the binding by the runtime class of this.
		ButterKnife.bind(this, activity.getWindow().getDecorView().getRootView());
	}

	/**
	 * You can use this method to get your view with its ID.
	 */
	public <T extends View> T find(final @IdRes int id) {
		// Returns null when the id is absent. T is taken from the call site without a check, so a
		// wrong type fails at the caller.
		return activity.findViewById(id);
	}

	/**
	 * You can use this method for animate position of your view.
	 */
	public void setBackgroundSelector(final View view, final View viewRadioButton) {
		// getDimension gives pixels and the cast truncates. The Y offset of 5 is in raw pixels,
		// not dp.
		final int space = (int) activity.getResources().getDimension(R.dimen.adjust_distance_background_selection);
		view.animate().translationX(viewRadioButton.getX() + space).translationY(viewRadioButton.getY() + 5).setDuration(200).start();
	}

	/**
	 * You can use this method for animate position of your view, especially for
	 * Page Format.
	 */
	public void setPageFormatBackgroundSelector(final View view, final View viewRframeLayout) {
		final int space = (int) activity.getResources().getDimension(R.dimen.adjust_distance_format_background_selection);
		view.animate().translationX(viewRframeLayout.getX() + space).translationY(viewRframeLayout.getY()).setDuration(200).start();
	}

	public void setBackgroundToolOptionSelector(final View view, final View viewRframeLayout) {
		view.animate().translationX(viewRframeLayout.getX()).translationY(viewRframeLayout.getY()).setDuration(200).start();
	}

	/**
	 * You can use this method for getting your color based on attr resource.
	 */
	public int getColorFromAttribute(final Activity activity, final int attr) {
		// Reads the attribute from AppTheme, not from the activity's current theme.
		final TypedArray arr = activity.getTheme().obtainStyledAttributes(R.style.AppTheme, new int[] { attr

		});
		// If the attribute holds no resource reference, resId is 0 and getColor throws
		// Resources.NotFoundException.
		final int resId = arr.getResourceId(0, 0);
		arr.recycle();
		return activity.getResources().getColor(resId);
	}

	/**
	 * You can use this method for giving tint color for Button.
	 */
	public void setButtonTintColor(final Button button, final int newColor) {
		final Drawable drawableButton = DrawableCompat.wrap(button.getBackground());
		DrawableCompat.setTint(drawableButton, newColor);
		button.setBackground(drawableButton);
	}

	/**
	 * You can use this method for giving tint color for ImageButton.
	 */
	public void setImageButtonTintColor(final ImageButton button, final int newColor) {
		final Drawable drawableButton = DrawableCompat.wrap(button.getBackground());
		DrawableCompat.setTint(drawableButton, newColor);
		button.setBackground(drawableButton);
	}

	/**
	 * You can use this method for setting image drawable tint color.
	 */
	public void setSelectedColor(final String colorString, final ImageButton imageButton, final int drawableImageId, final double alpha) {
		Drawable imageDrawable = ContextCompat.getDrawable(activity, drawableImageId);
		imageDrawable = DrawableCompat.wrap(imageDrawable);
		// mutate() keeps the tint from reaching other users of the same drawable resource.
		// colorString must be #RRGGBB, since addAlpha puts the alpha right after the '#'.
		DrawableCompat.setTint(imageDrawable.mutate(), Color.parseColor(addAlpha(colorString, alpha)));
		imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
		imageButton.setImageDrawable(imageDrawable);
	}

	public String integerToHex(final double value) {
		// convert rounded (0% - 100%) to (0 - 255)
		final double rounded = Math.round(value * 100d) / 100d;
		// Example: 0.5 stays 0.5, and 127.5 rounds to 128, giving "80". 0.05 gives 13, "d", padded
		// to "0D".
		final int hexInt = (int) Math.round(rounded * 255d);
		String hex = Integer.toHexString(hexInt);
		if (hex.length() == 1) {
			hex = "0" + hex; // zero padding
		}
		hex = hex.toUpperCase();

		// debug output
		final int percent = (int) (rounded * 100);
		System.out.println(String.format("%d%% \u2014 %s", percent, hex));
		return hex;
	}

	public String addAlpha(final String colorString, final double alpha) {
		// Alpha up to 1 is a fraction and above 1 a raw 0 to 255 value, so 1 itself means 255.
		// Example: 0.5 gives 128, hex "80", so "#FF0000" becomes "#80FF0000". Hex stays lower
		// case.
		long alphaInLong = 0;
		// if value already hex
		if (alpha <= 1) {
			alphaInLong = Math.round(alpha * 255d);
		} else {
			alphaInLong = (long) alpha;
		}
		String alphaHex = Long.toHexString(alphaInLong);
		if (alphaHex.length() == 1) {
			alphaHex = "0" + alphaHex;
		}
		final String newColorString = "#" + alphaHex;
		// replace swaps every '#', so the input should hold only the leading one.
		return colorString.replace("#", newColorString);
	}

	/**
	 * This method use new method
	 * Color.parseColor(addAlpha(colorString, alpha)); as adjustment for the
	 * alpha parameter
	 */
	public void setShapeDrawableColor(final String colorString, final String colorStringStroke, final ImageButton imageButton, final double alpha,
			final double alphaStroke) {
		debug("/////color string " + colorString);
		debug("/////color alpha " + alpha);
		debug("/////color string w alpha " + addAlpha(colorString, alpha));
		debug("/////color int " + Color.parseColor(addAlpha(colorString, alpha)));
		// The cast requires a GradientDrawable, such as the one set by setRectangleDrawable or
		// setCircleDrawable. mutate() keeps the change to this button.
		final GradientDrawable shapeDrawable = (GradientDrawable) imageButton.getDrawable().mutate();
		shapeDrawable.setColor(Color.parseColor(addAlpha(colorString, alpha)));
		shapeDrawable.setStroke(3, Color.parseColor(addAlpha(colorStringStroke, alphaStroke)));
	}

	/**
	 * This method use new method
	 * Color.parseColor(addAlpha(colorString, alpha)); as adjustment for the
	 * alpha parameter
	 */
	public void setImageDrawableColor(final String colorString, final ImageButton imageButton, final double alpha) {
		debug("/////color string " + colorString);
		debug("/////color alpha " + alpha);
		debug("/////color string w alpha " + addAlpha(colorString, alpha));
		debug("/////color int " + Color.parseColor(addAlpha(colorString, alpha)));
		final GradientDrawable shapeDrawable = (GradientDrawable) imageButton.getDrawable().mutate();
		shapeDrawable.setColor(Color.parseColor(addAlpha(colorString, alpha)));
	}

	/**
	 * You can use this method for setup a Rectangle Shape Drawable.
	 */
	public void setRectangleDrawable(final ImageButton imageButton) {
		final GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setShape(GradientDrawable.RECTANGLE);
		imageButton.setImageDrawable(shapeDrawable);
	}

	/**
	 * You can use this method for setup a Circle Shape Drawable.
	 */
	public void setCircleDrawable(final ImageButton imageButton) {
		final GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setShape(GradientDrawable.OVAL);
		imageButton.setImageDrawable(shapeDrawable);
	}

	public void createDashedBackground(final Button selectedBookButton, final String backgroundColor, final String borderColor) {
		// getCurrent() picks the drawable for the current state, which must be a GradientDrawable
		// or the cast throws.
		final GradientDrawable shape = (GradientDrawable) selectedBookButton.getBackground().getCurrent();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(Color.parseColor(backgroundColor));
		shape.setStroke(3, Color.parseColor(borderColor), 10, 5);
	}

	/**
	 * Invisible all layout that has been initiated while user interacting with
	 * NOTE
	 */
	public void setInvisible() {
		// Each id must exist in the activity layout, or findViewById returns null and this throws.
		// INVISIBLE keeps the space; the last two use GONE and free it.
		activity.findViewById(R.id.option_slide_layout).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.eraser_slide_layout).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.tool_highlight_option).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.tool_line_option).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.tool_rectangle_option).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.tool_ellipse_option).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.tool_selection_option).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.menu_tool_layout).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.selection_menu_container).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.single_action_menu_container).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.paste_menu_container).setVisibility(View.INVISIBLE);
		find(R.id.toolbar_menu_container).setVisibility(View.GONE);
		activity.findViewById(R.id.dim_layout).setVisibility(View.GONE);
	}

	/**
	 * This method is for conversion from dp to pixel
	 **/
	public float px(final float dp) {
		// Example: at 480 dpi the scale is 3, so 10 dp gives 30 px.
		final float scale = activity.getResources().getDisplayMetrics().densityDpi / 160F;
		return dp * scale;
	}

	/**
	 * This method is for conversion from pixel to dp
	 **/
	public float dp(final float px) {
		final float scale = activity.getResources().getDisplayMetrics().densityDpi / 160F;
		return px / scale;
	}
}

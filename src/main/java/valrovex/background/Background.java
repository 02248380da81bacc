/*
 * Describes a page background as up to three stacked layers plus a format type that selects the
 * pattern layer. render paints them in a fixed order: the colour fill, then the image, then the
 * pattern. The pattern is painted only when the type is not NONE. scale resizes only the pattern's
 * spacing, and clone rebuilds all three layers through Builder. render and clone call the colour
 * and image layers directly, so both must be set before either is used.
 */
package valrovex.background;

import mbase.canvas.Canvas;
import mbase.common.MObject;
import mbase.enums.BackgroundFormatType;

import valrovex.util.Builder;

public class Background extends MObject{
    protected BackgroundColor backgroundColor;
    protected BackgroundImage backgroundImage;
    protected BackgroundFormat backgroundFormat;
    protected BackgroundFormatType backgroundFormatType;

    public Background(BackgroundColor backgroundColor,BackgroundImage backgroundImage,
                      BackgroundFormat backgroundFormat,BackgroundFormatType backgroundFormatType){
        this.backgroundColor = backgroundColor;
        this.backgroundImage = backgroundImage;
        this.backgroundFormat = backgroundFormat;
        this.backgroundFormatType = backgroundFormatType;
    }

    public void render(Canvas canvas){
        backgroundColor.render(canvas);
        backgroundImage.render(canvas);
        // A type other than NONE needs a non-null pattern layer, because render calls it here
        // without a null check.
        if(backgroundFormatType != BackgroundFormatType.NONE){
            backgroundFormat.render(canvas);
        }
    }

    public void scale(float scale){
        // Unlike render, this checks the layer for null rather than the type, so a background with
        // no pattern layer scales as a no-op.
        if(backgroundFormat != null){
            backgroundFormat.scale(scale);
        }
    }

    @Override
    public Background clone() {
        // The pattern layer is cloned only when present, and the enum type is passed as is since
        // enum constants are shared singletons.
        return Builder.buildBackground((BackgroundColor)backgroundColor.clone(), (BackgroundImage)backgroundImage.clone(), backgroundFormat != null ? (BackgroundFormat)backgroundFormat.clone() : null, backgroundFormatType);
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public BackgroundImage getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(BackgroundImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public BackgroundFormat getBackgroundFormat() {
        return backgroundFormat;
    }

    public void setBackgroundFormat(BackgroundFormat backgroundFormat) {
        this.backgroundFormat = backgroundFormat;
    }

    public BackgroundFormatType getBackgroundFormatType() {
        return backgroundFormatType;
    }

    public void setBackgroundFormatType(BackgroundFormatType backgroundFormatType) {
        this.backgroundFormatType = backgroundFormatType;
    }

    public BackgroundBase copy() {
        return null;
    }

    public void follow(BackgroundBase base) {

    }
}

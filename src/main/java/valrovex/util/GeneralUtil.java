package valrovex.util;

/**
 * Numeric helpers of the core.
 */
public class GeneralUtil {
    /**
     * The factor that fits a page of width x height into one of toWidth x toHeight, keeping its
     * aspect ratio.
     */
    public static float scaleFactor(float width, float height, float toWidth, float toHeight) {
        return Math.min(toWidth / width, toHeight / height);
    }
}

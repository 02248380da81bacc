package valrovex.util;

/**
 * Ends the application when the core can't go on safely.
 */
public class AppUtil {
    public static void abortApplication(String message) {
        throw new IllegalStateException(message);
    }
}

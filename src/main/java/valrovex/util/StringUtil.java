package valrovex.util;

import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

/**
 * String helpers of the core: paths, names and the text forms of the saved files.
 */
public class StringUtil {

    /**
     * Joins the parts with "/", keeping one separator between them. The result ends with "/" only
     * when the last part does, e.g. ("/a/", "b", "/c/") gives "/a/b/c/".
     */
    public static String buildPath(String... parts) {
        String path = String.join("/", parts);
        return path.replaceAll("/{2,}", "/");
    }

    public static boolean equal(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean is(String text, String value) {
        return equal(text, value);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String ext(String path) {
        return FilenameUtils.getExtension(path);
    }

    public static String fileFullName(String path) {
        return FilenameUtils.getName(path);
    }

    public static String baseName(String path) {
        return FilenameUtils.getBaseName(path);
    }

    public static String folderName(String path) {
        return FilenameUtils.getName(FilenameUtils.normalizeNoEndSeparator(path, true));
    }

    /**
     * A missing value (null) parses as false, 0 or no parts.
     */
    public static boolean parseBoolean(String text) {
        return Boolean.parseBoolean(text);
    }

    public static int parseInt(String text) {
        return text == null ? 0 : Integer.parseInt(text.trim());
    }

    public static float parseFloat(String text) {
        return text == null ? 0 : Float.parseFloat(text.trim());
    }

    public static String[] split(String text, String separator) {
        return text == null ? new String[0] : text.split(Pattern.quote(separator), -1);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toString(float value) {
        return Float.toString(value);
    }

    public static String toString(boolean value) {
        return Boolean.toString(value);
    }
}

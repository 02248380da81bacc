/*
 * Thin helpers over Java parsing and Apache Commons string and file-name utilities: number checks
 * and conversion, literal-character split and strip, file-name validation, and extracting the
 * name, base name, extension or directory part of a path. Most methods are package-private; toInt,
 * validateFileName, fileFullName and dirPath are public.
 */
package mbase.service;

import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class StringService {

    /**
     * True only when parseInt succeeds; "12.0" and null both give false.
     */
    boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    /**
     * Accepts anything parseFloat does, e.g. "1e3" and "NaN".
     */
    boolean isFloat(String str) {
        try {
            Float.parseFloat(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    /**
     * Throws NumberFormatException on bad input; isInteger performs the same parse without
     * throwing.
     */
    public int toInt(String str) {
        return Integer.parseInt(str);
    }

    float toFloat(String str) {
        return Float.parseFloat(str);
    }

    boolean endsWith(String str, String chars) {
        return str.endsWith(chars);
    }

    /**
     * from is a regular expression, so replace("a.b", ".", "-") gives "---".
     */
    String replace(String str, String from, String to) {
        return str.replaceAll(from, to);
    }

    /**
     * Strips the character from both ends only: trimString("--a-b--", '-') gives "a-b".
     */
    String trimString(String str, char chars) {
        return StringUtils.strip(str, String.valueOf(chars));
    }

    String[] split(String str, char at) {
        // at is taken literally: split("a.b", '.') returns "a" and "b".
        return str.split(Pattern.quote(String.valueOf(at)));
    }

    /**
     * Rejects null, empty or whitespace-only names, any slash, and a leading dot, as in ".notes".
     */
    public boolean validateFileName(String fileName) {
        return StringUtils.isNoneBlank(fileName) && !fileName.contains("/") && !fileName.startsWith(".");
    }

    String folderName(String filePath) {
        return FilenameUtils.getName(filePath);
    }

    public String fileFullName(String filePath) {
        return FilenameUtils.getName(filePath);
    }

    /**
     * The name without directory or extension: "/d/n.txt" gives "n".
     */
    String fileName(String filePath) {
        return FilenameUtils.getBaseName(filePath);
    }

    String fileExt(String filePath) {
        return FilenameUtils.getExtension(filePath);
    }

    String pathWithoutExt(String filePath) {
        return FilenameUtils.removeExtension(filePath);
    }

    /**
     * The directory part without its prefix but with a trailing separator: "/a/b/c.txt" gives
     * "a/b/".
     */
    public String dirPath(String filePath) {
        return FilenameUtils.getPath(filePath);
    }

    String fileDirPath(String filePath) {
        return dirPath(filePath);
    }

}

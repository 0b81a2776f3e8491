/*
 * Builds file names; the extension must bring its own dot.
 */
package support;

public final class FileNameUtils {

    /**
     * Joins a file name and its extension, e.g. "1700000000000" and ".jpg".
     */
    public static String concat(String name, String extension) {
        return name + extension;
    }
}

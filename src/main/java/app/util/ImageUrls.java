/*
 * Builds image URLs by plain concatenation; no separator is added, so the query part must carry
 * its own "?".
 */
package app.util;

public final class ImageUrls {

    /**
     * Joins the image address, the query prefix and the image name, e.g. ".../getimage400.php",
     * "?filename=" and "a.jpg".
     */
    public static String concat(String address, String query, String name) {
        return address + query + name;
    }
}

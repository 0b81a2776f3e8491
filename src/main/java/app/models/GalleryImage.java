/*
 * Parses one gallery image entry from JSON. Each getString throws on a missing key and the catch
 * only logs, so every field read after the first missing key stays null, including imageDate,
 * which is read after the category and status keys.
 */
package app.models;

import android.util.Log;

import org.json.JSONObject;

public class GalleryImage {
    public String imageId;
    public String imageTitle;
    public String image;
    public String imageDate;

    public GalleryImage(JSONObject json) {
        try {
            this.imageId = json.getString("gallery_image_id");
            this.imageTitle = json.getString("gallery_image_title");
            this.image = json.getString("gallery_image");
            json.getString("gallery_category");
            json.getString("gallery_status");
            this.imageDate = json.getString("gallery_image_ondate");
        } catch (Exception e) {
            Log.e("gallery json", e.toString());
        }
    }
}

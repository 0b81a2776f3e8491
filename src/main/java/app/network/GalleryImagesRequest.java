/*
 * Requests the gallery images for the activity's category_type and for the employee id held in its
 * prefs, under cmd get_all_gallery_images.
 */
package app.network;

import com.dorrevio.kaizenapp.GalleryActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class GalleryImagesRequest extends StringRequest
{
    public final GalleryActivity activity;

    public GalleryImagesRequest(GalleryActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    /**
     * Both values are read from the activity when Volley builds the body, so a category changed
     * after construction is the one that gets sent.
     */
    @Override
    public Map<String, String> getParams() {


        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "get_all_gallery_images");
        hashMap.put("category_type", activity.categoryType);
        hashMap.put("employee_id", activity.prefs.employeeId);




        return hashMap;
    }
}

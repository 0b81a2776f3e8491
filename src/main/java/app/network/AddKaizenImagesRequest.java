/*
 * Builds the form body for the add_kaizen_images command from the upload screen's state: a
 * kaizen_id plus three image slots, each with a base64 string and a name. Volley asks for these
 * parameters when it builds the body, not when the request is constructed, so the values sent are
 * the activity's values at send time.
 */
package app.network;

import com.dorrevio.kaizenapp.UploadImagesActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AddKaizenImagesRequest extends StringRequest
{
    public final UploadImagesActivity activity;

    public AddKaizenImagesRequest(UploadImagesActivity activity, int method,String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
        this.activity=activity;
    }

    /**
     * The null-to-empty defaults are written back into the activity's own fields, so those fields
     * read "" after the first send.
     */
    @Override
    public Map<String, String> getParams() {

        // Images that were not picked are sent as empty strings
        if(activity.encodedImage1==null){
            activity.encodedImage1="";
        }
        if(activity.encodedImage2==null){
            activity.encodedImage2="";
        }
        if(activity.encodedImage3==null){
            activity.encodedImage3="";
        }
        if(activity.imageName1==null){
            activity.imageName1="";
        }
        if(activity.imageName2==null){
            activity.imageName2="";
        }
        if(activity.imageName3==null){
            activity.imageName3="";
        }

        // kaizen_id gets no empty-string default and is put as read. Because this is a HashMap,
        // the key order in the encoded body does not follow the order of these put calls.
        HashMap hashMap = RequestParamsFactory.createSingleEntryMap("cmd", "add_kaizen_images");
        hashMap.put("kaizen_id", activity.kaizenId);
        hashMap.put("base64_1", activity.encodedImage1);
        hashMap.put("imagename_1", activity.imageName1);
        hashMap.put("base64_2", activity.encodedImage2);
        hashMap.put("imagename_2", activity.imageName2);
        hashMap.put("base64_3", activity.encodedImage3);
        hashMap.put("imagename_3", activity.imageName3);


        return hashMap;
    }
}

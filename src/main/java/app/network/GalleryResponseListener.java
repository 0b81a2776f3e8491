/*
 * Turns the gallery request's JSON reply into the activity's adapter contents. It logs the raw
 * reply and closes the progress dialog. Only when result is the string "true" does it rebuild the
 * list from the allgalleryimages array. Any other result shows a No Entries Found toast and leaves
 * the list as it was.
 */
package app.network;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dorrevio.kaizenapp.GalleryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.models.GalleryImage;

public class GalleryResponseListener implements Response.Listener<String> {

    public final GalleryActivity activity;
    public final ProgressDialog progressDialog;

    public GalleryResponseListener(GalleryActivity activity,ProgressDialog progressDialog) {
        this.activity=activity;
        this.progressDialog=progressDialog;

    }

    @Override
    public void onResponse(String response) {

        StringBuilder builder = new StringBuilder();
        builder.append("response : ");

        LogHelper.logWithPrefix(response, builder, "response ");



        // The dialog is dismissed before parsing, so it closes even when the reply is not valid
        // JSON or lacks a result key.
        progressDialog.dismiss();


        try {
            JSONObject jsonResponse = new JSONObject(response);

            String result = jsonResponse.getString("result");



            Log.e("result", result);

            // This is an exact, case-sensitive match, so "True" or "1" takes the toast branch. A
            // "true" reply with an empty array clears the list and shows no toast.
            if (result.equals("true")) {


                JSONArray jsonArray = jsonResponse.getJSONArray("allgalleryimages");
                // Both collections are cleared first, so a JSON failure mid-loop leaves a partial
                // list. Items are added to the adapter in response order.
                activity.images.clear();
                activity.adapter.clear();

                for(int i=0;i<jsonArray.length();i++)
                {
                    GalleryImage galleryImage;
                    JSONObject jsonObject =jsonArray.getJSONObject(i);

                    galleryImage= new GalleryImage(jsonObject);
                    activity.adapter.add(galleryImage);

                }




            } else {
                Toast.makeText(activity, "No Entries Found", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }

    }
}

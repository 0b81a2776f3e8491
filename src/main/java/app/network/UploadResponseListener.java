/*
 * Handles the image-upload reply. It logs the reply and dismisses the progress dialog. When result
 * is "true", it shows a dialog with the upload-done text, and that dialog's OK button, through
 * DismissAndFinishListener, closes the dialog and finishes the upload activity.
 */
package app.network;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.dorrevio.kaizenapp.R;
import com.dorrevio.kaizenapp.UploadImagesActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UploadResponseListener implements Response.Listener<String> {

    public final UploadImagesActivity activity;
    public final ProgressDialog progressDialog;

    public UploadResponseListener(UploadImagesActivity activity, ProgressDialog progressDialog) {
        this.activity=activity;
        this.progressDialog=progressDialog;

    }

    @Override
    public void onResponse(String response) {

        StringBuilder builder = new StringBuilder();
        builder.append("response : ");

        LogHelper.logWithPrefix(response, builder, "response ");



        progressDialog.dismiss();


        try {
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getString("result");

            Log.e("result", result);

            // Any other result shows nothing, so the user stays on the upload screen with no
            // message.
            if (result.equals("true")) {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.ok_dialog_layout);
                // ok_dialog_layout must contain views with the ids text and okbtn. If one is
                // missing, findViewById returns null and the next call on it throws, which the
                // JSONException catch does not handle.
                TextView textView = (TextView) dialog.findViewById(R.id.text);

                textView.setText(activity.getString(R.string.image_upload_done));
                Button okButton = (Button) dialog.findViewById(R.id.okbtn);
                okButton.setOnClickListener(new DismissAndFinishListener(this, dialog));
                dialog.show();

            }
        } catch (JSONException e) {
            JsonErrorLogger.logException(e, JsonExceptionMessages.buildExceptionMessage(e, "Json Exception : "), "Json Exception");
        }

    }
}

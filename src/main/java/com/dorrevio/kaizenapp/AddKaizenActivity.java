/*
 * Form screen for submitting a kaizen idea. On create it requests the divisions, and each division
 * selection requests the work units for that division's id. Ids and names are kept in parallel
 * index-matched lists, with the name lists backing the two spinner adapters. Tapping the image
 * checks the storage and camera permissions, then offers a gallery pick (code 100) or a camera
 * capture (code 101). onActivityResult turns the picture into Base64 JPEG text in encodedImage.
 * Saving checks the selections and text fields in order, stops at the first failure, and otherwise
 * posts the form while a progress dialog is shown.
 */
package com.dorrevio.kaizenapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import app.models.EmployeePrefs;

import app.network.DivisionsErrorListener;
import app.network.AddKaizenErrorListener;
import app.network.WorkUnitErrorListener;
import app.network.AddKaizenRequest;
import app.network.AddKaizenResponseListener;
import app.network.AllWorkunitsRequest;
import app.network.DivisionsRequest;
import app.network.DivisionsResponseListener;
import app.network.WorkUnitResponseListener;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.utils.FilePathResolver;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class AddKaizenActivity extends Activity implements View.OnClickListener {

    public Spinner divisionspinner, workunitspinner;
    public ArrayAdapter<String> divisionAdapter, workunitAdapter;
    /**
     * These are parallel lists: the id at an index belongs to the name at the same index, and the
     * spinner shows the name list. Both lists must be changed together, or lookups by position
     * pick the wrong id or throw.
     */
    public ArrayList<String> divisionids, divisionnames;
    public ArrayList<String> workunitids, workunitnames;
    public ImageView imageView;
    public EditText area_Et, current_situation_Et, idea_Et;
    public RadioButton self_impl_no;
    /**
     * The file name and the Base64 text are set by onActivityResult only after a picture loads
     * successfully; until then both are null.
     */
    public String imageFileName;
    public String encodedImage;
    public RadioButton benefit_p, benefit_q, benefit_c, benefit_d, benefit_s, benefit_m, benefit_5S;
    public Button saveBtn;
    public EmployeePrefs helper;

    /**
     * All three permissions are requested together, and the image tap needs all three granted
     * before it opens the picker.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Whether or not a rationale would be shown, all three permissions are requested under request
     * code 1. After granting them, the user taps the image again to open the picker.
     */
    public final void requestPermissions() {
        int REQUEST_CODE_PERMISSION = 1;
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(AddKaizenActivity.this, permissions, REQUEST_CODE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(AddKaizenActivity.this, permissions, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the gallery pick and 101 the camera capture, matching the codes used by the
        // choice dialog. Other request codes, cancelled results and a null intent are ignored.
        if (requestCode == 100 || requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        String picturepath;
                        Bitmap bitmap = null;
                        if (requestCode == 100) {
                            Uri imageUri = data.getData();
                            // The resolved file path is used only for logging and for the decode
                            // below; the picture that is shown and encoded comes from the content
                            // URI.
                            picturepath = FilePathResolver.getPath(getApplicationContext(), imageUri);
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // Caps the longer side at 800 pixels, so a 4000x3000 gallery image
                            // becomes 800x600.
                            bitmap = scaleBitmap(bitmap, 800f, true);
                        } else {
                            Bundle extras = data.getExtras();
                            // A capture intent started without an output URI returns only a small
                            // thumbnail in the "data" extra. That thumbnail is what gets encoded,
                            // and it is not scaled.
                            bitmap = (Bitmap) extras.get("data");
                            Context context = getApplicationContext();
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // Inserts the thumbnail into the shared image store under the title
                            // "Title" and gets back its content URI as a string. The first row's
                            // DATA column for that URI holds its file path.
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                            Uri uri = Uri.parse(path);
                            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                            cursor.moveToFirst();
                            String documentId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cursor.close();
                            File imageFile = new File(documentId);
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Queries every external image and takes the DATA path of the last row
                            // as the picture path. This relies on the image just inserted being
                            // last in the default order.
                            Cursor cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, null, null, null);
                            int columnIndex = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor1.moveToLast();
                            picturepath = cursor1.getString(columnIndex);
                            cursor1.close();
                        }
                        // If the path can't be resolved or decoded, decodeFile returns null and
                        // the picture already loaded above is shown and sent as it is.
                        Bitmap image = BitmapFactory.decodeFile(picturepath);
                        if (image != null)
                            image = scaleBitmap(image, 800f, true);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The original bitmap, not the decoded copy, is compressed at quality 100
                        // and turned into Base64 with NO_WRAP, so the text has no line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] b = baos.toByteArray();
                        encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
                        // The name is the current epoch time in milliseconds followed by .jpg, and
                        // each new picture replaces the previous name.
                        imageFileName = System.currentTimeMillis() + ".jpg";
                        Log.e("file", "" + picturepath);
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Keeps the aspect ratio and scales the longer side down to maxImageSize, or returns the same
     * bitmap when the longer side is already within the limit. The ratio is the smaller of the two
     * per-side factors: with 1000x2000 and a limit of 800 it is 0.4, which gives 400x800. A
     * 600x400 image is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float maxImageSize,
                                     boolean filter) {
        float ratio = Math.min(
                maxImageSize / bm.getWidth(),
                maxImageSize / bm.getHeight());
        int width = Math.round(ratio * bm.getWidth());
        int height = Math.round(ratio * bm.getHeight());

        // Only the longer side is compared with the limit, because that is the side the ratio came
        // from; a square image takes the width branch.
        if(bm.getWidth()>=bm.getHeight()){
            if(bm.getWidth() > maxImageSize){
                return Bitmap.createScaledBitmap(bm, width,
                        height, filter);
            }
            else {
                return bm;
            }
        }
        else {
            if(bm.getHeight() > maxImageSize){
                return Bitmap.createScaledBitmap(bm, width,
                        height, filter);
            }
            else {
                return bm;
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each check shows a toast and focuses its field, and the checks run in this order:
        // division, work unit, area, current situation, idea. The dialog is shown only after all
        // of them pass.
        if (view == saveBtn) {
            try {
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setTitle("Loading");
                dialog.setMessage("Please wait ...");
                dialog.setCancelable(false);

                String divName = String.valueOf(divisionspinner.getSelectedItem());
                int divPos = divisionnames.indexOf(divName);
                // Position 0 is treated as the unselected entry, and a name not in the list (-1),
                // such as "null" for an empty spinner, fails the same way. With duplicate names
                // indexOf finds the first, so that entry's id is used.
                if (divPos <= 0) {
                    Toast.makeText(this, getString(R.string.please_select_division), Toast.LENGTH_SHORT).show();
                    divisionspinner.requestFocus();
                } else {
                    // Uses the same index in the id list, which relies on both lists being filled
                    // in step.
                    String divid = divisionids.get(divPos);
                    String workunitName = String.valueOf(workunitspinner.getSelectedItem());
                    // The same rule as for divisions applies: position 0 and names that are not
                    // found are both rejected.
                    int workunitPos = workunitnames.indexOf(workunitName);
                    if (workunitPos <= 0) {
                        Toast.makeText(this, getString(R.string.please_select_workunit), Toast.LENGTH_SHORT).show();
                        workunitspinner.requestFocus();
                    } else {
                        String wuid = workunitids.get(workunitPos);
                        String area_name = area_Et.getText().toString().trim();
                        if (area_name.length() == 0) {
                            Toast.makeText(this, getString(R.string.please_specify_area_name), Toast.LENGTH_SHORT).show();
                            area_Et.requestFocus();
                        } else {
                            String self_implemented = "";
                            String selfpositive = "YES";
                            String selfnegative = "NO";
                            // Any state other than the NO button being checked, including neither
                            // button checked, sends "YES".
                            if (self_impl_no.isChecked()) {
                                self_implemented = selfnegative;
                            } else {
                                self_implemented = selfpositive;
                            }

                            if (current_situation_Et.getText().toString().trim().length() == 0) {
                                Toast.makeText(this, getString(R.string.please_specify_current_situation), Toast.LENGTH_SHORT).show();
                                current_situation_Et.requestFocus();
                            } else {
                                String current_situation = current_situation_Et.getText().toString().trim();
                                if (idea_Et.getText().toString().trim().length() == 0) {
                                    Toast.makeText(this, getString(R.string.please_specify_your_idea), Toast.LENGTH_SHORT).show();
                                    idea_Et.requestFocus();
                                } else {
                                    String idea = idea_Et.getText().toString().trim();

                                    // The dialog is shown just before the request is queued, and
                                    // the same dialog is passed to both listeners.
                                    dialog.show();
                                    // Posts the division id, the work unit id, the trimmed texts
                                    // and the YES/NO flag to the command endpoint through the
                                    // app-wide request queue.
                                    RequestQueueProvider.getInstance(this).addToRequestQueue(new AddKaizenRequest(AddKaizenActivity.this, Request.Method.POST, "https://portal.example/system/webservices/command.php",
                                            new AddKaizenResponseListener(AddKaizenActivity.this, dialog),
                                            new AddKaizenErrorListener(AddKaizenActivity.this, dialog)
                                            , divid, wuid, area_name,
                                            current_situation, idea, self_implemented
                                    ));
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception thrown while validating or queuing is only logged, and the user
                // sees no message.
                Log.e("error", e.toString());
            }
        } else if (view == imageView) {
            // The picker opens only if write, read and camera permissions are all granted;
            // otherwise the tap only requests them.
            boolean per = false;
            if (ContextCompat.checkSelfPermission(AddKaizenActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(AddKaizenActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(AddKaizenActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                per = true;
            }
            if (per == true) {
                final Dialog cameraDialog = new Dialog(this);
                cameraDialog.setContentView(R.layout.camera_gallery_dialog);
                cameraDialog.setTitle("Select Choice");
                cameraDialog.show();
                Button gallery_btn = (Button) cameraDialog.findViewById(R.id.gallerybtn);
                Button camera_btn = (Button) cameraDialog.findViewById(R.id.camerabtn);
                gallery_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Returns under code 100, and any app that offers content of an image type
                        // can fulfil the request.
                        startActivityForResult(Intent.createChooser(intent, "Select Photo"),
                                100);
                    }
                });
                camera_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraDialog.dismiss();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // No output URI is given, so the result carries only the thumbnail that
                        // onActivityResult handles under code 101.
                        startActivityForResult(intent, 101);
                    }
                });

            } else {
                requestPermissions();
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_kaizen);

        helper = new EmployeePrefs(AddKaizenActivity.this);
        divisionspinner = (Spinner) findViewById(R.id.divisionspinner);
        divisionids = new ArrayList<String>();
        divisionnames = new ArrayList<String>();
        divisionAdapter = new ArrayAdapter<String>(AddKaizenActivity.this,
                android.R.layout.simple_list_item_1, divisionnames);
        divisionspinner.setAdapter(divisionAdapter);
        // Selecting any position, including 0, sends a work-units request for the id at that
        // index. A new progress dialog is created and shown for each selection.
        divisionspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes both the name list and the id list, so the two must be the same
                // length or get throws before the request is made.
                Log.e("selected", divisionnames.get(position));
                String divId = divisionids.get(position);
                try {
                    final ProgressDialog dialog = new ProgressDialog(AddKaizenActivity.this);
                    dialog.setTitle("Loading");
                    dialog.setMessage("Please wait ...");
                    dialog.setCancelable(false);
                    dialog.show();
                    RequestQueueProvider.getInstance(AddKaizenActivity.this).addToRequestQueue(new AllWorkunitsRequest(AddKaizenActivity.this, Request.Method.POST, "https://portal.example/system/webservices/command.php",
                            new WorkUnitResponseListener(AddKaizenActivity.this, dialog),
                            new WorkUnitErrorListener(AddKaizenActivity.this, dialog)
                            , divId
                    ));
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        workunitspinner = (Spinner) findViewById(R.id.workunitspinner);
        workunitids = new ArrayList<String>();
        workunitnames = new ArrayList<String>();
        // The adapter shows workunitnames directly, so changes to that list appear once the
        // adapter is notified.
        workunitAdapter = new ArrayAdapter<String>(AddKaizenActivity.this,
                android.R.layout.simple_list_item_1, workunitnames);
        workunitspinner.setAdapter(workunitAdapter);
        area_Et = findViewById(R.id.areaEt);
        current_situation_Et = findViewById(R.id.current_situationEt);
        idea_Et = findViewById(R.id.ideaEt);
        RadioButton self_impl_yes = findViewById(R.id.self_implement_yes);
        // Only the NO button's state is read on save, and YES is the outcome in every other case.
        self_impl_no = findViewById(R.id.self_implement_no);
        benefit_p = findViewById(R.id.benefit_p);
        benefit_q = findViewById(R.id.benefit_q);
        benefit_c = findViewById(R.id.benefit_c);
        benefit_d = findViewById(R.id.benefit_d);
        benefit_s = findViewById(R.id.benefit_s);
        benefit_m = findViewById(R.id.benefit_m);
        benefit_5S = findViewById(R.id.benefit_5s);

        imageView = (ImageView) findViewById(R.id.image1);
        imageView.setOnClickListener(this);
        saveBtn = findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(this);

        // Divisions are requested once, during onCreate. Until a response fills the lists the
        // spinner is empty, so saving before then fails the division check.
        try {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("Loading");
            dialog.setMessage("Please wait ...");
            dialog.setCancelable(false);
            dialog.show();
            RequestQueueProvider.getInstance(this).addToRequestQueue(new DivisionsRequest(this, Request.Method.POST, "https://portal.example/system/webservices/command.php",
                    new DivisionsResponseListener(this, dialog),
                    new DivisionsErrorListener(this, dialog)
            ));
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

}

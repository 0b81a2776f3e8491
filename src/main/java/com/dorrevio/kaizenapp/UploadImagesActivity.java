/*
 * Lets the user fill three image slots from the gallery or the camera and then send them in one
 * POST request. Tapping a slot records it in selectedSlot, checks storage and camera permissions,
 * and opens a chooser dialog; the camera route first creates the slot's target file.
 * onActivityResult reads the picked or captured file, turns it upright from its EXIF orientation,
 * scales it, and stores it as Base64 JPEG text with a generated name in that slot's fields before
 * showing it. The upload button checks connectivity and queues an AddKaizenImagesRequest built
 * around this activity.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.AddKaizenImagesRequest;
import app.network.UploadErrorListener;
import app.network.UploadResponseListener;

import app.utils.FilePathResolver;

import support.FileNameUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class UploadImagesActivity extends Activity implements View.OnClickListener {

    public ImageView firstImage, secondImage, thirdImage;
    /**
     * Slot the current pick is for, as "1", "2" or "3"; onActivityResult compares it with equals,
     * so a slot tap or restored state must set it before a result arrives.
     */
    public String selectedSlot;
    /**
     * Target file the camera writes for slot 1; it is saved in the instance state so the camera
     * result can still find it after the activity is recreated.
     */
    public File photoFile1;
    public String kaizenId;

    public File photoFile2;
    public File photoFile3;
    /**
     * Base64 text, without line wrapping, of each slot's processed JPEG; it stays null until that
     * slot gets a successful result.
     */
    public String encodedImage1, encodedImage2, encodedImage3;

    /**
     * Upload name per slot: the current millisecond count plus ".jpg", taken at encoding time
     * rather than from the camera file's name.
     */
    public String imageName1, imageName2, imageName3;

    public Button uploadButton;

    /**
     * These are checked and requested as one group; a slot tap only goes on to the chooser when
     * all three are granted.
     */
    public String[] requiredPermissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_images);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; with none, getExtras returns null and this line
        // throws.
        kaizenId = extras.getString("kaizen_id");
        // A screen recreated while the camera was open gets back the slot and the file it writes.
        if (savedInstanceState != null) {
            selectedSlot = savedInstanceState.getString("selectedSlot");
            photoFile1 = (File) savedInstanceState.getSerializable("photoFile1");
            photoFile2 = (File) savedInstanceState.getSerializable("photoFile2");
            photoFile3 = (File) savedInstanceState.getSerializable("photoFile3");
        }

        firstImage = (ImageView) findViewById(R.id.image1);
        secondImage = (ImageView) findViewById(R.id.image2);
        thirdImage = (ImageView) findViewById(R.id.image3);

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);

        uploadButton = (Button) findViewById(R.id.uploadBtn);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedSlot", selectedSlot);
        // File is Serializable, so the camera targets are stored directly and read back with a
        // cast in onCreate.
        outState.putSerializable("photoFile1", photoFile1);
        outState.putSerializable("photoFile2", photoFile2);
        outState.putSerializable("photoFile3", photoFile3);
    }

    /**
     * Asks for all three permissions in one request under code 1; the slot tap that led here stops
     * after the request, so the chooser opens only on a later tap once everything is granted.
     */
    public final void requestAppPermissions(){

        if (!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                && !shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
                ) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        }

    }

    @Override
    public void onClick(final View v) {

        if (v == firstImage || v == secondImage || v == thirdImage) {

            // The slot is recorded before the permission check, so even a tap that only triggers a
            // permission request changes selectedSlot.
            if (v == firstImage) {  selectedSlot = "1";  } else if (v == secondImage) { selectedSlot = "2";  } else if (v == thirdImage) { selectedSlot = "3";   }

            boolean havePermission = true;

            if (ContextCompat.checkSelfPermission(UploadImagesActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(UploadImagesActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(UploadImagesActivity.this, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    ) {

                requestAppPermissions();
                havePermission = false;
            }

            if (havePermission) {

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                final Dialog chooserDialog = new Dialog(this);
                chooserDialog.setContentView(R.layout.camera_gallery_dialog);
                chooserDialog.show();

                Button gallerybtn = (Button) chooserDialog.findViewById(R.id.gallerybtn);
                gallerybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooserDialog.dismiss();
                        // Request code 100 marks a gallery pick; the chosen content Uri comes back
                        // in the result data.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Photo"), 100);
                    }
                });

                Button camerabtn = (Button) chooserDialog.findViewById(R.id.camerabtn);
                camerabtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooserDialog.dismiss();

                        // App-specific external pictures directory; mkdirs creates it if absent
                        // and does nothing when it already exists.
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                        storageDir.mkdirs();

                        Date d = new Date();
                        // The file name is the current millisecond count, so each capture gets a
                        // new file instead of overwriting the slot's previous one.
                        String timeStamp = "" + d.getTime();

                        File newPhotoFile = null;
                        // v is the tapped slot view captured from the outer onClick, so the file
                        // belongs to that slot; the field is set before launching so saved state
                        // carries it.
                        if (v == firstImage) {
                            photoFile1 = new File(storageDir, FileNameUtils.concat(timeStamp, ".jpg"));
                            newPhotoFile = photoFile1;
                        } else if (v == secondImage) {
                            photoFile2 = new File(storageDir, FileNameUtils.concat(timeStamp, ".jpg"));
                            newPhotoFile = photoFile2;
                        } else if (v == thirdImage) {
                            photoFile3 = new File(storageDir, FileNameUtils.concat(timeStamp, ".jpg"));
                            newPhotoFile = photoFile3;
                        }

                        Log.e("photopath", "path - " + newPhotoFile.getAbsolutePath());

                        Uri outputFileUri = null;
                        if (v == firstImage) {
                            outputFileUri = Uri.fromFile(photoFile1);
                        } else if (v == secondImage) {
                            outputFileUri = Uri.fromFile(photoFile2);
                        } else if (v == thirdImage) {
                            outputFileUri = Uri.fromFile(photoFile3);
                        }

                        Log.e("outputFileUri", "outputFileUri - " + outputFileUri.toString());

                        // Request code 101 marks a capture; with EXTRA_OUTPUT set, the camera
                        // writes the full image into the file rather than returning it in the
                        // result data, which is why onActivityResult reads the file.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(intent, 101);

                    }
                });

            }

        } else if (v == uploadButton) {

            // Without an active network that is connected or connecting, only a toast is shown and
            // nothing is queued.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                try {

                    final ProgressDialog progress = new ProgressDialog(UploadImagesActivity.this);
                    progress.setTitle("Loading");
                    progress.setMessage("Please wait ...");
                    // Non-cancelable, so the back key cannot close it; both listeners are handed
                    // this dialog together with the activity.
                    progress.setCancelable(false);
                    progress.show();

                    UploadResponseListener responseListener = new UploadResponseListener(this, progress);
                    UploadErrorListener errorListener = new UploadErrorListener(this, progress);

                    AddKaizenImagesRequest postRequest = new AddKaizenImagesRequest(this,
                            Request.Method.POST, "https://portal.example/system/webservices/command.php", responseListener, errorListener);

                    // The upload goes through the app's one request queue.
                    RequestQueueProvider.getInstance(UploadImagesActivity.this).addToRequestQueue(postRequest);

                } catch (Exception e) {
                    // Any failure while building or queueing the request is only logged.
                    Log.e("error", e.toString());
                }
            } else {
                Toast.makeText(this, getString(R.string.checkinternet), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Rotates about the origin and lets createBitmap shift the result back into view; at 90 or 270
     * degrees width and height swap, so 1600x1200 becomes 1200x1600. The last argument turns on
     * filtering.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bm, float maxImageSize, boolean filter) {
        // w is the longer side; the bitmap is returned as is when it is no larger than
        // maxImageSize, which is the parameter's only use since the target width below is fixed at
        // 800.
        int w = bm.getWidth() >= bm.getHeight() ? bm.getWidth(): bm.getHeight();
        if(w <= maxImageSize)
            return bm;

        Log.e("original w", "w - " + bm.getWidth());
        Log.e("original h", "h - " + bm.getHeight());

        float ratio;

        // ratio is always the longer side over the shorter one, so it is at least 1.
        if(bm.getWidth() > bm.getHeight())
        {
            ratio = (float) bm.getWidth() / bm.getHeight();
        }
        else
        {
            ratio = (float) bm.getHeight() / bm.getWidth();
        }

        Log.e("ratio", "ratio - " + ratio);

        // The width is 800 and the height keeps the aspect ratio: 1600x1200 gives 800x600.
        bm = Bitmap.createScaledBitmap(bm, 800, (int) Math.round(bm.getWidth() > bm.getHeight() ? 800 / ratio : 800 * ratio), filter);

        return bm;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 100 (gallery) and 101 (camera) are handled, and only on RESULT_OK; a
        // cancelled pick leaves the slot's image and encoded data as they were.
        if (requestCode == 100 || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                try {
                    String currentPhotoPath = "";
                    if (requestCode == 100) {
                        Uri selectedImage = data.getData();

                        // The picker's content Uri is turned into a path because both decoding and
                        // EXIF reading below take a path.
                        currentPhotoPath = FilePathResolver.getPath(getApplicationContext(), selectedImage);

                    } else {

                        // The file comes from the same slot tap that set selectedSlot, or from
                        // restored state after recreation.
                        if (selectedSlot.equals("1")) {
                            currentPhotoPath = photoFile1.getAbsolutePath();
                        } else if (selectedSlot.equals("2")) {
                            currentPhotoPath = photoFile2.getAbsolutePath();
                        } else if (selectedSlot.equals("3")) {
                            currentPhotoPath = photoFile3.getAbsolutePath();
                        }
                    }

                    // decodeFile returns null when the file can't be decoded; the rotate or scale
                    // step then throws, and the catch below leaves the slot unchanged.
                    Bitmap b = BitmapFactory.decodeFile(currentPhotoPath);

                    ExifInterface ei = new ExifInterface(currentPhotoPath);
                    // A missing tag yields ORIENTATION_UNDEFINED; that, normal, and the flip or
                    // transpose values fall through the switch and leave the bitmap unrotated.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            b = rotateBitmap(b, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            b = rotateBitmap(b, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            b = rotateBitmap(b, 270);
                            break;


                    }

                    // Rotation comes first so the size check applies to the upright image.
                    b = scaleBitmap(b, 800, true);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 90; NO_WRAP below keeps the Base64 text on one line.
                    b.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    byte[] ba = baos.toByteArray();

                    if (selectedSlot.equals("1")) {
                        encodedImage1 = Base64.encodeToString(ba, Base64.NO_WRAP);
                        imageName1 = System.currentTimeMillis() + ".jpg";
                    } else if (selectedSlot.equals("2")) {
                        encodedImage2 = Base64.encodeToString(ba, Base64.NO_WRAP);
                        imageName2 = System.currentTimeMillis() + ".jpg";
                    } else if (selectedSlot.equals("3")) {
                        encodedImage3 = Base64.encodeToString(ba, Base64.NO_WRAP);
                        imageName3 = System.currentTimeMillis() + ".jpg";
                    }

                    Log.e("file", "currentPhotoPath - " + currentPhotoPath);


                    // The preview shows the same processed bitmap that was encoded.
                    if (selectedSlot.equals("1")) {
                        firstImage.setImageBitmap(b);
                    } else if (selectedSlot.equals("2")) {
                        secondImage.setImageBitmap(b);
                    } else if (selectedSlot.equals("3")) {
                        thirdImage.setImageBitmap(b);
                    }

                } catch (Exception e) {
                    Log.e("error 5", e.toString());
                }

            }
        }
    }
}

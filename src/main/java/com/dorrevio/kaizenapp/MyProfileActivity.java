/*
 * Shows the signed-in employee's profile, lets them edit name, contact and designation, change the
 * profile picture, or log out. onCreate fills the fields from EmployeePrefs and loads the stored
 * picture URL with Picasso. onClick routes every tap by comparing the tapped view with the views
 * held in the fields. A picture tap, once all three permissions are granted, opens a
 * gallery-or-camera chooser. onActivityResult decodes the chosen file, applies its EXIF rotation,
 * scales and JPEG-encodes it into base64Image and imageName, then calls uploadProfilePic, which
 * POSTs them through the shared Volley queue, while photoFile carries the camera output path
 * across the camera round-trip.
 */
package com.dorrevio.kaizenapp;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import queue.RequestQueueProvider;

import app.network.DialogMessageBuilder;
import app.network.JsonErrorLogger;
import app.network.JsonExceptionMessages;
import app.network.LogHelper;
import app.network.MyProfileContactFocusListener;
import app.network.MyProfileErrorListener;
import app.network.MyProfileNameFocusListener;
import app.network.MyProfileDesignationFocusListener;
import app.network.ProfileUpdateResponseListener;
import app.network.RequestParamsFactory;
import app.network.UpdateEmployeeRequest;
import app.network.VolleyErrorLogger;

import app.models.EmployeePrefs;

import app.utils.FilePathResolver;

import support.FileNameUtils;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends Activity implements View.OnClickListener {

	public ImageView profileImageView;
	public EditText nameEditText,contactEditText,designationEditText;

	public Button logoutButton,updateButton, informationButton;

	/**
	 * Supplies the employee values shown in the fields and the employee_id sent with uploads; the
	 * logout path clears it.
	 */
	public EmployeePrefs userSession;

	/**
	 * Set together by onActivityResult just before uploadProfilePic runs, and read by the upload
	 * request's getParams when Volley builds the body.
	 */
	public String base64Image, imageName;

	/**
	 * Checked one at a time when the picture is tapped and requested together under request code
	 * 1; requestStoragePermissions reads them by index 0 to 2, so the order and count here matter.
	 */
	public String[] permissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};

	/**
	 * Asks the system for all three permissions in one request; after they are granted, a later
	 * tap on the picture finds them all granted and opens the chooser.
	 */
	public final void requestStoragePermissions() {

		boolean shouldProvideRationale =
				shouldShowRequestPermissionRationale(permissions[0])
						|| shouldShowRequestPermissionRationale(permissions[1])
						|| shouldShowRequestPermissionRationale(permissions[2]);

		if (shouldProvideRationale) {
			ActivityCompat.requestPermissions(this,permissions,1);
		} else {
			ActivityCompat.requestPermissions(this,permissions,1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);

		// A screen recreated while the camera was open gets back the file it writes.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}

		userSession = new EmployeePrefs(this);

		profileImageView = (ImageView)findViewById(R.id.employee_profileIv);
		nameEditText = (EditText)findViewById(R.id.employee_nameEt);
		contactEditText = (EditText)findViewById(R.id.employee_contactEt);
		designationEditText = (EditText)findViewById(R.id.employee_designationEt);
		logoutButton = (Button)findViewById(R.id.logoutBtn);
		updateButton = (Button)findViewById(R.id.updateBtn);
		informationButton = (Button)findViewById(R.id.informationBtn);
		logoutButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		informationButton.setOnClickListener(this);
		profileImageView.setOnClickListener(this);


		// The fields start from the values held in EmployeePrefs; edits stay on screen only until
		// the update button sends them.
		nameEditText.setText(userSession.employeeName);
		contactEditText.setText(userSession.employeeContact);
		designationEditText.setText(userSession.designation);

		// An empty stored URL skips Picasso and leaves the layout's own image; otherwise the
		// employee icon shows while loading and again if loading fails.
		String imageURL = userSession.getProfile();
		if(imageURL.length() > 0) {
			Picasso.with(this).load(imageURL)
					.placeholder(R.drawable.employee_icon)
					.error(R.drawable.employee_icon)
					.into(profileImageView);
		}

	}

	/**
	 * Sends base64Image and imageName to the server as the update_profile_pic command, or only
	 * shows a toast when offline. On a result of "true" the returned employee object is saved to
	 * preferences and a confirmation dialog appears; any other result only closes the progress
	 * dialog.
	 */
	public void uploadProfilePic(){

		ConnectivityManager COnnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo;
		boolean isnetworkConnected;
		// The network counts as down when the manager, the active network or its
		// connected-or-connecting state is missing; the assignment inside the condition runs only
		// once the manager is known to be non-null.
		if (COnnectionManager == null || (activeNetworkInfo = COnnectionManager.getActiveNetworkInfo())==null || !activeNetworkInfo.isConnectedOrConnecting()) {
			isnetworkConnected = false;
		}
		else {
			isnetworkConnected = true;
		}

		if (isnetworkConnected) {
			try {
				final ProgressDialog progressDialog = new ProgressDialog(MyProfileActivity.this);
				progressDialog.setTitle("Loading");
				progressDialog.setMessage("Please wait ...");
				// Not cancelable, so the screen stays blocked until the response or error path
				// dismisses it.
				progressDialog.setCancelable(false);
				progressDialog.show();

				StringRequest request = new StringRequest(Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php", new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogHelper.logWithPrefix(response, new StringBuilder("response : "), "response ");
						// Dismissed before parsing so that a JSON failure below does not leave the
						// dialog on screen.
						progressDialog.dismiss();
						try{
							JSONObject responseObject = new JSONObject(response);
							String result = responseObject.getString("result");
							Log.e("result",result);
							if(result.equals("true")){

								JSONObject employeeObject = responseObject.getJSONObject("employee");
								EmployeePrefs employeePrefs = new EmployeePrefs(MyProfileActivity.this);
								// Saving the returned employee object lets EmployeePrefs hold the
								// server's current profile data, which onCreate reads the next
								// time this screen opens.
								employeePrefs.saveEmployee(employeeObject,MyProfileActivity.this);

								final Dialog profileImageUploaded = new Dialog(MyProfileActivity.this);
								profileImageUploaded.setContentView(R.layout.ok_dialog_layout);
								TextView ok_text = (TextView) profileImageUploaded.findViewById(R.id.text);
								ok_text.setText("Profile images uploaded successfully!");
								Button okbtn = (Button) profileImageUploaded.findViewById(R.id.okbtn);
								okbtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										profileImageUploaded.dismiss();
									}
								});
								profileImageUploaded.show();

							}
						}
						catch (JSONException ex){
							JsonErrorLogger.logException(ex, JsonExceptionMessages.buildExceptionMessage(ex, "Json Exception : "), "Json Exception");
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyErrorLogger.logError(error, DialogMessageBuilder.dismissAndAppend(progressDialog, "Error : "), "Error");
					}
				}){
					@Override
					public Map<String, String> getParams() {
						if(base64Image == null)
							base64Image = "";
						if(imageName == null)
							imageName = "";
						Map<String, String> params = RequestParamsFactory.createSingleEntryMap("cmd", "update_profile_pic");
						params.put("employee_id", userSession.employeeId);
						params.put("base64", base64Image);
						params.put("imagename", imageName);
						return params;
					}
				};
				RequestQueueProvider.getInstance(this).addToRequestQueue(request);
			} catch (Exception e) {
				Log.e("error",e.toString());
			}
		}
		else{
			Toast.makeText(this,"Please Check Internet Connection...",Toast.LENGTH_LONG).show();
		}

	}
	@Override
	public void onClick(View v) {

		if(v == informationButton){
			Intent intent = new Intent(this,InformationActivity.class);
			startActivity(intent);

		} else if(v == updateButton ){

			ConnectivityManager COnnectionManager = (ConnectivityManager)
					getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo;
			boolean isnetworkConnected;
			if (COnnectionManager == null || (activeNetworkInfo = COnnectionManager.getActiveNetworkInfo())==null || !activeNetworkInfo.isConnectedOrConnecting()) {
				isnetworkConnected = false;
			}
			else {
				isnetworkConnected = true;
			}

			if (isnetworkConnected) {
				try {
					final ProgressDialog dialog = new ProgressDialog(MyProfileActivity.this);
					dialog.setTitle("Loading");
					dialog.setMessage("Please wait ...");
					// Built up front but shown only after all three fields pass validation.
					dialog.setCancelable(false);

					// Validation stops at the first failing field, in the order name, contact,
					// designation, and each failure gets its own dialog whose OK listener receives
					// this activity and that dialog.
					AlertDialog errorDialog;
					String name = nameEditText.getText().toString().trim();
					if(name.length() == 0){
						errorDialog = new AlertDialog.Builder(MyProfileActivity.this).create();
						errorDialog.setMessage("Please enter your name.");
						errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",new MyProfileNameFocusListener(this,errorDialog));
					}
					else{

						String contact = contactEditText.getText().toString().trim();
						// Only the trimmed length is checked: 9 or 11 characters fail, and exactly
						// 10 passes.
						if(contact.length() != 10){
							errorDialog = new AlertDialog.Builder(MyProfileActivity.this).create();
							errorDialog.setMessage("Please enter valid 10 digit mobile number.");
							errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",new MyProfileContactFocusListener(this,errorDialog));
						}
						else{

							String designation = designationEditText.getText().toString().trim();
							if(designation.length() == 0){
								errorDialog = new AlertDialog.Builder(MyProfileActivity.this).create();
								errorDialog.setMessage("Please enter your designation.");
								errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",new MyProfileDesignationFocusListener(this,errorDialog));
							}
							else{

								dialog.show();

								// Carries the trimmed name, contact and designation; both
								// listeners get the progress dialog so the outcome can close it.
								UpdateEmployeeRequest request = new UpdateEmployeeRequest(this,Request.Method.POST, "https://kaizen-portal.example/system/webservices/command.php",new ProfileUpdateResponseListener(this, dialog) , new MyProfileErrorListener(this,dialog),name,contact,designation);
								// Add the request to the RequestQueue.
								RequestQueueProvider.getInstance(this).addToRequestQueue(request);

								// Returning here skips errorDialog.show() below, which is reached
								// only after one of the validation branches has assigned
								// errorDialog.
								return;
							}
						}
					}
					errorDialog.show();

				} catch (Exception e) {
					Log.e("error",e.toString());
				}
			} else{
				Toast.makeText(this,"Please Check Internet Connection...",Toast.LENGTH_LONG).show();
			}

		}
		else if(v == logoutButton){


			// Yes clears the stored session and finishes this activity; No only closes the dialog.
			final AlertDialog logoutDailog = new AlertDialog.Builder(MyProfileActivity.this).create();
			logoutDailog.setMessage(getString(R.string.are_you_sure_to_logout));
			logoutDailog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes_logout),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							logoutDailog.dismiss();
							userSession.clearPreferences(MyProfileActivity.this);
									finish();
						}
					});
			logoutDailog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							logoutDailog.dismiss();
						}
					});
			logoutDailog.show();
		}
		else if(v == profileImageView){

			// When any permission is missing, the request is made and this tap opens nothing.
			boolean havePermission = false;
			if ( ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED  ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestStoragePermissions();
			}
			else
				havePermission = true;


			if(havePermission){
				// Allows handing a file:// URI to the camera app.
				StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
				// setVmPolicy replaces the VM policy for the whole process, not only for this
				// screen.
				StrictMode.setVmPolicy(builder.build());
				final Dialog mSelectDialog = new Dialog(MyProfileActivity.this);
				mSelectDialog.setContentView(R.layout.camera_gallery_dialog);
				mSelectDialog.show();
				Button mFromGallary = (Button) mSelectDialog.findViewById(R.id.gallerybtn);
				mFromGallary.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						mSelectDialog.dismiss();

						final Intent mPhotoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
						mPhotoPickerIntent.setType("image/*");
						// Request code 100 marks a gallery pick in onActivityResult.
						startActivityForResult(Intent.createChooser(mPhotoPickerIntent, "Select Photo"), 100);
					}
				});
				Button mFromCamera = (Button) mSelectDialog.findViewById(R.id.camerabtn);
				mFromCamera.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						mSelectDialog.dismiss();

						// The photo goes to app-specific external picture storage, named from the
						// current time in milliseconds plus .jpg.
						File photoDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
						photoDirectory.mkdirs();
						long timestamp = new Date().getTime();
						String photoFileName = timestamp + "";
						// Kept in the field so onActivityResult can read the capture, and saved
						// across recreation by onSaveInstanceState.
						photoFile = new File(photoDirectory, FileNameUtils.concat(photoFileName,".jpg"));

						Uri photoUri = Uri.fromFile(photoFile);
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
						// Request code 101 marks a camera capture; the camera writes straight to
						// photoFile, so the result intent's data is not used.
						startActivityForResult(cameraIntent, 101);
					}
				});
			}


		}
	}

	/**
	 * Returns a new bitmap rotated by angle degrees. createBitmap sizes the result to the rotated
	 * bounds, so 90 or 270 swap width and height, for example 3000x4000 becomes 4000x3000.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	/**
	 * Returns the same bitmap when its longer side is at most maxImageSize. Otherwise the width is
	 * always 800 and the height keeps the aspect ratio. For example, 3000x4000 gives a ratio of
	 * 1.333 and a result of 800x1067, and 4000x3000 gives 800x600.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float maxImageSize, boolean filter) {
		float ratio;
		// Despite its name, width holds the longer side, whichever axis it lies on.
		int width = bitmap.getWidth() >= bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
		if(width <= maxImageSize) {
			return bitmap;
		}
		Log.e("original w", "w - " + bitmap.getWidth());
		Log.e("original h", "h - " + bitmap.getHeight());
		// The ratio is always the long side over the short side, so it is at least 1.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			ratio = (float) bitmap.getWidth()
					/ (float) bitmap.getHeight();
		} else {
			ratio = (float) bitmap.getHeight()
					/ (float) bitmap.getWidth();
		}
		Log.e("ratio", "ratio - " + ratio);

		int destinationWidth = 800;
		int destinationHeight = Math.round(bitmap.getWidth() > bitmap.getHeight() ? destinationWidth / ratio : destinationWidth * ratio);

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, destinationWidth, destinationHeight, filter);
		return scaledBitmap;
	}

	/**
	 * Target file of the camera capture, set when the camera button is tapped and restored in
	 * onCreate from the saved state when the activity is recreated.
	 */
	public File photoFile;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}

	/**
	 * Handles gallery (100) and camera (101) results only. A result other than RESULT_OK is
	 * ignored, so a cancelled pick leaves the shown picture and the stored image values unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 || requestCode == 101){
			if(resultCode == RESULT_OK){

				String myCurrentPhotoPath = null;
				try {

					// A gallery URI is turned into a file path by FilePathResolver; for a camera
					// result the file chosen before the capture is used.
					if (requestCode == 100 && resultCode == RESULT_OK) {
						Uri selectedImage = data.getData();
						myCurrentPhotoPath = FilePathResolver.getPath(getApplicationContext(), selectedImage);
					} else if (resultCode == RESULT_OK) {
						myCurrentPhotoPath = photoFile.getAbsolutePath();
					}

					// The full-size file is decoded and rotated first, so scaling works on the
					// upright image.
					Bitmap bitmap = BitmapFactory.decodeFile(myCurrentPhotoPath);

					ExifInterface ei = new ExifInterface(myCurrentPhotoPath);
					int orientation = ei.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_UNDEFINED);

					Bitmap rotatedBitmap = null;
					// Only the three rotation tags turn the image; every other orientation value,
					// including undefined, keeps the decoded bitmap as it is.
					switch (orientation) {

						case ExifInterface.ORIENTATION_ROTATE_90:
							rotatedBitmap = rotateBitmap(bitmap, 90);
							break;

						case ExifInterface.ORIENTATION_ROTATE_180:
							rotatedBitmap = rotateBitmap(bitmap, 180);
							break;

						case ExifInterface.ORIENTATION_ROTATE_270:
							rotatedBitmap = rotateBitmap(bitmap, 270);
							break;

						case ExifInterface.ORIENTATION_NORMAL:
						default:
							rotatedBitmap = bitmap;
					}


					Bitmap scaledBitmap;
					// With a limit of 800, a 1280x960 image becomes 800x600, and a 640x480 one is
					// returned unchanged.
					scaledBitmap = scaleBitmap(rotatedBitmap, 800, true);


					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// The JPEG is compressed at quality 90, and NO_WRAP keeps the base64 text free
					// of line breaks so it goes into the form field as one value.
					scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

					base64Image = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
					// The uploaded name comes from the current time in milliseconds and does not
					// depend on the source file's name.
					imageName = System.currentTimeMillis() + ".jpg";

					Log.e("file", "currentPhotoPath - " + myCurrentPhotoPath);

					// The preview is shown before the upload starts, so it stays on screen even if
					// the upload fails.
					profileImageView.setImageBitmap(scaledBitmap);
					uploadProfilePic();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}


	@Override
	public void onPostResume() {
		super.onPostResume();
	}

	/**
	 * Owner of a dialog shown by this screen; activity is the one it finishes.
	 */
	public static class DialogHandler {
		public final MyProfileActivity activity;

		public DialogHandler(MyProfileActivity activity) {
			this.activity = activity;
		}
	}

}

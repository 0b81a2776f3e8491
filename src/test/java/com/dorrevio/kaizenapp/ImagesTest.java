/*
 * Tests UploadImagesActivity and MyProfileActivity by feeding them pictures as the camera app or
 * gallery would. It then checks the bitmap shown, the base64 kept on the screen and the bytes the
 * stub server serves back. Camera capture is split in two: openCamera taps the image and the
 * dialog's camera button and collects the capture intent, and answerCamera writes a JPEG to the
 * intent's EXTRA_OUTPUT path and delivers RESULT_OK. The split lets a test recreate the activity
 * between the two steps. Test photos and gallery picks come from AddKaizenTest's helpers.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import app.models.EmployeePrefs;

/** Uploading a kaizen's images and the profile screen. */
public class ImagesTest extends KaizenTestBase {

    /** Takes a photo with the camera app: it writes the picture to the EXTRA_OUTPUT address. */
    public static void takePhoto(Activity screen, android.view.View imageView, int width, int height, int orientation) throws Exception {
        // Chains the two camera steps for tests that do not recreate the screen in between.
        answerCamera(screen, openCamera(screen, imageView), width, height, orientation);
    }

    public static Intent openCamera(Activity screen, android.view.View imageView) throws Exception {
        tap(imageView);
        tap(shownDialogWith(R.id.camerabtn).findViewById(R.id.camerabtn));
        // The intent is taken from the activity's started-for-result queue, so receiveResult can
        // later be matched to this same request.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    public static void answerCamera(Activity screen, Intent capture, int width, int height, int orientation) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen chose this file. The photo is written exactly there so the screen finds the
        // picture it asked for.
        File output = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        File shot = AddKaizenTest.photo(output.getParentFile(), width, height);
        // renameTo reports failure by returning false rather than throwing, so this assert is what
        // stops the test when the photo did not land in place.
        assertTrue(shot.renameTo(output));
        ExifInterface exif = new ExifInterface(output.getAbsolutePath());
        // The orientation tag is written after the move, so the screen has to read EXIF and
        // rotate. For example, ROTATE_90 on a 1600x1200 photo must come out portrait.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // The result data is null because the camera's output is the EXTRA_OUTPUT file, not the
        // returned intent.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    public static Bitmap shown(android.widget.ImageView view) {
        // Expects the ImageView to hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    public static byte[] served(String url) throws Exception {
        // Fetches an image from the stub server, so tests can compare it byte for byte with what
        // was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void imagesAreRotatedScaledShownAndUploaded() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        AddKaizenTest.grantCameraAndStorage();
        UploadImagesActivity upload = start(UploadImagesActivity.class,
                new Intent(app, UploadImagesActivity.class).putExtra("kaizen_id", "5"));
        takePhoto(upload, upload.firstImage, 1600, 1200, ExifInterface.ORIENTATION_ROTATE_90);
        // Worked numbers: 1600x1200 rotated by 90 degrees is 1200x1600. Scaling to width 800 gives
        // height 1600*800/1200 = 1066.67, shown as 1067.
        assertEquals(800, shown(upload.firstImage).getWidth());
        assertEquals(1067, shown(upload.firstImage).getHeight());
        AddKaizenTest.pickFromGallery(upload, upload.secondImage, AddKaizenTest.photo(app.getCacheDir(), 1600, 1200));
        // A gallery photo with no orientation tag stays landscape: 1600x1200 scaled to width 800
        // is 800x600.
        assertEquals(800, shown(upload.secondImage).getWidth());
        assertEquals(600, shown(upload.secondImage).getHeight());
        AddKaizenTest.pickFromGallery(upload, upload.thirdImage, AddKaizenTest.photo(app.getCacheDir(), 300, 400));
        // A 300-wide photo is narrower than 800 and keeps its own size, so scaling only ever
        // shrinks.
        assertEquals(300, shown(upload.thirdImage).getWidth());
        // Even an unscaled picture must still be encoded for upload.
        assertNotNull(upload.encodedImage3);

        tap(upload.uploadButton);
        // The OK dialog appears only after the upload reply, so finding it means the upload
        // finished.
        Dialog done = shownDialogWith(R.id.okbtn);
        tap(done.findViewById(R.id.okbtn));
        assertTrue(upload.isFinishing());

        // Reads the kaizen back through the stub's command interface; each image slot must name
        // the file the screen uploaded.
        JSONObject kaizen = new JSONObject(server.command(form("cmd", "get_kaizen", "employee_id", "1", "kaizen_id", "5")))
                .getJSONObject("kaizen");
        assertEquals(upload.imageName1, kaizen.getString("kaizen_image_after_1"));
        assertEquals(upload.imageName2, kaizen.getString("kaizen_image_after_2"));
        assertEquals(upload.imageName3, kaizen.getString("kaizen_image_after_3"));
        // The decoded base64 the screen sent must equal the bytes the server serves for that file
        // name, so what is stored is what was uploaded.
        assertArrayEquals(Base64.decode(upload.encodedImage1, Base64.DEFAULT),
                served("http://127.0.0.1:" + server.port() + "/system/webservices/getimage400.php?filename=" + upload.imageName1));
    }

    @Test
    public void profileUpdateStoresTheReplyAndCloses() throws Exception {
        loggedInAs("9000000002", "skill2");
        MyProfileActivity profile = start(MyProfileActivity.class);
        assertEquals("Ravi Patil", profile.nameEditText.getText().toString());
        assertEquals("9000000002", profile.contactEditText.getText().toString());
        assertEquals("Machinist", profile.designationEditText.getText().toString());
        profile.designationEditText.setText("Senior Machinist");
        tap(profile.updateButton);
        // Waiting for the OK dialog makes sure the reply was handled, so the prefs check below
        // sees the updated designation.
        Dialog ok = shownDialogWith(R.id.okbtn);
        assertEquals("Senior Machinist", new EmployeePrefs(app).designation);
        tap(ok.findViewById(R.id.okbtn));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileFieldsAreCheckedEachWithItsOwnDialog() throws Exception {
        loggedInAs("9000000002", "skill2");
        MyProfileActivity profile = start(MyProfileActivity.class);
        // Each row is a field, an invalid value and the alert it must raise. A single space counts
        // as an empty name, and nine digits fail the ten-digit check.
        Object[][] cases = {
                {profile.nameEditText, " ", "Please enter your name."},
                {profile.contactEditText, "900000000", "Please enter valid 10 digit mobile number."},
                {profile.designationEditText, "", "Please enter your designation."},
        };
        for (Object[] c : cases) {
            android.widget.EditText field = (android.widget.EditText) c[0];
            // The original text is put back after each case, so the next case fails only on its
            // own field.
            CharSequence before = field.getText().toString();
            field.setText((String) c[1]);
            tap(profile.updateButton);
            AlertDialog problem = DashboardTest.shownAlert((String) c[2]);
            tap(problem.getButton(DialogInterface.BUTTON_POSITIVE));
            // Closing the alert must move focus to the field at fault.
            assertTrue(field.hasFocus());
            field.setText(before);
        }
        // No rejected update may reach the stored prefs.
        assertEquals("Machinist", new EmployeePrefs(app).designation);
    }

    @Test
    public void aPickedProfilePhotoIsUploadedAndServedBack() throws Exception {
        loggedInAs("9000000002", "skill2");
        AddKaizenTest.grantCameraAndStorage();
        MyProfileActivity profile = start(MyProfileActivity.class);
        AddKaizenTest.pickFromGallery(profile, profile.profileImageView, AddKaizenTest.photo(app.getCacheDir(), 1600, 1200));
        // The OK dialog marks the upload reply as handled before the image and prefs are checked.
        shownDialogWith(R.id.okbtn);
        assertEquals(800, shown(profile.profileImageView).getWidth());
        assertEquals(600, shown(profile.profileImageView).getHeight());
        String address = new EmployeePrefs(app).getProfile();
        // The stored profile address is the server's image URL for the file name the screen
        // uploaded.
        assertEquals("http://127.0.0.1:" + server.port() + "/system/webservices/getimage400.php?filename=" + profile.imageName, address);
        assertArrayEquals(Base64.decode(profile.base64Image, Base64.DEFAULT), served(address));
    }

    @Test
    public void aCameraPhotoStillArrivesWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        loggedInAs("9000000002", "skill2");
        AddKaizenTest.grantCameraAndStorage();
        // The controller is kept so the activity can be recreated between opening the camera and
        // receiving its result.
        ActivityController<UploadImagesActivity> upload = Robolectric.buildActivity(UploadImagesActivity.class,
                new Intent(app, UploadImagesActivity.class).putExtra("kaizen_id", "5")).setup();
        Intent capture = openCamera(upload.get(), upload.get().secondImage);
        // recreate builds a new instance and the result goes to that instance. The checks below
        // pass only if it still fills the second slot from the output file requested before the
        // recreate.
        answerCamera(upload.recreate().get(), capture, 1200, 1600, ExifInterface.ORIENTATION_NORMAL);
        assertNotNull(upload.get().encodedImage2);
        // 1200x1600 with normal orientation stays portrait: width 800 gives height 1600*800/1200 =
        // 1067.
        assertEquals(1067, shown(upload.get().secondImage).getHeight());

        ActivityController<MyProfileActivity> profile = Robolectric.buildActivity(MyProfileActivity.class).setup();
        capture = openCamera(profile.get(), profile.get().profileImageView);
        answerCamera(profile.recreate().get(), capture, 300, 200, ExifInterface.ORIENTATION_NORMAL);
        shownDialogWith(R.id.okbtn);
        // A 300x200 photo is under 800 wide and keeps width 300.
        assertEquals(300, shown(profile.get().profileImageView).getWidth());
        assertArrayEquals(Base64.decode(profile.get().base64Image, Base64.DEFAULT), served(new EmployeePrefs(app).getProfile()));
    }

    @Test
    public void profileLeadsToInformationAndLogsOut() throws Exception {
        loggedInAs("9000000002", "skill2");
        MyProfileActivity profile = start(MyProfileActivity.class);
        tap(profile.informationButton);
        assertOpened(InformationActivity.class);
        tap(profile.logoutButton);
        // The profile's logout uses the same confirmation message as the dashboard.
        tap(DashboardTest.shownAlert(app.getString(R.string.are_you_sure_to_logout)).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", new EmployeePrefs(app).employeeId);
        assertTrue(profile.isFinishing());
    }
}

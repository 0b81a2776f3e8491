/*
 * Robolectric tests of the add-kaizen screen against the test server. They cover a full report
 * with a gallery photo, the field-by-field checks before saving, a picture known only by a content
 * URI, and a camera photo. Helpers make real JPEG files, grant the needed permissions and answer
 * the image chooser. Each saved report is read back with get_all_kaizens, whose first entry is
 * taken as the newest, and with get_kaizen for one kaizen's details.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Reporting a kaizen. */
public class AddKaizenTest extends KaizenTestBase {

    /** A real JPEG on disk, as a gallery or camera app leaves one. */
    public static File photo(File dir, int width, int height) throws Exception {
        // The size goes into the name, so pictures of different sizes get separate files and a
        // repeat of one size overwrites its file; a new BufferedImage is all black.
        File file = new File(dir, "photo" + width + "x" + height + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    public static void grantCameraAndStorage() {
        // Granted on the shadow application, so the screen's checks for these three permissions
        // see them as granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Picks a picture in the chooser opened by tapping the image view, as the gallery app answers. */
    public static void pickFromGallery(Activity screen, android.view.View imageView, File picture) throws InterruptedException {
        // Wraps the file as a file: URI and answers the chooser with it.
        pickFromGallery(screen, imageView, Uri.fromFile(picture));
    }

    public static void pickFromGallery(Activity screen, android.view.View imageView, Uri picture) throws InterruptedException {
        tap(imageView);
        // Tapping the image view must show a dialog holding gallerybtn; tapping that button starts
        // the chooser.
        tap(shownDialogWith(R.id.gallerybtn).findViewById(R.id.gallerybtn));
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // receiveResult delivers RESULT_OK, with the picture URI as data, to the screen's result
        // handler as if the chooser had returned.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void reportingAnIdeaStoresItWithItsBenefitsAndClosesTheScreen() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        grantCameraAndStorage();
        AddKaizenActivity add = start(AddKaizenActivity.class);
        // Division names arrive from the server, so the test waits for them before choosing one.
        waitFor(() -> add.divisionnames.contains("Machining"));
        add.divisionspinner.setSelection(add.divisionnames.indexOf("Machining"));
        // Selecting a division loads its work units; waitForReplies then lets outstanding replies
        // finish before the work unit is picked.
        waitFor(() -> add.workunitnames.contains("Lathe Bay"));
        waitForReplies();
        add.workunitspinner.setSelection(add.workunitnames.indexOf("Lathe Bay"));
        add.area_Et.setText("Chip tray");
        add.current_situation_Et.setText("Chips spill on the floor");
        add.idea_Et.setText("Deeper chip tray with a lip");
        add.benefit_q.setChecked(true);
        add.benefit_5S.setChecked(true);
        add.self_impl_no.setChecked(true);
        // Kept to prove that the pick replaces it with a new BitmapDrawable.
        android.graphics.drawable.Drawable placeholder = add.imageView.getDrawable();
        pickFromGallery(add, add.imageView, photo(app.getCacheDir(), 1600, 1200));
        assertNotNull(add.imageFileName);
        assertTrue(add.imageView.getDrawable() instanceof BitmapDrawable && add.imageView.getDrawable() != placeholder);

        tap(add.saveBtn);
        Dialog saved = shownDialogWith(R.id.okbtn);
        assertEquals(app.getString(R.string.idea_saved), ((android.widget.TextView) saved.findViewById(R.id.text)).getText().toString());
        tap(saved.findViewById(R.id.okbtn));
        assertTrue(add.isFinishing());

        // Read back from the server directly; index 0 must be the report just saved.
        JSONObject newest = new JSONObject(server.command(form("cmd", "get_all_kaizens", "employee_id", "1")))
                .getJSONArray("allkaizens").getJSONObject(0);
        assertEquals("Deeper chip tray with a lip", newest.getString("kaizen_idea"));
        assertEquals("Machining", newest.getString("kaizen_division_name"));
        assertEquals("Lathe Bay", newest.getString("kaizen_workunit_name"));
        // Unchecked benefits are stored as "NO" and checked ones as "YES"; the self-implementation
        // "no" choice is stored as "NO" too.
        assertEquals("NO", newest.getString("kaizen_benefit_p"));
        assertEquals("YES", newest.getString("kaizen_benefit_q"));
        assertEquals("NO", newest.getString("kaizen_self_implementation"));
        assertEquals("NEW", newest.getString("kaizen_status"));
        assertEquals(add.imageFileName, newest.getString("kaizen_image_before_1"));
        // The bytes served for the stored file name must equal the Base64 image the screen sent,
        // once decoded.
        assertArrayEquals(Base64.decode(add.encodedImage, Base64.DEFAULT), ImagesTest.served("http://127.0.0.1:" + server.port()
                + "/system/webservices/getimage400.php?filename=" + add.imageFileName));
        JSONObject details = new JSONObject(server.command(form("cmd", "get_kaizen", "employee_id", "1",
                "kaizen_id", newest.getString("kaizen_id")))).getJSONObject("kaizen");
        // The 5S flag is checked in the single-kaizen reply.
        assertEquals("YES", details.getString("kaizen_benefit_5s"));
    }

    @Test
    public void theFormIsCheckedInOrderWithAToastAndFocusEachThenSavedWithoutAPhoto() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        AddKaizenActivity add = start(AddKaizenActivity.class);
        // Each save tap below should fail at the first check still unmet, in the order division,
        // work unit, area, situation, idea.
        waitFor(() -> add.divisionnames.contains("Assembly"));
        // With the spinner still at position 0, the division counts as not chosen.
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_select_division), ShadowToast.getTextOfLatestToast());
        add.divisionspinner.setSelection(add.divisionnames.indexOf("Assembly"));
        waitFor(() -> add.workunitnames.contains("Line A"));
        waitForReplies();
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_select_workunit), ShadowToast.getTextOfLatestToast());
        // Position 1 is the first real work unit; position 0 was just refused.
        add.workunitspinner.setSelection(1);
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_specify_area_name), ShadowToast.getTextOfLatestToast());
        assertTrue(add.area_Et.hasFocus());
        // An area of whitespace only still counts as empty.
        add.area_Et.setText("  ");
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_specify_area_name), ShadowToast.getTextOfLatestToast());
        add.area_Et.setText("Bench");
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_specify_current_situation), ShadowToast.getTextOfLatestToast());
        assertTrue(add.current_situation_Et.hasFocus());
        add.current_situation_Et.setText("Cluttered");
        tap(add.saveBtn);
        assertEquals(app.getString(R.string.please_specify_your_idea), ShadowToast.getTextOfLatestToast());
        assertTrue(add.idea_Et.hasFocus());
        // There are still 8 entries after all the refused taps, so none of them stored a kaizen.
        assertEquals(8, new JSONObject(server.command(form("cmd", "get_all_kaizens", "employee_id", "1")))
                .getJSONArray("allkaizens").length());
        add.idea_Et.setText("Label the bins");
        tap(add.saveBtn);
        tap(shownDialogWith(R.id.okbtn).findViewById(R.id.okbtn));
        JSONObject saved = new JSONObject(server.command(form("cmd", "get_all_kaizens", "employee_id", "1")))
                .getJSONArray("allkaizens").getJSONObject(0);
        assertEquals("Label the bins", saved.getString("kaizen_idea"));
        // Without a photo, the first before-image field is stored as an empty string.
        assertEquals("", saved.getString("kaizen_image_before_1"));
    }

    @Test
    public void aPictureWhoseFilePathCannotBeFoundIsStillShownAndSent() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        grantCameraAndStorage();
        AddKaizenActivity add = start(AddKaizenActivity.class);
        // No provider is registered for this authority; only an input stream is, below, so no file
        // path can be found for it.
        Uri picked = Uri.parse("content://com.example.photos/picture/1");
        // A path that can't be read decodes to null, as on a device.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The JPEG's bytes are served when the screen opens an input stream on the URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(photo(app.getCacheDir(), 640, 480)));
        pickFromGallery(add, add.imageView, picked);
        // The image must reach encodedImage and the view through that stream alone.
        assertNotNull(add.encodedImage);
        assertTrue(add.imageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCameraPhotoIsShown() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        grantCameraAndStorage();
        AddKaizenActivity add = start(AddKaizenActivity.class);
        tap(add.imageView);
        tap(shownDialogWith(R.id.camerabtn).findViewById(R.id.camerabtn));
        Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers with a 640 by 480 bitmap in the "data" extra and no file URI.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        assertNotNull(add.imageFileName);
        // The shown bitmap keeps the returned width of 640.
        assertEquals(640, ((BitmapDrawable) add.imageView.getDrawable()).getBitmap().getWidth());
    }
}

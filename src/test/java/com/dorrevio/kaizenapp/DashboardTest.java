/*
 * Drives MainActivity against the stub server under Robolectric. Each test logs a seeded employee
 * in through the base class, builds the dashboard, then taps views and checks the screens,
 * dialogs, toasts and stored prefs that follow. shownAlert polls with the base class's waitFor,
 * because alerts show only once server replies have been handled on the main looper; the other
 * test classes reuse it. Each nextStarted call takes the next intent from the application's
 * started queue, so the order of taps must match the order of checks.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.models.EmployeePrefs;

/** The kaizen dashboard: what it shows, where it leads, language and logout. */
public class DashboardTest extends KaizenTestBase {

    /**
     * Returns the first showing AlertDialog whose message equals the given text exactly. The
     * one-slot array lets the lambda hand the match out, since a lambda cannot assign a local. If
     * no such dialog appears before waitFor's deadline, an AssertionError is thrown instead of
     * returning null.
     */
    public static AlertDialog shownAlert(String message) throws InterruptedException {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in the shown-dialogs list, so isShowing filters them out.
                // Non-alert dialogs are skipped before the cast, which would otherwise throw.
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(org.robolectric.Shadows.shadowOf((AlertDialog) dialog).getMessage().toString())) {
                    found[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void dashboardShowsTheEmployeeTheCountsAndTheUpdatePrompt() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MainActivity main = start(MainActivity.class);
        assertEquals("Asha Kulkarni", main.employeeNameTv.getText().toString());
        assertEquals("Operator", main.designationTv.getText().toString());
        assertEquals("Assembly", main.divisionTv.getText().toString());
        // The counts come from a server reply, so only the first one is waited for. The other two
        // are asserted straight after, on the expectation that the same reply fills them.
        waitFor(() -> main.ideasReported.getText().toString().equals("7"));
        assertEquals("4", main.ideasAccepted.getText().toString());
        assertEquals("1", main.ideasCompleted.getText().toString());
        AlertDialog update = shownAlert("A new improved version is available on playstore, kindly update now.");
        // tap idles the main looper after the click, so the button's posted handler runs and
        // starts the store intent before nextStarted reads it.
        tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.kaizenapp", store.getDataString());
        // Checks that starting the dashboard left the general topic among the messaging topics.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("general"));
    }

    @Test
    public void eachTapOpensItsScreen() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MainActivity main = start(MainActivity.class);
        // Each row holds the view to click, the screen it must open, an extra key and that extra's
        // expected value. A null key means the screen's extras are not checked.
        Object[][] taps = {
                {main.addIdeaTv, AddKaizenActivity.class, null, null},
                {main.listIdeasTv, MyReportedKaizensActivity.class, null, null},
                {main.employeeInfoPanel, MyProfileActivity.class, null, null},
                {main.profileImage, MyProfileActivity.class, null, null},
                {main.aboutTv, InformationActivity.class, null, null},
                {main.rewardTv, GalleryActivity.class, "category_type", "Reward and Recognization"},
                {main.bestKaizenTv, GalleryActivity.class, "category_type", "Best kaizen"},
                {main.magazineTv, GalleryActivity.class, "category_type", "Magazine"},
                {main.notificationTv, NotificationsActivity.class, "type", "KAIZEN"},
        };
        // Every click must start exactly one screen. Otherwise the nextStarted queue falls out of
        // step and later rows compare against the wrong intent.
        for (Object[] tap : taps) {
            ((View) tap[0]).performClick();
            Intent next = nextStarted();
            assertEquals(((Class<?>) tap[1]).getName(), next.getComponent().getClassName());
            if (tap[2] != null) {
                assertEquals(tap[3], next.getStringExtra((String) tap[2]));
            }
        }
        // The count views open no screen; each shows a toast naming what its number means.
        main.ideasReported.performClick();
        assertEquals(app.getString(R.string.total_reported_kaizen), ShadowToast.getTextOfLatestToast());
        main.ideasAccepted.performClick();
        assertEquals(app.getString(R.string.total_accepted_kaizen), ShadowToast.getTextOfLatestToast());
        main.ideasCompleted.performClick();
        assertEquals(app.getString(R.string.total_completed_kaizen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inactiveAccountIsLoggedOut() throws Exception {
        loggedInAs("9000000004", "inactive4");
        MainActivity main = start(MainActivity.class);
        assertOpened(LoginActivity.class);
        // An empty employeeId shows the stored session was cleared when the inactive account was
        // detected.
        assertEquals("", new EmployeePrefs(app).employeeId);
        assertTrue(main.isFinishing());
    }

    @Test
    public void choosingHindiRestartsTheDashboardInHindi() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MainActivity main = start(MainActivity.class);
        main.languageTv.performClick();
        // The language chooser is found by the Hindi button it holds, then that same button is
        // clicked.
        shownDialogWith(R.id.hindiBtn).findViewById(R.id.hindiBtn).performClick();
        assertEquals("hi", app.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getString("currentLanguage", ""));
        assertTrue(main.isFinishing());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Starting from the restart intent builds a fresh activity, which reads the saved
        // language, so its texts come out in Hindi.
        MainActivity hindi = start(MainActivity.class, restart);
        assertEquals("विचार जोड़ें", hindi.addIdeaTv.getText().toString());
        assertEquals("हिंदी", hindi.languageTv.getText().toString());
        hindi.languageTv.performClick();
        // Choosing the language already in use only shows a toast; the screen must not restart.
        shownDialogWith(R.id.hindiBtn).findViewById(R.id.hindiBtn).performClick();
        assertEquals("Language already selected!", ShadowToast.getTextOfLatestToast());
        assertFalse(hindi.isFinishing());
    }

    @Test
    public void logoutAsksFirstThenClearsTheSession() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MainActivity main = start(MainActivity.class);
        main.logoutTv.performClick();
        AlertDialog confirm = shownAlert(app.getString(R.string.are_you_sure_to_logout));
        // The negative button only closes the dialog: employeeId stays "1", the id the seeded
        // login stored.
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        assertEquals("1", new EmployeePrefs(app).employeeId);
        main.logoutTv.performClick();
        // The second attempt confirms, which must clear the id and hand over to the login screen.
        tap(shownAlert(app.getString(R.string.are_you_sure_to_logout)).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", new EmployeePrefs(app).employeeId);
        assertOpened(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}

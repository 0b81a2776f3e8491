/*
 * Feeds the network listeners hand-built replies, including false results, malformed JSON and
 * plain text, and checks that the screens keep what they already showed, start nothing and dismiss
 * any progress dialog they were given. Other tests take the device offline and check that each
 * screen says so and sends nothing. Some tests recycle list rows to prove that visibility set for
 * one item does not stick to the next. Others check which kaizen and machine-list controls show
 * for a given state, role and level. The dashboards' language switch and logout confirmation close
 * the set. Expected values come from the logged-in fixtures and the server object reached through
 * the base class.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.models.EmployeePrefs;
import app.models.MachineMapping;
import app.models.PracticalExam;
import app.network.CheckStatusListener;
import app.network.KaizenCountListener;
import app.network.LoginResponseListener;
import app.network.NotificationsResponseListener;
import app.network.SplashSkillStatusListener;
import app.network.SystemChoiceResponseListener;
import app.network.UpdateCheckListener;

/** The rules, branches and error paths the screens rest on. */
public class RulesTest extends KaizenTestBase {

    /**
     * Hands listeners a dialog that is already showing, so the test can tell afterwards whether
     * the listener dismissed it.
     */
    public ProgressDialog shownProgress(Context screen) {
        ProgressDialog dialog = new ProgressDialog(screen);
        dialog.show();
        return dialog;
    }

    /**
     * Clearing the active network info on the shadow connectivity service makes every screen in
     * the rest of this test see no connection; nothing here restores it.
     */
    public void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void falseOrMalformedRepliesLeaveTheScreensAsTheyWere() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MainActivity main = start(MainActivity.class);
        // Waits for the real reply to fill the count first, so the later synthetic replies have a
        // known value, 7, that they must leave untouched.
        waitFor(() -> main.ideasReported.getText().toString().equals("7"));
        // Counted before the update checks, so a reply with update false or with no update key can
        // be shown to open no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The listeners are built directly on the live screen and bypass the network, so each
        // onResponse call is exactly one synthetic reply.
        new KaizenCountListener(main).onResponse("{\"result\":\"false\"}");
        assertEquals("Could not load kaizen statistics", ShadowToast.getTextOfLatestToast());
        // A non-numeric count and an HTML page must both be swallowed without changing the number
        // already on screen.
        new KaizenCountListener(main).onResponse("{\"result\":\"true\",\"kaizen\":{\"NEW\":\"many\"}}");
        new KaizenCountListener(main).onResponse("<html>");
        assertEquals("7", main.ideasReported.getText().toString());
        new UpdateCheckListener(main).onResponse("{\"update\":\"false\"}");
        new UpdateCheckListener(main).onResponse("{}");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        ProgressDialog progress = shownProgress(main);
        // Both a true result carrying a status and a false result must close the dialog, keep the
        // stored employee and start no new screen.
        new CheckStatusListener(main, progress).onResponse("{\"result\":\"true\",\"status\":\"1\"}");
        new CheckStatusListener(main, progress).onResponse("{\"result\":\"false\"}");
        assertFalse(progress.isShowing());
        assertEquals("1", new EmployeePrefs(app).employeeId);
        assertNull(nextStarted());

        LoginActivity login = start(LoginActivity.class);
        // Toasts left over from the main screen are cleared, so the null check below proves that
        // the login listener itself showed nothing.
        ShadowToast.reset();
        progress = shownProgress(login);
        // Plain text and a true result with no employee object both close the dialog silently and
        // keep the login screen open.
        new LoginResponseListener(login, progress).onResponse("Service unavailable");
        new LoginResponseListener(login, progress).onResponse("{\"result\":\"true\"}");
        assertFalse(progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        SplashActivity splash = start(SplashActivity.class);
        // An empty skill status must not route anywhere; the nextStarted check below covers both
        // this call and the system-choice one.
        new SplashSkillStatusListener(splash, shownProgress(splash)).onResponse("{\"result\":\"true\",\"skillstatus\":\"\"}");
        SystemChoiceActivity choice = start(SystemChoiceActivity.class);
        // An issupervisor value the listener does not recognise still stores division_id as
        // selectedSystem, yet no dashboard is started.
        new SystemChoiceResponseListener(choice, shownProgress(choice))
                .onResponse("{\"result\":\"true\",\"issupervisor\":\"maybe\",\"division_id\":\"2\"}");
        assertEquals("2", choice.selectedSystem);
        assertNull(nextStarted());
    }

    @Test
    public void notificationsShowTheEmptyTextWhenThereAreNoneOrTheReplyFails() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        NotificationsActivity none = start(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class).putExtra("type", "OTHER"));
        waitFor(() -> none.noEntriesText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.notificationsListView.getVisibility());
        // A later HTML reply keeps the empty text visible rather than clearing the screen.
        new NotificationsResponseListener(none, shownProgress(none)).onResponse("<html>");
        assertEquals(View.VISIBLE, none.noEntriesText.getVisibility());

        // Pointing the server property at an unreachable local address makes the next request
        // fail, so this half tests the error path rather than an empty result.
        System.setProperty("kaizen.server", "http://127.0.0.1:1");
        NotificationsActivity failed = start(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class).putExtra("type", "KAIZEN"));
        waitFor(() -> failed.noEntriesText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.notificationsListView.getVisibility());
        // After the failure the progress dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsShowNewRepliesAndRecycledRowsShowWhatAnEarlierRowHid() throws Exception {
        loggedInAs("9000000002", "skill2");
        NotificationsActivity notices = start(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class).putExtra("type", "SKILLMATRIX"));
        waitFor(() -> notices.notificationsAdapter.getCount() == 1);
        // Template for one notice. The first notice gets an empty subject and the second a real
        // one, so the two rows differ only in whether the subject is shown.
        String notice = "{\"notification_id\":\"%s\",\"notification_subject\":\"%s\",\"notification_text\":\"t\","
                + "\"notification_ondate\":\"2024-05-01\",\"notification_attachment\":\"\"}";
        new NotificationsResponseListener(notices, shownProgress(notices)).onResponse("{\"result\":\"true\",\"allnotifications\":["
                + String.format(notice, "8", "") + "," + String.format(notice, "9", "Shift change") + "]}");
        // The two notices replace the single one loaded earlier, so the listener swaps the list
        // rather than appending to it.
        assertEquals(2, notices.notificationsListView.getCount());
        // Row 0 is built fresh with its subject hidden, then passed back as convertView for row 1.
        // The subject must be visible again, which proves the adapter resets what an earlier item
        // hid.
        View row = notices.notificationsAdapter.getView(0, null, notices.notificationsListView);
        assertEquals(View.GONE, row.findViewById(R.id.notification_subjectTv).getVisibility());
        notices.notificationsAdapter.getView(1, row, notices.notificationsListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.notification_subjectTv).getVisibility());

        MachineListActivity machines = start(MachineListActivity.class,
                new Intent(app, MachineListActivity.class).putExtra("From", "EmployeeDashboard"));
        waitFor(() -> machines.listView.getAdapter() != null && machines.listView.getAdapter().getCount() == 5);
        // The added machine at mapping level 7 gets its level text hidden on a fresh row at
        // position 5. Recycling that same row for position 0 must show the level again.
        machines.adapter.add(new MachineMapping(new JSONObject("{\"mapping_machine_id\":\"9\",\"machine_name\":\"Press\",\"mapping_level\":\"7\"}")));
        row = machines.adapter.getView(5, null, machines.listView);
        assertEquals(View.GONE, row.findViewById(R.id.machinelevelTv).getVisibility());
        machines.adapter.getView(0, row, machines.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.machinelevelTv).getVisibility());

        MyPracticalActivity mine = start(MyPracticalActivity.class);
        waitFor(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() == 4);
        // Same recycling check for practical exams: the added level-7 exam hides its level at
        // position 4, and reusing its row for position 0 restores it.
        mine.practicalAdapter.add(new PracticalExam(new JSONObject("{\"machine_name\":\"Press\",\"practical_exam_machine_level\":\"7\","
                + "\"supervisor_name\":\"s\",\"practical_exam_status\":\"PENDING\",\"practical_exam_id\":\"9\",\"practical_exam_theory_exam_id\":\"0\"}")));
        row = mine.practicalAdapter.getView(4, null, mine.listView);
        assertEquals(View.GONE, row.findViewById(R.id.machinelevelTv).getVisibility());
        mine.practicalAdapter.getView(0, row, mine.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.machinelevelTv).getVisibility());
    }

    @Test
    public void offlineScreensSayNoConnectionAndSendNothing() throws Exception {
        loggedInAs("9000000002", "skill2");
        // Every screen below runs with no active network.
        goOffline();
        LoginActivity login = start(LoginActivity.class);
        tap(login.loginButton);
        // The login fields are still empty, yet the connection message appears, so connectivity is
        // checked before field validation.
        assertEquals(app.getString(R.string.checkinternet), ShadowToast.getTextOfLatestToast());

        MyProfileActivity profile = start(MyProfileActivity.class);
        profile.designationEditText.setText("Foreman");
        tap(profile.updateButton);
        // Two no-connection texts are in use: the checkinternet resource on some screens and this
        // literal on others.
        assertEquals("Please Check Internet Connection...", ShadowToast.getTextOfLatestToast());
        // The server still reports the old designation, which proves that the offline update sent
        // nothing.
        assertEquals("Machinist", new JSONObject(server.command(form("cmd", "login", "contact", "9000000002", "password", "skill2")))
                .getJSONObject("employee").getString("employee_designation"));

        // Reset so the toast below can only come from the machine list's own load when it starts.
        ShadowToast.reset();
        start(MachineListActivity.class, new Intent(app, MachineListActivity.class).putExtra("From", "EmployeeDashboard"));
        assertEquals("Please Check Internet Connection...", ShadowToast.getTextOfLatestToast());

        NotificationsActivity notices = start(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class).putExtra("type", "KAIZEN"));
        // With no connection the notices screen falls straight to its empty text.
        assertEquals(View.VISIBLE, notices.noEntriesText.getVisibility());

        ShadowToast.reset();
        UploadImagesActivity upload = start(UploadImagesActivity.class,
                new Intent(app, UploadImagesActivity.class).putExtra("kaizen_id", "5"));
        tap(upload.uploadButton);
        // Upload refuses with the resource message before any file is sent.
        assertEquals(app.getString(R.string.checkinternet), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        SystemChoiceActivity choice = start(SystemChoiceActivity.class);
        tap(choice.skillCard);
        assertEquals("Please Check Internet Connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kaizenDetailsShowActionsOnlyForARejectionNotYetAgreed() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        KaizenViewDetailsActivity agreed = start(KaizenViewDetailsActivity.class,
                new Intent(app, KaizenViewDetailsActivity.class).putExtra("kaizen_id", "7"));
        waitFor(() -> agreed.idText.getText().toString().equals("7"));
        assertEquals(View.GONE, agreed.buttonLayout.getVisibility());
        assertEquals(View.VISIBLE, agreed.rejectedReasonText.getVisibility());
        KaizenViewDetailsActivity fresh = start(KaizenViewDetailsActivity.class,
                new Intent(app, KaizenViewDetailsActivity.class).putExtra("kaizen_id", "1"));
        waitFor(() -> fresh.idText.getText().toString().equals("1"));
        assertEquals(View.GONE, fresh.buttonLayout.getVisibility());
        assertEquals(View.GONE, fresh.rejectedReasonLabel.getVisibility());
    }

    @Test
    public void machineListsHideUpgradesForTheEmployeeAndAtTheTopLevelAndSayWhenEmpty() throws Exception {
        loggedInAs("9000000002", "skill2");
        MachineListActivity own = start(MachineListActivity.class,
                new Intent(app, MachineListActivity.class).putExtra("From", "EmployeeDashboard"));
        waitFor(() -> own.listView.getAdapter() != null && own.listView.getAdapter().getCount() == 5);
        // An employee viewing their own machines gets no name header and no upgrade button on any
        // of the five rows.
        assertEquals(View.GONE, own.employeeNameTv.getVisibility());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, own.adapter.getView(i, null, own.listView).findViewById(R.id.upgradeBtn).getVisibility());
        }
        MachineListActivity none = start(MachineListActivity.class, new Intent(app, MachineListActivity.class)
                .putExtra("From", "HODDashboard").putExtra("employee_id", "1").putExtra("employee_name", "Asha Kulkarni"));
        waitForToast("No Machines Available");
        assertEquals(View.GONE, none.employeeNameTv.getVisibility());

        loggedInAs("9000000003", "super3");
        EmployeeListActivity employees = start(EmployeeListActivity.class,
                new Intent(app, EmployeeListActivity.class).putExtra("div_id", "2"));
        waitFor(() -> employees.listView.getAdapter() != null && employees.listView.getAdapter().getCount() == 3);
        // Clicking the first employee row yields the intent for that employee's machine list,
        // which is then started directly.
        employees.adapter.getView(0, null, employees.listView).performClick();
        MachineListActivity supervised = start(MachineListActivity.class, nextStarted());
        waitFor(() -> supervised.listView.getAdapter() != null && supervised.listView.getAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++) {
            View row = supervised.adapter.getView(i, null, supervised.listView);
            assertEquals("L" + i, ContentTest.text(row, R.id.machinelevelTv));
            // Levels run L0 to L4 across the five rows; only the L4 row, at the top level, hides
            // its upgrade button.
            assertEquals(i == 4 ? View.GONE : View.VISIBLE, row.findViewById(R.id.upgradeBtn).getVisibility());
        }

        loggedInAs("9000000005", "skill5");
        start(PracticleExamRequestsActivity.class);
        // This employee has no requests, so the screen toasts instead of showing a list.
        waitForToast("No Entries Found");
    }

    @Test
    public void skillDashboardsSwitchLanguageAndLogOut() throws Exception {
        loggedInAs("9000000003", "super3");
        SkillMappingSupervisorDashboard supervisor = start(SkillMappingSupervisorDashboard.class);
        tap(supervisor.languageTv);
        // English is already current, so picking it again only toasts and does not restart the
        // dashboard.
        tap(shownDialogWith(R.id.englishBtn).findViewById(R.id.englishBtn));
        assertEquals("Language already selected!", ShadowToast.getTextOfLatestToast());
        tap(supervisor.languageTv);
        tap(shownDialogWith(R.id.hindiBtn).findViewById(R.id.hindiBtn));
        // Picking Hindi finishes the dashboard, and the next intent restarts the same screen
        // showing the Hindi label.
        assertTrue(supervisor.isFinishing());
        SkillMappingSupervisorDashboard hindi = start(SkillMappingSupervisorDashboard.class, nextStarted());
        assertEquals("हिंदी", hindi.languageTv.getText().toString());
        tap(hindi.logoutTv);
        tap(DashboardTest.shownAlert(app.getString(R.string.are_you_sure_to_logout)).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming logout clears the stored id and returns to the login screen.
        assertEquals("", new EmployeePrefs(app).employeeId);
        assertOpened(LoginActivity.class);

        loggedInAs("9000000002", "skill2");
        SkillMappingEmployeeDashboard employee = start(SkillMappingEmployeeDashboard.class);
        tap(employee.languageTv);
        tap(shownDialogWith(R.id.hindiBtn).findViewById(R.id.hindiBtn));
        // The chosen code is kept under app_setting, the same preferences the splash screen reads
        // back in StartTest.
        assertEquals("hi", app.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getString("currentLanguage", ""));
        assertEquals(SkillMappingEmployeeDashboard.class.getName(), nextStarted().getComponent().getClassName());
        tap(employee.logoutTv);
        // Cancelling logout keeps the employee stored.
        tap(DashboardTest.shownAlert(app.getString(R.string.are_you_sure_to_logout)).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("2", new EmployeePrefs(app).employeeId);
    }
}

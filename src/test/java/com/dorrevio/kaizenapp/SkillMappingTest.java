/*
 * Walks the skill-mapping side of the app. Each dashboard tap is checked by the intent it starts,
 * lists by building rows through their adapters and reading the bound text, and result screens by
 * the values they fill in. One test makes a full round trip: it taps upgrade on a supervised
 * employee's machine, then asks the server for that employee's requests to confirm the new one was
 * stored at the next level. Expected names, levels and counts come from the server fixture reached
 * through the base class.
 */
package com.dorrevio.kaizenapp;

import static com.dorrevio.kaizenapp.ContentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;

/** The skill-mapping dashboards, machines, employees, practicals and results. */
public class SkillMappingTest extends KaizenTestBase {

    /**
     * Taps a view and checks the target class of the next started intent. When extra is given, its
     * string value is compared as well, so passing null as value asserts that the extra is absent
     * or not a string.
     */
    public void assertTapOpens(View view, Class<?> screen, String extra, String value) {
        tap(view);
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
    }

    @Test
    public void employeeDashboardLeadsToItsScreens() throws Exception {
        loggedInAs("9000000002", "skill2");
        SkillMappingEmployeeDashboard board = start(SkillMappingEmployeeDashboard.class);
        assertEquals("Ravi Patil", board.nameTv.getText().toString());
        assertEquals("Machining", board.divisionTv.getText().toString());
        // Machine list and pending practicals learn who called them through From and from; the two
        // keys differ in case.
        assertTapOpens(board.listIdeas, MachineListActivity.class, "From", "EmployeeDashboard");
        assertTapOpens(board.pendingPracticalsCard, PracticleExamRequestsActivity.class, "from", "employee");
        // My practicals is opened with no category_type string, so the check passes only on null.
        assertTapOpens(board.myPracticalCard, MyPracticalActivity.class, "category_type", null);
        assertTapOpens(board.infoPanel, MyProfileActivity.class, null, null);
        assertTapOpens(board.aboutTv, InformationActivity.class, null, null);
        // The three gallery entries share one screen and differ only in the category_type string
        // they pass.
        assertTapOpens(board.rewardTv, GalleryActivity.class, "category_type", "Reward and Recognization");
        assertTapOpens(board.bestKaizenTv, GalleryActivity.class, "category_type", "Best kaizen");
        assertTapOpens(board.magazineTv, GalleryActivity.class, "category_type", "Magazine");
        assertTapOpens(board.notificationTv, NotificationsActivity.class, "type", "SKILLMATRIX");
    }

    @Test
    public void supervisorDashboardLeadsToItsDivision() throws Exception {
        loggedInAs("9000000003", "super3");
        SkillMappingSupervisorDashboard board = start(SkillMappingSupervisorDashboard.class,
                new Intent(app, SkillMappingSupervisorDashboard.class).putExtra("div_id", "2"));
        assertEquals("Meera Shah", board.nameTv.getText().toString());
        assertTapOpens(board.employeeListCard, EmployeeListActivity.class, "div_id", "2");
        assertTapOpens(board.pendingPracticalsCard, PracticleExamDivisionActivity.class, "from", "supervisor");
        assertTapOpens(board.notificationTv, NotificationsActivity.class, "type", "SKILLMATRIX");
        // Started without div_id, the employee list leaves divId null rather than taking a
        // default.
        assertEquals(null, start(EmployeeListActivity.class).divId);
    }

    @Test
    public void supervisorRequestsAnUpgradeFromAnEmployeesMachineList() throws Exception {
        loggedInAs("9000000003", "super3");
        MachineListActivity machines = start(MachineListActivity.class, new Intent(app, MachineListActivity.class)
                .putExtra("From", "HODDashboard").putExtra("employee_id", "2").putExtra("employee_name", "Ravi Patil"));
        // Rows are built only after the adapter holds all five machines.
        waitFor(() -> machines.listView.getAdapter() != null && machines.listView.getAdapter().getCount() == 5);
        assertEquals("Ravi Patil", machines.employeeNameTv.getText().toString());
        // Row 2 sits at L2, below the top level, so its upgrade button is visible.
        View row = machines.adapter.getView(2, null, machines.listView);
        assertEquals("Surface Grinder", text(row, R.id.machinenameTv));
        assertEquals("L2", text(row, R.id.machinelevelTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.upgradeBtn).getVisibility());
        tap(row.findViewById(R.id.upgradeBtn));
        // Confirming the dialog sends the request, and the success toast arrives later, hence
        // waitForToast.
        tap(DashboardTest.shownAlert("Do you wants to Upgrade?").getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("Upgrade Request Generated Successfully");
        JSONArray requests = new org.json.JSONObject(server.command(form("cmd", "getmyupgraderequests", "employee_id", "2")))
                .getJSONArray("allrequests");
        // Two requests: the one the fixture already holds plus the new one.
        assertEquals(2, requests.length());
        // The new request is matched by machine and by level 3, one above the row's L2, so the
        // upgrade asks for the next level.
        boolean found = false;
        for (int i = 0; i < requests.length(); i++) {
            found |= requests.getJSONObject(i).getString("machine_name").equals("Surface Grinder")
                    && requests.getJSONObject(i).getString("upgrade_request_level").equals("3");
        }
        assertTrue(found);
    }

    @Test
    public void employeeListRowsOpenThatEmployeesMachines() throws Exception {
        loggedInAs("9000000003", "super3");
        EmployeeListActivity employees = start(EmployeeListActivity.class,
                new Intent(app, EmployeeListActivity.class).putExtra("div_id", "2"));
        waitFor(() -> employees.listView.getAdapter() != null && employees.listView.getAdapter().getCount() == 3);
        View row = employees.adapter.getView(0, null, employees.listView);
        // The row shows the employee code EMP002, while the intent below carries the bare id 2.
        assertEquals("EMP002", text(row, R.id.employee_id));
        assertEquals("Ravi Patil", text(row, R.id.employee_name));
        row.performClick();
        Intent open = nextStarted();
        assertEquals(MachineListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("employee_id"));
        // Rows open the machine list in HODDashboard mode, the mode in which upgrade buttons can
        // appear.
        assertEquals("HODDashboard", open.getStringExtra("From"));
    }

    @Test
    public void pendingPracticalsOfTheDivisionAreListed() throws Exception {
        loggedInAs("9000000003", "super3");
        PracticleExamDivisionActivity pending = start(PracticleExamDivisionActivity.class);
        waitFor(() -> pending.listView.getAdapter() != null && pending.listView.getAdapter().getCount() == 4);
        // The row is bound directly through the adapter; the first pending practical is at level
        // L0.
        View row = pending.divisionAdapter.getView(0, null, pending.listView);
        assertEquals("Ravi Patil", text(row, R.id.employee_name));
        assertEquals("CNC Lathe", text(row, R.id.machinenameTv));
        assertEquals("L0", text(row, R.id.machinelevelTv));
    }

    @Test
    public void upgradeRequestsAreListed() throws Exception {
        loggedInAs("9000000002", "skill2");
        PracticleExamRequestsActivity requests = start(PracticleExamRequestsActivity.class);
        waitFor(() -> requests.listView.getAdapter() != null && requests.listView.getAdapter().getCount() == 1);
        View row = requests.requestAdapter.getView(0, null, requests.listView);
        assertEquals("CNC Lathe", text(row, R.id.machinenameTv));
        assertEquals("L1", text(row, R.id.machinelevelTv));
        assertEquals("Meera Shah", text(row, R.id.supervisornameTv));
    }

    @Test
    public void myPracticalsShowTheirButtonsByStatusAndTheoryExam() throws Exception {
        loggedInAs("9000000002", "skill2");
        MyPracticalActivity mine = start(MyPracticalActivity.class);
        // Four practicals, picked by position: 1 is pending with a theory exam, 2 is finished, and
        // 0 has no theory exam.
        waitFor(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() == 4);
        View open = mine.practicalAdapter.getView(1, null, mine.listView);
        assertEquals("PENDING", text(open, R.id.statusTv));
        // A pending exam shows only the theory button and neither result button.
        assertEquals(View.GONE, open.findViewById(R.id.practicalresultBtn).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.theoryBtn).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.theoryresultBtn).getVisibility());
        tap(open.findViewById(R.id.theoryBtn));
        Intent exam = nextStarted();
        assertEquals(KICActivity.class.getName(), exam.getComponent().getClassName());
        // The theory button opens KICActivity with a question URL built from the row's theory exam
        // id, 1.
        assertEquals("https://portal.example/system/webservices/theory_exam_questions.php?theory_exam_id=1", exam.getStringExtra("url"));

        View done = mine.practicalAdapter.getView(2, null, mine.listView);
        // A finished exam swaps this: both result buttons show and the theory button hides.
        assertEquals(View.VISIBLE, done.findViewById(R.id.practicalresultBtn).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.theoryBtn).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.theoryresultBtn).getVisibility());
        // The two result screens get different ids from the same row: theory exam 2 and exam 3.
        assertTapOpens(done.findViewById(R.id.theoryresultBtn), EmployeeTheoryResultActivity.class, "theory_exam_id", "2");
        assertTapOpens(done.findViewById(R.id.practicalresultBtn), EmployeePracticalResultActivity.class, "exam_id", "3");

        View noTheory = mine.practicalAdapter.getView(0, null, mine.listView);
        // With no theory exam, neither theory button shows.
        assertEquals(View.GONE, noTheory.findViewById(R.id.theoryBtn).getVisibility());
        assertEquals(View.GONE, noTheory.findViewById(R.id.theoryresultBtn).getVisibility());
    }

    @Test
    public void theoryResultFillsTheScreen() throws Exception {
        loggedInAs("9000000002", "skill2");
        EmployeeTheoryResultActivity result = start(EmployeeTheoryResultActivity.class,
                new Intent(app, EmployeeTheoryResultActivity.class).putExtra("theory_exam_id", "2"));
        // Total marks of 18 is the sign that the reply has arrived; the other fields are then read
        // once.
        waitFor(() -> result.totalMarksText.getText().toString().equals("18"));
        assertEquals("2024-03-08", result.obtainMarksText.getText().toString());
        assertEquals("Meera Shah", result.supervisorNameText.getText().toString());
        assertEquals("Surface Grinder", result.machineNameText.getText().toString());
        // The theory result writes levels with a space, L 2 and L 3, unlike the practical result
        // screen.
        assertEquals("L 2", result.oldLevelText.getText().toString());
        assertEquals("L 3", result.upgradeLevelText.getText().toString());
    }

    @Test
    public void practicalResultFillsTheScreen() throws Exception {
        loggedInAs("9000000002", "skill2");
        EmployeePracticalResultActivity result = start(EmployeePracticalResultActivity.class,
                new Intent(app, EmployeePracticalResultActivity.class).putExtra("exam_id", "3"));
        // Total marks of 50 marks the reply as arrived before the remaining fields are read.
        waitFor(() -> result.totalmarksTv.getText().toString().equals("50"));
        assertEquals("42", result.obtainmarksTv.getText().toString());
        assertEquals("Meera Shah", result.supervisornameTv.getText().toString());
        assertEquals("Surface Grinder", result.machinenameTv.getText().toString());
        assertEquals("L2", result.machinelevelTv.getText().toString());
        // The practical result writes levels without a space: L2 before the upgrade and L3 after
        // it.
        assertEquals("L3", result.machineupgradelevelTv.getText().toString());
        assertEquals("2024-03-10", result.submitteddateTv.getText().toString());
    }
}

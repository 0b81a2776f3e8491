/*
 * Covers the list of reported kaizens and the details screen for seeded kaizen 3, which the seed
 * holds as rejected. details() logs in and waits until the id text shows the requested id, which
 * marks the details reply as handled. The agree and escalate tests then act on that screen and
 * read the outcome from the stub server or from the screen itself.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The reported kaizens and one kaizen's details with agree and escalate. */
public class KaizenRecordsTest extends KaizenTestBase {

    /**
     * Always logs in as the first seeded employee, replacing any login done earlier in the test.
     */
    public KaizenViewDetailsActivity details(String kaizenId) throws Exception {
        loggedInAs("9000000001", "kaizen1");
        KaizenViewDetailsActivity details = start(KaizenViewDetailsActivity.class,
                new Intent(app, KaizenViewDetailsActivity.class).putExtra("kaizen_id", kaizenId));
        waitFor(() -> details.idText.getText().toString().equals(kaizenId));
        return details;
    }

    @Test
    public void reportedKaizensAreListedWithStatusColourAndRejectPanel() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        MyReportedKaizensActivity list = start(MyReportedKaizensActivity.class);
        // The list is filled by a reply; eight is the number of kaizens the seed gives this
        // employee.
        waitFor(() -> list.listView.getAdapter().getCount() == 8);
        // Stays -1 when no entry has id "3"; if several do, the last one wins.
        int rejected = -1;
        for (int i = 0; i < list.kaizenList.size(); i++) {
            if (list.kaizenList.get(i).kaizenId.equals("3")) {
                rejected = i;
            }
        }
        // The row is inflated straight from the adapter, so it can be checked whether or not it is
        // on screen.
        View row = list.kaizenAdapter.getView(rejected, null, list.listView);
        assertEquals("Add a stopper plate at the conveyor end", ((android.widget.TextView) row.findViewById(R.id.kaizen_idea)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.reject_panel).getVisibility());
        assertEquals("Meera Shah", ContentTest.text(row, R.id.kaizen_rejected_by));
        // The status background must be the plain colour of the rejected-status resource.
        assertEquals(app.getColor(R.color.status_rejected), ((ColorDrawable) row.findViewById(R.id.kaizen_status).getBackground()).getColor());
        // Clicking the row itself must open the details screen with the row's kaizen id as an
        // extra.
        row.performClick();
        Intent open = nextStarted();
        assertEquals(KaizenViewDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("kaizen_id"));
    }

    @Test
    public void detailsOfARejectedKaizenCanBeAgreedTo() throws Exception {
        KaizenViewDetailsActivity details = details("3");
        assertEquals("Assembly", details.divisionText.getText().toString());
        assertEquals("Line B", details.workunitText.getText().toString());
        assertEquals("Conveyor end", details.areaText.getText().toString());
        assertEquals("Boxes fall off the conveyor end", details.currentSituationText.getText().toString());
        assertEquals("Asha Kulkarni", details.ideaOfText.getText().toString());
        assertEquals("Meera Shah", details.evaluatorText.getText().toString());
        // The benefit text is expected with its trailing separator, as the screen writes it.
        assertEquals("Safety, ", details.benefitText.getText().toString());
        assertEquals("A stopper is already planned in the conveyor upgrade", details.rejectedReasonText.getText().toString());
        // Before any answer, the agree and escalate buttons are visible for this rejected kaizen.
        assertEquals(View.VISIBLE, details.buttonLayout.getVisibility());

        tap(details.agreeButton);
        AlertDialog confirm = DashboardTest.shownAlert(app.getString(R.string.are_you_agree));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The buttons hide only after the agree reply arrives, while the rejection reason stays on
        // view.
        waitFor(() -> details.buttonLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, details.rejectedReasonText.getVisibility());
        // The server must now record the rejection as agreed.
        assertEquals("YES", new JSONObject(server.command(form("cmd", "get_kaizen", "employee_id", "1", "kaizen_id", "3")))
                .getJSONObject("kaizen").getString("kaizen_rejected_agreed"));
    }

    @Test
    public void escalatingAsksForAReason() throws Exception {
        KaizenViewDetailsActivity details = details("3");
        tap(details.escalateButton);
        Dialog ask = shownDialogWith(R.id.escalatereasonEdt);
        // Saving with an empty reason only shows a toast and keeps the dialog open, so nothing is
        // sent.
        tap(ask.findViewById(R.id.saveBtn));
        assertEquals(app.getString(R.string.please_enter_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.escalatereasonEdt)).setText("The planned upgrade is a year away");
        tap(ask.findViewById(R.id.saveBtn));
        // After the escalate reply, the status shows ESCALATE and both the buttons and the
        // rejection reason are hidden.
        waitForToast("Escalate saved successfully");
        waitFor(() -> details.statusText.getText().toString().equals("ESCALATE"));
        assertEquals(View.GONE, details.buttonLayout.getVisibility());
        assertEquals(View.GONE, details.rejectedReasonText.getVisibility());
    }
}

package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

/** Choosing between the kaizen system and skill mapping. */
public class SystemChoiceTest extends KaizenTestBase {

    @Test
    public void skillCardOpensTheSupervisorDashboardWithItsDivision() throws Exception {
        loggedInAs("9000000003", "super3");
        SystemChoiceActivity choice = start(SystemChoiceActivity.class);
        waitFor(() -> choice.skillMappingLayout.getVisibility() == View.VISIBLE);
        choice.skillCard.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SkillMappingSupervisorDashboard.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", next[0].getStringExtra("div_id"));
    }

    @Test
    public void skillCardOpensTheEmployeeDashboardForOthers() throws Exception {
        loggedInAs("9000000002", "skill2");
        SystemChoiceActivity choice = start(SystemChoiceActivity.class);
        choice.skillCard.performClick();
        assertOpened(SkillMappingEmployeeDashboard.class);
    }

    @Test
    public void kaizenCardOpensTheDashboardAndSkillCardStaysHiddenWithoutSkillMapping() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        SystemChoiceActivity choice = start(SystemChoiceActivity.class);
        waitForReplies();
        assertEquals(View.GONE, choice.skillMappingLayout.getVisibility());
        choice.kaizenCard.performClick();
        assertOpened(MainActivity.class);
    }
}

/*
 * Runs the splash screen under each login state and advances the main looper by two seconds of
 * virtual time, so its delayed hand-off can fire, then checks which screen it opened. The stored
 * login and the server's skill-mapping answer decide between login, system choice and the kaizen
 * dashboard.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

/** The splash screen routes by the stored login and the server's skill-mapping status. */
public class StartTest extends KaizenTestBase {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        start(SplashActivity.class);
        // Idling two seconds of virtual time runs any step the splash posted with a delay up to
        // that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(LoginActivity.class);
    }

    @Test
    public void splashAppliesTheSavedLanguageAndOpensSystemChoiceForSkillMapping() throws Exception {
        loggedInAs("9000000002", "skill2");
        // commit writes synchronously, so the saved language is in place before the splash starts
        // and reads it.
        app.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit().putString("currentLanguage", "hi").commit();
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(SystemChoiceActivity.class);
        // The saved code hi must reach the splash's own resource configuration, not just the
        // preferences.
        assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void splashOpensTheKaizenDashboardWithoutSkillMapping() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(MainActivity.class);
    }
}

/*
 * Base for the app tests. Before each test it starts a stub KaizenServer from the seed file and
 * points the kaizen.server system property at it; after each test it cancels pending requests and
 * stops the server. The helpers pump Robolectric's main looper: waitFor polls a condition for up
 * to ten seconds, and the dialog, toast and screen helpers build on it, so every timeout fails
 * with an AssertionError quoting the last toast. start runs an activity through its full setup
 * lifecycle, and nextStarted pops intents from the application's started queue.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.models.EmployeePrefs;
import kaizen.KaizenServer;
import queue.RequestQueueProvider;

/**
 * Each test gets its own stub server, loaded from the seed, and points the app at it through the
 * kaizen.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KaizenTestBase {

    /**
     * A new server is started for each test, so data changed by one test never reaches the next.
     */
    public KaizenServer server;
    public Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts on port 0 and the address is then built from port(), so no port number is written
        // into the tests.
        server = KaizenServer.start(0, Paths.get("stubs/server/kaizen/seed.txt"));
        // Must be set before any screen starts, so the app's requests reach this test's server.
        System.setProperty("kaizen.server", "http://127.0.0.1:" + server.port());
    }

    /** Requests still under way belong to this test's screens: none may answer into the next test. */
    @After
    public void stopServer() {
        // The shared request queue may not exist yet, hence the null check.
        if (RequestQueueProvider.instance != null) {
            // A filter that accepts every request cancels them all, including ones still waiting
            // to be sent.
            RequestQueueProvider.instance.requestQueue.cancelAll(request -> true);
        }
        server.stop();
    }

    /** Stores the employee as the login screen does, from the stub's login reply. */
    public void loggedInAs(String contact, String password) throws Exception {
        // Logs in with a direct command to the stub, skipping the login screen, then stores the
        // reply's employee object.
        JSONObject reply = new JSONObject(server.command(form("cmd", "login", "contact", contact, "password", password)));
        new EmployeePrefs(app).saveEmployee(reply.getJSONObject("employee"), app);
    }

    /**
     * Pairs are read as key then value; on a duplicate key the later value wins. An odd count
     * makes pairs[i + 1] throw ArrayIndexOutOfBoundsException on the last key.
     */
    public static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stub server. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second deadline from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs everything posted to the main looper before testing the condition, so a
            // condition that is already true returns after one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met on the final
            // pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen never reached the expected state; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The short sleep lets background threads deliver replies that the next idle pass then
            // handles.
            Thread.sleep(10);
        }
    }

    /** Clicks a view and runs what the click posted, as a dialog's buttons post their action. */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog that holds the view, such as a result dialog's OK button. */
    public static android.app.Dialog shownDialogWith(int viewId) throws InterruptedException {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The loop does not stop at a match, so when several showing dialogs hold the
                // view, the last one is returned.
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until no progress dialog is showing, i.e. every reply under way was handled. */
    public static void waitForReplies() throws InterruptedException {
        waitFor(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A showing ProgressDialog is taken as the sign that a request is still under way.
                if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    public void assertOpened(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each poll pops at most one intent, and the assignment inside the lambda keeps it for the
        // check. Any screen started earlier and not yet consumed would be compared first.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
    }
}

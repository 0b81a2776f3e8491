/*
 * Drives the real app start-up screen by screen. Each activity the previous one starts is built
 * from its intent and set up. The loop ends once no new screen has started for 8 seconds of wall
 * time.
 */
package com.dorrevio.kaizenapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: launches SplashActivity as the launcher does,
 * runs the main looper and opens each screen the app starts, printing its name. Given
 * -Dkaizen.contact and -Dkaizen.password it types them on the login screen and logs in.
 * Run: mvn test -Dtest=AppStart -Dkaizen.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String contact = System.getProperty("kaizen.contact");
        Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("screen: SplashActivity");
        // Every new screen pushes this deadline back another 8000 ms.
        long quietUntil = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < quietUntil) {
            // Runs the main-looper tasks due within the next 100 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as an implicit one, is consumed and skipped.
            if (next == null || next.getComponent() == null) {
                // Gives background network threads real time to deliver their replies.
                Thread.sleep(50);
                continue;
            }
            // A started class that is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            if (activity instanceof LoginActivity && contact != null) {
                LoginActivity login = (LoginActivity) activity;
                login.usernameEt.setText(contact);
                login.passwordEt.setText(System.getProperty("kaizen.password", ""));
                login.loginButton.performClick();
                // Cleared so that only the first login screen gets the credentials typed.
                contact = null;
            }
            quietUntil = System.currentTimeMillis() + 8000;
        }
    }
}

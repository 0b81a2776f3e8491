package com.dorrevio.kaizenapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends KaizenTestBase {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpened(LoginActivity.class);
    }
}

/*
 * Tests library classes directly rather than screens: JsonEncoder with its EncoderConfig,
 * AppDialog with its DialogDelegate, CallerCheck against Robolectric's package manager, and
 * NamedThreadFactory. The class does not extend the app test base, so no stub server runs. It
 * still uses the Robolectric runner, because the dialog and caller checks need Android classes.
 * json() encodes one value into a string for exact comparison.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import app.security.CallerCheck;
import app.thread.NamedThreadFactory;
import dialog.AppDialog;
import dialog.DialogDelegate;
import dialog.DialogDelegateImpl;
import json.encoding.EncoderConfig;
import json.encoding.JsonEncoder;

/** The library parts' public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Has no built-in encoder, so it tests an encoder registered for a type.
     */
    public static class Point {
        public final int x;

        public Point(int x) {
            this.x = x;
        }
    }

    /**
     * encode writes to a Writer, and the StringWriter collects that output as a string.
     */
    public static String json(EncoderConfig config, Object value) throws Exception {
        StringWriter out = new StringWriter();
        new JsonEncoder(config).encode(value, out);
        return out.toString();
    }

    @Test
    public void datesEncodedOnTwoThreadsAtOnceStayWhole() throws Exception {
        // Holds the first mismatch or exception; both loops stop once it is set.
        AtomicReference<String> wrong = new AtomicReference<>();
        Runnable encodeDates = () -> {
            // SimpleDateFormat is not thread-safe, so each run builds its own reference formatter
            // for the expected text.
            java.text.SimpleDateFormat own = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
            own.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < 20000 && wrong.get() == null; i++) {
                // The remainder keeps dates within 4e12 ms of the epoch on either side, roughly
                // 127 years, because a negative long gives a negative remainder.
                Date date = new Date(random.nextLong() % 4000000000000L);
                try {
                    String expected = "[\"" + own.format(date) + "\"]";
                    // The date is wrapped in a list, so the output is a one-element array matching
                    // the brackets in the expected text.
                    String encoded = json(new EncoderConfig(), Collections.singletonList(date));
                    if (!encoded.equals(expected)) {
                        wrong.set(encoded + " for " + expected);
                    }
                } catch (Exception e) {
                    wrong.set(e.toString());
                }
            }
        };
        // The main thread and the other thread run the same loop at the same time, to catch shared
        // formatting state.
        Thread other = new Thread(encodeDates);
        other.start();
        encodeDates.run();
        other.join();
        // null means neither thread saw a wrong string or an exception.
        assertEquals(null, wrong.get());
    }

    @Test
    public void jsonEncoderWritesEachKindOfValue() throws Exception {
        EncoderConfig config = new EncoderConfig();
        // The registered encoder writes field x through the context, which gives {"x":7} for the
        // point below.
        config.typeEncoders.put(Point.class, (ObjectEncoder<Point>) (point, context) -> context.addInt("x", point.x));
        // LinkedHashMap keeps insertion order, so the expected string can fix the order of the
        // keys.
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "a\"b");
        value.put("ok", true);
        value.put("when", new Date(0));
        value.put("n", 2.5);
        value.put("bytes", new byte[]{1, 2, 3});
        value.put("ints", new int[]{1, 2});
        value.put("list", Arrays.asList(1, "x", null));
        value.put("state", Thread.State.NEW);
        value.put("point", new Point(7));
        value.put("missing", null);
        // Worked cases: the quote is escaped, Date(0) becomes UTC ISO text with milliseconds,
        // bytes 1,2,3 become base64 AQID, int[] becomes an array, the enum is written by name and
        // null values become null.
        assertEquals("{\"name\":\"a\\\"b\",\"ok\":true,\"when\":\"1970-01-01T00:00:00.000Z\",\"n\":2.5,\"bytes\":\"AQID\","
                + "\"ints\":[1,2],\"list\":[1,\"x\",null],\"state\":\"NEW\",\"point\":{\"x\":7},\"missing\":null}", json(config, value));
        // The flag changes the same config for later calls: null fields are dropped, so a map
        // whose only value is null encodes as {}.
        config.skipNullFields = true;
        assertEquals("{\"a\":1}", json(config, new LinkedHashMap<>(Map.of("a", 1))));
        Map<String, Object> withNull = new LinkedHashMap<>();
        withNull.put("gone", null);
        assertEquals("{}", json(config, withNull));
    }

    @Test
    public void jsonEncoderRefusesWhatItCannotEncode() throws Exception {
        try {
            json(new EncoderConfig(), new Object());
            fail();
        } catch (EncodingException e) {
            // A plain Object has no encoder, and the message names the type.
            assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
        }
        try {
            // An Integer key cannot be treated as a String field name; the ClassCastException
            // arrives wrapped as the cause.
            json(new EncoderConfig(), Collections.singletonMap(1, "x"));
            fail();
        } catch (EncodingException e) {
            assertTrue(e.getCause() instanceof ClassCastException);
        }
    }

    @Test
    public void appDialogGoesThroughItsDelegate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDialog dialog = new AppDialog(activity, android.R.style.Theme_DeviceDefault_Dialog);
        DialogDelegateImpl delegate = (DialogDelegateImpl) dialog.getDelegate();
        // The theme given to the dialog is passed through to its delegate.
        assertEquals(android.R.style.Theme_DeviceDefault_Dialog, delegate.themeResId);
        dialog.setContentView(R.layout.ok_dialog_layout);
        dialog.setTitle("Saved");
        Button ok = dialog.findViewById(R.id.okbtn);
        // The dialog's findViewById returns the very view held in the delegate's window.
        assertSame(delegate.window.findViewById(R.id.okbtn), ok);
        assertEquals("Saved", delegate.window.getAttributes().getTitle().toString());
        dialog.show();
        // Showing registers the delegate in liveDelegates, and dismissing removes it.
        assertTrue(liveDelegatesHold(delegate));
        AtomicReference<Integer> key = new AtomicReference<>();
        dialog.setOnKeyListener((d, keyCode, event) -> {
            key.set(keyCode);
            return true;
        });
        // The key event reaches the listener set on the dialog, and true comes back because the
        // listener consumed it.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(Integer.valueOf(KeyEvent.KEYCODE_ENTER), key.get());
        dialog.dismiss();
        assertFalse(liveDelegatesHold(delegate));
    }

    public static boolean liveDelegatesHold(DialogDelegate delegate) {
        // Iterates liveDelegates while holding DialogDelegate.lock, the same lock the dialog side
        // synchronizes on. Matches by identity, and cleared references never match.
        synchronized (DialogDelegate.lock) {
            for (java.lang.ref.WeakReference<DialogDelegate> ref : DialogDelegate.liveDelegates) {
                if (ref.get() == delegate) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void callerCheckAnswersForThisAppAndOthers() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        CallerCheck check = new CallerCheck(app);
        // For the app's own package, both 2-suffixed calls return that package's info.
        assertEquals(app.getPackageName(), check.getApplicationInfo2(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), check.getPackageInfo2(app.getPackageName(), 0).packageName);
        try {
            // An unknown package throws NameNotFoundException instead of returning null.
            check.getPackageInfo2("no.such.app", 0);
            fail();
        } catch (PackageManager.NameNotFoundException expected) {
        }
        assertFalse(check.isCallerInstantApp());
        // Flags on the already built check's own package are flipped, so the next answer must come
        // from the current flags, not from a cached value.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertTrue(check.isCallerInstantApp());

        // A caller uid other than the app's own, with no package mapped to it, is not taken as an
        // instant app.
        int other = android.os.Process.myUid() + 1;
        ShadowBinder.setCallingUid(other);
        assertFalse(check.isCallerInstantApp());
        PackageInfo instant = new PackageInfo();
        instant.packageName = "other.instant.app";
        instant.applicationInfo = new ApplicationInfo();
        instant.applicationInfo.packageName = instant.packageName;
        instant.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).installPackage(instant);
        // Once that uid maps to an installed instant package, the check is true, so the caller is
        // resolved from the calling uid.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setNameForUid(other, instant.packageName);
        assertTrue(check.isCallerInstantApp());
    }

    @Test
    public void namedThreadFactoryNamesItsThreadsAndRunsTheTask() throws Exception {
        AtomicReference<String> ranOn = new AtomicReference<>();
        // Every thread the factory makes carries the given name, and the task runs on that thread.
        Thread thread = new NamedThreadFactory("uploader").newThread(() -> ranOn.set(Thread.currentThread().getName()));
        assertEquals("uploader", thread.getName());
        thread.start();
        thread.join();
        assertEquals("uploader", ranOn.get());
    }
}

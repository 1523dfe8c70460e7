/*
 * Runs the game activity under Robolectric from a text script and prints what happens. run starts
 * the activity, then handles each non-empty line in one of two ways: it gives the device a GPS
 * position, or it calls a static method of the SDK class through reflection. After start-up and
 * after every line, settle runs the main looper and reports three things: new AppLog entries, a
 * running vibration and a showing alert dialog. It clears each one so the next step starts fresh.
 * printedLogs is the only state kept between settle calls.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.cocos.lib.JsbBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the engine and the device for the game's Java side: starts AppActivity, then for each
 * script line "method [argument]" calls that static method of OhayooSdk, as the engine's script
 * bridge does. "@location <longitude> <latitude>" grants the location permission and gives the
 * device that last-known fix. Run: mvn -B -q test -Dtest=ScriptRunner -Dsurefire.failIfNoSpecifiedTests=false -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunner {
    /**
     * Index of the next AppLog entry to print; settle advances it past each entry it prints, so
     * every entry appears once.
     */
    private int printedLogs;

    @Test
    public void run() throws Exception {
        // Set before the activity is built, so messages sent to the script side during start-up
        // are printed too.
        JsbBridge.setCallback((name, arg) -> System.out.println("script <- " + name + " " + arg));
        Robolectric.buildActivity(AppActivity.class).setup();
        // Start-up may post work to the main looper; running it here keeps its output ahead of the
        // first script line.
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example/script.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Only the first space splits, so the argument keeps its inner spaces: "foo a b" gives
            // name "foo" and argument "a b".
            String[] parts = line.trim().split(" ", 2);
            if (parts[0].equals("@location")) {
                // The rest is split again, longitude first: "@location 116.4 39.9" sets longitude
                // 116.4 and latitude 39.9.
                giveLocation(parts[1].split(" "));
            } else {
                // A bare name selects the no-argument overload; a name with text selects the
                // overload taking one String.
                call(parts[0], parts.length > 1 ? parts[1] : null);
            }
            settle();
        }
    }

    private void call(String name, String argument) throws Exception {
        try {
            // getDeclaredMethod also finds private methods, and setAccessible below lets them be
            // invoked.
            Method method = argument == null ? OhayooSdk.class.getDeclaredMethod(name)
                    : OhayooSdk.class.getDeclaredMethod(name, String.class);
            method.setAccessible(true);
            // The null target works for static methods, which is how the script calls them.
            Object result = argument == null ? method.invoke(null) : method.invoke(null, argument);
            // A void method prints "done"; any other method prints its result, which may be null.
            System.out.println(method.getReturnType() == void.class ? "done" : "returned " + result);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the method is unwrapped and printed, and the run goes on;
            // other reflection errors still end it.
            System.out.println("threw " + e.getCause());
        } catch (NoSuchMethodException e) {
            System.out.println("no such method " + e.getMessage());
        }
    }

    /**
     * Grants fine location permission, then stores a GPS location, so later last-known-location
     * queries see these coordinates.
     */
    private static void giveLocation(String[] longitudeLatitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(Double.parseDouble(longitudeLatitude[0]));
        location.setLatitude(Double.parseDouble(longitudeLatitude[1]));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Lets the main looper run, then prints the AppLog events and what the device shows. */
    private void settle() {
        // Queued tasks run first, so logs, vibrations and dialogs caused by the last call exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppLog");
        for (; printedLogs < logs.size(); printedLogs++) {
            System.out.println("AppLog: " + logs.get(printedLogs).msg);
        }
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("device: vibrating for " + shadowOf(vibrator).getMilliseconds() + " ms");
            // Cancelling means the next settle reports only a vibration started after this one.
            vibrator.cancel();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("device: window \"" + shadowOf(dialog).getTitle() + "\" shows");
            // Once dismissed, the same latest dialog is no longer showing, so later settles do not
            // report it again; the idle runs what the dismissal posts.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

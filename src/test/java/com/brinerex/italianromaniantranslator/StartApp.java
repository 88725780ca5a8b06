/*
 * Launches the app from a plain main method and prints the launcher screen. main runs this class's
 * one test through JUnitCore. The test takes the launch intent the package manager gives for the
 * app and builds the activity it names with that intent. It then prints the action bar title and
 * walks the visible views, printing fields and text views.
 */
package com.brinerex.italianromaniantranslator;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the launcher activity that the manifest names under Robolectric, the
 * app's host here, and prints what its screen shows. mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets the RobolectricTestRunner set up the Android environment
        // before start() runs.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits with 0 when the test passed and 1 when it failed, so a calling build step sees the
        // result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is the same intent a home screen would use. Its component gives the launcher's
        // class name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the named class is not an AppCompatActivity, and the run then
        // fails.
        Class<? extends AppCompatActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        // setup() takes the activity through creation to a resumed, visible state before any views
        // are read.
        AppCompatActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("[" + activity.getSupportActionBar().getTitle() + "]");
        // android.R.id.content is the container that holds the inflated layout.
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks depth first, and skips any view that is not visible along with all its children.
     * EditText is tested before TextView because it extends TextView. Buttons are TextViews, so
     * they print with their class name and "(disabled)" when turned off. Other leaf views print
     * nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  field: " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

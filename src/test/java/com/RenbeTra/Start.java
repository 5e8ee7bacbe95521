/*
 * Resolves this package's MAIN/LAUNCHER intent through the package manager, drives the resolved
 * activity through its whole start-up with Robolectric, and prints the view tree under the content
 * frame. launch feeds start, and print walks that tree depth-first, indenting two more spaces per
 * level.
 */
package com.RenbeTra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app in its host as Android does, from the manifest's launcher entry, and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The activity behind the launcher entry (MAIN/LAUNCHER of this package), started and shown. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when no launcher entry matches, so a package without one
        // fails here with a NullPointerException.
        ActivityInfo entry = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        // For an activity-alias, targetActivity names the class to load while name stays the
        // alias, which the intent keeps as its component.
        String target = entry.targetActivity != null ? entry.targetActivity : entry.name;
        // setup runs create, start, postCreate and resume and makes the activity visible, so the
        // screen is laid out before it is printed.
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class),
                main.setClassName(app, entry.name)).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("Started " + activity.getComponentName().flattenToShortString() + "; its screen:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // getResourceEntryName throws for an id outside the resources, such as one from
        // View.generateViewId.
        String id = view.getId() != View.NO_ID ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String desc = view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + desc
                + (view.isShown() ? " (visible)" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

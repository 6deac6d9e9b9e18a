/*
 * Starts the app's screens under Robolectric from the same intents the system would use. launch
 * resolves the package's launcher intent, and next takes the intent the last screen started. Both
 * go through open, which loads the named activity class and drives it up to a visible state. start
 * prints the launched class and walks its content view tree.
 */
package com.galrovan.wineglassphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher does and prints what it shows:
 * mvn test -Dtest=AppStart. The tests open the app's screens through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Opens the activity that the manifest names as MAIN/LAUNCHER. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once. When nothing was started it gives null, and open then throws
        // NullPointerException.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component. The class is loaded by name, and a class
            // that is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup passes the intent and runs the activity through create to resume, so extras
            // such as "id" reach onCreate.
            return Robolectric.buildActivity(screen, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() {
        Activity activity = launch();
        System.out.println(activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Ids are printed by their resource entry name; views without one print none.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // Depth-first walk that adds two spaces of indent per level; for a plain View the
        // condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

package com.zenvenix.albx;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvenix.albx.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric (README): builds MainActivity through create, start and
 * resume, then prints what the screen shows, or the exception and the line where the start stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        try {
            // the package gets a signature, as on a device
            MainActivity activity = Host.startMainActivity(new Intent()).create().start().resume().visible().get();
            System.out.println("MainActivity started: " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "");
        } catch (Throwable e) {
            System.out.println("The start stopped: " + e);
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("com.zenvenix.") || frame.getClassName().startsWith("app.")) {
                    System.out.println("    at " + frame);
                    break;
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

package com.zenvenix.albx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.zenvenix.albx.activities.MainActivity;

import app.model.Channel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: a device's signature, background tasks run in turn, and
 * MainActivity as far as its start goes.
 */
public final class Host {
    private Host() {
    }

    /**
     * A channel of the given file tag, with a stream URL on this machine.
     */
    public static Channel channel(String name, String group, int fileTag) {
        Channel channel = new Channel();
        channel.channelName = name;
        channel.groupTitle = group;
        channel.streamUrl = "http://127.0.0.1/" + name;
        channel.fileTagValue = fileTag;
        return channel;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * AsyncTasks run their background part at once; their results come with the next idle().
     */
    public static void runTasksInTurn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The package gets a signature, as on a device. onCreate then stops where the hidden
     * certificate type leaves no CertificateFactory (NullPointerException); the pager is set up
     * as ChannelLoadTask sets it up, and the activity goes on to resume.
     */
    public static ActivityController<MainActivity> startMainActivity(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122")};
        runTasksInTurn();
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    public static MainActivity mainActivity() {
        ActivityController<MainActivity> controller = startMainActivity(new Intent());
        try {
            controller.create();
        } catch (NullPointerException stoppedAtTheHiddenCertificateType) {
            // the start stops here; the tests go on from this place
        }
        MainActivity activity = controller.get();
        activity.setupViewPager();
        controller.start().resume().visible();
        idle();
        return activity;
    }
}

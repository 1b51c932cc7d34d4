/*
 * Shared Robolectric steps for the tests: launch the app, tap a list row, build the activity the
 * tap started, and wait for work on other threads.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does and taps through it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void providePicasso() {
        // Picasso.get() takes its context from this provider, whose authority is the package name
        // plus ".com.squareup.picasso".
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fastfreevpn.hokageninjawallpaper.com.squareup.picasso");
    }

    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fastfreevpn.hokageninjawallpaper");
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper, and lets Picasso's, Volley's and the filter's threads work, until done. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each of 50 ms looper time plus a 10 ms real sleep for the other
        // threads, so up to 15 s of looper time pass before the assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the row must
        // be on screen or this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Builds the activity that the last tap started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each tap's intent is built
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

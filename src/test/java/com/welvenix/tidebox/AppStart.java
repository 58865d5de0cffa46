/*
 * Starts a stub server, points the app at it through a system property, launches MainActivity
 * under Robolectric and prints the home screen's box kinds and selected price once both have shown
 * up.
 */
package com.welvenix.tidebox;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/**
 * The app's start (README): the stand-in server on port 7088 (or -Dtidebox.port), MainActivity
 * launched against it, and what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // With the choreographer paused, frame callbacks run only as the test idles the looper.
        ShadowChoreographer.setPaused(true);
        // Integer.getInteger reads the system property and falls back to 7088 when it is unset or
        // not a number.
        StubServer server = new StubServer(Integer.getInteger("tidebox.port", 7088)).start();
        // Set before the activity is built, so the value is in place at launch.
        System.setProperty("tidebox.base_url", server.baseUrl());
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            RecyclerView kinds = activity.findViewById(R.id.mRecyclerView);
            TextView price = activity.findViewById(R.id.mPrice);
            // Waits until the list has laid out rows and the price text is non-empty.
            AppTestBase.waitFor(() -> kinds.getChildCount() > 0 && price.getText().length() > 0);
            StringBuilder out = new StringBuilder("TideBox home screen (server " + server.baseUrl() + ")\nBox kinds:");
            for (int i = 0; i < kinds.getChildCount(); i++) {
                TextView title = kinds.getChildAt(i).findViewById(R.id.mTitle);
                out.append(title.isSelected() ? "\n  [x] " : "\n  [ ] ").append(title.getText());
            }
            out.append("\nSelected box price: ").append(price.getText());
            System.out.println(out);
        } finally {
            // Stopping the server in finally frees the port even when setup or the wait fails.
            server.stop();
        }
    }
}

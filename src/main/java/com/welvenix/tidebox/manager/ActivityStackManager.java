/*
 * A lazily created, process-wide list of activities; finishAllActivity finishes each one not
 * already finishing and empties the list.
 */
package com.welvenix.tidebox.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, added in BaseActivity.onCreate and removed in onDestroy.
 */
public class ActivityStackManager {

    private static ActivityStackManager manager;
    private final List<Activity> activityStack = new ArrayList<>();

    public static synchronized ActivityStackManager getManager() {
        if (manager == null) {
            manager = new ActivityStackManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so changes to the list while activities finish cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so later removeActivity calls from onDestroy find nothing to remove.
        activityStack.clear();
    }

    public void exitApp(Context context) {
        finishAllActivity();
    }
}

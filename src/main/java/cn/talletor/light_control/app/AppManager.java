/*
 * Holds one shared registry of activities, which callers add and remove. The finish methods take
 * an activity out of the registry and finish it unless it is already finishing.
 */
package cn.talletor.light_control.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities so any one of them, or all, can be finished from anywhere.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        // Null is ignored. Removing the activity first keeps the registry from holding an activity
        // that is already on its way out.
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the live list. Matching is by
        // exact class, so subclasses are left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void exit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}

/*
 * init must run before getApplication or getTopActivity return a value. It records the application
 * and registers lifecycle callbacks once per distinct application. startedCount counts activities
 * between start and stop: the step from 0 to 1 fires onForeground, and the step from 1 to 0 fires
 * onBackground. topActivity is updated on start and resume.
 */
package game.sdk.shared.lib.core.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application and its top activity, and tells listeners when the app comes to the
 * foreground (first activity started) or goes to the background (last activity stopped).
 */
public class AppStateMonitor {
    /**
     * The copy-on-write list lets listeners be added while a notification loop runs; the loop
     * keeps iterating its old snapshot.
     */
    private static final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private static Application application;
    private static Activity topActivity;
    private static int startedCount;

    public static void init(Context context) {
        if (context instanceof Activity) {
            // An activity passed to init becomes top at once, before any lifecycle callback
            // arrives, and on repeat calls as well.
            topActivity = (Activity) context;
        }
        Application app = (Application) context.getApplicationContext();
        // A repeat call with the same application returns here, so the callbacks are registered
        // only once per application.
        if (app == application) {
            return;
        }
        application = app;
        // Counting restarts for a new application; activities already started before init are not
        // counted.
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
                // The post-increment means the first start sees 0, so only the move from no
                // started activity to one sends foreground.
                if (startedCount++ == 0) {
                    for (AppStateListener listener : listeners) {
                        listener.onForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also sets top, covering an activity that returns to the front without a
                // new start.
                topActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // For example, A starts, B starts (count 2), A stops (1), B stops (0, background
                // fires).
                if (--startedCount == 0) {
                    for (AppStateListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static void addListener(AppStateListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        listeners.add(listener);
    }

    public interface AppStateListener {
        void onForeground(Activity activity);

        void onBackground();
    }
}

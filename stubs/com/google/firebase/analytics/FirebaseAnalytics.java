// Stand-in for the Firebase Analytics SDK, an analytics service that can't be had here: only the
// members the extension calls. Instead of sending, each hit is written as one Logcat line under
// the tag "FA" while collection is enabled; while it is disabled nothing is recorded.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub, which just hands out one shared instance, whereas the
     * SDK uses it to set up analytics for the app.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Kept only in this object's memory here, unlike the SDK, which keeps the setting across app
     * launches.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        record("user_id " + id);
    }

    public void setUserProperty(String name, String value) {
        record("user_property " + name + "=" + value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
        record("screen " + screenName + " class=" + screenClass);
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder hit = new StringBuilder("event " + name);
        for (String key : new TreeSet<>(params.keySet())) {
            hit.append(' ').append(key).append('=').append(params.get(key));
        }
        record(hit.toString());
    }

    private void record(String hit) {
        if (collectionEnabled) {
            Log.i("FA", hit);
        }
    }

    public static class Param {
        public static final String SCORE = "score";
        public static final String LEVEL = "level";
        public static final String CHARACTER = "character";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
        public static final String VALUE = "value";
        public static final String ITEM_NAME = "item_name";
        public static final String ACHIEVEMENT_ID = "achievement_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String METHOD = "method";
        public static final String LEVEL_NAME = "level_name";
        public static final String SUCCESS = "success";
    }

    public static class Event {
        public static final String POST_SCORE = "post_score";
        public static final String EARN_VIRTUAL_CURRENCY = "earn_virtual_currency";
        public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
        public static final String SELECT_CONTENT = "select_content";
        public static final String LOGIN = "login";
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
        public static final String SHARE = "share";
    }
}

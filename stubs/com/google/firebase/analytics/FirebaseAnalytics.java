// Stand-in for Firebase Analytics, an analytics service not rebuilt here: see README. It keeps
// the events logged in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private final List<String> events = new ArrayList<>();

    public static class Event {
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
    }

    public static class Param {
        public static final String ACHIEVEMENT_ID = "achievement_id";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Names are kept unchecked here, while the library drops events whose names break its naming
     * rules.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name + " " + params);
    }

    /** Each event logged, as its name and its parameters. */
    public List<String> getEvents() {
        return events;
    }
}

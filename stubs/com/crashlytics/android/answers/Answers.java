// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), not served: events are only logged.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", "logCustom: " + event.getName());
    }
}

// Stand-in for Crashlytics Answers' CustomEvent (com.crashlytics.android.answers), not served.
package com.crashlytics.android.answers;

public class CustomEvent {
    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

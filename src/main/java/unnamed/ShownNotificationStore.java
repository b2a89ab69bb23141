/*
 * Opens the app-private SharedPreferences file named "shown_notification"; the public field gives
 * callers direct access to it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shown notification
 */
public final class ShownNotificationStore {

    public SharedPreferences preferences;
    private final String key = "shown_notification";

    public ShownNotificationStore(Context context) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

}

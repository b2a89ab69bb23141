// Stand-in for AppUpdater: the update check finds no newer version, so nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {
    public AppUpdater(Context context) {
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    /** Checks for an update; there is never a newer version here. */
    public void start() {
    }
}

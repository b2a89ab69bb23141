// Stand-in for AppUpdater's Display enum: the ways an available update is announced.
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}

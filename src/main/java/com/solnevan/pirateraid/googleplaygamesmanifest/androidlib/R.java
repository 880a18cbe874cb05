package com.solnevan.pirateraid.googleplaygamesmanifest.androidlib;

public final class R {
    private R() {
    }
}

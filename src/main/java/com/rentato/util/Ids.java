/*
 * Resolves resource ids and strings by name against the package of FakerActivity.activity, so it
 * needs that activity's onCreate to have run first.
 */
package com.rentato.util;

import android.app.Activity;

import com.fakerandroid.boot.FakerActivity;

/**
 * Looks up the app's resources by name, through the running activity.
 */
public class Ids {
    public static int getResourceId(String name, String type) {
        Activity activity = FakerActivity.activity;
        // getIdentifier returns 0 for an unknown name, and getResourceString then throws from
        // getString.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    public static String getResourceString(String name) {
        return FakerActivity.activity.getString(getResourceId(name, "string"));
    }
}

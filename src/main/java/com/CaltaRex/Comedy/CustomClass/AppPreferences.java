/*
 * Wraps one private SharedPreferences file in typed static getters and setters. Each is keyed by a
 * constant and has a default that applies until the key is first written. Every write goes through
 * a put overload that calls apply, so the value is saved in the background while reads in the same
 * process see it at once. The stored values cover launch flags, the last version-check date and
 * its result, which birthday lists have been loaded, the night-mode choice with the days its
 * prompts were last shown, and whether the intro was seen.
 */
package com.CaltaRex.Comedy.CustomClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and flags.
 */
public class AppPreferences {
    private static final String FILE = "app_preferences";

    private static final String FIRST_LAUNCH = "first_launch";
    private static final String SAVED_DATE = "saved_date";
    /**
     * The stored key string differs from the constant's name; changing either string would lose
     * values already stored under the old key.
     */
    private static final String DAYS_BEFORE_REFRESH = "days_before_ad";
    private static final String VERSION_CODE = "version_code";
    private static final String VERSION_DETAILS = "version_details";
    private static final String APP_LINK = "app_link";
    private static final String UPDATE_AVAILABLE = "update_available";
    private static final String ACTORS_LOADED = "actors_loaded";
    private static final String SINGERS_LOADED = "singers_loaded";
    private static final String NIGHT_MODE = "night_mode";
    private static final String NIGHT_MODE_DATE = "night_mode_date";
    private static final String DAY_MODE_DATE = "day_mode_date";
    private static final String INTRO_SEEN = "intro_seen";
    private static final String CATEGORY_ID = "category_id";

    /**
     * An old date in the "dd-MM-yyyy HH:mm:ss" pattern, so the first launch checks the version.
     */
    private static final String OLD_DATE = "01-01-2000 00:00:00";

    /**
     * Looked up on each call; Android returns the same instance for a given file name within a
     * process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        // apply returns at once and writes in the background without reporting failure.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isFirstLaunch(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return prefs(context).getBoolean(FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean value) {
        put(context, FIRST_LAUNCH, value);
    }

    public static String getSavedDate(Context context) {
        return prefs(context).getString(SAVED_DATE, OLD_DATE);
    }

    public static void setSavedDate(Context context, String value) {
        put(context, SAVED_DATE, value);
    }

    public static int getDaysBeforeRefresh(Context context) {
        // Defaults to 1 when the key has never been written.
        return prefs(context).getInt(DAYS_BEFORE_REFRESH, 1);
    }

    public static String getVersionCode(Context context) {
        // The version is kept as a string, and reads "0" when none has been saved.
        return prefs(context).getString(VERSION_CODE, "0");
    }

    public static void setVersionCode(Context context, String value) {
        put(context, VERSION_CODE, value);
    }

    public static String getVersionDetails(Context context) {
        return prefs(context).getString(VERSION_DETAILS, "");
    }

    public static void setVersionDetails(Context context, String value) {
        put(context, VERSION_DETAILS, value);
    }

    public static String getAppLink(Context context) {
        return prefs(context).getString(APP_LINK, "");
    }

    public static void setAppLink(Context context, String value) {
        put(context, APP_LINK, value);
    }

    public static boolean isUpdateAvailable(Context context) {
        return prefs(context).getBoolean(UPDATE_AVAILABLE, false);
    }

    public static void setUpdateAvailable(Context context, boolean value) {
        put(context, UPDATE_AVAILABLE, value);
    }

    public static boolean isActorsLoaded(Context context) {
        return prefs(context).getBoolean(ACTORS_LOADED, false);
    }

    public static void setActorsLoaded(Context context, boolean value) {
        put(context, ACTORS_LOADED, value);
    }

    public static boolean isSingersLoaded(Context context) {
        return prefs(context).getBoolean(SINGERS_LOADED, false);
    }

    public static void setSingersLoaded(Context context, boolean value) {
        put(context, SINGERS_LOADED, value);
    }

    /**
     * @return 1 for night mode, 0 for day mode
     */
    public static int getNightMode(Context context) {
        // Defaults to 0, which is day mode.
        return prefs(context).getInt(NIGHT_MODE, 0);
    }

    public static void setNightMode(Context context, int value) {
        put(context, NIGHT_MODE, value);
    }

    /**
     * Day of the month the switch-to-day prompt was last shown.
     */
    public static int getNightModeDate(Context context) {
        // Only the day of the month is stored, so a prompt shown on the 5th of one month matches
        // the 5th of the next; the default 0 matches no real day (1 to 31).
        return prefs(context).getInt(NIGHT_MODE_DATE, 0);
    }

    public static void setNightModeDate(Context context, int value) {
        put(context, NIGHT_MODE_DATE, value);
    }

    /**
     * Day of the month the switch-to-night prompt was last shown.
     */
    public static int getDayModeDate(Context context) {
        return prefs(context).getInt(DAY_MODE_DATE, 0);
    }

    public static void setDayModeDate(Context context, int value) {
        put(context, DAY_MODE_DATE, value);
    }

    public static boolean isIntroSeen(Context context) {
        // Stays false until true is stored.
        return prefs(context).getBoolean(INTRO_SEEN, false);
    }

    public static void setIntroSeen(Context context, boolean value) {
        put(context, INTRO_SEEN, value);
    }

    public static void setCategoryId(Context context, int value) {
        put(context, CATEGORY_ID, value);
    }
}

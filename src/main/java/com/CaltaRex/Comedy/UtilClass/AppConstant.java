/*
 * Holds app-wide constants and builds backend URLs by appending a path to apiBaseUrl. The base is
 * read on each call, so URLs built after MyApplication replaces it use the new base.
 */
package com.CaltaRex.Comedy.UtilClass;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants and the backend URLs. apiBaseUrl ends in "/"; MyApplication sets it from the
 * api_base_url string resource.
 */
public class AppConstant {
    public static String apiBaseUrl = "http://localhost:8080/";

    public static final int DIALOGUE_PAGE_SIZE = 20;
    public static final int MORE_APP_PAGE_SIZE = 20;
    public static final int VERSION_CHECK_INTERVAL_DAYS = 1;

    /**
     * Index 0 is January, so a 1-based month number m maps to monthNames.get(m - 1).
     */
    public static final List<String> monthNames = Arrays.asList("January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December");

    public static String GetAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String GetCategory() {
        return "Comedy";
    }

    public static String GetWikiLink() {
        return "https://en.wikipedia.org/wiki/";
    }

    public static String AllProfileActor() {
        return apiBaseUrl + "actors";
    }

    public static String AllProfileSinger() {
        return apiBaseUrl + "singers";
    }

    public static String MoreAppIcon() {
        // Ends in a slash, so an icon file name can be appended directly.
        return apiBaseUrl + "icons/";
    }
}

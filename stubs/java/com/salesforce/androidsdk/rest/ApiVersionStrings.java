// Stand-in for the maker's mobile SDK (rest.ApiVersionStrings), written from the app's calls.
package com.salesforce.androidsdk.rest;

import android.content.Context;

public class ApiVersionStrings {

    public static final String VERSION_NUMBER = "v62.0";

    public static String getVersionNumber(Context context) {
        return VERSION_NUMBER;
    }

    /** /services/data/<version> */
    public static String getBasePath() {
        return "/services/data/" + VERSION_NUMBER;
    }

    /** /services/data/<version>/sobjects/ (ends with a slash: callers append the object name) */
    public static String getBaseSObjectPath() {
        return getBasePath() + "/sobjects/";
    }
}

// Stand-in for org.apache.cordova.LOG, written from the app's calls (no registry serves it):
// the log level the app sets at start.
package org.apache.cordova;

import android.util.Log;

public class LOG {
    public static final int INFO = Log.INFO;

    /** Messages below this level would not be logged. */
    public static int LOGLEVEL = Log.ERROR;

    /**
     * Nothing in this stub reads the level, so it filters no messages, unlike Cordova, whose log
     * methods skip messages below it.
     */
    public static void setLogLevel(int logLevel) {
        LOGLEVEL = logLevel;
    }
}

// Stand-in for the maker's mobile SDK (analytics.logger.SalesforceLogger), written from the app's calls.
package com.salesforce.androidsdk.analytics.logger;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/** A logger per component: lines go to logcat and, with a context, to the component's log file. */
public class SalesforceLogger {

    public enum Level { OFF, ERROR, WARN, INFO, DEBUG, VERBOSE }

    private static final Map<String, SalesforceLogger> LOGGERS = new HashMap<>();

    /** Names of the components that have a logger. */
    public static final Set<String> components = new ConcurrentSkipListSet<>();

    private final String component;
    private final FileLogger fileLogger;
    private volatile Level logLevel = Level.INFO;

    private SalesforceLogger(String component, Context context) {
        this.component = component;
        this.fileLogger = context == null ? null : new FileLogger(context, component);
    }

    /** The logger of the component; a context given later adds its file logger. */
    public static synchronized SalesforceLogger getLogger(String component, Context context) {
        SalesforceLogger logger = LOGGERS.get(component);
        if (logger == null || (logger.fileLogger == null && context != null)) {
            SalesforceLogger created = new SalesforceLogger(component, context);
            if (logger != null) created.logLevel = logger.logLevel;
            logger = created;
            LOGGERS.put(component, logger);
            components.add(component);
        }
        return logger;
    }

    public FileLogger getFileLogger() { return fileLogger; }

    public void setLogLevel(Level level) { logLevel = level; }

    public Level getLogLevel() { return logLevel; }

    public void e(String tag, String message) { log(Level.ERROR, tag, message, null); }
    public void e(String tag, String message, Throwable e) { log(Level.ERROR, tag, message, e); }
    public void w(String tag, String message) { log(Level.WARN, tag, message, null); }
    public void w(String tag, String message, Throwable e) { log(Level.WARN, tag, message, e); }
    public void i(String tag, String message) { log(Level.INFO, tag, message, null); }
    public void i(String tag, String message, Throwable e) { log(Level.INFO, tag, message, e); }
    public void d(String tag, String message) { log(Level.DEBUG, tag, message, null); }
    public void d(String tag, String message, Throwable e) { log(Level.DEBUG, tag, message, e); }

    private void log(Level level, String tag, String message, Throwable e) {
        if (level.ordinal() > logLevel.ordinal() || logLevel == Level.OFF) {
            return;
        }
        String text = e == null ? message : message + "\n" + Log.getStackTraceString(e);
        int priority = level == Level.ERROR ? Log.ERROR : level == Level.WARN ? Log.WARN
                : level == Level.INFO ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, text);
        if (fileLogger != null) {
            fileLogger.addLogLine(level + " " + component + " " + tag + ": " + text);
        }
    }
}

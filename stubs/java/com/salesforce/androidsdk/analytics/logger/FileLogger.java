// Stand-in for the maker's mobile SDK (analytics.logger.FileLogger), written from the app's calls.
package com.salesforce.androidsdk.analytics.logger;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Log lines of one component in a file under the app's files directory (at most MAX_LINES kept). */
public class FileLogger {

    public static final int MAX_LINES = 10000;

    private final File file;

    public FileLogger(Context context, String component) {
        File dir = new File(context.getFilesDir(), "sf__logs");
        dir.mkdirs();
        file = new File(dir, component + ".log");
    }

    public synchronized void addLogLine(String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line.replace("\n", "\n  ") + "\n");
        } catch (IOException ignored) {
            // logging must not fail the caller
        }
        // Trims only past 10000 × 200 = 2,000,000 bytes, so more than MAX_LINES lines can pile up
        // until then. The SDK drops its oldest line on each add beyond the limit.
        if (file.length() > MAX_LINES * 200L) {
            List<String> lines = readAsList();
            writeLines(lines.subList(Math.max(0, lines.size() - MAX_LINES), lines.size()));
        }
    }

    public synchronized int getSize() {
        return readAsList().size();
    }

    /** All lines, then the file is emptied. */
    public synchronized List<String> readAndRemoveFileAsList() {
        List<String> lines = readAsList();
        file.delete();
        return lines;
    }

    /** All lines as one text (null when empty), then the file is emptied. */
    public synchronized String readAndRemoveFile() {
        List<String> lines = readAndRemoveFileAsList();
        return lines.isEmpty() ? null : String.join("\n", lines);
    }

    public synchronized void flushLog() {
        file.delete();
    }

    private List<String> readAsList() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private void writeLines(List<String> lines) {
        try {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // logging must not fail the caller
        }
    }
}

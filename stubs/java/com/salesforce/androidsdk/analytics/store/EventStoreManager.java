// Stand-in for the maker's mobile SDK (analytics.store.EventStoreManager), written from the app's calls.
package com.salesforce.androidsdk.analytics.store;

import com.salesforce.androidsdk.analytics.model.InstrumentationEvent;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stored analytics events: one JSON file per event in the store's directory. */
public class EventStoreManager {

    private final File dir;

    public EventStoreManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * This stub writes each event as plain JSON with no event cap and no on/off switch. The SDK's
     * store encrypts each file with its key and skips an event when logging is disabled or the
     * stored count has reached its maximum.
     */
    public synchronized void storeEvent(InstrumentationEvent event) {
        if (event == null) {
            return;
        }
        try {
            Files.write(new File(dir, event.getEventId() + ".json").toPath(),
                    event.toJson().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // a lost analytics event must not fail the caller
        }
    }

    public void storeEvents(List<InstrumentationEvent> events) {
        for (InstrumentationEvent event : events) {
            storeEvent(event);
        }
    }

    /** null when no event has this id. */
    public synchronized InstrumentationEvent fetchEvent(String eventId) {
        return read(new File(dir, eventId + ".json"));
    }

    /** All stored events, oldest file first. */
    public synchronized List<InstrumentationEvent> fetchAllEvents() {
        List<InstrumentationEvent> events = new ArrayList<>();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File f : files) {
                InstrumentationEvent event = read(f);
                if (event != null) events.add(event);
            }
        }
        return events;
    }

    public synchronized int getNumStoredEvents() {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        return files == null ? 0 : files.length;
    }

    public synchronized boolean deleteEvent(String eventId) {
        return new File(dir, eventId + ".json").delete();
    }

    public synchronized void deleteEvents(Collection<String> eventIds) {
        for (String id : eventIds) {
            deleteEvent(id);
        }
    }

    public synchronized void deleteAllEvents() {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private InstrumentationEvent read(File f) {
        if (!f.exists()) return null;
        try {
            return new InstrumentationEvent(new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }
}

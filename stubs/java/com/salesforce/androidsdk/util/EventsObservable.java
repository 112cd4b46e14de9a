// Stand-in for the maker's mobile SDK (util.EventsObservable), written from the app's calls.
package com.salesforce.androidsdk.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells registered observers about SDK events. */
public class EventsObservable {

    /**
     * This stub lists four event types; the SDK's enum has more.
     */
    public enum EventType { AppCreateComplete, LoginWebViewPageFinished, AuthWebViewPageFinished, LogoutComplete }

    public interface EventObserver {
        void onEvent(EventType type, Object data);
    }

    private static final EventsObservable INSTANCE = new EventsObservable();
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();

    public static EventsObservable get() {
        return INSTANCE;
    }

    public void registerObserver(EventObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public void notifyEvent(EventType type) {
        notifyEvent(type, null);
    }

    public void notifyEvent(EventType type, Object data) {
        for (EventObserver observer : observers) {
            observer.onEvent(type, data);
        }
    }
}

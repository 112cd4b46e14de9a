// Stand-in for the maker's mobile SDK (analytics.model.InstrumentationEventBuilder), written from the app's calls.
package com.salesforce.androidsdk.analytics.model;

import android.content.Context;

import com.salesforce.androidsdk.analytics.manager.AnalyticsManager;

import org.json.JSONObject;

import java.util.UUID;

/** Collects the values of one event; buildEvent needs a name. */
public class InstrumentationEventBuilder {

    private final AnalyticsManager analyticsManager;
    private long startTime;
    private long endTime;
    private String name;
    private JSONObject attributes;
    private String sessionId;
    private InstrumentationEvent.SchemaType schemaType;
    private InstrumentationEvent.EventType eventType;
    private InstrumentationEvent.ErrorType errorType;
    private JSONObject page;
    private String senderId;
    private String senderParentId;

    private InstrumentationEventBuilder(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public static InstrumentationEventBuilder getInstance(AnalyticsManager analyticsManager, Context context) {
        return new InstrumentationEventBuilder(analyticsManager);
    }

    public InstrumentationEventBuilder startTime(long startTime) { this.startTime = startTime; return this; }
    public InstrumentationEventBuilder endTime(long endTime) { this.endTime = endTime; return this; }
    public InstrumentationEventBuilder name(String name) { this.name = name; return this; }
    public InstrumentationEventBuilder attributes(JSONObject attributes) { this.attributes = attributes; return this; }
    public InstrumentationEventBuilder sessionId(String sessionId) { this.sessionId = sessionId; return this; }
    public InstrumentationEventBuilder schemaType(InstrumentationEvent.SchemaType schemaType) { this.schemaType = schemaType; return this; }
    public InstrumentationEventBuilder eventType(InstrumentationEvent.EventType eventType) { this.eventType = eventType; return this; }
    public InstrumentationEventBuilder errorType(InstrumentationEvent.ErrorType errorType) { this.errorType = errorType; return this; }
    public InstrumentationEventBuilder page(JSONObject page) { this.page = page; return this; }
    public InstrumentationEventBuilder senderId(String senderId) { this.senderId = senderId; return this; }
    public InstrumentationEventBuilder senderParentId(String senderParentId) { this.senderParentId = senderParentId; return this; }

    /** The event, with a new id and the manager's device attributes; IllegalStateException without a name. */
    public InstrumentationEvent buildEvent() {
        // Throws an unchecked IllegalStateException here, whereas the SDK's builder throws its
        // checked EventBuilderException when the name is missing.
        if (name == null || name.isEmpty()) {
            throw new IllegalStateException("Mandatory field 'name' not set");
        }
        // senderId and senderParentId are stored but never reach the event in this stub, while the
        // SDK's InstrumentationEvent carries both and exposes them through getSenderId and
        // getSenderParentId.
        return new InstrumentationEvent(UUID.randomUUID().toString(), startTime, endTime, name, attributes, sessionId,
                schemaType, eventType, errorType, page,
                analyticsManager == null ? null : analyticsManager.getDeviceAppAttributes());
    }
}

// Stand-in for the maker's mobile SDK (analytics.model.InstrumentationEvent), written from the app's calls.
package com.salesforce.androidsdk.analytics.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One analytics event, with a JSON round trip for the event store. */
public class InstrumentationEvent {

    public enum SchemaType { LightningInteraction, LightningPageView, LightningPerformance, LightningError }

    public enum EventType { user, system, error, crud }

    public enum ErrorType { info, warn, error }

    private final String eventId;
    private final long startTime;
    private final long endTime;
    private final String name;
    private final JSONObject attributes;
    private final String sessionId;
    private final SchemaType schemaType;
    private final EventType eventType;
    private final ErrorType errorType;
    private final JSONObject page;
    private final DeviceAppAttributes deviceAppAttributes;

    InstrumentationEvent(String eventId, long startTime, long endTime, String name, JSONObject attributes,
                         String sessionId, SchemaType schemaType, EventType eventType, ErrorType errorType,
                         JSONObject page, DeviceAppAttributes deviceAppAttributes) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.attributes = attributes;
        this.sessionId = sessionId;
        this.schemaType = schemaType;
        this.eventType = eventType;
        this.errorType = errorType;
        this.page = page;
        this.deviceAppAttributes = deviceAppAttributes;
    }

    public InstrumentationEvent(JSONObject json) {
        this(json.optString("eventId", null), json.optLong("startTime"), json.optLong("endTime"),
                json.optString("name", null), json.optJSONObject("attributes"), json.optString("sessionId", null),
                json.has("schemaType") ? SchemaType.valueOf(json.optString("schemaType")) : null,
                json.has("eventType") ? EventType.valueOf(json.optString("eventType")) : null,
                json.has("errorType") ? ErrorType.valueOf(json.optString("errorType")) : null,
                json.optJSONObject("page"), DeviceAppAttributes.fromJson(json.optJSONObject("deviceAppAttributes")));
    }

    public String getEventId() { return eventId; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public long getDuration() { return endTime - startTime; }
    public String getName() { return name; }
    public JSONObject getAttributes() { return attributes; }
    public String getSessionId() { return sessionId; }
    public SchemaType getSchemaType() { return schemaType; }
    public EventType getEventType() { return eventType; }
    public ErrorType getErrorType() { return errorType; }
    public JSONObject getPage() { return page; }
    public DeviceAppAttributes getDeviceAppAttributes() { return deviceAppAttributes; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", eventId);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("name", name);
            json.put("attributes", attributes);
            json.put("sessionId", sessionId);
            if (schemaType != null) json.put("schemaType", schemaType.name());
            if (eventType != null) json.put("eventType", eventType.name());
            if (errorType != null) json.put("errorType", errorType.name());
            json.put("page", page);
            if (deviceAppAttributes != null) json.put("deviceAppAttributes", deviceAppAttributes.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}

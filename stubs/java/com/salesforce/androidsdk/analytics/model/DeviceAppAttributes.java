// Stand-in for the maker's mobile SDK (analytics.model.DeviceAppAttributes), written from the app's calls.
package com.salesforce.androidsdk.analytics.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Device and app facts sent with each event. */
public class DeviceAppAttributes {

    public final String appVersion;
    public final String appName;
    public final String osVersion;
    public final String osName;
    public final String nativeAppType;
    public final String mobileSdkVersion;
    public final String deviceModel;
    public final String deviceId;
    public final String clientId;

    public DeviceAppAttributes(String appVersion, String appName, String osVersion, String osName,
                               String nativeAppType, String mobileSdkVersion, String deviceModel,
                               String deviceId, String clientId) {
        this.appVersion = appVersion;
        this.appName = appName;
        this.osVersion = osVersion;
        this.osName = osName;
        this.nativeAppType = nativeAppType;
        this.mobileSdkVersion = mobileSdkVersion;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.clientId = clientId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appVersion", appVersion);
            json.put("appName", appName);
            json.put("osVersion", osVersion);
            json.put("osName", osName);
            json.put("nativeAppType", nativeAppType);
            json.put("mobileSdkVersion", mobileSdkVersion);
            json.put("deviceModel", deviceModel);
            json.put("deviceId", deviceId);
            json.put("clientId", clientId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static DeviceAppAttributes fromJson(JSONObject json) {
        if (json == null) return null;
        return new DeviceAppAttributes(json.optString("appVersion", null), json.optString("appName", null),
                json.optString("osVersion", null), json.optString("osName", null),
                json.optString("nativeAppType", null), json.optString("mobileSdkVersion", null),
                json.optString("deviceModel", null), json.optString("deviceId", null),
                json.optString("clientId", null));
    }
}

// Stand-in for the maker's mobile SDK (rest.RestRequest), written from the app's calls.
package com.salesforce.androidsdk.rest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A REST call: method, path on the account's server, optional body and headers. */
public class RestRequest {

    public enum RestMethod { GET, POST, PUT, DELETE, HEAD, PATCH }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final RestMethod method;
    private final String path;
    private final RequestBody requestBody;
    private final Map<String, String> additionalHttpHeaders;

    public RestRequest(RestMethod method, String path) {
        this(method, path, null, null);
    }

    public RestRequest(RestMethod method, String path, RequestBody requestBody) {
        this(method, path, requestBody, null);
    }

    public RestRequest(RestMethod method, String path, RequestBody requestBody, Map<String, String> additionalHttpHeaders) {
        this.method = method;
        this.path = path;
        this.requestBody = requestBody;
        this.additionalHttpHeaders = additionalHttpHeaders;
    }

    public RestMethod getMethod() { return method; }
    public String getPath() { return path; }
    public RequestBody getRequestBody() { return requestBody; }
    public Map<String, String> getAdditionalHttpHeaders() { return additionalHttpHeaders; }

    /** GET /services/oauth2/userinfo */
    public static RestRequest getRequestForUserInfo() {
        return new RestRequest(RestMethod.GET, "/services/oauth2/userinfo");
    }

    /** GET /services/data/<version>/sobjects/<objectType>/<objectId>[?fields=a,b] */
    public static RestRequest getRequestForRetrieve(String apiVersion, String objectType, String objectId, List<String> fieldList) {
        String path = "/services/data/" + apiVersion + "/sobjects/" + objectType + "/" + objectId;
        if (fieldList != null && !fieldList.isEmpty()) {
            path += "?fields=" + String.join(",", fieldList);
        }
        return new RestRequest(RestMethod.GET, path);
    }

    /** GET /services/data/<version>/connect/notifications/<notificationId> */
    public static RestRequest getRequestForNotification(String apiVersion, String notificationId) {
        return new RestRequest(RestMethod.GET, notificationPath(apiVersion, notificationId));
    }

    /** PATCH /services/data/<version>/connect/notifications/<notificationId> with {"read":..,"seen":..} (null ones left out) */
    public static RestRequest getRequestForNotificationUpdate(String apiVersion, String notificationId, Boolean read, Boolean seen) {
        JSONObject body = new JSONObject();
        try {
            if (read != null) body.put("read", read.booleanValue());
            if (seen != null) body.put("seen", seen.booleanValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new RestRequest(RestMethod.PATCH, notificationPath(apiVersion, notificationId),
                RequestBody.create(body.toString(), JSON));
    }

    private static String notificationPath(String apiVersion, String notificationId) {
        return "/services/data/" + apiVersion + "/connect/notifications/" + notificationId;
    }

    @Override
    public String toString() {
        return method + " " + path;
    }
}

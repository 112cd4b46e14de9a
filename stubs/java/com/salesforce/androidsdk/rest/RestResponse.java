// Stand-in for the maker's mobile SDK (rest.RestResponse), written from the app's calls.
package com.salesforce.androidsdk.rest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answer to a RestRequest; the body is read at once. */
public class RestResponse {

    private final int statusCode;
    private final byte[] body;

    public RestResponse(Response response) throws IOException {
        statusCode = response.code();
        ResponseBody rb = response.body();
        body = rb == null ? new byte[0] : rb.bytes();
        response.close();
    }

    public int getStatusCode() { return statusCode; }

    public boolean isSuccess() { return statusCode >= 200 && statusCode < 300; }

    public byte[] asBytes() { return body; }

    public String asString() { return new String(body, StandardCharsets.UTF_8); }

    public JSONObject asJSONObject() throws JSONException { return new JSONObject(asString()); }

    @Override
    public String toString() { return statusCode + " " + asString(); }
}

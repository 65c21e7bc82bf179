package com.zalrovo.rest;

import com.zalrovo.Headers;
import com.zalrovo.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Request whose response is parsed as a {@link JSONObject}, with the HEAD {@code Accept: application/json}.
 * </p>
 */
public class JsonObjectRequest extends RestRequest<JSONObject> {

    public JsonObjectRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public JsonObjectRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("application/json");
    }

    @Override
    public JSONObject parseResponse(Headers headers, byte[] responseBody) throws JSONException {
        String jsonStr = StringRequest.parseResponseString(headers, responseBody);
        return new JSONObject(jsonStr);
    }
}

package com.zalrovo.rest;

import com.zalrovo.Headers;
import com.zalrovo.RequestMethod;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p>
 * Request whose response is parsed as a {@link JSONArray}, with the HEAD {@code Accept: application/json}.
 * </p>
 */
public class JsonArrayRequest extends RestRequest<JSONArray> {

    public JsonArrayRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public JsonArrayRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("application/json");
    }

    @Override
    public JSONArray parseResponse(Headers headers, byte[] responseBody) throws JSONException {
        String jsonStr = StringRequest.parseResponseString(headers, responseBody);
        return new JSONArray(jsonStr);
    }
}

package com.zalrovo.rest;

import com.zalrovo.Headers;
import com.zalrovo.RequestMethod;
import com.zalrovo.tools.HeaderUtils;
import com.zalrovo.tools.IOUtils;

/**
 * String protocol request object.
 */
public class StringRequest extends RestRequest<String> {
    /**
     * Construction method, default {@link RequestMethod#GET}.
     *
     * @param url url address.
     */
    public StringRequest(String url) {
        this(url, RequestMethod.GET);
    }

    /**
     * Construction method.
     *
     * @param url    url address.
     * @param method {@link RequestMethod}.
     */
    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    /**
     * Parsing the response of the server.
     *
     * @param responseHeaders The server returns a response header.
     * @param responseBody    The server returns a response body.
     */
    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) {
        // Delegates to the static helper so that other code can decode a body the same way.
        return parseResponseString(responseHeaders, responseBody);
    }

    /**
     * Parsing the response of the server into string.
     *
     * @param responseHeaders The server returns a response header.
     * @param responseBody    The server returns a response body.
     * @return The result is a string.
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        // A null or empty body gives "" before the headers are read.
        if (responseBody == null || responseBody.length == 0) return "";

        // Only reached with a non-empty body, and then responseHeaders must not be null.
        String charset = responseHeaders.getContentType();
        // For example "text/html; charset=UTF-8" gives "UTF-8"; with no charset parameter the
        // empty default is passed on and IOUtils chooses the decoding.
        charset = HeaderUtils.parseHeadValue(charset, "charset", "");
        return IOUtils.toString(responseBody, charset);
    }
}

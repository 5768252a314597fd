/*
 * Stand-in for the page host's response object, which cannot be had: it keeps the headers a
 * page sets, for the host to send, and URL-encodes text for the pages' links.
 */
package com.ibm.db2e.jsp.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;

public class MiniHttpResponse {

    Hashtable<String, String> headers = new Hashtable<String, String>();

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Sets the header to the HTTP date of the given milliseconds since 1970. */
    public void setDateHeader(String name, long date) {
        headers.put(name, DateTimeFormatter.RFC_1123_DATE_TIME
                .format(Instant.ofEpochMilli(date).atOffset(ZoneOffset.UTC)));
    }

    /** The text URL-encoded, for use as a query parameter's value. */
    public String encodeURL(String text) {
        return URLEncoder.encode(String.valueOf(text), StandardCharsets.UTF_8);
    }
}

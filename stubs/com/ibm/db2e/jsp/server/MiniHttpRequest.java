/*
 * Stand-in for the page host's request object, which cannot be had: it holds the decoded
 * parameters of a query string or a form body.
 */
package com.ibm.db2e.jsp.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class MiniHttpRequest {

    private Hashtable<String, String> parameters = new Hashtable<String, String>();

    /** Takes URL-encoded name=value pairs joined by '&'; the first value of a name wins. */
    public MiniHttpRequest(String encodedParameters) {
        if (encodedParameters == null) {
            return;
        }
        for (String pair : encodedParameters.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            parameters.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The decoded value of the parameter, or null when it is absent. */
    public String getParameter(String name) {
        return parameters.get(name);
    }
}

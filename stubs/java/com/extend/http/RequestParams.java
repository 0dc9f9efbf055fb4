/* Stand-in for the helper library's RequestParams: the form fields of a request, put in a chain. */
package com.extend.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public static RequestParams create() {
        return new RequestParams();
    }

    /** A null value leaves the field out. */
    public RequestParams put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}

package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for xUtils 2's RequestParams (not served by any registry): text parameters that
 * HttpUtils appends to the URL's query string, and files it sends as multipart/form-data parts.
 * A later value for the same name replaces the earlier one.
 */
public class RequestParams {

    private final Map<String, String> queryStringParams = new LinkedHashMap<>();
    private final Map<String, File> bodyFiles = new LinkedHashMap<>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyFiles.put(name, file);
    }

    public Map<String, String> getQueryStringParams() {
        return queryStringParams;
    }

    public Map<String, File> getBodyFiles() {
        return bodyFiles;
    }
}

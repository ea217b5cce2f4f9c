package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest (not served by any registry): only its HttpMethod names are
 * used, for HttpUtils.send.
 */
public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}

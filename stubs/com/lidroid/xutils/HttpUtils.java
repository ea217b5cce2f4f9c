package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for xUtils 2's HttpUtils (not served by any registry): sends the request over
 * HttpURLConnection on a thread of its own, the text parameters in the query string (a null value
 * is left out) and the files as a multipart/form-data body, and calls back on the main thread
 * with the response body as a String. A status of 300 or more is a failure with that code and
 * the status message; no response at all is a failure with code 0.
 */
public class HttpUtils {

    /**
     * send returns nothing in this stub, while xUtils 2 returns an HttpHandler that can cancel the
     * request. Only onSuccess or onFailure is ever called back, with no start or progress calls.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(withQueryString(url, params)).openConnection();
                    conn.setRequestMethod(method.name());
                    String boundary = UUID.randomUUID().toString();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    writeMultipart(out, boundary, params.getBodyFiles());
                    out.close();
                    final int code = conn.getResponseCode();
                    if (code < 300) {
                        final String body = readString(conn.getInputStream());
                        result = new Runnable() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void run() {
                                callBack.onSuccess(new ResponseInfo<T>((T) body));
                            }
                        };
                    } else {
                        final String message = conn.getResponseMessage();
                        result = new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(new HttpException(code, message), message);
                            }
                        };
                    }
                    conn.disconnect();
                } catch (final IOException e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            HttpException error = new HttpException(0, e.getMessage());
                            error.initCause(e);
                            callBack.onFailure(error, e.getMessage());
                        }
                    };
                }
                mainHandler.post(result);
            }
        }).start();
    }

    private static String withQueryString(String url, RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : params.getQueryStringParams().entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            sb.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            separator = '&';
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, String boundary, Map<String, File> files) throws IOException {
        for (Map.Entry<String, File> part : files.entrySet()) {
            File file = part.getValue();
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + (contentType != null ? contentType : "application/octet-stream") + "\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copy(in, bytes);
        } finally {
            in.close();
        }
        return bytes.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}

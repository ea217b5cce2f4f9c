/*
 * Builds a multipart/form-data body by hand and sends it in one blocking POST. The map overload
 * turns each entry into a {name, value} pair and passes the list to the list overload. That
 * overload writes every text part, then every readable file part in 8 KB chunks, then the closing
 * boundary. It then reads the whole 200 response into memory as UTF-8. The request is blocking
 * network I/O, so Android requires it to run off the main thread.
 */
package com.belrotro.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data POST over HttpURLConnection. Returns the response body, or null when the
 * request fails or the server answers other than 200.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    /**
     * Field values and files must not contain this string, because the body marks the edges of
     * parts with it.
     */
    private static final String BOUNDARY = "----HttpRequesterBoundary7d4a6d158c9";
    /**
     * Multipart header and boundary lines end in CRLF, as the format requires.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Text fields only: each map entry is one part.
     */
    public String post(String url, HashMap params) {
        List<String[]> texts = new ArrayList<String[]>();
        // The raw HashMap makes the cast necessary. Keys and non-null values become strings
        // through String.valueOf, so Integer 5 is sent as "5". Parts follow HashMap iteration
        // order, not insertion order.
        for (Object o : params.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            texts.add(new String[]{String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue())});
        }
        return post(url, texts, null);
    }

    /**
     * texts: {name, value} pairs; files: {name, file path} pairs. A null value is sent as an
     * empty field; a file path that is null or not a file is skipped.
     */
    public String post(String url, List<String[]> texts, List<String[]> files) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // setDoOutput must be set before getOutputStream can send a body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (texts != null) {
                for (String[] t : texts) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(t[0]).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END).append(LINE_END);
                    // A null value gives an empty part rather than no part, so the server still
                    // receives the name.
                    sb.append(t[1] == null ? "" : t[1]).append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (String[] f : files) {
                    // Missing files are skipped without notice, and the request is sent without
                    // them.
                    if (f[1] == null || !new File(f[1]).isFile()) {
                        continue;
                    }
                    File file = new File(f[1]);
                    // The type comes from the file extension, so photo.jpg gives image/jpeg; an
                    // unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(f[0])
                            .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
                    sb.append("Content-Type: ").append(type == null ? "application/octet-stream" : type)
                            .append(LINE_END).append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closed even when a read or write fails partway through the file; the
                        // exception then ends the request with null.
                        in.close();
                    }
                    // The CRLF after the binary content ends the part before the next boundary.
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The closing boundary has a trailing "--", which marks the end of the body.
            out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            // A non-200 reply returns null with its body unread, the same result as a network
            // failure, so callers cannot tell the two apart.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.i(TAG, "post failed: " + e);
            return null;
        } finally {
            // disconnect runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the app's one backend server, which can't be had. Every host in the app's code is a
 * placeholder of it; only the paths matter. It listens on loopback as an HTTP proxy: plain requests come
 * with absolute URIs, https comes as CONNECT and is then spoken as TLS on the same socket with the
 * certificate in server.p12 (SAN: the https hosts of the code). {@link Backend} does the work.
 *
 * In-process: {@code Server s = Server.start();} (free port; sets the proxy and trust-store system
 * properties), then {@code s.stop();} (closes it and clears them). Alone:
 * {@code java -cp target/classes:gson-2.10.1.jar server.Server 8080 [stubs/server]}.
 */
public class Server {

    static final String STORE_PASSWORD = "changeit";
    static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    public final Backend backend;
    public final int port;
    final File dir;
    private final ServerSocket listener;
    private final Thread accept;
    /** The client connections being served, closed by stop() as a server going down closes them. */
    private final Set<Socket> connections = Collections.synchronizedSet(new HashSet<Socket>());
    private final SSLContext tls;
    /** Each request as "METHOD scheme://host/path", in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    Server(int port, File dir) throws IOException {
        this.dir = dir;
        backend = new Backend(new File(dir, "data.json"));
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(new File(dir, "server.p12"));
            try {
                store.load(in, STORE_PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("server.p12: " + e, e);
        }
        listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = listener.getLocalPort();
        accept = new Thread("server-accept") {
            @Override
            public void run() {
                acceptLoop();
            }
        };
        accept.setDaemon(true);
        accept.start();
        System.out.println("[server] listening on 127.0.0.1:" + this.port);
    }

    /** Starts on a free loopback port and points the JVM's http/https proxy and trust store at it. */
    public static Server start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 = free one) and sets the system properties. */
    public static Server start(int port) throws IOException {
        Server server = new Server(port, folder());
        server.applyProperties();
        return server;
    }

    /** Sets http(s).proxyHost/Port to this server and javax.net.ssl.trustStore to its certificate. */
    public void applyProperties() {
        String p = String.valueOf(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "server.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Clears the properties that {@link #applyProperties()} set. */
    public static void clearProperties() {
        for (String name : PROPERTIES) {
            System.clearProperty(name);
        }
    }

    /** Closes the listener and the open connections, and clears the system properties. */
    public void stop() {
        clearProperties();
        try {
            listener.close();
            // the port refuses only once the thread blocked in accept has left it, and a connection it
            // accepted meanwhile is among those closed below
            accept.join();
        } catch (IOException | InterruptedException e) {
            // already closed
        }
        synchronized (connections) {
            for (Socket s : connections) {
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    /** The folder of data.json and server.p12: property server.dir, else stubs/server under the working dir. */
    static File folder() {
        return new File(System.getProperty("server.dir", "stubs/server"));
    }

    /** Runs alone until killed: {@code server.Server [port, default 8080] [folder, default stubs/server]}. */
    public static void main(String[] args) throws IOException, InterruptedException {
        File dir = args.length > 1 ? new File(args[1]) : folder();
        new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080, dir);
        System.out.println("[server] use it as the http and https proxy; trust store "
                + new File(dir, "server.p12") + " (PKCS12, password " + STORE_PASSWORD + ")");
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                final Socket socket = listener.accept();
                connections.add(socket);
                Thread t = new Thread("server-conn") {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One client connection: requests one after another (keep-alive), a CONNECT switches it to TLS. */
    void serve(Socket socket) {
        Socket current = socket;
        try {
            InputStream in = new BufferedInputStream(current.getInputStream());
            OutputStream out = current.getOutputStream();
            String scheme = "http";
            while (true) {
                String line = readLine(in);
                while (line != null && line.isEmpty()) {
                    line = readLine(in);
                }
                if (line == null) {
                    return;
                }
                int s1 = line.indexOf(' '), s2 = line.lastIndexOf(' ');
                if (s1 < 0 || s2 <= s1) {
                    return;
                }
                Req q = new Req();
                q.method = line.substring(0, s1).toUpperCase(Locale.ROOT);
                String target = line.substring(s1 + 1, s2).trim();
                Map<String, String> headers = new HashMap<String, String>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) {
                        headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                    }
                }
                if ("CONNECT".equals(q.method)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
                    out.flush();
                    int colon = target.lastIndexOf(':');
                    String host = colon > 0 ? target.substring(0, colon) : target;
                    System.out.println("[server] CONNECT " + target);
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(current, host,
                            colon > 0 ? Integer.parseInt(target.substring(colon + 1)) : 443, true);
                    ssl.setUseClientMode(false);
                    current = ssl;
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    scheme = "https";
                    continue;
                }
                q.scheme = scheme;
                q.host = headers.get("host");
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int slash = target.indexOf('/', target.indexOf("//") + 2);
                    q.host = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                if (q.host != null && q.host.indexOf(':') > 0) {
                    q.host = q.host.substring(0, q.host.indexOf(':'));
                }
                int mark = target.indexOf('?');
                q.path = mark < 0 ? target : target.substring(0, mark);
                requests.add(q.method + " " + scheme + "://" + q.host + q.path);
                if (mark >= 0) {
                    parseForm(target.substring(mark + 1), q.params);
                }
                byte[] body = readBody(in, headers);
                String type = headers.get("content-type");
                if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                    parseMultipart(body, type, q);
                } else if (body.length > 0) {
                    parseForm(new String(body, "ISO-8859-1"), q.params);
                }
                Reply r;
                try {
                    r = backend.handle(q);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = new Reply(500, "text/plain;charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
                }
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || line.endsWith("HTTP/1.0");
                StringBuilder head = new StringBuilder();
                head.append("HTTP/1.1 ").append(r.code).append(r.code == 200 ? " OK" : r.code == 404 ? " Not Found" : " Error")
                        .append("\r\nContent-Type: ").append(r.type)
                        .append("\r\nContent-Length: ").append(r.body.length)
                        .append("\r\nConnection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
                out.write(head.toString().getBytes("ISO-8859-1"));
                if (!"HEAD".equals(q.method)) {
                    out.write(r.body);
                }
                out.flush();
                String logged = q.method + " " + scheme + "://" + q.host + target;
                System.out.println("[server] " + (logged.length() > 300 ? logged.substring(0, 300) + "..." : logged)
                        + " -> " + r.code + " (" + r.body.length + " B)");
                if (close) {
                    return;
                }
            }
        } catch (IOException e) {
            if (current instanceof SSLSocket) {
                System.out.println("[server] connection ended: " + e);
            }
        } finally {
            connections.remove(socket);
            try {
                current.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String s = line.toString("ISO-8859-1");
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (headers.get("content-length") != null) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    static void copy(InputStream in, ByteArrayOutputStream to, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(n, buf.length));
            if (r < 0) {
                throw new IOException("body cut short");
            }
            to.write(buf, 0, r);
            n -= r;
        }
    }

    /** a=1&b=%E4%BD%A0 (percent-encoded UTF-8, '+' = space); raw bytes pass through as UTF-8. */
    static void parseForm(String form, Map<String, String> to) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            to.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** multipart/form-data: text parts go to params, parts with a filename to files. */
    static void parseMultipart(byte[] body, String type, Req q) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, "UTF-8");
            int from = headEnd + 4, to = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, to - from)];
            System.arraycopy(body, from, content, 0, content.length);
            String name = attribute(head, "name"), file = attribute(head, "filename");
            if (name != null) {
                if (file != null) {
                    List<byte[]> list = q.files.get(name);
                    if (list == null) {
                        list = new ArrayList<byte[]>();
                        q.files.put(name, list);
                    }
                    list.add(content);
                } else {
                    q.params.put(name, new String(content, "UTF-8"));
                }
            }
            pos = next;
        }
    }

    static String attribute(String head, String name) {
        Matcher m = Pattern.compile(";\\s*" + name + "=\"?([^\";\\r\\n]*)\"?", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One request: path (host dropped), query + form + multipart text in params, uploaded files by part name. */
    public static class Req {
        public String method;
        public String scheme;
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, List<byte[]>> files = new HashMap<String, List<byte[]>>();

        String p(String name) {
            return params.get(name);
        }
    }

    /** One answer: status code, content type, body. */
    public static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }
}

// Stand-in for the app's server (server.example, resource-server.example): the HTTP side and its start.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: answers both http://server.example and
 * http://resource-server.example, which the JVM reaches through its http proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). This class is the HTTP side (start, request
 * parsing, replies); {@link Api} does the work. Data files live in stubs/server/data.
 *
 * <p>The port itself is a relay in front of the JDK server: the app puts its token
 * ("&lt;account id&gt;|&lt;random&gt;") raw into the web pages' URLs, and the JDK server refuses a
 * request line with "|", so the relay sends it on as %7C. Replies say "Connection: close", so each
 * connection carries one request and only its first line needs that.
 */
public final class StubServer {
    private static final Pattern INDEXED = Pattern.compile("(.+)\\[(\\d+)]");
    private static final ThreadFactory DAEMONS = r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    };
    private static StubServer instance;
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService relays = Executors.newCachedThreadPool(DAEMONS);
    private final Api api;

    private StubServer(int port, Path data) throws IOException {
        api = new Api(data);
        try {
            front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException e) {
            throw new IllegalStateException("StubServer: port " + port + " is taken (a second StubServer in this JVM,"
                    + " e.g. from another Robolectric sandbox, or another process)", e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, DAEMONS));
        http.start();
        relays.execute(() -> {
            while (true) {
                try {
                    Socket in = front.accept();
                    relays.execute(() -> relay(in));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Passes one connection on to the JDK server, with the request line's "|" as %7C. */
    private void relay(Socket in) {
        try (in; Socket out = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream from = in.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int c = 0; c != '\n' && (c = from.read()) >= 0; ) {
                if (c == '|') line.writeBytes("%7C".getBytes(StandardCharsets.US_ASCII));
                else line.write(c);
            }
            out.getOutputStream().write(line.toByteArray());
            relays.execute(() -> {
                try (in) {
                    out.getInputStream().transferTo(in.getOutputStream());
                } catch (IOException ignored) {
                    // the other side closed first
                }
            });
            from.transferTo(out.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Starts the one server of this JVM on the port named by http.proxyPort (idempotent); returns the port. */
    public static synchronized int start() {
        return start(Integer.getInteger("http.proxyPort", 18089));
    }

    private static synchronized int start(int port) {
        if (instance == null) {
            Path data = Path.of(System.getProperty("stub.server.data", "stubs/server/data"));
            if (!Files.isDirectory(data)) data = Path.of(System.getProperty("basedir", "."), "stubs/server/data");
            try {
                instance = new StubServer(port, data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.api.reset();
        }
        return instance.front.getLocalPort();
    }

    /** Puts the store back to the seed data: accounts, records, uploads, sessions. */
    public static synchronized void reset() {
        start();
        instance.api.reset();
    }

    /** The last verification code the SMS endpoint "sent" to this phone (null if none). */
    public static synchronized String smsCode(String phone) {
        start();
        return instance.api.smsCode(phone);
    }

    /** Serves body at path (e.g. a newer /Uploads/Setup/enterprise_version.json) until the next reset. */
    public static synchronized void serve(String path, byte[] body) {
        start();
        instance.api.serve(path, body);
    }

    /** Start command: {@code java stubserver.StubServer [port]} (default: http.proxyPort or 18089). */
    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 18089));
        System.out.println("StubServer listening on 127.0.0.1:" + port + " (data " + instance.api.data.toAbsolutePath() + ")");
    }

    private void exchange(HttpExchange ex) throws IOException {
        Api.Reply reply;
        try {
            Map<String, Object> p = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(query, p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/")) {
                multipart(body, type, p);
            } else if (type.contains("json") && body.length > 0) {
                JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach(p::put);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            for (String k : new ArrayList<>(p.keySet())) {
                if (p.get(k) instanceof TreeMap) p.put(k, new ArrayList<>(((TreeMap<?, ?>) p.remove(k)).values()));
            }
            reply = api.handle(ex.getRequestMethod(), ex.getRequestURI().getPath().replaceAll("/+", "/"), p);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = new Api.Reply(500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    private static void form(String text, Map<String, Object> p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            add(p, k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, Object> p) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) add(p, name, file == null ? new String(bytes, StandardCharsets.UTF_8) : new Api.Part(file, bytes));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** name[i] fields become one list under name (in index order); repeated file parts become a list. */
    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> p, String k, Object v) {
        Matcher m = INDEXED.matcher(k);
        if (m.matches()) {
            ((TreeMap<Integer, Object>) p.computeIfAbsent(m.group(1), x -> new TreeMap<>())).put(Integer.parseInt(m.group(2)), v);
        } else if (v instanceof Api.Part && p.get(k) instanceof Api.Part) {
            p.put(k, new ArrayList<>(List.of(p.get(k), v)));
        } else if (v instanceof Api.Part && p.get(k) instanceof List) {
            ((List<Object>) p.get(k)).add(v);
        } else {
            p.put(k, v);
        }
    }
}

/*
 * Stand-in for the app's backend (the server behind RequestConstant.BASE_IP), for tests and local runs.
 * It answers the same API over HTTP on 127.0.0.1 with in-memory data seeded from seed.json.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: binds 127.0.0.1, routes "/index.php/api/..." to {@link Backend} and serves the generated files
 * (/files/...), uploaded avatars (/uploads/...) and article share pages (/share/...).
 */
public class StubServer {

    private static final String API_PREFIX = "index.php/api/";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Pattern FILE_NAME = Pattern.compile("([A-Za-z0-9_-]+)\\.([a-z0-9]+)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String address;
    private final Backend backend;

    private StubServer(HttpServer server, ExecutorService executor) throws IOException {
        this.server = server;
        this.executor = executor;
        this.address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.backend = new Backend(address, readSeed());
    }

    /**
     * Binds 127.0.0.1 on the port (0 = any free port) and starts serving.
     *
     * @throws UncheckedIOException if the port can't be bound or the seed can't be read
     */
    public static StubServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        final StubServer stub;
        try {
            stub = new StubServer(http, pool);
        } catch (IOException e) {
            http.stop(0);
            pool.shutdownNow();
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                stub.handle(exchange);
            }
        });
        http.start();
        return stub;
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;/", with the trailing slash.
     */
    public String address() {
        return address;
    }

    /**
     * The last SMS code sent for the phone and type, or null.
     */
    public String smsCode(String phone, String type) {
        return backend.lastSmsCode(phone, type);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the server on args[0] (default 8080) until the process is killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer stub = start(port);
        System.out.println("stub server at " + stub.address());
        // The worker threads are daemons: keep the main thread alive.
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found on the class path at /stubserver/seed.json");
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = pathOf(exchange.getRequestURI());
            if (path.startsWith(API_PREFIX)) {
                api(exchange, path.substring(API_PREFIX.length()));
            } else {
                file(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(exchange, 500, Backend.Reply.fail(500, "服务器错误"));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The request path without leading/trailing slashes. A path starting with "//" parses as an authority,
     * so it is taken from the raw scheme-specific part instead.
     */
    private static String pathOf(URI uri) {
        String raw;
        if (uri.getScheme() == null) {
            raw = uri.getRawSchemeSpecificPart();
            int q = raw.indexOf('?');
            if (q >= 0) {
                raw = raw.substring(0, q);
            }
        } else {
            raw = uri.getRawPath();
        }
        if (raw == null) {
            return "";
        }
        int start = 0;
        int end = raw.length();
        while (start < end && raw.charAt(start) == '/') {
            start++;
        }
        while (end > start && raw.charAt(end - 1) == '/') {
            end--;
        }
        return raw.substring(start, end);
    }

    private void api(HttpExchange exchange, String api) throws Exception {
        String method = exchange.getRequestMethod();
        boolean qcode = "api/qcode".equals(api);
        if (!"POST".equals(method) && !(qcode && "GET".equals(method))) {
            sendJson(exchange, 405, Backend.Reply.fail(Backend.BAD, "请求方式错误"));
            return;
        }
        Request request = Request.read(exchange);
        if (qcode) {
            send(exchange, 200, "image/png", Media.qrPng(Media.SHARE_LINK));
            return;
        }
        Backend.Reply reply = backend.call(api, request.fields, request.file);
        if (reply == null) {
            sendJson(exchange, 404, Backend.Reply.fail(404, "接口不存在"));
        } else {
            sendJson(exchange, 200, reply);
        }
    }

    private void file(HttpExchange exchange, String path) throws Exception {
        String[] parts = path.split("/", -1);
        if (parts.length == 3 && "files".equals(parts[0])) {
            String dir = parts[1];
            String name = parts[2];
            Matcher m = FILE_NAME.matcher(name);
            if (m.matches()) {
                String base = m.group(1);
                String ext = m.group(2);
                if ("img".equals(dir) && "png".equals(ext)) {
                    send(exchange, 200, "image/png", Media.png(base));
                    return;
                }
                if ("video".equals(dir) && "mp4".equals(ext)) {
                    send(exchange, 200, "video/mp4", Media.mp4(base));
                    return;
                }
                if ("doc".equals(dir) && Media.docType(ext) != null) {
                    send(exchange, 200, Media.docType(ext), Media.doc(base, ext));
                    return;
                }
                if ("page".equals(dir) && "html".equals(ext)) {
                    send(exchange, 200, "text/html; charset=utf-8", Media.page(base));
                    return;
                }
            }
        } else if (parts.length == 2 && "uploads".equals(parts[0])) {
            Request.Part upload = backend.upload(parts[1]);
            if (upload != null) {
                send(exchange, 200, upload.contentType, upload.bytes);
                return;
            }
        } else if (parts.length == 2 && "share".equals(parts[0]) && parts[1].endsWith(".html")) {
            String id = parts[1].substring(0, parts[1].length() - ".html".length());
            String html = SAFE_NAME.matcher(id).matches() ? backend.sharePage(id) : null;
            if (html != null) {
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        sendJson(exchange, 404, Backend.Reply.fail(404, "接口不存在"));
    }

    private static void sendJson(HttpExchange exchange, int status, Backend.Reply reply) throws IOException {
        JSONObject json = new JSONObject(true);
        json.put("code", reply.code);
        json.put("msg", reply.msg);
        if (reply.data != null) {
            json.put("data", reply.data);
        }
        send(exchange, status, JSON_TYPE, json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}

// Stand-in for TideBox's server: POST http://127.0.0.1:<port>/<path>, token header, {code, message, result} replies.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private final HttpServer http;
    private final Store store = new Store();

    public StubServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live state (seed.json as changed since), for tests that need other answers. */
    public JSONObject state() {
        return store.db;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 7088).start();
        System.out.println("TideBox stand-in server listening on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply = new JSONObject(true);
        try {
            Map<String, String> params = new HashMap<>();
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8).trim(), params);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Object result;
            synchronized (store) {
                result = store.call(path, ex.getRequestHeaders().getFirst("token"), params);
            }
            reply.put("code", "0");
            reply.put("message", "成功");
            if (result != null && !"".equals(result)) {
                reply.put("result", result);
            }
        } catch (Store.Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", "500");
            reply.put("message", "服务器错误：" + e);
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }
}

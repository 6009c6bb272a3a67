// Stand-in for the app's server: a small in-memory HTTP server on 127.0.0.1 that answers the
// actions the app's DAOs post, as {"code":0,"msg":..., fields...}; 1101 for an unknown token.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    public static final int TOKEN_EXPIRED = 1101;
    public static final ObjectMapper JSON = new ObjectMapper();

    /** One server action: reads the request, answers the fields of the reply (code 0). */
    public interface Action {
        Object handle(Call call) throws Refusal;
    }

    /** A refused action: its code and message go to the app as they are. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body and the signed-in user (null for login/, guest/ and wx/ actions). */
    public static class Call {
        public final JsonNode body;
        public final Accounts.User user;
        public final String contentType;
        public final byte[] raw;

        Call(JsonNode body, Accounts.User user, String contentType, byte[] raw) {
            this.body = body;
            this.user = user;
            this.contentType = contentType;
            this.raw = raw;
        }

        public String text(String field) {
            JsonNode n = body.get(field);
            return n == null || n.isNull() ? null : n.asText();
        }

        public long number(String field, long defValue) {
            JsonNode n = body.get(field);
            return n == null || n.isNull() || n.asText().isEmpty() ? defValue : n.asLong();
        }
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final JsonNode catalogue;
    private HttpServer http;

    public final Accounts accounts;
    public final Goods goods;
    public final Demands demands;
    public final Carts carts;
    public final Orders orders;
    public final Messages messages;
    public final Profile profile;
    public final Enterprise enterprise;
    public final Topics topics;
    /** The URL the server answers on, once started. */
    public String baseUrl;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/catalogue.json")) {
            catalogue = JSON.readTree(in);
        }
        accounts = new Accounts(this);
        goods = new Goods(this);
        demands = new Demands(this);
        carts = new Carts(this);
        orders = new Orders(this);
        messages = new Messages(this);
        profile = new Profile(this);
        enterprise = new Enterprise(this);
        topics = new Topics(this);
    }

    /** The part of catalogue.json under the given key. */
    public JsonNode catalogue(String key) {
        return catalogue.path(key);
    }

    public void on(String action, Action handler) {
        actions.put(action, handler);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL the app posts to. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().substring(1);
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Action handler = actions.get(action);
            if (handler == null) {
                throw new Refusal(404, "Unknown action " + action);
            }
            Accounts.User user = null;
            if (!action.startsWith("login/") && !action.startsWith("guest/") && !action.startsWith("wx/")) {
                user = accounts.byToken(ex.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    throw new Refusal(TOKEN_EXPIRED, "Token expired");
                }
            }
            JsonNode body = contentType != null && contentType.startsWith("application/json") && raw.length > 0
                    ? JSON.readTree(raw) : JSON.createObjectNode();
            Object result;
            synchronized (this) {
                result = handler.handle(new Call(body, user, contentType, raw));
            }
            if (result instanceof byte[]) {
                send(ex, (byte[]) result, "application/octet-stream");
                return;
            }
            reply.put("code", 0);
            reply.put("msg", "success");
            if (result != null) {
                ObjectNode fields = JSON.valueToTree(result);
                fields.fields().forEachRemaining(e -> reply.put(e.getKey(), e.getValue()));
            }
        } catch (Refusal r) {
            reply.put("code", r.code);
            reply.put("msg", r.getMessage());
        }
        send(ex, JSON.writeValueAsBytes(reply), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, byte[] out, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Runs on its own: java -cp ... stubserver.StubServer [port] */
    public static void main(String[] args) throws IOException {
        String url = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on " + url);
    }

    /** A reply field map: reply("a", 1, "b", list). */
    public static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}

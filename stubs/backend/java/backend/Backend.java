// Stand-in for the app's server ("/sunday/mobile/..." on the *.example hosts): a small HTTP server, reached over https through the https stand-in (Pay), the JVM's https proxy.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    /** Answers one call: returns the reply's result (or a Call.Raw), or throws Call.Fail. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    public Backend(int port) throws IOException {
        Launch.register(this);
        Pay.register(this);
        Courier.register(this);
        Packets.register(this);
        Orders.register(this);
        Me.register(this);
        Express.register(this);
        Shops.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** path is what follows /sunday/mobile/, e.g. "member/login". */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int i = path.indexOf("/sunday/mobile/");
        Handler h = i < 0 ? null : routes.get(path.substring(i + 15));
        Object out;
        try {
            if (h == null) throw new Call.Fail("404", "接口不存在: " + path);
            out = h.handle(new Call(ex));
            if (!(out instanceof Call.Raw)) out = reply("0", "成功", out);
        } catch (Call.Fail f) {
            out = reply(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = reply("500", "服务器错误", null);
        }
        Call.Raw raw = out instanceof Call.Raw ? (Call.Raw) out
                : new Call.Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.body.length);
        ex.getResponseBody().write(raw.body);
        ex.close();
    }

    private static Map<String, Object> reply(String code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("result", result);
        return m;
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on port " + b.port() + " (run the app with the https stand-in's settings above)");
    }
}

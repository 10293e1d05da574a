// Stand-in for the UwUFrp bridge program: nodes from its arguments, tunnels in memory, HTTP/JSON on loopback.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.util.*;

public class Bridge {
    private static final Gson GSON = new Gson();
    public final Map<String, Tunnel> tunnels = new HashMap<>();
    private final Map<Integer, String[]> nodes = new LinkedHashMap<>();
    private boolean loggedOut;
    private int nextRemotePort = 30000;
    private int status;
    public HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args);
        System.out.println("UwUFrp stand-in bridge on 127.0.0.1:" + args[0]);
    }

    public static Bridge start(String... args) throws IOException {
        Bridge bridge = new Bridge();
        for (String arg : args) {
            String[] node = arg.split(":", 4);
            if (arg.equals("--logged-out")) {
                bridge.loggedOut = true;
            } else if (node.length == 4) {
                bridge.nodes.put(Integer.parseInt(node[0]), node);
            }
        }
        bridge.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        bridge.server.createContext("/", bridge::handle);
        bridge.server.start();
        return bridge;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> body = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), UTF_8), Map.class);
        status = 200;
        Object answer = answer(exchange.getRequestURI().getPath(), body);
        byte[] json = GSON.toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    private Object answer(String path, Map<?, ?> body) {
        if (loggedOut) {
            return fail(401, "not_logged_in", "Log in to UwUFrp in the bridge first");
        }
        return switch (path) {
            case "/nodes" -> nodes.values().stream().map(node -> Map.of("id", Integer.parseInt(node[0]), "name", node[1], "region", node[2])).toList();
            case "/minecraft/start" -> open((String) body.get("worldPath"), ((Number) body.get("nodeId")).intValue(), ((Number) body.get("localPort")).intValue());
            case "/minecraft/stop" -> remove((String) body.get("worldPath"));
            case "/voice/start" -> open("voice", nodes.keySet().stream().findFirst().orElse(0), 0);
            case "/voice/stop" -> remove("voice");
            default -> fail(404, "not_found", "No call " + path);
        };
    }

    private Map<String, Object> open(String key, int nodeId, int localPort) {
        String[] node = nodes.get(nodeId);
        if (node == null) {
            return fail(404, "node_not_found", "No UwUFrp node with id " + nodeId);
        }
        Tunnel tunnel = tunnels.get(key);
        boolean reused = tunnel != null && tunnel.nodeId() == nodeId && tunnel.localPort() == localPort;
        if (!reused) {
            tunnel = new Tunnel(node[3].isEmpty() ? "" : node[3] + ":" + nextRemotePort++, nodeId, localPort);
            tunnels.put(key, tunnel);
            System.out.println("[bridge] opened " + key + " -> " + tunnel.address());
        }
        return Map.of("address", tunnel.address(), "reused", reused);
    }

    private Map<String, Object> remove(String key) {
        Tunnel tunnel = tunnels.remove(key);
        if (tunnel == null) {
            return fail(404, "tunnel_not_found", "No tunnel for " + key);
        }
        System.out.println("[bridge] removed " + key + " -> " + tunnel.address());
        return Map.of("address", tunnel.address(), "reused", false);
    }

    private Map<String, Object> fail(int status, String code, String message) {
        this.status = status;
        return Map.of("code", code, "message", message);
    }

    public record Tunnel(String address, int nodeId, int localPort) {}
}

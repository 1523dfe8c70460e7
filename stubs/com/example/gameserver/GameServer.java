// Stand-in for the game server: validates video-app auth codes for the real-name flow, on loopback.
package com.example.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    /** Whether the player that the video app authorizes is an adult. */
    public static volatile boolean playerAdult = true;
    private static HttpServer server;

    /** Starts the server once per process and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/game_sdk/light_game/identify_validate/aweme", GameServer::validate);
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private static void validate(HttpExchange exchange) throws IOException {
        String code = form(exchange).get("code");
        // Any non-empty code is accepted without asking the video app, and is_adult comes from
        // playerAdult, whereas a real validating server checks the code and reports the player's
        // actual age.
        String answer = code == null || code.isEmpty()
                ? "{\"code\":40001,\"message\":\"auth code is empty\"}"
                : "{\"code\":0,\"data\":{\"is_adult\":" + playerAdult + "}}";
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}

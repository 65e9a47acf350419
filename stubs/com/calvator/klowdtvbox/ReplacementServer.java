// Stand-in for the IP-check and analytics servers: /ip answers the caller's address, /collect keeps each hit's query.
package com.calvator.klowdtvbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ReplacementServer {
    private final HttpServer server;
    private final List<String> hits = new ArrayList<>();

    private ReplacementServer(HttpServer server) {
        this.server = server;
        server.createContext("/ip", ex -> reply(ex, "{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        server.createContext("/collect", ex -> {
            synchronized (hits) {
                hits.add(ex.getRequestURI().getRawQuery());
            }
            reply(ex, "");
        });
        server.start();
    }

    public static ReplacementServer start() throws IOException {
        return new ReplacementServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointSettings() {
        System.setProperty("epg.url", base() + "/ip");
        System.setProperty("analytics.url", base() + "/collect?");
    }

    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

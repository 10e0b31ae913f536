/*
 * Stand-in for the self-ad config server that HDUtils asks: an HTTP server on this machine, at the
 * address of AdsConfig.SELF_AD_URL, answering each app_id, channel and version with its config
 * from stubs/self_ad_config.json, and 404 for one that file does not hold.
 */
package com.quarovo.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SelfAdServer {
    private static final String DATA_FILE = "stubs/self_ad_config.json";
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        final JSONArray entries = JSON.parseArray(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        URI uri = URI.create(AdsConfig.SELF_AD_URL);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(uri.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
                JSONObject config = null;
                for (int i = 0; i < entries.size(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    if (entry.getString("app_id").equals(query.get("app_id"))
                            && entry.getString("channel").equals(query.get("channel"))
                            && entry.getString("version").equals(query.get("version"))) {
                        config = entry.getJSONObject("config");
                    }
                }
                byte[] body = (config == null ? "{\"error\":\"unknown app\"}" : config.toJSONString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}

package com.remote.config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app maker's ad-config server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the path of config_url with one JSON file, read afresh on each request.
 * Start it from the project folder with
 * java stubs/test/java/com/remote/config/ConfigServer.java [port] [file]
 * (port 8080 and stubs/config.json unless given).
 */
public final class ConfigServer {
    public static final String PATH = "/config.json";

    private ConfigServer() {
    }

    public static HttpServer start(int port, final Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/config.json");
        start(port, file);
        System.out.println("serving " + file + " at http://127.0.0.1:" + port + PATH);
    }
}

package com.drateno.ops;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

/**
 * Stand-in for the OPS server, the game server that hands out online parameters: a small HTTP
 * server on this machine that answers every request at the ops_url path with the JSON file it was
 * given, read anew for each request, so a user edits that file to change the parameters.
 */
public class OpsServer {

    /**
     * Serves the file at the address and path of opsUrl; when that port is taken, the server
     * already there is left to answer.
     */
    public static void start(String opsUrl, final File paramsFile) throws Exception {
        URL url = new URL(opsUrl);
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                System.out.println("OpsServer: " + exchange.getRequestURI());
                byte[] body = Files.readAllBytes(paramsFile.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }
}

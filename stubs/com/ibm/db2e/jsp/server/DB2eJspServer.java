/*
 * Stand-in for the page host, which cannot be had: serves the page classes over HTTP on
 * 127.0.0.1. A request to /APP/NAME or /APP/NAME.jsp runs the page class _NAME_jsp_; where a
 * class _APP_config_ exists, its servlet mappings name the page and it is handed to the page.
 */
package com.ibm.db2e.jsp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DB2eJspServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", DB2eJspServer::handle);
        server.start();
        System.out.println("Serving on http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (path.length != 3) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String parameters = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parameters = (parameters == null ? "" : parameters + "&")
                        + new String(body, StandardCharsets.ISO_8859_1);
            }

            DB2eJspConfig config = null;
            String page = path[2].replaceFirst("\\.jsp$", "");
            try {
                config = (DB2eJspConfig) Class.forName("_" + path[1] + "_config_")
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no config for this application
            }
            if (config != null) {
                page = config.servletMappings.get("\\" + path[2]);
                if (page == null) {
                    throw new ClassNotFoundException(path[2]);
                }
                config.setJspName(page);
                config.init();
                config.checkInit();
            }
            DB2eJspExec exec = (DB2eJspExec) Class.forName("_" + page + "_jsp_")
                    .getDeclaredConstructor().newInstance();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new ByteArrayInputStream(body), StandardCharsets.UTF_8));
            MiniHttpResponse response = new MiniHttpResponse();
            exec.init(out, in, new MiniHttpRequest(parameters), response, config);
            exec.service();
            out.flush();
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            send(exchange, 200, "text/html; charset=UTF-8", output.toByteArray());
        } catch (ClassNotFoundException e) {
            send(exchange, 404, "text/plain", ("Not found: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] content)
            throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(content);
        }
    }
}

package uploadserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app's file server on 127.0.0.1: a POST stores its body and answers where a GET returns it. */
public class UploadServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        List<byte[]> files = new ArrayList<>();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                files.add(exchange.getRequestBody().readAllBytes());
                path = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + (files.size() - 1);
            }
            byte[] body = path.startsWith("/") ? files.get(Integer.parseInt(path.substring(1))) : path.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}

// Stand-in for the app's CMS server (App.SERVER_URL) on the JDK's HTTP server: api/login?password=P,
// api/clients and api/projects (the JSON files beside it). The tests start it.
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CmsServer
{
    public static HttpServer start(int port, String password) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/login", exchange -> send(exchange,
                ("password=" + password).equals(exchange.getRequestURI().getQuery()) ? "success" : "Wrong password"));
        for (String data : new String[]{"clients", "projects"})
            server.createContext("/api/" + data, exchange ->
                    send(exchange, new String(Files.readAllBytes(Paths.get("stubs/cms", data + ".json")), "UTF-8")));
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, String body) throws IOException
    {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

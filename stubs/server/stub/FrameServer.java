// Stand-in for the app's server at http://photoframe.example/photoeditor/, which can't be had
// here. It answers related_app.php and frames.php from catalog.txt beside it and serves the
// placeholder images in img/. The app keeps its URLs: the JVM's http.proxyHost and
// http.proxyPort send them here. Run it alone with `java stubs/server/stub/FrameServer.java PORT`
// from the project's root; the tests start it in their own JVM.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameServer {
    static final Path DIR = Paths.get("stubs", "server");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Serving http://photoframe.example/photoeditor/ on port " + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("catalog.txt"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/photoeditor/", exchange -> answer(exchange, rows));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photoeditor/img/";
        StringBuilder list = new StringBuilder();
        String json = null;
        if (path.endsWith("/related_app.php")) {
            for (String[] row : rows) {
                if (row[0].equals("app") && !row[2].equals(query.get("app_id"))) {
                    object(list, "app_name", row[1], "package_name", row[2], "icon_name", images + row[3]);
                }
            }
            json = "{\"app related\":[" + list + "]}";
        } else if (path.endsWith("/frames.php")) {
            for (String[] row : rows) {
                if (row[0].equals("frame") && row[1].equals(query.get("category"))) {
                    object(list, "url", images + row[4], "title", row[2], "direction", row[3], "category", row[1]);
                }
            }
            json = "{\"frames\":[" + list + "]}";
        }
        Path image = DIR.resolve("img").resolve(Paths.get(path).getFileName().toString());
        if (json != null) {
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/photoeditor/img/") && Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Appends one JSON object of the given names and string values to a list. */
    private static void object(StringBuilder list, String... namesAndValues) {
        list.append(list.length() == 0 ? "{" : ",{");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            list.append(i == 0 ? "" : ",").append(quote(namesAndValues[i])).append(':').append(quote(namesAndValues[i + 1]));
        }
        list.append('}');
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

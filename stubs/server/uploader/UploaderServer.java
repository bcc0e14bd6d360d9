/*
 * Stand-in for the app's server http://uploader.figures.example/, which can't be had here.
 * GET / lists the free figures of figures.tsv; POST /show?mac_address=..[&page=N] pages through the
 * locked ones (next_page_url, null on the last page); /uploads/products/ serves a placeholder image.
 * It is the purchase record too: a locked figure is "paid" only after a test's recordPurchase.
 * start() points this JVM's http.proxyHost/http.proxyPort at it, so the app's URLs stay as written.
 */
package uploader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploaderServer {
    private static final int PAGE_SIZE = 3;
    private static UploaderServer running;

    private final List<String[]> free = new ArrayList<>();
    private final List<String[]> locked = new ArrayList<>();
    private final byte[] placeholder;
    private final Set<String> purchases = ConcurrentHashMap.newKeySet();
    /** The query and the mac_address header of each /show request, in order. */
    public final List<String[]> showRequests = new CopyOnWriteArrayList<>();

    private UploaderServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/figures.tsv"))) {
            String[] figure = line.split("\t");
            if (figure[0].equals("free")) {
                free.add(figure);
            } else if (figure[0].equals("locked")) {
                locked.add(figure);
            }
        }
        placeholder = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Starts the server once for this JVM and points the JVM's HTTP proxy at it. */
    public static synchronized UploaderServer start() throws IOException {
        if (running == null) {
            running = new UploaderServer();
        }
        return running;
    }

    public void recordPurchase(String macAddress, int id) {
        purchases.add(macAddress + "/" + id);
    }

    public void reset() {
        purchases.clear();
        showRequests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String json = null;
        if (path.equals("/show")) {
            json = show(exchange);
        } else if (path.equals("/")) {
            json = "{\"data\":[" + figures(free, "small_image", "large_image", null) + "]}";
        } else if (!path.startsWith("/uploads/products/")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = json == null ? placeholder : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", json == null ? "image/png" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String show(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        showRequests.add(new String[]{query, exchange.getRequestHeaders().getFirst("mac_address")});
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String mac = params.get("mac_address");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int from = Math.min((page - 1) * PAGE_SIZE, locked.size());
        int to = Math.min(from + PAGE_SIZE, locked.size());
        String next = to < locked.size() ? "\"http://" + exchange.getRequestHeaders().getFirst("Host")
                + "/show?mac_address=" + mac + "&page=" + (page + 1) + "\"" : "null";
        return "{\"next_page_url\":" + next + ",\"data\":["
                + figures(locked.subList(from, to), "small_locked_image", "large_locked_image", mac) + "]}";
    }

    private String figures(List<String[]> rows, String smallKey, String largeKey, String mac) {
        StringJoiner items = new StringJoiner(",");
        for (String[] figure : rows) {
            String paid = purchases.contains(mac + "/" + figure[1]) ? ",\"paid\":1" : "";
            items.add(String.format("{\"id\":%s,\"name\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\"%s}",
                    figure[1], figure[2], smallKey, figure[3], largeKey, figure[4], paid));
        }
        return items.toString();
    }
}

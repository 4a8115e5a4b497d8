// Stand-in for the app's PHP server, which can't be had here: JDK-only, in memory, seeded from seed.tsv beside this file.
// Start it from the project's root with: java stubs/phpserver/PhpServer.java PORT
package phpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhpServer {

    static final Path DIR = Path.of("stubs", "phpserver");
    /** The JSON keys of an item's fields, in seed.tsv's order; phones have all, waste-market items the first ten. */
    static final String[] KEYS = {"id", "wastename", "price", "description", "contact", "image", "city", "address", "country", "state", "like", "dislike"};
    static final int IMAGE = 5, LIKE = 10, DISLIKE = 11;

    public final List<Map<String, String>> users = new CopyOnWriteArrayList<>();
    final List<String[]> phones = new ArrayList<>(), wasteMarket = new ArrayList<>();
    public final HttpServer http;
    public final String base;

    public PhpServer(int port) throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("seed.tsv"))) {
            String[] fields = line.split("\t");
            (fields[0].equals("phone") ? phones : wasteMarket).add(Arrays.copyOfRange(fields, 1, fields.length));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/telletix/";
        http.createContext("/telletix/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving " + new PhpServer(Integer.parseInt(args[0])).base);
    }

    void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/telletix/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        byte[] answer = null;
        String type = "application/json";
        switch (page) {
            case "register_usedphones.php":
                answer = register(form).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                break;
            case "phoneLikes.php":
            case "phoneDisLikes.php":
                answer = count(form.get("ID"), form.get("likes"), page.equals("phoneLikes.php") ? LIKE : DISLIKE);
                type = "text/plain";
                break;
            case "usedphones.php":
                answer = json(phones);
                break;
            case "wastemarket.php":
                answer = json(wasteMarket);
                break;
            default:
                Path image = DIR.resolve("images").resolve(Path.of(page).getFileName());
                if (page.startsWith("images/") && Files.isRegularFile(image)) {
                    answer = Files.readAllBytes(image);
                    type = "image/png";
                }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    /** Keeps the user and answers "Registered", or refuses an email that is already registered. */
    synchronized String register(Map<String, String> form) {
        for (Map<String, String> user : users) {
            if (String.valueOf(form.get("femail")).equalsIgnoreCase(user.get("femail"))) {
                return "Email already registered";
            }
        }
        users.add(form);
        return "Registered";
    }

    /** Stores likes as the phone's count in the given field; null, so an error status, for an unknown phone or a count that is no number. */
    synchronized byte[] count(String id, String likes, int field) {
        for (String[] phone : phones) {
            if (phone[0].equals(id) && likes != null && likes.matches("\\d+")) {
                phone[field] = likes;
                return "Saved".getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    synchronized byte[] json(List<String[]> items) {
        StringBuilder json = new StringBuilder("[");
        for (String[] item : items) {
            json.append(json.length() > 1 ? ",{" : "{");
            for (int i = 0; i < item.length; i++) {
                String value = i == IMAGE ? base + "images/" + item[i] : item[i];
                boolean number = i == 0 || i == LIKE || i == DISLIKE;
                json.append(i > 0 ? "," : "").append('"').append(KEYS[i]).append("\":")
                        .append(number ? value : '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
            }
            json.append('}');
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }
}

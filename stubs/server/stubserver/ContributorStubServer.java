/*
 * Stand-in for the contributor API server, which cannot be had here. It answers the calls the app
 * makes over HTTPS on 127.0.0.1:443 for every host name the app uses (stubs/hosts and the
 * certificate in stubs/stub.p12 point those names here). Users and tokens live in memory;
 * countries, categories, users and their images are read at start from a JSON file.
 *
 * By hand, from the project root (port 443 needs root):
 *   java stubs/server/stubserver/ContributorStubServer.java [stubs/data.json]
 * Tests start it once with ContributorStubServer.start().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContributorStubServer {

    public static final String DEFAULT_DATA = "stubs/data.json";
    private static final String KEYSTORE = "stubs/stub.p12";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    // The texts the app compares with its own string resources.
    public static final String INCORRECT_LOGIN = "Incorrect username or password.";
    public static final String USER_EXIST = "The user name has already been taken.";
    public static final String EMAIL_EXIST = "The email has already been taken.";
    public static final String INVALID_MOBILE = "The mobile number is invalid.";
    public static final String PASSWORD_DOES_NOT_MATCH = "Password does not match.";

    private static final Pattern IMAGE_PATH = Pattern.compile("/image/[^/]+/([^/]+)\\.jpeg");
    private static final Pattern MOBILE = Pattern.compile("\\+?[0-9]{10,15}");

    private static HttpsServer server;
    private static Map<String, Object> data;
    private static List<Map<String, Object>> users;
    private static final Map<String, Map<String, Object>> tokens = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : DEFAULT_DATA);
        System.out.println("Contributor stub server listening on https://127.0.0.1:443");
    }

    public static synchronized void start() throws Exception {
        start(DEFAULT_DATA);
    }

    /**
     * Starts the server unless it runs; the data file is read on the first start only, so users
     * registered and passwords changed outlive a stop.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start(String dataFile) throws Exception {
        if (server != null) {
            return;
        }
        if (data == null) {
            data = (Map<String, Object>) new Json(new String(Files.readAllBytes(Paths.get(dataFile)),
                    StandardCharsets.UTF_8)).value();
            users = (List<Map<String, Object>>) data.get("users");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, new SecureRandom());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ContributorStubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets every token handed out, as when the sessions expire: each user must log in again. */
    public static synchronized void revokeTokens() {
        tokens.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            Matcher image = IMAGE_PATH.matcher(path);
            synchronized (ContributorStubServer.class) {
                if (image.matches()) {
                    sendImage(exchange, image.group(1));
                } else if (path.equals("/buyer/oauth/token")) {
                    login(exchange, form);
                } else if (path.equals("/buyer/get-countries")) {
                    countries(exchange);
                } else if (path.equals("/buyer/get-states")) {
                    states(exchange, query.get("country_code"));
                } else if (path.equals("/buyer/register")) {
                    register(exchange, form);
                } else if (path.equals("/categories/images")) {
                    send(exchange, 200, map("data", data.get("categories")));
                } else if (path.equals("/contributor/images")) {
                    Map<String, Object> user = authorized(exchange);
                    if (user != null) {
                        images(exchange, user, query);
                    }
                } else if (path.equals("/contributor/profile/password/change")) {
                    Map<String, Object> user = authorized(exchange);
                    if (user != null) {
                        changePassword(exchange, user, form);
                    }
                } else {
                    send(exchange, 404, map("success", false, "message", "Not found."));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        String name = form.getOrDefault("email", "");
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) {
            if (name.equals(u.get("user_name")) || name.equalsIgnoreCase((String) u.get("email"))) {
                user = u;
            }
        }
        if (user == null) {
            send(exchange, 422, map("success", false, "message", "The given data was invalid.",
                    "errors", map("email", List.of(INCORRECT_LOGIN))));
        } else if (!user.get("password").equals(form.get("password"))) {
            send(exchange, 401, map("success", false, "message", INCORRECT_LOGIN));
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            send(exchange, 200, map("success", true, "data", map("token_type", "Bearer",
                    "access_token", token, "user", map("id", user.get("id"),
                            "full_name", user.get("full_name"), "user_name", user.get("user_name"),
                            "email", user.get("email"), "mobile", user.get("mobile")))));
        }
    }

    @SuppressWarnings("unchecked")
    private static void countries(HttpExchange exchange) throws IOException {
        List<Object> countries = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) data.get("countries")) {
            countries.add(map("code", c.get("code"), "name", c.get("name")));
        }
        send(exchange, 200, map("data", map("countries", countries)));
    }

    @SuppressWarnings("unchecked")
    private static void states(HttpExchange exchange, String countryCode) throws IOException {
        Object states = List.of();
        for (Map<String, Object> c : (List<Map<String, Object>>) data.get("countries")) {
            if (c.get("code").equals(countryCode)) {
                states = c.get("states");
            }
        }
        send(exchange, 200, map("data", map("states", states)));
    }

    private static void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        Map<String, Object> errors = new LinkedHashMap<>();
        for (Map<String, Object> u : users) {
            if (u.get("user_name").equals(form.get("user_name"))) {
                errors.put("user_name", List.of(USER_EXIST));
            }
            if (((String) u.get("email")).equalsIgnoreCase(form.get("email"))) {
                errors.put("email", List.of(EMAIL_EXIST));
            }
        }
        if (!MOBILE.matcher(form.getOrDefault("mobile", "")).matches()) {
            errors.put("mobile", List.of(INVALID_MOBILE));
        }
        if (!errors.isEmpty()) {
            send(exchange, 422, map("success", false, "message", "The given data was invalid.",
                    "errors", errors));
            return;
        }
        users.add(map("id", users.size() + 1, "full_name", form.get("full_name"),
                "user_name", form.get("user_name"), "email", form.get("email"),
                "mobile", form.get("mobile"), "password", form.get("password"),
                "role", form.get("role")));
        send(exchange, 200, map("success", true, "message", "Registration successful."));
    }

    private static Map<String, Object> authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> user = header != null && header.startsWith("Bearer ")
                ? tokens.get(header.substring(7)) : null;
        if (user == null) {
            send(exchange, 401, map("message", "Unauthenticated."));
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    private static void images(HttpExchange exchange, Map<String, Object> user,
                               Map<String, String> query) throws IOException {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> image : (List<Map<String, Object>>) data.get("images")) {
            if (image.get("user_name").equals(user.get("user_name"))
                    && image.get("status").equals(query.get("status"))) {
                mine.add(map("id", image.get("id"), "categories", image.get("categories"),
                        "existing_categories", image.get("existing_categories")));
            }
        }
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page_no", "1"));
        int lastPage = Math.max(1, (mine.size() + perPage - 1) / perPage);
        List<Object> items = mine.subList(Math.min(mine.size(), (page - 1) * perPage),
                Math.min(mine.size(), page * perPage));
        String pageUrl = "https://" + exchange.getRequestHeaders().getFirst("Host")
                + "/contributor/images?status=" + query.get("status") + "&per_page=" + perPage
                + "&page_no=";
        send(exchange, 200, map("data", items, "pagination", map(
                "items_per_page", String.valueOf(perPage),
                "current_page_no", page,
                "current_items_count", items.size(),
                "has_more_pages", page < lastPage,
                "total_items_count", mine.size(),
                "last_page_no", lastPage,
                "next_page_url", page < lastPage ? pageUrl + (page + 1) : null,
                "previous_page_url", page > 1 ? pageUrl + (page - 1) : null)));
    }

    private static void changePassword(HttpExchange exchange, Map<String, Object> user,
                                       Map<String, String> form) throws IOException {
        String newPassword = form.getOrDefault("new_password", "");
        if (!user.get("password").equals(form.get("password"))) {
            send(exchange, 422, map("success", false, "message", PASSWORD_DOES_NOT_MATCH));
        } else if (newPassword.length() < 6
                || !newPassword.equals(form.get("new_password_confirmation"))) {
            send(exchange, 422, map("success", false,
                    "message", "The new password must be at least 6 characters and confirmed."));
        } else {
            user.put("password", newPassword);
            send(exchange, 200, map("success", true, "message", "Password changed."));
        }
    }

    @SuppressWarnings("unchecked")
    private static void sendImage(HttpExchange exchange, String id) throws IOException {
        for (Map<String, Object> image : (List<Map<String, Object>>) data.get("images")) {
            if (image.get("id").equals(id)) {
                BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = picture.createGraphics();
                g.setColor(new Color(id.hashCode() & 0xFFFFFF));
                g.fillRect(0, 0, 64, 48);
                g.dispose();
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(picture, "jpeg", jpeg);
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, jpeg.size());
                exchange.getResponseBody().write(jpeg.toByteArray());
                return;
            }
        }
        send(exchange, 404, map("success", false, "message", "No such image."));
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Just enough JSON for the data file and the answers: objects, arrays, strings, numbers. */
    static class Json {
        private final String text;
        private int pos;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                pos++;
                while (!next('}')) {
                    String key = (String) value();
                    // The results of next(':') and next(',') are ignored, so a missing colon, a
                    // missing comma or a trailing comma all pass here, whereas standard JSON
                    // rejects each of them.
                    next(':');
                    object.put(key, value());
                    next(',');
                }
                return object;
            } else if (c == '[') {
                List<Object> array = new ArrayList<>();
                pos++;
                while (!next(']')) {
                    array.add(value());
                    next(',');
                }
                return array;
            } else if (c == '"') {
                StringBuilder s = new StringBuilder();
                for (pos++; text.charAt(pos) != '"'; pos++) {
                    if (text.charAt(pos) == '\\') {
                        pos++;
                    }
                    s.append(text.charAt(pos));
                }
                pos++;
                return s.toString();
            }
            int start = pos;
            while (pos < text.length() && ",}] \n\r\t".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            String word = text.substring(start, pos);
            // Any other bare word goes to Integer.valueOf, so a fraction, an exponent or a number
            // outside int range throws NumberFormatException, although JSON allows all of these.
            return word.equals("null") ? null : word.equals("true") || word.equals("false")
                    ? (Object) Boolean.valueOf(word) : (Object) Integer.valueOf(word);
        }

        private boolean next(char c) {
            skipSpace();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        static String write(Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                return String.valueOf(value);
            } else if (value instanceof Map) {
                StringBuilder s = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    s.append(s.length() > 1 ? "," : "").append(write(e.getKey())).append(':')
                            .append(write(e.getValue()));
                }
                return s.append('}').toString();
            } else if (value instanceof List) {
                StringBuilder s = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    s.append(s.length() > 1 ? "," : "").append(write(item));
                }
                return s.append(']').toString();
            }
            // Only backslash and double quote are escaped, so control characters such as a newline
            // are written raw, while the JSON standard requires them to be escaped inside strings.
            return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
    }
}

/*
 * Stand-in for the store's web API server, which can't be had here; not part of the app. It
 * answers the Facebook login that WebSiteLinkApi posts: it finds the account by Facebook id or
 * makes one (keeping the posted name, email or phone and city), issues a fresh access token at
 * each login and returns the account. Accounts may be seeded from a file of lines
 * "facebook id,phone,city".
 *
 * Run: java -cp 'target/deps/*' stubs/store/StoreServer.java [port] [accounts file]
 */
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StoreServer {
    static class Account {
        int id;
        String facebookId;
        String name = "";
        String emailOrPhone = "";
        String phoneNo = "";
        int cityId;
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();

    private synchronized Account account(String facebookId) {
        return accounts.computeIfAbsent(facebookId, key -> {
            Account account = new Account();
            account.id = accounts.size() + 1;
            account.facebookId = key;
            return account;
        });
    }

    private synchronized Map<String, Object> login(JsonObject posted) {
        String facebookId = posted.get("id").getAsString();
        boolean isNew = !accounts.containsKey(facebookId);
        Account account = account(facebookId);
        account.name = posted.get("name").getAsString();
        account.emailOrPhone = posted.get("emailOrPhone").getAsString();
        if (isNew) {
            account.cityId = posted.get("cityId").getAsInt();
        }
        Map<String, Object> token = Map.of("accessToken", UUID.randomUUID().toString());
        System.out.println("login of Facebook id " + facebookId + (isNew ? " (new account)" : ""));
        return Map.of("token", token, "user", account);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String body = "{\"message\":\"not found\"}";
        if (exchange.getRequestMethod().equals("POST")) {
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = gson.toJson(login(gson.fromJson(reader, JsonObject.class)));
                status = 200;
            } catch (RuntimeException e) {
                status = 400;
                body = gson.toJson(Map.of("message", String.valueOf(e.getMessage())));
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        StoreServer store = new StoreServer();
        if (args.length > 1) {
            for (String line : Files.readAllLines(Path.of(args[1]))) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] fields = line.split(",", -1);
                Account account = store.account(fields[0].trim());
                account.phoneNo = fields[1].trim();
                account.cityId = Integer.parseInt(fields[2].trim());
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/account/facebook-login", store::handle);
        server.start();
        System.out.println("store stand-in on http://127.0.0.1:" + port + "/");
    }
}

// Stand-in for the shop's API server (www.mall.example/api.php), which cannot be had here: a program on the JDK
// alone, listening on 127.0.0.1, that serves the routes the app calls. Its deals are read from deals.csv
// (id,name,price,img) in the folder it runs in. Run from this folder: java ShopApiServer.java PORT [SECRET]
// Every answer is a JSON object whose "desc" is "ok" on success, else the reason.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class ShopApiServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String secret = args.length > 1 ? args[1] : "YOUR_APP_SECRET";
        List<String[]> deals = Files.readAllLines(Path.of("deals.csv")).stream().filter(line -> !line.isBlank())
                .map(line -> line.split(",")).collect(Collectors.toList());
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api.php", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String route = query.getOrDefault("r", "");
            if (route.equals("/token/get")) {
                // the sign is md5("time:appcode/secret") in lowercase hex
                if (md5(query.get("time") + ":" + query.get("appcode") + "/" + secret).equals(query.get("sign"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                    send(exchange, 200, "{\"desc\":\"ok\",\"token\":\"" + token + "\"}");
                } else {
                    send(exchange, 200, "{\"desc\":\"bad sign\"}");
                }
            } else if (!tokens.contains(query.get("token"))) {
                send(exchange, 200, "{\"desc\":\"bad token\"}");
            } else if (route.equals("/product/recommend")) {
                send(exchange, 200, "{\"desc\":\"ok\",\"data\":" + toJson(deals) + "}");
            } else if (route.equals("/member/favoritelist")) {
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
                int from = Math.min((page - 1) * pageSize, deals.size());
                int pageCount = (deals.size() + pageSize - 1) / pageSize;
                send(exchange, 200, "{\"desc\":\"ok\",\"data\":" + toJson(deals.subList(from, Math.min(from + pageSize, deals.size())))
                        + ",\"page\":{\"page\":" + page + ",\"pageSize\":" + pageSize + ",\"pageCount\":" + pageCount + "}}");
            } else if (route.equals("/image/get")) {
                BufferedImage image = new BufferedImage(Integer.parseInt(query.get("width")), Integer.parseInt(query.get("height")),
                        BufferedImage.TYPE_INT_RGB);
                var graphics = image.createGraphics();
                graphics.setColor(new Color(query.getOrDefault("id", "").hashCode() | 0x404040));
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, png.toByteArray());
            } else {
                send(exchange, 404, "{\"desc\":\"no such route\"}");
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + port);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String toJson(List<String[]> deals) {
        return deals.stream().map(deal -> "{\"id\":\"" + deal[0] + "\",\"name\":\"" + deal[1] + "\",\"price\":\"" + deal[2]
                + "\",\"img\":\"" + deal[3] + "\"}").collect(Collectors.joining(",", "[", "]"));
    }

    private static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the weather service, which can't be reached from here: a small HTTP server on
 * 127.0.0.1 for the tests and the example. It answers the tile time list, the tile overlay images
 * and the AMP static maps at the addresses the library builds, with images made from the request.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers every request with one handler that tries the path against three patterns in turn: a
 * time list or an overlay image for the four tile codes, or an AMP map of any layers. Anything
 * else gets 404. The system picks a free port at start, so callers must read it from getBaseUrl.
 */
public class WeatherService {
    private static final List<String> TILE_CODES =
            Arrays.asList("advisories", "currents", "radar", "satellite");
    private static final String KEYS = "[^/]+_[^/]+";
    private static final String SIZE_AND_BOX = "(\\d+)x(\\d+)/-?[\\d.]+,-?[\\d.]+,-?[\\d.]+,-?[\\d.]+";
    private static final Pattern TIMES = Pattern.compile("/tiles/" + KEYS + "/(\\w+)\\.json");
    private static final Pattern OVERLAY =
            Pattern.compile("/tiles/" + KEYS + "/(\\w+)/" + SIZE_AND_BOX + "/(\\d{14})\\.png");
    private static final Pattern AMP = Pattern.compile(
            "/amp/" + KEYS + "/\\w+:\\d+(?:,\\w+:\\d+)*/" + SIZE_AND_BOX + "/(current|\\d{14})\\.png");
    /** The time list: this many entries, newest first, ten minutes apart. */
    private static final int TIME_ENTRIES = 12;

    private final HttpServer server;

    public WeatherService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address the library's base addresses start with. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher times = TIMES.matcher(path);
        Matcher overlay = OVERLAY.matcher(path);
        Matcher amp = AMP.matcher(path);
        if (times.matches() && TILE_CODES.contains(times.group(1))) {
            send(exchange, "application/json", timeList().getBytes("UTF-8"));
        } else if (overlay.matches() && TILE_CODES.contains(overlay.group(1))) {
            send(exchange, "image/png", png(overlay.group(2), overlay.group(3), overlay.group(4)));
        } else if (amp.matches()) {
            send(exchange, "image/png", png(amp.group(1), amp.group(2), amp.group(3)));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static String timeList() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Rounds the clock down to a ten-minute mark, so the newest time is at most ten minutes
        // old.
        long newest = System.currentTimeMillis() / 1000 / 600 * 600;
        StringBuilder json = new StringBuilder("{\"files\":[");
        for (int i = 0; i < TIME_ENTRIES; i++) {
            long timestamp = newest - i * 600L;
            json.append(i > 0 ? "," : "").append("{\"timestamp\":").append(timestamp)
                    .append(",\"time\":\"").append(format.format(new Date(timestamp * 1000)))
                    .append("\"}");
        }
        return json.append("]}").toString();
    }

    /** An image of the asked size in one colour made from the time. */
    private static byte[] png(String width, String height, String time) throws IOException {
        BufferedImage image = new BufferedImage(Integer.parseInt(width), Integer.parseInt(height),
                BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(time.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

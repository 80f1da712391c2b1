// Stand-in for the weather service's current-weather call: GET weather?appid&lat&lon answers the
// temperature it was started with and the sunrise and sunset of the asked place on the current UTC day.
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class WeatherServer {
    private final HttpServer server;
    private final double kelvin;
    private final AtomicInteger requests = new AtomicInteger();

    private WeatherServer(HttpServer server, double kelvin) {
        this.server = server;
        this.kelvin = kelvin;
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static WeatherServer start(int port, double kelvin) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        WeatherServer weatherServer = new WeatherServer(httpServer, kelvin);
        httpServer.createContext("/weather", weatherServer::answer);
        httpServer.start();
        return weatherServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** How many weather requests were answered. */
    public int requestCount() {
        return requests.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // appid is parsed but never checked, whereas the real service refuses a missing or unknown
        // key.
        long[] sun = sunriseSunset(Double.parseDouble(query.get("lat")),
                Double.parseDouble(query.get("lon")), System.currentTimeMillis() / 86_400_000L);
        // Only temp, sunrise and sunset are sent, and temp stays in kelvin whatever units
        // parameter is asked, where the real service sends many more fields and converts for
        // metric or imperial units.
        String json = "{\"main\":{\"temp\":" + kelvin + "},\"sys\":{\"sunrise\":" + sun[0]
                + ",\"sunset\":" + sun[1] + "}}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        requests.incrementAndGet();
    }

    /**
     * Sunrise and sunset in unix seconds for a place on a UTC day (days since 1970-01-01), by the
     * sunrise equation. In polar day both fall half a day from noon, in polar night both at noon.
     */
    static long[] sunriseSunset(double lat, double lon, long epochDay) {
        double n = epochDay - 10957; // days since 2000-01-01
        double meanNoon = n - lon / 360;
        double m = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360);
        double center = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + center + 180 + 102.9372) % 360);
        double transit = 2451545.0 + meanNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double sinDecl = Math.sin(lambda) * Math.sin(Math.toRadians(23.4397));
        double cosDecl = Math.cos(Math.asin(sinDecl));
        double phi = Math.toRadians(lat);
        double cosHour = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinDecl)
                / (Math.cos(phi) * cosDecl);
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHour))));
        return new long[] {toUnix(transit - hourAngle / 360), toUnix(transit + hourAngle / 360)};
    }

    private static long toUnix(double julianDay) {
        return Math.round((julianDay - 2440587.5) * 86400);
    }

    /** Args: port, kelvin. Runs until killed. */
    public static void main(String[] args) throws IOException {
        WeatherServer server = start(Integer.parseInt(args[0]), Double.parseDouble(args[1]));
        System.out.println("Weather stand-in at " + server.baseUrl());
    }
}

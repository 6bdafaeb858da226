package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the theme content server, which can't be had: it serves the files of a data folder
 * and builds the services config with its own address.
 *   GET /services                 the services config, LLW entry pointing at this server
 *   GET /themes                   data/themes.json, "{server}" replaced by this server's address
 *   GET /thumbs/ID.png, /previews/ID_preview.jpg, /previews/ID.mp4   files of data/thumbs, data/previews
 *   GET /info?theme=ID            data/info/ID.txt
 *   GET /download?theme=ID&appv=N a zip of data/themes/ID/*.themedata; 201 with data/themes/ID/message.txt
 *                                 when that file exists; 404 for an unknown theme; 406 when appv is
 *                                 below the minimum app version
 * Start: java stubs/server/themeserver/ThemeServer.java [port] [data folder] [minimum app version]
 */
public final class ThemeServer {
    public static final int THEMES_VERSION = 3;
    public static final int APP_VERSION = 90;
    /** The themes_version the services config announces; a new list is announced by moving it on. */
    public volatile int themesVersion = THEMES_VERSION;
    private final HttpServer server;
    private final File data;
    private final int minimumAppVersion;

    public ThemeServer(int port, File data, int minimumAppVersion) throws IOException {
        this.data = data;
        this.minimumAppVersion = minimumAppVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ThemeServer server = new ThemeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"), args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("Theme server on " + server.address());
    }

    /** host:port of this server. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String base = "http://" + address() + "/";
        if (path.equals("/services")) {
            reply(exchange, 200, ("{\"services\":[{\"id\":\"LLW\",\"download_URL\":\"" + base + "download\","
                    + "\"info_URL\":\"" + base + "info\",\"champ_thumbs\":\"" + base + "thumbs/\","
                    + "\"champ_previews\":\"" + base + "previews/\",\"themes_URL\":\"" + base + "themes\","
                    + "\"ad_download_priority\":\"admob\",\"ad_download_new_priority\":\"facebook,admob\","
                    + "\"ad_resume_priority\":\"admob\",\"ad_resumecount\":3,\"themes_version\":" + themesVersion + ","
                    + "\"app_version\":" + APP_VERSION + ",\"status_msg\":\"All services running\"}]}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/themes")) {
            String themes = new String(Files.readAllBytes(new File(data, "themes.json").toPath()), StandardCharsets.UTF_8);
            reply(exchange, 200, themes.replace("{server}", base).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/thumbs/") || path.startsWith("/previews/")) {
            replyFile(exchange, new File(data, path.substring(1)));
        } else if (path.equals("/info")) {
            replyFile(exchange, new File(data, "info/" + safe(query.get("theme")) + ".txt"));
        } else if (path.equals("/download")) {
            File theme = new File(data, "themes/" + safe(query.get("theme")));
            File message = new File(theme, "message.txt");
            if (!theme.isDirectory()) {
                reply(exchange, 404, new byte[0]);
            } else if (Integer.parseInt(query.getOrDefault("appv", "0")) < minimumAppVersion) {
                reply(exchange, 406, new byte[0]);
            } else if (message.exists()) {
                reply(exchange, 201, Files.readAllBytes(message.toPath()));
            } else {
                reply(exchange, 200, zip(theme));
            }
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static String safe(String name) {
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9_]", "");
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().endsWith(".themedata")) continue;
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void replyFile(HttpExchange exchange, File file) throws IOException {
        if (file.isFile()) {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

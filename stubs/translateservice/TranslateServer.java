// Stand-in for the Yandex Translate API v1.5 web service: loopback HTTP server, word-by-word from a small word list.
package translateservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    // Each row: two language codes, then English/other word pairs; both directions are served.
    private static final String[] WORDS = {
        "en fr hello bonjour world monde good bon thank merci yes oui no non cat chat dog chien house maison"
            + " water eau friend ami book livre red rouge big grand small petit day jour night nuit the le"
            + " is est and et car voiture sun soleil bread pain apple pomme",
        "en es hello hola world mundo good bueno thank gracias yes si no no cat gato dog perro house casa"
            + " water agua friend amigo book libro red rojo big grande small chico day dia night noche the el"
            + " is es and y car coche sun sol bread pan apple manzana",
        "en de hello hallo world welt good gut thank danke yes ja no nein cat katze dog hund house haus"
            + " water wasser friend freund book buch red rot big gross small klein day tag night nacht the der"
            + " is ist and und car auto sun sonne bread brot apple apfel",
    };

    private final Map<String, Map<String, String>> pairs = new HashMap<>();
    private final HttpServer server;

    private TranslateServer(int port) throws IOException {
        for (String row : WORDS) {
            String[] w = row.split(" ");
            Map<String, String> there = new HashMap<>(), back = new HashMap<>();
            for (int i = 2; i < w.length; i += 2) {
                there.put(w[i], w[i + 1]);
                back.put(w[i + 1], w[i]);
            }
            pairs.put(w[0] + "-" + w[1], there);
            pairs.put(w[1] + "-" + w[0], back);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1.5/tr.json/translate", this::translate);
        server.start();
    }

    /** Port 0 picks any free port. */
    public static TranslateServer start(int port) {
        try {
            return new TranslateServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Only the query string is read, so text in a POST body, which the service accepts, is
        // ignored; a repeated text parameter keeps only its last value.
        for (String param : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = param.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String lang = query.getOrDefault("lang", "");
        Map<String, String> words = pairs.get(lang);
        // Any non-empty key passes, while the service rejects unknown keys; a lone target
        // language, which the service accepts by detecting the source, gets 501 here.
        int code = query.getOrDefault("key", "").isEmpty() ? 401 : words == null ? 501 : 200;
        String body;
        if (code == 200) {
            Matcher m = Pattern.compile("\\p{L}+").matcher(query.getOrDefault("text", ""));
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                // Words missing from the list are returned unchanged, not translated as the
                // service would.
                m.appendReplacement(out, Matcher.quoteReplacement(words.getOrDefault(m.group().toLowerCase(), m.group())));
            }
            m.appendTail(out);
            body = "{\"code\":200,\"lang\":" + json(lang) + ",\"text\":[" + json(out.toString()) + "]}";
        } else {
            body = "{\"code\":" + code + ",\"message\":" + json(code == 401 ? "API key is invalid"
                    : "The specified translation direction is not supported") + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }

    public static void main(String[] args) {
        TranslateServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Translate stand-in on http://127.0.0.1:" + s.port());
    }
}

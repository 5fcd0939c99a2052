package privacy;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the vendor's privacy-agreement service, which can't be had here: an HTTP server on
 * 127.0.0.1 that config.xml's privacyUrl points at. It answers the privacy screen's GET
 * (?gameCode=..&channelCode=..) with {"code":0,"data":agreement HTML} for a game code that has a
 * file <gameCode>.html beside this class, and with a non-zero code and a msg for any other.
 */
public final class PrivacyAgreementService implements Closeable {
    public static final int PORT = 18765;

    private final HttpServer server;

    public PrivacyAgreementService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/privacyAgreement", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static String answer(String query) throws IOException {
        String gameCode = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("gameCode=")) {
                gameCode = URLDecoder.decode(pair.substring("gameCode=".length()), "UTF-8");
            }
        }
        try (InputStream in = gameCode == null ? null : PrivacyAgreementService.class.getResourceAsStream(gameCode + ".html")) {
            if (in == null) {
                return new JSONObject().put("code", 1).put("msg", "no privacy agreement for game code " + gameCode).toString();
            }
            return new JSONObject().put("code", 0).put("msg", "ok").put("data", new String(in.readAllBytes(), StandardCharsets.UTF_8)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

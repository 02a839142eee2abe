package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the outside HTTP services the client calls: the WhatsApp Cloud API (runs set
 * -Dwhatsapp.api.url=http://127.0.0.1:PORT/), the GST return upload (-Dgst.api.url=
 * http://127.0.0.1:PORT/aspapi), the vendor's billing service (-Dbilling.url=http://127.0.0.1:PORT)
 * and the IP lookup (-Diplookup.url=http://127.0.0.1:PORT/json/). It logs each request and answers
 * with a fixed JSON reply by path: 200 with a media id for uploads, a message id for messages, one
 * template for the template list, one phone number for a business account's numbers, an app and
 * user id for a token, VERIFIED for a number's status, status "1" for GST uploads, a place for an
 * IP address (status "fail" for anything else) and an empty list (and success) for the other
 * reads and writes; 402 with status "unpaid" for every billing call (payment token, gateway order).
 */
public final class HttpStandIn {

    private HttpStandIn() {
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean billing = path.startsWith("/payment/") || path.startsWith("/gateway/");
            byte[] request = exchange.getRequestBody().readAllBytes();
            System.out.println("HTTP " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request.length + " bytes");
            // the template list holds one template, with a document header and two body values
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String reply = path.endsWith("/message_templates") ? "{\"data\":[{\"name\":\"report_pdf\",\"language\":\"en\","
                            + "\"status\":\"APPROVED\",\"components\":[{\"type\":\"HEADER\",\"format\":\"DOCUMENT\"},"
                            + "{\"type\":\"BODY\",\"text\":\"Dear {{1}}, your report of {{2}} is attached.\"}]}]}"
                    : path.endsWith("/media") ? "{\"id\":\"media-1\"}"
                    : path.endsWith("/messages") ? "{\"messages\":[{\"id\":\"wamid-1\"}]}"
                    : path.endsWith("/phone_numbers") ? "{\"data\":[{\"id\":\"10001\",\"display_phone_number\":\"+91 98765 43210\",\"verified_name\":\"Demo Store\"}]}"
                    : path.endsWith("/debug_token") ? "{\"data\":{\"app_id\":\"5001\",\"user_id\":\"7001\"}}"
                    : query.contains("code_verification_status") ? "{\"code_verification_status\":\"VERIFIED\"}"
                    : path.endsWith("/jsondata") ? "{\"status\":\"1\"}"
                    : path.startsWith("/json/") ? (path.substring(6).matches("\\d{1,3}(\\.\\d{1,3}){3}")
                            ? "{\"status\":\"success\",\"lat\":18.52,\"lon\":73.86}" : "{\"status\":\"fail\",\"message\":\"invalid query\"}")
                    : billing ? "{\"status\":\"unpaid\"}"
                    : "{\"data\":[],\"success\":true}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(billing ? 402 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("standin.http.port", 8089);
        start(port);
        System.out.println("HTTP stand-in on 127.0.0.1:" + port);
    }
}

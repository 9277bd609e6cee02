// Stand-in for the paste service's API, on this machine: a form post with api_option=paste and
// api_paste_code keeps the text and answers with its link, where a GET serves the text back.
// Usage: java -cp stubs/target/stubs-1.0.jar standin.PasteService <port>
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PasteService {

    /** Starts the service on the port (0 takes a free one); its address tells the port taken. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        List<String> pastes = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    form.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
                }
                if (!"paste".equals(form.get("api_option")) || form.get("api_paste_code") == null) {
                    answer(exchange, 400, "Bad API request, invalid api_option or no api_paste_code");
                    return;
                }
                pastes.add(form.get("api_paste_code"));
                answer(exchange, 200, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + (pastes.size() - 1));
            } else {
                String id = exchange.getRequestURI().getPath().substring(1);
                if (id.matches("\\d+") && Integer.parseInt(id) < pastes.size()) {
                    answer(exchange, 200, pastes.get(Integer.parseInt(id)));
                } else {
                    answer(exchange, 404, "Not found");
                }
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Paste service on http://127.0.0.1:" + server.getAddress().getPort() + "/api/api_post.php");
    }
}

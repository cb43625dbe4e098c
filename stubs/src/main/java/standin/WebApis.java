// Stand-in for Discord's webhook API and Mojang's profile API, served on 127.0.0.1:443.
package standin;

import static java.net.HttpURLConnection.*;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.net.ssl.SSLContext;

public class WebApis {
    public static final BlockingQueue<String> POSTS = new LinkedBlockingQueue<>();

    public static void main(String[] args) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        // Accepts any request under /api/ and answers 204 without checking the webhook id or
        // token, unlike Discord.
        server.createContext("/api/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(body);
            POSTS.add(body);
            exchange.sendResponseHeaders(HTTP_NO_CONTENT, -1);
            exchange.close();
        });
        server.createContext("/users/profiles/minecraft/", exchange -> {
            String name = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
            byte[] body = {};
            // Names come from a local file, not Mojang's accounts.
            for (String line : Files.readAllLines(Path.of("stubs/players.txt"))) {
                String[] player = line.split(" ");
                if (player[0].equalsIgnoreCase(name))
                    body = ("{\"id\":\"" + player[1] + "\",\"name\":\"" + player[0] + "\"}").getBytes();
            }
            exchange.sendResponseHeaders(body.length > 0 ? HTTP_OK : HTTP_NOT_FOUND, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}

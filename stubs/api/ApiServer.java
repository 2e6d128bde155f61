// Stand-in for the photo API that the app's apiUrl names. Run from the project root:
//   java stubs/api/ApiServer.java
// GET /photos answers {"data":[{"url":...},...]}, one object per PNG in stubs/api/photos, sorted by
// name, each url pointing back here; GET /photos/NAME serves that file.
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ApiServer {
    static final int PORT = 8765;
    static final String PATH = "/photos";
    static final File FOLDER = new File("stubs/api/photos");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext(PATH, exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(FOLDER, new File(path).getName());
            byte[] body;
            if (path.equals(PATH)) {
                String[] names = FOLDER.list((dir, name) -> name.endsWith(".png"));
                Arrays.sort(names);
                StringBuilder json = new StringBuilder("{\"data\":[");
                for (int i = 0; i < names.length; i++) {
                    json.append(i == 0 ? "" : ",").append("{\"url\":\"http://")
                            .append(exchange.getRequestHeaders().getFirst("Host"))
                            .append(PATH).append('/').append(names[i]).append("\"}");
                }
                body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Listening on http://localhost:" + PORT + PATH);
    }
}

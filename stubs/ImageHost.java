// Stand-in for the image host of ImageAdapter's URLs: serves FOLDER's files under /panda/, 404 for
// a file it lacks, and prints its port. Run: java stubs/ImageHost.java PORT FOLDER (PORT 0: any).
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ImageHost {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/panda/", exchange -> {
            Path file = Path.of(args[1], exchange.getRequestURI().getPath().substring("/panda/".length()));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }
}

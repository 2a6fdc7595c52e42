/*
 * Stand-in for the ipinfo.io service, which can't be reached here. GET /json?token=TOKEN answers
 * {"ip": ..., "country": ...} for the caller's IPv4 address, looked up in a table file whose lines
 * read "first-address last-address country-code"; an address in no range gets no country, and a
 * missing or wrong token gets 403. It listens on the loopback address only.
 *
 * Run with the JDK alone: java stubs/ipinfo/IpInfoServer.java PORT TOKEN TABLE
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class IpInfoServer {

    public static void main(String[] args) throws IOException {
        String token = args[1];
        List<String[]> table = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[2]))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                table.add(line.trim().split("\\s+"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/json", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            String body = "{\"ip\": \"" + ip + "\"";
            for (String[] range : table) {
                if (number(range[0]) <= number(ip) && number(ip) <= number(range[1])) {
                    body += ", \"country\": \"" + range[2] + "\"";
                    break;
                }
            }
            boolean allowed = ("token=" + token).equals(exchange.getRequestURI().getQuery());
            byte[] bytes = (allowed ? body + "}" : "{\"error\": \"invalid token\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(allowed ? 200 : 403, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("ipinfo stand-in on http://127.0.0.1:" + args[0] + "/json");
    }

    private static long number(String address) {
        long number = 0;
        for (String part : address.split("\\.")) {
            number = number * 256 + Integer.parseInt(part);
        }
        return number;
    }
}

/*
 * Stand-in for the restaurants' menu service, which can't be had here: a small HTTP server on this
 * machine that answers GET /<file> with that restaurant's week menu from stubs/server/data
 * (JSON or RSS-XML), and 404 for anything else.
 *
 * Start: java stubs/server/menuserver/MenuServer.java [port] [data folder]
 */
package menuserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MenuServer {
	public static final int PORT = 8089;

	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			Path file = data.resolve(name).normalize();
			boolean found = exchange.getRequestMethod().equals("GET") && !name.contains("/")
				&& file.startsWith(data) && Files.isRegularFile(file);
			byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
			exchange.getResponseHeaders().set("Content-Type",
				(!found ? "text/plain" : name.endsWith(".json") ? "application/json" : "application/rss+xml") + "; charset=utf-8");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
		start(port, data);
		System.out.println("Menu server on http://localhost:" + port + "/ serving " + data);
	}
}

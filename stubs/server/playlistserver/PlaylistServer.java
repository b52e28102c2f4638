package playlistserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

/**
 * Stand-in for the playlist server, whose address the app keeps hidden: a loopback file server
 * over a folder of playlists, placeholder thumbnails and a sample stream (stubs/server/playlists).
 */
public class PlaylistServer {

	public static final File PLAYLISTS = new File("stubs/server/playlists");

	/** The folder served; a test may point it elsewhere. */
	public static File root = PLAYLISTS;

	private static HttpServer server;

	/** Serves root on loopback at the port of baseUrl, once per run. */
	public static synchronized void start(String baseUrl) throws IOException {
		if (server != null) {
			return;
		}
		int port = new URL(baseUrl).getPort();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] bytes = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}
}

/*
 * A stand-in for the wiki's API (MediaWiki action=query&prop=revisions), used by the README's run
 * and the tests, since the real wiki can't be reached here. It answers each request from a folder
 * of wikitext pages, one file <title>.txt a title, and gives the "missing" reply for any other title.
 */
package wikistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WikiStandIn {
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Wiki stand-in serving " + args[1] + " at http://127.0.0.1:" + port + "/w/api.php");
	}

	/**
	 * Starts serving the pages in folder on 127.0.0.1 (port 0 takes any free port) and returns
	 * the port.
	 */
	public static int start(int port, final String folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String title = "";
				String query = exchange.getRequestURI().getRawQuery();
				// Only titles is read, and as one exact file name: MediaWiki would split several
				// titles on | and normalize underscores and the first letter.
				for (String param : (query == null ? "" : query).split("&"))
					if (param.startsWith("titles="))
						title = URLDecoder.decode(param.substring(7), "UTF-8");
				File file = new File(folder, title + ".txt");
				String page;
				// A found page always gets id 1, where MediaWiki gives the page's own id.
				if (title.length() > 0 && file.isFile())
					page = "\"1\":{\"title\":" + quote(title) + ",\"revisions\":[{\"*\":"
							+ quote(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) + "}]}";
				else
					page = "\"-1\":{\"title\":" + quote(title) + ",\"missing\":\"\"}";
				byte[] body = ("{\"query\":{\"pages\":{" + page + "}}}").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static void stop() {
		server.stop(0);
		server = null;
	}

	private static String quote(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				json.append('\\').append(c);
			else if (c < ' ')
				json.append(String.format("\\u%04x", (int) c));
			else
				json.append(c);
		}
		return json.append('"').toString();
	}
}

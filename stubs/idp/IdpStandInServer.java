/*
 * IDP stand-in: a plain replacement for the IDP sign-in server, which is not rebuilt here.
 * It answers every POST with the XML that the IDP connectors parse: a root element whose
 * responseHeader holds the posted cmd and a result code, and whose responseBody echoes every
 * other posted parameter as an element of that name (the value URL-decoded and XML-escaped).
 * Run: java stubs/idp/IdpStandInServer.java [port]   (default 18089, bound to localhost)
 */
package idp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class IdpStandInServer {

	public static final int DEFAULT_PORT = 18089;

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", IdpStandInServer::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String cmd = "";
		StringBuilder body = new StringBuilder();
		for (String pair : request.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] nameValue = pair.split("=", 2);
			String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "";
			if (nameValue[0].equals("cmd")) {
				cmd = value;
			} else {
				body.append("<").append(nameValue[0]).append(">").append(escape(value))
						.append("</").append(nameValue[0]).append(">");
			}
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><responseHeader><cmd>" + escape(cmd)
				+ "</cmd><result>1000</result></responseHeader><responseBody>" + body + "</responseBody></response>";
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("IDP stand-in listening on http://localhost:" + port);
	}
}

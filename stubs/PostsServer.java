// Stand-in for the posts site: serves /data.json, the list of posts, and each post's page,
// whose span.play shows a label and a view count that grows by one at each visit.
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PostsServer {

	public static void main(String[] args) throws IOException {
		int posts = args.length > 1 ? Integer.parseInt(args[1]) : 101;
		int[] views = new int[posts];
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/data.json", ex -> {
			StringBuilder body = new StringBuilder("[");
			for (int i = 0; i < posts; i++)
				body.append(i == 0 ? "" : ",").append("{\"nameurl\":\"http://posts.example/post/" + i + "\"}");
			send(ex, body.append("]").toString());
		});
		server.createContext("/post/", ex -> {
			int i = Integer.parseInt(ex.getRequestURI().getPath().substring("/post/".length()));
			send(ex, "<html><body><span class=\"play\">조회수" + ++views[i] + "</span></body></html>");
		});
		server.start();
		System.out.println("PostsServer listening on localhost:" + args[0]);
	}
	
	private static void send(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
	
}

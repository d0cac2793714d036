/*
 * Runs CollectKINPosts against a local post server, reached as an HTTP proxy on port 18931, and
 * checks the view file it writes.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jsoup.Jsoup;
import org.junit.Test;

public class CollectKINPostsTest {

	@Test
	public void writesTheViewCountOfEachPost() throws Exception {
		Process server = new ProcessBuilder("java", "stubs/PostsServer.java", "18931").start();
		try {
			// Waits for the server's first output line before sending any requests.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", "18931");
			// This extra visit makes post 7 expect two views and the others one.
			Jsoup.connect("http://posts.example/post/7").get();
			
			CollectKINPosts.main(new String[0]);
			
			StringBuilder expected = new StringBuilder("[");
			for (int i = 0; i < 101; i++)
				expected.append("{\nviews : " + (i == 7 ? 2 : 1) + "}").append(i == 100 ? "" : ",\n");
			assertEquals(expected.append("]").toString(), Files.readString(Path.of("namuwiki", "view.json")));
		} finally {
			server.destroy();
		}
	}
	
}

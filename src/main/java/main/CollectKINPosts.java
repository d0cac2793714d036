package main;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import util.file.FileIOManager;

public class CollectKINPosts {

	public static final String KIN_POST_REL_ATTR_VALUE = "_blank";
	public static final String KIN_TITLE_CLASS = "_endTitleText";
	public static final String KIN_TEXT_CLASS = "_endContentsText";
	public static final String KIN_RECOM_AREA_CLASS = "recom_q";
	public static final String KIN_POST_NAME_POSTFIX = ".json";
	private static final String KIN_ROOT_DIR_PATH = "namuwiki";
	private static final String KIN_POST_NAME_PREFIX = "view";
	
	public static void main(String[] args) {

		try {
			StringBuffer result = collectPostsFromPage();

			storePosts(result);
			
			// This pause runs only after the file has been written.
			Thread.sleep(5000);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void storePosts(StringBuffer result) {
		File pageDir = new File(KIN_ROOT_DIR_PATH);
		
		if (!pageDir.exists())
			pageDir.mkdirs();
		
		// The same file path is used on every run, so each run overwrites the previous output.
		File postFile = new File(pageDir.getAbsolutePath() + File.separator + KIN_POST_NAME_PREFIX + KIN_POST_NAME_POSTFIX);
		
		FileIOManager.writeContent(postFile, result.toString());
	}
	
	private static StringBuffer collectPostsFromPage() throws IOException {
		
		URL req = new URL("http://posts.example/data.json");
		// http, https 등으로 요청 객체를 만든다.
		HttpURLConnection con = (HttpURLConnection) req.openConnection();
		// 응답 스트림을 json으로 파싱한다.
		InputStreamReader reader = new InputStreamReader(con.getInputStream());
		// json을 해석하여 받는다.
		JSONArray posts = (JSONArray) JSONValue.parse(reader);
		reader.close();
		con.disconnect();
		
		StringBuffer result = new StringBuffer();
		
		result.append("["); // json array 시작
		// for문으로 반복하여 각 페이지의 조회수를 json 객체로 담는다.
		for(int i = 0; i < 101; i++) {
			JSONObject post = (JSONObject) posts.get(i); // json 객체화
			String postUrl = (String) post.get("nameurl"); // 객체화된 json 데이터에 nameurl을 가져온다.
			// Jsoup 를 이용하여 데이터를 가져와서 HTML문서로 치환한다.
			Document doc = Jsoup.connect(postUrl)
					.userAgent("Mozilla")
					.get();
			String content = doc.select("span.play").text();
			// substring(3) drops the first three characters of the span text; a text shorter than
			// three characters throws StringIndexOutOfBoundsException.
			String views = content.substring(3);
			result.append("{"); // json 객체 시작
			result.append("\n");
			// The key is unquoted and the value is appended as-is, so the written text is not
			// strict JSON.
			result.append("views : ");
			result.append(views);
			result.append("}"); // json 객체의 끝
			// Index 100 is the last pass of the loop, so no separator follows the final object.
			if(i != 100) // 마지막 객체가 아니면 구분자를 붙인다.
				result.append(",\n");
		}
		result.append("]"); // json array 끝
		
		return result;
	}
	
}

/*
 * Writes text to a file as UTF-8, replacing its content; an IOException is printed, not rethrown.
 */
package util.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileIOManager {

	public static void writeContent(File file, String content) {
		try {
			Files.writeString(file.toPath(), content, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}

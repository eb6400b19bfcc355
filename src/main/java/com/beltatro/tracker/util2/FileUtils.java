package com.beltatro.tracker.util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

	private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

	private FileUtils() {
		throw new AssertionError();
	}

	/**
	 * Judged by the extension only, ignoring case; the file need not exist.
	 */
	public static boolean isImageFile(String path) {
		if (path == null) {
			return false;
		}
		int dot = path.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		String extension = path.substring(dot + 1).toLowerCase(Locale.US);
		for (String imageExtension : IMAGE_EXTENSIONS) {
			if (imageExtension.equals(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies the whole stream into the file, replacing it, and creates missing parent folders.
	 * The stream is left open for the caller to close.
	 */
	public static void writeToFile(File file, InputStream inputStream) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream outputStream = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
		} finally {
			outputStream.close();
		}
	}

	/**
	 * @return true if the folder exists afterwards
	 */
	public static boolean ensureDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}

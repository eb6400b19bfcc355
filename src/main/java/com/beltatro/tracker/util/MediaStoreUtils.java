/*
 * Removes a file's entry from the external MediaStore table chosen by type, matching rows whose
 * stored file path equals path.
 */
package com.beltatro.tracker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.MediaStore;

/**
 * <p>
 * 说明：文件收集工具类
 */
public class MediaStoreUtils {

	/**
	 * 说明：删除多媒体信息
	 */
	public static void deleteMediaFile(Context context, String type, String path) {
		ContentResolver resolver = context.getContentResolver(); 
		String[] args = new String[] { path };
		// "0" selects images, "1" selects video, and any other value, null included, selects
		// audio.
		if ("0".equals(type)) {
			resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?", args); 
		} else if ("1".equals(type)) {
			resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?", args); 
		} else {
			resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data = ?", args); 
		}
	}
	
}

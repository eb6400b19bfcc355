/*
 * A singleton builds Android intents for capturing or picking images, video, audio and arbitrary
 * files, maps each media type to the request code its activity result will arrive under, and lays
 * out the storage folders for captured media. The CAPTURE_TYPE_* and PICK_TYPE_FILE values select
 * a branch in each factory and request-code method, so an intent and its code must come from calls
 * with the same type. Folder paths are rebuilt on every call from the external storage root, and
 * the constructor tries to create them once. showSelectPopupWindow ties these together: the chosen
 * item yields an intent and a request code that the fragment starts. For a photo,
 * createImageCaptureIntent records the target file in currentPath so it can be read back when the
 * result arrives.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.FileUtils;
import com.beltatro.tracker.widget.SelectPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * <p/>
 * 说明：多媒体管理类
 */
public class MediaManager {
    /**
     * 请求拍照标识
     **/
    public static final int REQUEST_CAPTURE_IMAGE = 800;
    /**
     * 视频捕捉请求标识
     **/
    public static final int REQUEST_CAPTURE_VIDEO = 801;
    /**
     * 音频捕捉请求标识
     **/
    public static final int REQUEST_CAPTURE_AUDIO = 802;
    /**
     * 从图片库选择图片请求标识
     **/
    public static final int REQUEST_PICK_IMAGE = 803;
    /**
     * 从图片库选择视频请求标识
     **/
    public static final int REQUEST_PICK_VIDEO = 804;
    /**
     * 从图片库选择音频请求标识
     **/
    public static final int REQUEST_PICK_AUDIO = 805;
    /**
     * 从图库选择文件
     **/
    public static final int REQUEST_PICK_FILE = 806;

    /**
     * 捕捉照片类型标识
     **/
    public static final int CAPTURE_TYPE_IMAGE = 1;
    /**
     * 捕捉视频类型标识
     **/
    public static final int CAPTURE_TYPE_VIDEO = 2;
    /**
     * 捕捉音频类型标识
     **/
    public static final int CAPTURE_TYPE_AUDIO = 3;
    /**
     * 选择文件类型
     **/
    public static final int PICK_TYPE_FILE = 4;
    /**
     * 默认的媒体根目录
     **/
    private static final String ROOT_DIR_NAME = "PetStoreMedia";
    /**
     * 默认的图片目录
     **/
    private static final String PICTURE_DIR_NAME = "Picture";
    /**
     * 默认的视频目录
     **/
    private static final String VIDEO_DIR_NAME = "Video";
    /**
     * 默认的视频缩略图目录
     **/
    private static final String VIDEO_THUMB_DIR_NAME = "VideoThumb";
    /**
     * 默认的音频目录
     **/
    private static final String AUDIO_DIR_NAME = "Audio";
    /**
     * 图片后缀名
     **/
    public static final String IMAGE_SUFFIX = ".jpg";
    /**
     * 视频后缀名
     **/
    public static String videoSuffix = ".mp4";
    /**
     * 音频后缀名
     **/
    public final String audioSuffix = ".aac";

    /**
     * 多媒体文件管理器对象
     **/
    private static MediaManager instance;
    /**
     * 公用弹出框
     **/
    private SelectPopupWindow popupWindow;

    /**
     * Target file of the most recent image capture intent, read back through getCurrentPath once
     * the camera returns; video capture does not update it.
     */
    private String currentPath;
    /**
     * Per-type path lists filled by addPath; each stays null until the first add for its type.
     */
    private List<String> imagePaths;
    private List<String> videoPaths;
    private List<String> audioPaths;

    /**
     * The folder result is not checked here, so construction succeeds even when a folder could not
     * be made.
     */
    private MediaManager(Context context) {
        ensureMediaDirs();
    }

    /**
     * The first call creates the shared instance. Later calls return that same object whatever
     * context they pass.
     */
    public static MediaManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaManager(context);
        }
        return instance;
    }

    /**
     * 创建拍照Intent
     *
     * @return Intent
     */
    public Intent buildImageCaptureIntent(String path) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With EXTRA_OUTPUT the camera writes the full-size photo to that file. When path is null
        // or empty no output is set, and the camera returns only a small thumbnail in the result's
        // data extra.
        intent.putExtra("return-data", true);
        if(!TextUtils.isEmpty(path)){
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        }

        return intent;
    }

    /**
     * 创建拍照Intent
     *
     * @return Intent
     */
    public Intent createImageCaptureIntent() {
        // The path is stored before the intent is built, so the photo can be located after the
        // camera returns.
        currentPath = getImageFilePath();
        return buildImageCaptureIntent(currentPath);
    }

    /**
     * 创建视频捕捉照相Intent
     *
     * @return Intent
     */
    public Intent buildVideoCaptureIntent(String path) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if(!TextUtils.isEmpty(path)){
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        }
        // Quality 0 asks the recorder for low quality; 1 would ask for high.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        return intent;
    }

    public Intent createVideoCaptureIntent() {
        return buildVideoCaptureIntent(getVideoFilePath());
    }

    /**
     * 创建音频捕捉Intent
     *
     * @return Intent
     */
    public Intent createAudioRecordIntent() {
        // Sets no output location, so the recorder app chooses where the audio is saved.
        Intent intent = new Intent();
        intent.setAction(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 根据引用类型创建相应的媒体捕捉Intent
     *
     * @return 捕捉Intent
     */
    public Intent createCaptureIntent(int type) {
        // Unknown types, including PICK_TYPE_FILE, leave the intent null. The image branch also
        // overwrites currentPath.
        Intent intent = null;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                intent = createImageCaptureIntent();
                break;
            case CAPTURE_TYPE_VIDEO:
                intent = createVideoCaptureIntent();
                break;
            case CAPTURE_TYPE_AUDIO:
                intent = createAudioRecordIntent();
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * 根据引用类型创建媒体开始Activity请求标识
     *
     * @return 捕捉请求标识
     */
    public int getCaptureRequestCode(int type) {
        // Uses the same switch as createCaptureIntent; a type with no capture intent yields 0.
        int requestCode = 0;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                requestCode = REQUEST_CAPTURE_IMAGE;
                break;
            case CAPTURE_TYPE_VIDEO:
                requestCode = REQUEST_CAPTURE_VIDEO;
                break;
            case CAPTURE_TYPE_AUDIO:
                requestCode = REQUEST_CAPTURE_AUDIO;
                break;
            default:
                break;
        }

        return requestCode;
    }

    /**
     * 创建从媒体库选择图片Intent
     *
     * @return Intent
     */
    public Intent createPickImageIntent() {
        // Any app or provider offering images can answer; the chosen item comes back in the result
        // data, not as a file in the media folders.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 创建从媒体库选择视频Intent
     *
     * @return Intent
     */
    public Intent createPickVideoIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("video/*");
        intent.putExtra("return-data", true);

        return intent;
    }

    /**
     * 创建从媒体库选择音频Intent
     *
     * @return Intent
     */
    public Intent createPickAudioIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("audio/*");
        intent.putExtra("return-data", true);
        return intent;
    }

    public Intent createPickFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("*/*");
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 根据媒体类型创建媒体选取Intent
     *
     * @param type 引用类型
     * @return Intent
     */
    public Intent createPickIntent(int type) {
        Intent intent = null;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                intent = createPickImageIntent();
                break;
            case CAPTURE_TYPE_VIDEO:
                intent = createPickVideoIntent();
                break;
            case CAPTURE_TYPE_AUDIO:
                intent = createPickAudioIntent();
                break;
            case PICK_TYPE_FILE:
                intent = createPickFileIntent();
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * 根据媒体类型创建媒体选取Activity请求标识
     *
     * @param type 引用类型
     * @return 请求标识
     */
    public int getPickRequestCode(int type) {
        int requestCode = 0;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                requestCode = REQUEST_PICK_IMAGE;
                break;
            case CAPTURE_TYPE_VIDEO:
                requestCode = REQUEST_PICK_VIDEO;
                break;
            case CAPTURE_TYPE_AUDIO:
                requestCode = REQUEST_PICK_AUDIO;
                break;
            case PICK_TYPE_FILE:
                requestCode = REQUEST_PICK_FILE;
                break;
            default:
                break;
        }

        return requestCode;
    }

    /**
     * 创建可选取各种媒体查看器的Intent
     *
     * @param path 源路径
     * @param type 文件类型
     * @return Intent
     */
    public Intent createViewIntent(String path, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + path);
        if (path.indexOf("file://") != -1) {
            uri = Uri.parse(path);
        }

        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                intent.setDataAndType(uri, "image/*");
                break;
            case CAPTURE_TYPE_VIDEO:
                intent.setDataAndType(uri, "video/*");
                break;
            case CAPTURE_TYPE_AUDIO:
                intent.setDataAndType(uri, "audio/*");
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * 通过将毫秒数转换成17位数值字符串来表示时间戳
     *
     * @return 时间戳
     */
    private String getTimestamp() {
        // Resolution is one millisecond, so two paths built within the same millisecond get the
        // same name and point at the same file.
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 获取默认的视频文件保存路径
     *
     * @return 文件路径
     */
    private String getVideoFilePath() {
        // Example: with storage root /sd, the result reads /sd/PetStoreMedia/Video/ followed by
        // the 17-digit timestamp and .mp4.
        return getVideoDir() + File.separator + getTimestamp() + videoSuffix;
    }

    /**
     * 获取默认的图片文件保存路径
     *
     * @return 文件路径
     */
    private String getImageFilePath() {
        return getPictureDir() + File.separator + getTimestamp() + IMAGE_SUFFIX;
    }

    /**
     * 获取默认的音频文件保存路径
     *
     * @return 文件路径
     */
    private String getAudioFilePath() {
        return getAudioDir() + File.separator + getTimestamp() + audioSuffix;
    }

    /**
     * 获取默认的存储路径，SD卡未挂载时返回空字符串
     *
     * @return 存储路径
     */
    public String getStoragePath() {
        // SDCardUtil decides the mount state and the root. When storage is not mounted, the empty
        // string makes every folder path start at the filesystem root, such as
        // /PetStoreMedia/Picture.
        if (SDCardUtil.isMounted()) {
            return SDCardUtil.getExternalStoragePath();
        }
        return "";
    }

    /**
     * 获取默认的媒体根目录
     *
     * @return 目录路径
     */
    public String getMediaRootDir() {
        return getStoragePath() + File.separator + ROOT_DIR_NAME;
    }

    /**
     * 获取默认的视频路径
     *
     * @return 目录路径
     */
    public String getVideoDir() {
        return getMediaRootDir() + File.separator + VIDEO_DIR_NAME;
    }

    /**
     * 获取默认的视频缩略图路径
     *
     * @return 目录路径
     */
    public String getVideoThumbDir() {
        return getVideoDir() + File.separator + VIDEO_THUMB_DIR_NAME;
    }

    /**
     * 获取默认的图片路径
     *
     * @return 目录路径
     */
    public String getPictureDir() {
        return getMediaRootDir() + File.separator + PICTURE_DIR_NAME;
    }

    /**
     * 获取默认图片文件保存路径
     *
     * @param fileName 文件名
     * @return 文件路径
     */
    public String getPictureFilePath(String fileName) {
        return getPictureDir() + File.separator + fileName;
    }

    /**
     * 获取默认的音频路径
     *
     * @return 目录路径
     */
    public String getAudioDir() {
        return getMediaRootDir() + File.separator + AUDIO_DIR_NAME;
    }

    /**
     * 确保默认的各媒体目录存在
     * <p/>
     *
     * @return 是否存在
     */
    public boolean ensureMediaDirs() {
        // && stops at the first folder that fails, so later folders are not attempted. The root
        // comes before its subfolders, and Video before VideoThumb. Each argument ends in a
        // separator that FileUtils receives as part of the path.
        return FileUtils.ensureDir(getMediaRootDir() + File.separator)
                && FileUtils.ensureDir(getVideoDir() + File.separator)
                && FileUtils.ensureDir(getPictureDir() + File.separator)
                && FileUtils.ensureDir(getAudioDir() + File.separator)
                && FileUtils.ensureDir(getVideoThumbDir() + File.separator);
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    /**
     * Appends without checking for duplicates or null; a type outside the three capture types is
     * dropped without notice.
     */
    public void addPath(int type, String path) {
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                if (imagePaths == null) {
                    imagePaths = new ArrayList<String>();
                }
                imagePaths.add(path);
                break;
            case CAPTURE_TYPE_VIDEO:
                if (videoPaths == null) {
                    videoPaths = new ArrayList<String>();
                }
                videoPaths.add(path);
                break;
            case CAPTURE_TYPE_AUDIO:
                if (audioPaths == null) {
                    audioPaths = new ArrayList<String>();
                }
                audioPaths.add(path);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in later reads. The
     * result is null for a type never added and for an unknown type.
     */
    public List<String> getPaths(int type) {
        List<String> paths = null;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                paths = imagePaths;
                break;
            case CAPTURE_TYPE_VIDEO:
                paths = videoPaths;
                break;
            case CAPTURE_TYPE_AUDIO:
                paths = audioPaths;
                break;
            default:
                break;
        }

        return paths;
    }

    /**
     * 生成新文件名称
     *
     * @param type 对应CAPTURE_TYPE_IMAGE、CAPTURE_TYPE_AUDIO、
     *             CAPTURE_TYPE_VIDEO
     */
    public String createFileName(int type) {
        // A random UUID makes name clashes practically impossible, unlike the timestamp names. No
        // extension is added, and any type outside the three capture types, PICK_TYPE_FILE
        // included, gets the file_ prefix.
        String uuid = UUID.randomUUID().toString();
        String filename;
        switch (type) {
            case CAPTURE_TYPE_IMAGE:
                filename = "image_" + uuid;
                break;
            case CAPTURE_TYPE_VIDEO:
                filename = "video_" + uuid;
                break;
            case CAPTURE_TYPE_AUDIO:
                filename = "audio_" + uuid;
                break;
            default:
                filename = "file_" + uuid;
                break;
        }

        return filename;
    }
	
	/**
	 * Shows a centred chooser with two items, capture and pick, for image, video or audio, and
	 * otherwise three items: take picture, record video and pick. A new popup replaces the field
	 * on every call. A click first goes to itemClickListener, then starts the matching intent from
	 * the fragment, so the result returns to that fragment with the request code.
	 */
	public void showSelectPopupWindow(Fragment fragment, int type, ViewGroup parent,
                         AdapterView.OnItemClickListener itemClickListener,
                         PopupWindow.OnDismissListener dismissListener) {
		// getResources throws IllegalStateException if the fragment is not attached to an
		// activity.
		String takePicture = fragment.getResources().getString(R.string.str_select_popup_item_take_picture);
		String videoRecorder = fragment.getResources().getString(R.string.str_select_popup_item_video_recorder);
		String audioRecorder = fragment.getResources().getString(R.string.str_select_popup_item_audio_recorder);
		String pickFile = fragment.getResources().getString(R.string.str_select_popup_item_pick_file);

		Integer[] iconRes = null;
		String[] data = null;
        if (type == MediaManager.CAPTURE_TYPE_IMAGE) {
            iconRes = new Integer[] {R.mipmap.icon_take_picture, R.mipmap.icon_file_pick};
            data = new String[]{takePicture, pickFile};
        } else if (type == MediaManager.CAPTURE_TYPE_VIDEO) {
            iconRes = new Integer[] {R.mipmap.icon_video_recorder, R.mipmap.icon_file_pick};
            data = new String[]{videoRecorder, pickFile};
        } else if (type == MediaManager.CAPTURE_TYPE_AUDIO) {
            iconRes = new Integer[] {R.mipmap.icon_audio_recorder, R.mipmap.icon_file_pick};
            data = new String[]{audioRecorder, pickFile};
        } else {
            iconRes = new Integer[] { R.mipmap.icon_take_picture, R.mipmap.icon_video_recorder, R.mipmap.icon_file_pick };
            data = new String[] { takePicture, videoRecorder, pickFile };
        }

        popupWindow = new SelectPopupWindow(fragment.getActivity());
        popupWindow.setData(iconRes, data);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }

                Intent intent = null;
                int requestNum = 0;
                // Items are identified by comparing their label text with the resource strings, so
                // the adapter's items must be those Strings; any other item type would throw
                // ClassCastException. The image branch goes through createImageCaptureIntent and
                // so also sets currentPath.
                String value = (String) adapterView.getAdapter().getItem(position);
                if (value.equals(takePicture)) {
                    intent = instance.createCaptureIntent(
                            MediaManager.CAPTURE_TYPE_IMAGE);
                    requestNum = instance.getCaptureRequestCode(
                            MediaManager.CAPTURE_TYPE_IMAGE);
                } else if (value.equals(videoRecorder)) {
                    intent = instance.createCaptureIntent(
                            MediaManager.CAPTURE_TYPE_VIDEO);
                    requestNum = instance.getCaptureRequestCode(
                            MediaManager.CAPTURE_TYPE_VIDEO);
                } else if (value.equals(audioRecorder)) {
                    intent = instance.createCaptureIntent(
                            MediaManager.CAPTURE_TYPE_AUDIO);
                    requestNum = instance.getCaptureRequestCode(
                            MediaManager.CAPTURE_TYPE_AUDIO);
                } else if (value.equals(pickFile)) {
                    // The pick item depends on the popup's type: a typed picker for image, video
                    // or audio, otherwise the any-file picker.
                    if (type == CAPTURE_TYPE_IMAGE) {
                        intent = instance.createPickIntent(
                                MediaManager.CAPTURE_TYPE_IMAGE);
                        requestNum = instance.getPickRequestCode(
                                MediaManager.CAPTURE_TYPE_IMAGE);
                    } else if (type == CAPTURE_TYPE_VIDEO) {
                        intent = instance.createPickIntent(
                                MediaManager.CAPTURE_TYPE_VIDEO);
                        requestNum = instance.getPickRequestCode(
                                MediaManager.CAPTURE_TYPE_VIDEO);
                    } else if (type == CAPTURE_TYPE_AUDIO) {
                        intent = instance.createPickIntent(
                                MediaManager.CAPTURE_TYPE_AUDIO);
                        requestNum = instance.getPickRequestCode(
                                MediaManager.CAPTURE_TYPE_AUDIO);
                    } else {
                        intent = instance.createPickIntent(
                                PICK_TYPE_FILE);
                        requestNum = instance.getPickRequestCode(
                                PICK_TYPE_FILE);
                    }
                }

                // intent stays null only when the label matches none of the four strings, and then
                // nothing is started.
                if (intent != null) {
                    fragment.startActivityForResult(intent, requestNum);
                }

                popupWindow.setSelectItem(true);
            }
        });
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}

/*
 * Static helpers around the Android system: a stable per-install device UUID, mobile data state,
 * parsing of a version XML, number formatting, asset copying, resource lookup, stepwise volume
 * control, app restart, briefly disabling a view, and fixed-scale division. State shared between
 * calls is all static: status and errorCode, the cached device id, and the cached AudioManager.
 * Asset copying and the mobile-data helpers catch and print their failures. getDeviceUuid,
 * parseVersionInfo and divide let exceptions reach the caller.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 描述：SystemUtils类，封装系统常用方法
 */
public class SystemUtils {

    private static final long DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Process-wide values that this class only stores and returns through the accessors below.
     */
    private static int status = 0;
    private static int errorCode = 0;
    public static int getStatus() {
        return status;
    }

    public static void setStatus(int status) {
        SystemUtils.status = status;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setErrorCode(int errorCode) {
        SystemUtils.errorCode = errorCode;
    }

    /**
     * 设置移动数据是否有用
     * @param context 上下文
     * @param enable  是否可用
     */
    public static void setMobileDataEnabled(Context context, boolean enable) {
        try {
            // 移动数据开关的广播
            Intent mIntent = new Intent("setMobileDataEnabled");
            if (enable) {
                // 广播可用移动数据
                mIntent.putExtra("extra_enabled", "true");
            } else {
                // 广播不可用移动数据
                mIntent.putExtra("extra_enabled", "false");
            }
            // 发广播
            context.sendBroadcast(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("移动数据设置错误: " + e.toString());
        }
    }

    /**
     * 得到移动数据的状态
     * @param context 上下文
     * @param request 传参
     * @return　是否开启
     */
    public static boolean isMobileDataEnabled(Context context, Object[] request) {
        boolean isOpen = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // When request is null, argClasses stays null, so getMethod looks up the no-argument
            // overload and invoke passes no arguments.
            Class[] argClasses = null;
            if (request != null) {
                argClasses = new Class[1];
                argClasses[0] = request.getClass();
            }
            // 反射ConnectivityManager中hide的方法getMobileDataEnabled，可以获取移动数据打开或关闭的状态
            Method method = cm.getClass().getMethod("getMobileDataEnabled", argClasses);
            // Any failure here, including a missing method or an unboxing error, leaves isOpen
            // false.
            isOpen = (Boolean) method.invoke(cm, request);
        } catch (Exception e) {
            System.out.println("得到移动数据状态出错");
        }
        return isOpen;
    }

    private static String cachedDeviceId;
    protected static final String DEVICE_ID_FILE = "gank_device_id.xml";
    protected static final String DEVICE_ID_KEY = "gank_device_id";
    public static UUID getDeviceUuid(final Context context) {
        // The lookup order is: cached value, then the id saved in preferences, then a UUID derived
        // from ANDROID_ID, then one from the telephony device id, then a random UUID. The chosen
        // value is saved, so later launches return the same UUID. The inner null check repeats
        // under the lock so only one thread builds and saves the id.
        if (cachedDeviceId == null) {
            synchronized (context) {
                if (cachedDeviceId == null) {
                    SharedPreferences preferences = context.getSharedPreferences(DEVICE_ID_FILE,
                            Context.MODE_PRIVATE);
                    String id = preferences.getString(DEVICE_ID_KEY, null);

                    if (id != null) {
                        cachedDeviceId = id;
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            //在有的设备上存在默认值，我们需要排除下
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID
                                // always maps to the same UUID string.
                                cachedDeviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                            } else {
                                //采用硬件默认标示，取不到时随机生成
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                cachedDeviceId = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString()
                                        : UUID.randomUUID().toString();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // Java requires UTF-8 support, so this branch is not expected to run.
                            throw new RuntimeException(e);
                        }
                        // 把ID保存到文件。
                        preferences.edit().putString(DEVICE_ID_KEY, cachedDeviceId).commit();
                    }
                }
            }
        }
        // The cached string came from UUID.toString, either now or when it was saved, so
        // fromString can parse it back.
        return UUID.fromString(cachedDeviceId);
    }

    /**
     * 用DOM解析器解析版本信息
     */
    public static HashMap<String, String> parseVersionInfo(InputStream PullIs) throws Exception {
        // Only direct children of the root named version, name or url are kept, each taking the
        // value of its first child node. A repeated element overwrites the earlier one. For
        // example, <info><version>2</version><url>u</url></info> gives {version=2, url=u}.
        HashMap<String, String> versionInfo = new HashMap<>();
        // 得到DocumentBuilderFactory
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE声明，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性时按默认方式解析
        }
        // 得到DocumentBuilder
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(PullIs);// 把xml封装
        Element root = document.getDocumentElement();
        NodeList childnodes = root.getChildNodes();// 得到根元素的所有子节点
        for (int i = 0; i < childnodes.getLength(); i++) {
            Node node = childnodes.item(i);// 拿到每一个版本的信息
            if (node.getNodeType() == Node.ELEMENT_NODE) {// 是否为元素节点，把空格过滤掉
                Element element = (Element) node;// 得到子元素
                if ("version".equals(element.getNodeName())) {
                    // 得到元素中的值，并且是第一个子节点值
                    versionInfo.put("version", element.getFirstChild().getNodeValue());
                } else if ("name".equals(element.getNodeName())) {
                    versionInfo.put("name", element.getFirstChild().getNodeValue());
                } else if ("url".equals(element.getNodeName())) {
                    versionInfo.put("url", element.getFirstChild().getNodeValue());
                }
            }
        }
        return versionInfo;
    }

    /**
     * In these patterns '#' is an optional digit and '0' a forced one. formatNumber(3.14159f,
     * TWO_DECIMAL_FORMAT) gives "3.14", and 12f gives "12.00". The decimal separator follows the
     * default locale.
     */
    public static String ONE_DECIMAL_FORMAT = "##0.0";
    public static String TWO_DECIMAL_FORMAT = "##0.00";
    public static String THREE_DECIMAL_FORMAT = "##0.000";
    public static String FOUR_DECIMAL_FORMAT = "##0.0000";

    public static String formatNumber(float number, String format) {
        // 按指定格式格式化浮点数
        DecimalFormat myFormatter = new DecimalFormat(format);
        return myFormatter.format(number);
    }

    /**
     * 拷贝Assets中的文件或文件夹
     *
     * @param fromAssetPath ：在Assets中的文件路径
     * @param toPath        ：拷贝到手机中的路径
     */
    public static void copyAssets(Context context, String fromAssetPath, String toPath) {
        try {
            // 获取文件===》在Assets路径的下面。
            String[] files = context.getAssets().list(fromAssetPath);
            // 判断文件夹中是否有文件，如果有文件，证明是文件夹，没有文件，证明是文件。
            if (files.length > 0) {
                // 创建文件夹
                File file = new File(toPath);
                file.mkdirs();
                // 递归拷贝文件
                for (String fileName : files) {
                    // Asset paths use "/" as the separator whatever the platform.
                    copyAssets(context, fromAssetPath + "/" + fileName, toPath + "/" + fileName);
                }
            } else {
                // 完成文件拷贝
                InputStream is = context.getAssets().open(fromAssetPath);
                try {
                    FileOutputStream fos = new FileOutputStream(new File(toPath));
                    try {
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得资源文件的id
     *
     * @param name      ：资源文件的名称
     * @param className ：R文件中内部的类名
     * @return 资源id
     */
    public static int getResourceId(Context context, String name, String className) {
        // getIdentifier returns 0 when no resource matches. className is the resource type, such
        // as "drawable" or "string".
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    /**
     * The volume step is in stream index units. For example, music at 14 with a maximum of 15
     * would reach 16, so it is clamped to 15 instead.
     */
    private static int volumeStep = 2;
    public static AudioManager audioManager;

    public static AudioManager getAudioManager(Context mContext) {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * 增加音量
     */
    public static void increaseVolume(AudioManager audioManager) {
        // Music and system streams are adjusted separately, each kept within 0 to its own maximum.
        // Flag 0 means no volume UI is shown.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 判断是否可以增加
        if (currentVolume + volumeStep <= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            // 设置系统参数
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + volumeStep, 0);
        } else {
            // 设为最大音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }

        // 判断是否可以增加
        if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + volumeStep <= audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)) {
            // 设置系统参数
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + volumeStep, 0);
        } else {
            // 设为最大音量
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
        }

    }

    /**
     * 降低音量
     */
    public static void decreaseVolume(AudioManager audioManager) {
        // Lowering mirrors raising with a floor of 0. For example, a level of 1 would go to -1, so
        // it is set to 0.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 判断是否可以降低
        if (currentVolume - volumeStep >= 0) {
            // 设置系统参数
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - volumeStep, 0);
        } else {
            // 设为静音
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }

        // 判断是否可以降低
        if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) - volumeStep >= 0) {
            // 设置系统参数
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) - volumeStep, 0);
        } else {
            // 设为静音
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
        }
    }

    /**
     * 最大音量
     *
     * @param audioManager
     */
    public static void setMaxVolume(AudioManager audioManager) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
    }

    /**
     * 最小音量
     *
     * @param audioManager
     */
    public static void setMinVolume(AudioManager audioManager) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
    }

    public static void restartApp(Context context) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if the launch activity is already in the task, the
        // activities above it are finished instead of a new copy being stacked.
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * @param view        需要延迟可点击的控件
     * @param delayMillis 延迟的毫秒数
     */
    public static void disableViewTemporarily(final View view, long delayMillis) {
        view.setEnabled(false);
        // new Handler() binds to the calling thread's Looper, so calling this from the UI thread
        // re-enables the view there after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, delayMillis);
    }

    /**
     * BigDecimal（java 数学运算类）包来解决浮点算术精确计算的问题
     * 该类的除法操作存在精度问题，需要手动设置精度范围和舍入规则
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 范围（保留小数位数）
     * @return 商
     */
    public static double divide(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion. For example, divide(2, 3, 2) is 0.666… rounded half up to
        // 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

/*
 * Produces device identifiers: the raw telephony device id, a UUID string built from ANDROID_ID or
 * the device id, and a random 15-digit numeric string. A single lazily created instance holds the
 * first Context it is given and the TelephonyManager taken from that Context, and every later call
 * goes through that one instance.
 */
package com.beltatro.tracker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.UUID;

public class DeviceUtil {
    private static DeviceUtil instance;
    private Context context;
    private TelephonyManager telephonyManager;

    private DeviceUtil(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The first call fixes the Context for the life of the process; Context arguments passed on
     * later calls are ignored.
     */
    public static DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        }
        return instance;
    }



    @SuppressLint("MissingPermission")
    public String getTelephonyDeviceId() {
        // This call needs the phone-state permission at runtime. The annotation only silences the
        // lint warning, so a missing grant still fails here.
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取设备唯一标识
     */
    public String getDeviceUuid() {
        String uuid = null;
        // Locks on the stored Context, so concurrent calls through the shared instance compute one
        // at a time.
        synchronized (context) {
            final String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);

            try {
                // When ANDROID_ID is missing or equals this fixed value, falls back to the telephony
                // device id. Name-based UUIDs repeat for the same input, but the random fallback
                // differs on every call.
                if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                    // A name-based UUID is derived from the bytes, so the same ANDROID_ID gives
                    // the same UUID string on every call.
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                }
            } catch (UnsupportedEncodingException e) {
                // The charset name is fixed, so this exception becomes an unchecked
                // RuntimeException rather than being declared.
                throw new RuntimeException(e);
            }
        }
        return uuid;
    }
    /**
     * 动态生成15位随机码
     */
    public String generateRandomCode() {
        int FixNum = 10000000;
        // nextInt yields 0..99999998 and the modulus is 90000000, so values from 90000000 up wrap
        // to the low end. For example, 95000000 becomes 5000000, SubNum is 15000000 and the result
        // is "150000000000000".
        int SubRandomNum = new Random().nextInt(99999999) % (99999999 - FixNum + 1);
        int SubNum = FixNum + SubRandomNum;
        // SubNum always lies in 10000000..99999999, eight digits, so the seven appended zeros make
        // exactly 15 characters.
        return SubNum + "0000000";
    }
}

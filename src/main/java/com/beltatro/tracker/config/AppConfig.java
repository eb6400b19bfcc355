package com.beltatro.tracker.config;

import android.content.Context;

import com.beltatro.tracker.R;

import java.util.Arrays;
import java.util.List;

/**
 * The one holder of the login values and the app's shared settings. The login user name is the
 * {@code user} value of every request; userId and accessToken are the credentials.
 */
public final class AppConfig {
    public static boolean isDebug = com.beltatro.tracker.AppConfig.DEBUG_ENABLED;

    public static String currentUser = "";
    public static String userId = "";
    public static String accessToken = "";

    /** Licence plate prefixes, one per province. */
    public static final List<String> provinces = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云",
            "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉",
            "闽", "贵", "粤", "青", "藏", "川", "宁", "琼");

    /** Icons of the eight device menu entries, in the menu's order. */
    public static final List<Integer> deviceMenuSetting = Arrays.asList(R.drawable.icon_menu_tag,
            R.drawable.icon_menu_rail, R.drawable.icon_menu_area_rail, R.drawable.icon_menu_navigation,
            R.drawable.icon_menu_buy_time, R.drawable.icon_menu_alarm_message,
            R.drawable.icon_menu_device_detail, R.drawable.icon_menu_setting_bug);

    private AppConfig() {
    }

    /**
     * An image host that the code names, or, where the setting tracker.server.url gives a server
     * (the start and the tests), that server, which serves the pictures it was sent.
     */
    public static String imageHost(String host) {
        String server = System.getProperty("tracker.server.url");
        return server == null ? host : server.replaceAll("/+$", "");
    }

    public static String getUsedStateText(Context context, int usedState) {
        switch (usedState) {
            case 0:
                return context.getString(R.string.str_used_state_normal);
            case 1:
                return context.getString(R.string.str_used_state_not_activated);
            case 2:
                return context.getString(R.string.str_used_state_broken);
            case 3:
                return context.getString(R.string.str_used_state_pending_recharge);
            default:
                return "";
        }
    }

    /** 1 passed, 2 not submitted, any other value under review. */
    public static String getIdentityStatusText(Context context, int isIdentity) {
        if (isIdentity == 1) {
            return context.getString(R.string.str_identity_passed);
        } else if (isIdentity == 2) {
            return context.getString(R.string.str_identity_not_submitted);
        }
        return context.getString(R.string.str_account_security_review);
    }

    /** Search result field types: 1 is a tag, any other a device. */
    public static String getFieldTypeName(Context context, int fieldType) {
        return context.getString(fieldType == 1 ? R.string.str_field_type_tag : R.string.str_field_type_device);
    }
}

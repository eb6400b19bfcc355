/*
 * Holds, in a nested class, the custom permission name used with push message delivery.
 */
package com.beltatro.tracker;

public final class PermissionConstants {
    /**
     * 推送权限
     */
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.beltatro.tracker.permission.JPUSH_MESSAGE";// 接收推送通知权限
    }


}

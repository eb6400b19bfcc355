package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * One entry of the version list (system/common/versionInfo/client_get_version.do returns a list
 * of these). All three strings are shown as given; none is parsed.
 */
public class VersionListResponse implements Serializable {

    /**
     * 版本号, e.g. "1.2.9"
     */
    private String versionName;

    /**
     * 更新内容
     */
    private String content;

    /**
     * 发布时间
     */
    private String createTime;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}

package com.cyreto.tourguide.update;

/**
 * What one update check found, filled in by an UpdateAgent.InfoParser.
 */
public class UpdateInfo {
    /** 服务器上有更新的版本 */
    public boolean hasUpdate;
    /** 强制更新：对话框不可取消 */
    public boolean isForce;
    public boolean isIgnorable;
    public boolean isSilent;

    /** 更新内容 */
    public String updateContent;
    public String versionName;
    /** 安装包地址 */
    public String url;
    public String md5;
    public int versionCode;
    /** 安装包大小（字节） */
    public long size;
}

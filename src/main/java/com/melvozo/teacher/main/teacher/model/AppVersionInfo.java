/*
 * Version-check data with string fields for the version name, tips and update URL, and two int
 * flags for forced update and background download. The flags are ints rather than booleans, so
 * readers compare them with numbers. Both are 0 on a new instance.
 */
package com.melvozo.teacher.main.teacher.model;

public class AppVersionInfo {

    private String version_name;
    private String tips;
    private String update_url;
    private int is_force_update;
    private int is_back_download;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public int getIs_back_download() {
        return is_back_download;
    }

    public void setIs_back_download(int is_back_download) {
        this.is_back_download = is_back_download;
    }

}

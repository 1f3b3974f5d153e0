/*
 * Plain record of one collection, holding only getters and setters. CollectDataManager stores
 * these records through Gson, which by default uses these field names as the JSON keys, so
 * renaming a field changes the stored file format.
 */
package com.torrelix.operation.common.entities;

/**
 * 一条采集记录
 */
public class FileBean {

    /**
     * Boxed Long assigned by CollectDataManager.insert as the largest existing id plus one.
     * updateCollectData and deleteCollectData call equals on it, so every stored record needs a
     * non-null id.
     */
    private Long id;
    private String name_collect;
    private String time_duration;
    private String time_create;
    private String file_path;
    private String unique_key;
    /**
     * "1" 已上传
     */
    private String uploaded;
    /**
     * 上传到的站名
     */
    private String other;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName_collect() {
        return name_collect;
    }

    public void setName_collect(String name_collect) {
        this.name_collect = name_collect;
    }

    public String getTime_duration() {
        return time_duration;
    }

    public void setTime_duration(String time_duration) {
        this.time_duration = time_duration;
    }

    public String getTime_create() {
        return time_create;
    }

    public void setTime_create(String time_create) {
        this.time_create = time_create;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getUnique_key() {
        return unique_key;
    }

    public void setUnique_key(String unique_key) {
        this.unique_key = unique_key;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}

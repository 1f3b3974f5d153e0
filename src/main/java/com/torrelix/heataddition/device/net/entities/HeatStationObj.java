/*
 * One flattened row that can describe a boiler, a regulating valve or a sampling point, chosen by
 * type. It keeps both the boiler fields (score, stove status, progress) and the valve fields
 * (status, mode, type, related user), plus isConfig. Every value except isConfig is a String,
 * including codes that DeviceInfoListBean carries as ints, so copying from there needs
 * String.valueOf on each code.
 */
package com.torrelix.heataddition.device.net.entities;

public class HeatStationObj {
    private String id;
    /**
     * Compared as text, so test "1".equals(type) rather than a number.
     */
    private String type; // 1-锅炉 2-调节阀 3-采样点
    private String name;
    private String evaluationScore; // 评分
    private String stoveStatus; // 燃烧机状态 0-加载中 1-不在线 2-停止 3-启动
    private String stoveStatusName; // 中文
    /**
     * Stored as one piece of text such as "50/100"; to get a fraction, split on '/' and parse both
     * parts, e.g. 50 and 100 give 0.5.
     */
    private String progress; // 进度 如(50/100)

    private String valveStatus; // 阀门开关状态 0-关闭 1-开启
    private String valveMode; // 调节阀模式 1,自动，2定时，3手动,
    /**
     * 是否配置
     */
    private boolean isConfig;

    /**
     * The getter and setter drop the is prefix, so the bean property here is config, whereas
     * BoilersBean exposes isConfig.
     */
    public boolean isConfig() {
        return isConfig;
    }

    public void setConfig(boolean config) {
        isConfig = config;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String getValveMode() {
        return valveMode;
    }

    public void setValveMode(String valveMode) {
        this.valveMode = valveMode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(String evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getStoveStatus() {
        return stoveStatus;
    }

    public void setStoveStatus(String stoveStatus) {
        this.stoveStatus = stoveStatus;
    }

    public String getStoveStatusName() {
        return stoveStatusName;
    }

    public void setStoveStatusName(String stoveStatusName) {
        this.stoveStatusName = stoveStatusName;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    private String valveStatusName;// 阀门状态

    private String valveType;//1-一次网调节阀 2-二次网调节阀 3-分集水器一侧二次网调节阀 4-分集水器另一侧二次网调节阀

    /**
     * Holds a user id string, the same shape as RegulatingValvesBean.relationUser.
     */
    private String valveRelationUser;

    public String getValveStatusName() {
        return valveStatusName;
    }

    public void setValveStatusName(String valveStatusName) {
        this.valveStatusName = valveStatusName;
    }

    public String getValveType() {
        return valveType;
    }

    public void setValveType(String valveType) {
        this.valveType = valveType;
    }

    public String getValveRelationUser() {
        return valveRelationUser;
    }

    public void setValveRelationUser(String valveRelationUser) {
        this.valveRelationUser = valveRelationUser;
    }
}

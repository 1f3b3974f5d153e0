/*
 * Plain holder for one heat station row: id, type, name, score, valve mode and status, stove
 * status, progress and an isConfig flag. Every value except isConfig is a String, status codes
 * included. It does not extend ApiResponse and is not among DeviceApi's return types, so whatever
 * code fills it sets each field itself.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

public class HeatStationObj {

    private String id;
    private String type;
    private String name;
    private String evaluationScore;
    private String valveMode;
    /**
     * Kept as a String here, while RegulatingValvesBean keeps valveStatus as an int, so moving a
     * value between the two needs a conversion.
     */
    private String valveStatus;
    private String valveStatusName;
    private String stoveStatusName;
    private String stoveStatus;
    private String progress;
    /**
     * The accessors are isConfig and setConfig, so bean tools see the property as config while the
     * field is named isConfig. It defaults to false.
     */
    private boolean isConfig;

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

    public String getValveStatusName() {
        return valveStatusName;
    }

    public void setValveStatusName(String valveStatusName) {
        this.valveStatusName = valveStatusName;
    }
}

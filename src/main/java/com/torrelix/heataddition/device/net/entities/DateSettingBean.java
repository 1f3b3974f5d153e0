/*
 * Describes a valve's scheduled open and close settings for a device at a station: delay type,
 * open and close delays, open and close times with repeat-day lists, opening degree, notice
 * switch, last editor, valve status and operation type. It extends BaseDataEntity parameterized
 * with its own type and adds only plain fields with accessors.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.heataddition.lib_common.net.entity.BaseDataEntity;

import java.util.List;

/**
 * Passes itself as the type argument of BaseDataEntity, so wherever that base class uses its type
 * parameter, it means DateSettingBean.
 */
public class DateSettingBean extends BaseDataEntity<DateSettingBean> {


    /**
     * id : 001
     * stationId : 07ab7958-4aeb-466a-8006-3c6ede570334
     * deviceId : 007535e5-3db8-40ef-854b-2b8c2f419d40
     * delayType : 1
     * delayOpen : 10
     * openTime : 08:08
     * openRepeatDays : [
     * 0
     * ]
     * delayClose : 20
     * closeTime : 08:08
     * closeRepeatDays : [
     * 0
     * ]
     * openDegree : 10
     * noticeSwitch : 1
     */

    private String id;
    private String stationId;
    private String deviceId;
    /**
     * Boxed Integer fields stay null when unset. Unboxing one, as in int t = getDelayType(),
     * throws NullPointerException, so null-check first.
     */
    private Integer delayType;
    private Integer delayOpen;
    /**
     * Time stored as text; the sample uses the hour:minute form "08:08", and nothing here checks
     * that format.
     */
    private String openTime;
    private Integer delayClose;
    private String closeTime;
    /**
     * Unlike the delays, the opening degree is a String, e.g. "10" in the sample, so parse it
     * before arithmetic.
     */
    private String openDegree;
    private Integer noticeSwitch;
    private String updatePersonName;

    /**
     * 阀门开关状态
     */
    private String valveStatus;


    /**
     * 操作类型
     */
    private int operationType;

    /**
     * Day lists are null until set, and the sample holds a single 0. The getter hands back the
     * stored list, so changes made by the caller change this bean.
     */
    private List<Integer> openRepeatDays;
    private List<Integer> closeRepeatDays;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDelayType() {
        return delayType;
    }

    public void setDelayType(Integer delayType) {
        this.delayType = delayType;
    }

    public Integer getDelayOpen() {
        return delayOpen;
    }

    public void setDelayOpen(Integer delayOpen) {
        this.delayOpen = delayOpen;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public List<Integer> getOpenRepeatDays() {
        return openRepeatDays;
    }

    public void setOpenRepeatDays(List<Integer> openRepeatDays) {
        this.openRepeatDays = openRepeatDays;
    }

    public Integer getDelayClose() {
        return delayClose;
    }

    public void setDelayClose(Integer delayClose) {
        this.delayClose = delayClose;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public List<Integer> getCloseRepeatDays() {
        return closeRepeatDays;
    }

    public void setCloseRepeatDays(List<Integer> closeRepeatDays) {
        this.closeRepeatDays = closeRepeatDays;
    }

    public String getOpenDegree() {
        return openDegree;
    }

    public void setOpenDegree(String openDegree) {
        this.openDegree = openDegree;
    }

    public Integer getNoticeSwitch() {
        return noticeSwitch;
    }

    public void setNoticeSwitch(Integer noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public String getUpdatePersonName() {
        return updatePersonName;
    }

    public void setUpdatePersonName(String updatePersonName) {
        this.updatePersonName = updatePersonName;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    /**
     * operationType is a primitive int, so it reads 0 when never set, while the Integer fields
     * read null. Code that checks for null on one and 0 on the other must keep the two apart.
     */
    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}

/*
 * Registers POST handlers that, once the token has a logged-in user, read and save one regulating
 * valve's flow-control and timed open/close settings, and return a device's monthly report. A
 * valve is looked up by deviceId in the shared Devices part and accepted only when its stationId
 * matches the request's; saves also refuse a valve whose status is 0. Settings are kept per valve
 * id in the Valves part and created with fixed defaults on first use, so a detail read returns
 * what the last save wrote. Monthly reports are found by "deviceId|date" in the Reports part,
 * which starts with two entries for b1; a missing one answers ok with null data.
 */
package com.torrelix.backend;

import static com.torrelix.backend.BackendServer.map;

import com.google.gson.JsonElement;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the device screens of the other version (flow control, timed open/close, monthly report) on the
 * regulating valves of the shared StationEndpoints.Devices. Settings are kept per valve in the Valves part, so a read
 * answers what the last save wrote. Every endpoint needs a logged-in token.
 */
public final class DeviceEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("hps/device/valve/flowController/detail", secured(r -> {
            StationEndpoints.Valve v = valve(r);
            if (v == null) {
                return BackendServer.fail("设备不存在");
            }
            FlowControl f = r.store().part(Valves.class).flow(v.id);
            return BackendServer.ok(map("deviceId", v.id, "stationId", v.stationId,
                    "flowControllerDuration", f.duration, "flowControllerIsEnable", f.enable,
                    "flowControllerSwitch", f.mode, "flowControllerTargetValue", f.target,
                    "flowTargetMaxValue", f.max, "flowTargetMinValue", f.min,
                    "updadeRealName", f.updatedBy, "operationType", f.operationType));
        }));
        server.post("hps/device/valve/flowController/save", secured(r -> {
            StationEndpoints.Valve v = valve(r);
            if (v == null || v.status == 0) {
                return BackendServer.fail(v == null ? "设备不存在" : "设备离线，无法设置");
            }
            FlowControl f = r.store().part(Valves.class).flow(v.id);
            String duration = r.param("flowControllerDuration");
            f.duration = duration == null || duration.isEmpty() ? 0 : Integer.parseInt(duration);
            f.enable = Integer.parseInt(r.param("flowControllerIsEnable"));
            f.mode = Integer.parseInt(r.param("flowControllerSwitch"));
            f.target = r.param("flowControllerTargetValue");
            f.max = r.param("flowTargetMaxValue");
            f.min = r.param("flowTargetMinValue");
            f.updatedBy = r.user().userName;
            return BackendServer.ok(null);
        }));
        server.post("hps/device/valve/timing/detail", secured(r -> {
            StationEndpoints.Valve v = valve(r);
            if (v == null) {
                return BackendServer.fail("设备不存在");
            }
            Timing t = r.store().part(Valves.class).timing(v.id);
            return BackendServer.ok(map("id", t.id, "stationId", v.stationId, "deviceId", v.id,
                    "delayType", t.delayType, "delayOpen", t.delayOpen, "openTime", t.openTime,
                    "delayClose", t.delayClose, "closeTime", t.closeTime, "openDegree", t.openDegree,
                    "noticeSwitch", t.noticeSwitch, "updatePersonName", t.updatedBy,
                    "valveStatus", String.valueOf(v.status), "operationType", t.operationType,
                    "openRepeatDays", t.openDays, "closeRepeatDays", t.closeDays));
        }));
        server.post("hps/device/valve/timing/save", secured(r -> {
            StationEndpoints.Valve v = valve(r);
            if (v == null || v.status == 0) {
                return BackendServer.fail(v == null ? "设备不存在" : "设备离线，无法设置");
            }
            Timing t = r.store().part(Valves.class).timing(v.id);
            t.delayType = Integer.parseInt(r.param("delayType"));
            t.delayOpen = Integer.parseInt(r.param("delayOpen"));
            t.delayClose = Integer.parseInt(r.param("delayClose"));
            t.openTime = r.param("openTime");
            t.closeTime = r.param("closeTime");
            t.openDegree = r.param("openDegree");
            t.noticeSwitch = Integer.parseInt(r.param("noticeSwitch"));
            t.openDays = days(r, "openRepeatDays");
            t.closeDays = days(r, "closeRepeatDays");
            t.updatedBy = r.user().userName;
            return BackendServer.ok(null);
        }));
        server.post("hps/device/report/month", secured(r -> {
            StationEndpoints.Station station = r.store().part(StationEndpoints.Stations.class).byId(r.param("stationId"));
            if (station == null) {
                return BackendServer.fail("站点不存在");
            }
            Report report = r.store().part(Reports.class).months.get(r.param("deviceId") + "|" + r.param("date"));
            if (report == null) {
                return BackendServer.ok(null);
            }
            String deviceName = r.store().part(StationEndpoints.Devices.class).name(r.param("deviceId"));
            return BackendServer.ok(map("stationName", station.displayName(), "deviceName", deviceName,
                    "startedTime", report.startedTime, "stoppedTime", report.stoppedTime,
                    "runTime", report.runTime, "pressureTime", report.pressureTime,
                    "boilerAbnormalNum", report.boilerAbnormalNum, "boilerFireNum", report.boilerFireNum,
                    "waterTrunkAbnormalNum", report.waterTrunkAbnormalNum, "unloadingAlarmNum", report.unloadingAlarmNum));
        }));
    }

    private static List<Integer> days(BackendServer.Request r, String name) {
        List<Integer> days = new ArrayList<>();
        JsonElement list = r.body.get(name);
        if (list != null && list.isJsonArray()) {
            for (JsonElement day : list.getAsJsonArray()) {
                days.add(day.getAsInt());
            }
        }
        return days;
    }

    private static BackendServer.Handler secured(BackendServer.Handler handler) {
        return r -> r.user() == null ? BackendServer.tokenInvalid() : handler.handle(r);
    }

    private static StationEndpoints.Valve valve(BackendServer.Request r) {
        StationEndpoints.Valve v = r.store().part(StationEndpoints.Devices.class).valve(r.param("deviceId"));
        return v != null && v.stationId.equals(r.param("stationId")) ? v : null;
    }

    /** A valve's flow control: duration in minutes, enable/mode 0|1, target and bounds in t/h ("" when unset). */
    public static final class FlowControl {
        public int duration = 30;
        public int enable = 1;
        public int mode;
        public String target = "0.10";
        public String max = "0.18";
        public String min = "0.10";
        public String updatedBy = "";
        /** 1 manual, 2 timed, 3 auto (ControlSettingBean). */
        public int operationType = 3;
    }

    /** A valve's timed open/close: times "HH:mm", repeat days 1 (Monday) .. 7, switches 0|1, degree in %. */
    public static final class Timing {
        public String id = "t1";
        public int delayType = 1;
        public int delayOpen = 1;
        public String openTime = "08:00";
        public int delayClose;
        public String closeTime = "18:00";
        public String openDegree;
        public int noticeSwitch = 1;
        public String updatedBy;
        public int operationType = 3;
        public List<Integer> openDays = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));
        public List<Integer> closeDays = new ArrayList<>();
    }

    /** One device's month: durations "h:mm:ss", counts as text. */
    public static final class Report {
        public String startedTime = "12:30:00";
        public String stoppedTime = "3:15:00";
        public String runTime = "520:10:00";
        public String pressureTime = "40:00:00";
        public String boilerAbnormalNum = "2";
        public String boilerFireNum = "1";
        public String waterTrunkAbnormalNum = "0";
        public String unloadingAlarmNum = "3";
    }

    /** Store part: monthly reports keyed "deviceId|yyyy-MM"; b1 has this month's and 2017-03. */
    public static final class Reports {
        public final Map<String, Report> months = new LinkedHashMap<>();

        public Reports() {
            months.put("b1|" + YearMonth.now(), new Report());
            Report march = new Report();
            march.boilerAbnormalNum = "5";
            months.put("b1|2017-03", march);
        }
    }

    /** Store part: the device-screen settings per valve id. */
    public static final class Valves {
        public final Map<String, FlowControl> flows = new LinkedHashMap<>();
        public final Map<String, Timing> timings = new LinkedHashMap<>();

        public Timing timing(String id) {
            return timings.computeIfAbsent(id, k -> new Timing());
        }

        public FlowControl flow(String id) {
            return flows.computeIfAbsent(id, k -> new FlowControl());
        }
    }
}

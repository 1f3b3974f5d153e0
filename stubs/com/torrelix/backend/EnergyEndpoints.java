package com.torrelix.backend;

import static com.torrelix.backend.BackendServer.map;

import com.torrelix.backend.StationEndpoints.Boiler;
import com.torrelix.backend.StationEndpoints.Devices;
import com.torrelix.backend.StationEndpoints.Valve;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the energy tab (the app's DeviceApi). The company overview and the station names come from the
 * shared StationEndpoints.Stations part; the boilers and regulating valves of each station, with their pressure and
 * water inspection settings, from the shared StationEndpoints.Devices part. A boiler starts (4 -> 2) or stops (2 -> 4)
 * at once when the server's checks pass; otherwise the answer says why ("through": false). Every endpoint needs a
 * logged-in token.
 */
public final class EnergyEndpoints implements BackendServer.Endpoints {

    private static final String[] BOILER_STATUS = {"离线", "启动中", "运行中", "停炉中", "已停炉"};
    private static final String[] VALVE_STATUS = {"离线", "调节中", "已关闭"};

    @Override
    public void register(BackendServer server) {
        server.post("hps/overview/index", secured(r -> {
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            List<Map<String, Object>> vos = new ArrayList<>();
            for (StationEndpoints.Station s : stations.list) {
                vos.add(map("stationId", s.id, "stationName", s.displayName()));
            }
            String company = stations.companyDisplayName();
            return BackendServer.ok(map("company", company, "stationInfoVos", vos));
        }));
        server.get("hps/overview/getDeviceInfoByStationId", secured(r -> {
            StationEndpoints.Station station = r.store().part(StationEndpoints.Stations.class).byId(r.param("stationId"));
            if (station == null) {
                return BackendServer.fail("站点不存在");
            }
            Devices devices = r.store().part(Devices.class);
            List<Map<String, Object>> boilers = new ArrayList<>();
            for (Boiler b : devices.boilers(station.id)) {
                boilers.add(map("deviceId", b.id, "deviceName", b.name, "deviceScore", b.score,
                        "burnerStatus", b.status, "burnerStatusDescription", BOILER_STATUS[b.status],
                        "isConfig", b.isConfig()));
            }
            List<Map<String, Object>> valves = new ArrayList<>();
            for (Valve v : devices.valves) {
                if (v.stationId.equals(station.id)) {
                    valves.add(valve(v));
                }
            }
            return BackendServer.ok(map("stationId", station.id, "stationName", station.displayName(),
                    "stationScore", devices.scores.get(station.id), "boilers", boilers, "regulatingValves", valves));
        }));
        server.post("hps/device/boiler/getStatus", secured(r -> {
            Boiler b = boiler(r);
            return b == null ? BackendServer.fail("设备不存在") : BackendServer.ok(map("isConfig", b.isConfig(), "status", b.status));
        }));
        server.post("hps/device/boiler/detail", secured(r -> {
            Boiler b = boiler(r);
            if (b == null) {
                return BackendServer.fail("设备不存在");
            }
            List<String> time = new ArrayList<>();
            for (int hour = 8; hour <= 18; hour += 2) {
                time.add(LocalDate.now() + String.format(" %02d:00:00", hour));
            }
            Map<String, Object> status = map("gas", b.gas, "gasDesc", b.gasDesc, "level", b.level, "levelDesc", b.levelDesc,
                    "bubble", b.status == 2 ? 0 : 1, "quality", b.quality);
            Map<String, Object> meterCharts = map("names", Arrays.asList("单耗", "负荷率"), "timeAxis", time,
                    "valueList", Arrays.asList(b.consumptionTrend, b.loadTrend));
            Map<String, Object> charts = map("names", Arrays.asList("溶解氧", "硬度", "一氧化碳", "含氧量"), "timeAxis", time,
                    "valueList", b.trends);
            return BackendServer.ok(map("status", status, "unitConsumption", b.unitConsumption,
                    "loadFactor", b.isConfig() ? b.loadFactor : "", "meterCharts", meterCharts, "charts", charts));
        }));
        server.post("hps/device/boiler/start", secured(r -> {
            Boiler b = boiler(r);
            if (b == null) {
                return BackendServer.fail("设备不存在");
            }
            String error = b.status == 0 ? "设备离线" : b.status != 4 ? "锅炉不在停炉状态"
                    : !b.isConfig() ? "未设置锅炉额定工作压力"
                    : !(b.runStatusOk && b.levelOk && b.tankLevelOk && b.pressureOk) ? "启炉检查未通过" : null;
            if (error == null) {
                b.status = 2;
            }
            return BackendServer.ok(map("through", error == null, "runStatus", b.runStatusOk, "level", b.levelOk,
                    "tankLevel", b.tankLevelOk, "pressure", b.pressureOk, "errorMessage", error == null ? "" : error));
        }));
        server.post("hps/device/boiler/stop", secured(r -> {
            Boiler b = boiler(r);
            if (b == null) {
                return BackendServer.fail("设备不存在");
            }
            String error = b.status == 0 ? "设备离线" : b.status != 2 ? "锅炉不在运行状态" : null;
            if (error == null) {
                b.status = 4;
            }
            return BackendServer.ok(map("through", error == null, "errorMessage", error == null ? "" : error));
        }));
        server.post("hps/device/valve/detail", secured(r -> {
            Valve v = valve(r);
            return v == null ? BackendServer.fail("设备不存在") : BackendServer.ok(valve(v));
        }));
        server.post("hps/overview/regulatingValve/control", secured(r -> {
            Valve v = valve(r);
            String value = r.param("value");
            if (v == null || v.status == 0) {
                return BackendServer.fail(v == null ? "设备不存在" : "设备离线");
            }
            if (!"3".equals(value) && !"4".equals(value)) {
                return BackendServer.fail("模式只能为3（手动）或4（自动）");
            }
            v.mode = Integer.parseInt(value);
            return BackendServer.ok(null);
        }));
        server.post("hps/overview/regulatingValve/config", secured(r -> {
            Valve v = valve(r);
            if (v == null || v.status == 0) {
                return BackendServer.fail(v == null ? "设备不存在" : "设备离线");
            }
            Integer value = integer(r.param("value"));
            if (v.mode != 3 || value == null || value < 0 || value > 100) {
                return BackendServer.fail(v.mode != 3 ? "自动模式下不能设置目标值" : "目标值范围：0-100");
            }
            v.target = String.valueOf(value);
            v.opening = v.target;
            v.status = value == 0 ? 2 : 1;
            return BackendServer.ok(null);
        }));
        server.post("hps/overview/pressure/getFromCim", secured(r -> {
            Boiler b = boiler(r);
            return b == null ? BackendServer.fail("设备不存在") : BackendServer.ok(map("deviceId", b.id,
                    "stationId", b.stationId, "ratedPressure", b.ratedPressure, "startupPressure", b.startupPressure,
                    "targetPressure", b.targetPressure, "stopPressure", b.stopPressure));
        }));
        server.post("hps/overview/pressure/config", secured(r -> {
            Boiler b = boiler(r);
            Double pressure = number(r.param("pressure"));
            String type = r.param("type");
            if (b == null || pressure == null || pressure <= 0 || !Arrays.asList("1", "2", "3").contains(type)) {
                return BackendServer.fail(b == null ? "设备不存在" : "参数错误");
            }
            String value = plain(pressure);
            if ("1".equals(type)) {
                b.startupPressure = value;
            } else if ("2".equals(type)) {
                b.targetPressure = value;
            } else {
                b.stopPressure = value;
            }
            return BackendServer.ok(null);
        }));
        server.post("hps/overview/waterInspection/getFromCim", secured(r -> {
            Boiler b = boiler(r);
            return b == null ? BackendServer.fail("设备不存在") : BackendServer.ok(map("deviceId", b.id,
                    "stationId", b.stationId, "waterInspectionCycle", b.waterInspectionCycle, "samplingTime", b.samplingTime));
        }));
        server.post("hps/overview/waterInspection/config", secured(r -> {
            Boiler b = boiler(r);
            Double value = number(r.param("value"));
            String type = r.param("type");
            boolean cycle = "1".equals(type);
            if (b == null || value == null || !(cycle || "2".equals(type))
                    || (cycle ? value < 60 || value > 240 : value < 10 || value > 60)) {
                return BackendServer.fail(b == null ? "设备不存在" : "参数错误");
            }
            if (cycle) {
                b.waterInspectionCycle = plain(value);
            } else {
                b.samplingTime = plain(value);
            }
            return BackendServer.ok(null);
        }));
    }

    private static BackendServer.Handler secured(BackendServer.Handler handler) {
        return r -> r.user() == null ? BackendServer.tokenInvalid() : handler.handle(r);
    }

    private static Boiler boiler(BackendServer.Request r) {
        return r.store().part(Devices.class).boiler(r.param("deviceId"), r.param("stationId"));
    }

    private static Valve valve(BackendServer.Request r) {
        Valve v = r.store().part(Devices.class).valve(r.param("deviceId"));
        return v != null && v.stationId.equals(r.param("stationId")) ? v : null;
    }

    private static Map<String, Object> valve(Valve v) {
        return map("deviceId", v.id, "deviceName", v.name, "mode", v.mode, "switchValue", v.opening,
                "targetSetValue", v.target, "valveStatus", v.status, "valveStatusDescription", VALVE_STATUS[v.status]);
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(String text) {
        Double value = number(text);
        return value == null || value != Math.floor(value) ? null : value.intValue();
    }

    /** 1.0 -> "1", 0.85 -> "0.85" */
    private static String plain(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

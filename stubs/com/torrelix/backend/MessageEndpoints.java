/*
 * Serves messages from one in-memory Messages list that starts with alarm, operate and maintenance
 * items. Every query goes through Messages.select, which filters by type and by an optional
 * station and device, then sorts newest first by comparing the updateTime strings. signedIn
 * answers the plain string "unavailable" while Messages.down is set, then the token-invalid answer
 * when no user is signed in, and only after that runs the handler. Maintenance operations and
 * alarm status updates change the Msg objects in place, so the overview counts, the remind count
 * and later pages see the change at once. page takes a 1-based pageNo and returns the total
 * together with that page's rows.
 */
package com.torrelix.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: the messages (hps/message/...): the overview counts, the alarm and operate pages, the maintenance
 * equipment and its paged items with their ignore/done operation, the alarm detail and its status update, and the
 * maintenance reminder count (the devices with untreated maintenance items). Station names come from the shared
 * StationEndpoints.Stations, device names from StationEndpoints.Devices. Needs a logged-in token.
 */
public final class MessageEndpoints implements BackendServer.Endpoints {

    /** Message types. */
    public static final int ALARM = 1;
    public static final int OPERATE = 2;
    public static final int MAINTAIN = 3;

    @Override
    public void register(BackendServer server) {
        server.post("hps/message/overview", signedIn(request -> {
            Messages messages = request.store().part(Messages.class);
            List<Map<String, Object>> overview = new ArrayList<>();
            int total = 0;
            for (int type = ALARM; type <= MAINTAIN; type++) {
                List<Msg> list = messages.select(type, "", "");
                int untreated = 0;
                for (Msg m : list) {
                    untreated += m.operation == 0 ? 1 : 0;
                }
                total += untreated;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("messageType", type);
                row.put("unTreatedNo", untreated);
                if (!list.isEmpty()) {
                    Msg latest = list.get(0);
                    row.put("message", latest.message);
                    row.put("updateTime", latest.updateTime);
                    row.put("stationId", latest.stationId);
                    row.put("stationName", stationName(request, latest.stationId));
                }
                overview.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalMessageNo", total);
            data.put("messageOverviewVoList", overview);
            return BackendServer.ok(data);
        }));
        server.post("hps/message/messageInfo/selectPage", signedIn(request -> {
            List<Msg> list = request.store().part(Messages.class)
                    .select(Integer.parseInt(request.param("type")), request.param("stationId"), "");
            return BackendServer.ok(page(request, list));
        }));
        server.post("hps/message/maintainMessage/equipment/select", signedIn(request -> {
            // one row per device: its latest item, NEW (operation 0) while any of its items is untreated
            Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
            for (Msg m : request.store().part(Messages.class).select(MAINTAIN, request.param("stationId"), "")) {
                Map<String, Object> row = devices.get(m.deviceId);
                if (row == null) {
                    devices.put(m.deviceId, row(request, m));
                } else if (m.operation == 0) {
                    row.put("operation", 0);
                }
            }
            return BackendServer.ok(new ArrayList<>(devices.values()));
        }));
        server.post("hps/message/maintainMessage/selectPage", signedIn(request -> {
            List<Msg> list = request.store().part(Messages.class)
                    .select(MAINTAIN, request.param("stationId"), request.param("deviceId"));
            return BackendServer.ok(page(request, list));
        }));
        server.post("hps/message/maintainMessage/operation/batch", signedIn(request -> {
            // id "": every untreated item of the device; else that item
            String id = request.param("id");
            int operation = Integer.parseInt(request.param("operation"));
            int changed = 0;
            for (Msg m : request.store().part(Messages.class)
                    .select(MAINTAIN, request.param("stationId"), request.param("deviceId"))) {
                if (id == null || id.isEmpty() ? m.operation == 0 : m.id.equals(id)) {
                    m.operation = operation;
                    changed++;
                }
            }
            return id != null && !id.isEmpty() && changed == 0 ? BackendServer.fail("消息不存在") : BackendServer.ok(null);
        }));
        server.post("hps/message/maintainMessage/remind", signedIn(request -> {
            // the devices that have untreated maintenance items
            Set<String> devices = new HashSet<>();
            for (Msg m : request.store().part(Messages.class).select(MAINTAIN, "", "")) {
                if (m.operation == 0) {
                    devices.add(m.deviceId);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalNumber", String.valueOf(devices.size()));
            return BackendServer.ok(data);
        }));
        server.post("hps/message/alarmMessage/detail", signedIn(request -> {
            Msg m = request.store().part(Messages.class).alarm(request.param("alarmId"));
            if (m == null) {
                return BackendServer.fail("报警不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stationId", m.stationId);
            data.put("stationName", stationName(request, m.stationId));
            data.put("deviceName", deviceName(request, m.deviceId));
            data.put("alarmName", m.message);
            data.put("alarmStartTime", m.updateTime);
            data.put("alarmStatus", m.alarmStatus);
            data.put("alarmStatusDescription", STATUS[m.alarmStatus]);
            return BackendServer.ok(data);
        }));
        server.post("hps/message/alarmMessage/status/update", signedIn(request -> {
            // 0 unverified -> 1 verified or 2 false alarm; 1 verified -> 3 handled
            Msg m = request.store().part(Messages.class).alarm(request.param("alarmId"));
            int status = Integer.parseInt(request.param("status"));
            if (m == null || !(m.alarmStatus == 0 && (status == 1 || status == 2) || m.alarmStatus == 1 && status == 3)) {
                return BackendServer.fail("报警状态已变更");
            }
            m.alarmStatus = status;
            m.operation = 1;
            return BackendServer.ok(null);
        }));
    }

    private static final String[] STATUS = {"未核实", "已核实", "误报", "已处理"};

    private static BackendServer.Handler signedIn(BackendServer.Handler handler) {
        return request -> request.store().part(Messages.class).down ? "unavailable"
                : request.user() == null ? BackendServer.tokenInvalid() : handler.handle(request);
    }

    private static Map<String, Object> page(BackendServer.Request request, List<Msg> list) {
        int pageNo = Integer.parseInt(request.param("pageNo"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < list.size() && i < pageNo * pageSize; i++) {
            rows.add(row(request, list.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("list", rows);
        return data;
    }

    private static Map<String, Object> row(BackendServer.Request request, Msg m) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", m.id);
        row.put("type", m.type);
        row.put("stationId", m.stationId);
        row.put("stationName", stationName(request, m.stationId));
        row.put("deviceId", m.deviceId);
        row.put("deviceName", deviceName(request, m.deviceId));
        row.put("message", m.message);
        row.put("updateTime", m.updateTime);
        row.put("operation", m.operation);
        row.put("openId", request.user().openId);
        if (m.type == ALARM) {
            row.put("alarmId", m.id);
        }
        return row;
    }

    private static String stationName(BackendServer.Request request, String stationId) {
        StationEndpoints.Station station = request.store().part(StationEndpoints.Stations.class).byId(stationId);
        return station == null ? "" : station.displayName();
    }

    private static String deviceName(BackendServer.Request request, String deviceId) {
        return request.store().part(StationEndpoints.Devices.class).name(deviceId);
    }

    public static final class Msg {
        public final String id;
        public final int type;
        public final String stationId;
        /** The device of StationEndpoints.Devices that it is about ("" for none). */
        public final String deviceId;
        public final String message;
        /** yyyy-MM-dd HH:mm:ss */
        public final String updateTime;
        /** 0 untreated (NEW); maintenance: 1 ignored, 2 done; alarms: 1 once their status changed. */
        public int operation;
        /** Alarms: 0 unverified, 1 verified, 2 false alarm, 3 handled. */
        public int alarmStatus;

        public Msg(String id, int type, String stationId, String deviceId, String message, String updateTime,
                   int operation) {
            this.id = id;
            this.type = type;
            this.stationId = stationId;
            this.deviceId = deviceId;
            this.message = message;
            this.updateTime = updateTime;
            this.operation = operation;
        }
    }

    /** Store part: every message, of every type. */
    public static final class Messages {
        public final List<Msg> list = new ArrayList<>();
        /** While true the message endpoints answer no JSON object (as a failing proxy would): a network error. */
        public boolean down;

        public Messages() {
            list.add(new Msg("a1", ALARM, "s1", "b1", "1号锅炉出水温度过高", "2024-03-02 09:30:00", 0));
            list.add(new Msg("a2", ALARM, "s2", "b5", "5号锅炉压力过低", "2024-03-01 14:10:00", 0));
            Msg handled = new Msg("a3", ALARM, "s1", "v3", "3号调节阀离线", "2024-02-28 07:45:00", 1);
            handled.alarmStatus = 3;
            list.add(handled);
            list.add(new Msg("o1", OPERATE, "s1", "b1", "1号锅炉已启动", "2024-03-02 08:00:00", 0));
            list.add(new Msg("o2", OPERATE, "s2", "", "供水温度设定为55℃", "2024-03-01 10:20:00", 1));
            list.add(new Msg("m1", MAINTAIN, "s1", "b1", "燃烧器保养到期", "2024-03-02 06:00:00", 0));
            list.add(new Msg("m2", MAINTAIN, "s1", "b1", "水泵轴承润滑", "2024-03-01 06:00:00", 0));
            list.add(new Msg("m3", MAINTAIN, "s1", "v1", "滤网清洗", "2024-02-27 06:00:00", 2));
            list.add(new Msg("m4", MAINTAIN, "s2", "b5", "烟道检查", "2024-03-01 06:00:00", 0));
        }

        /** The messages of a type, newest first; stationId / deviceId "" (or null) for all. */
        public List<Msg> select(int type, String stationId, String deviceId) {
            List<Msg> result = new ArrayList<>();
            for (Msg m : list) {
                if (m.type == type && (stationId == null || stationId.isEmpty() || m.stationId.equals(stationId))
                        && (deviceId == null || deviceId.isEmpty() || m.deviceId.equals(deviceId))) {
                    result.add(m);
                }
            }
            result.sort(Comparator.comparing((Msg m) -> m.updateTime).reversed());
            return result;
        }

        public Msg alarm(String id) {
            for (Msg m : list) {
                if (m.type == ALARM && m.id.equals(id)) {
                    return m;
                }
            }
            return null;
        }
    }
}

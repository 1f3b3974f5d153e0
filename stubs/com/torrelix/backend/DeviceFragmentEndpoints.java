package com.torrelix.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the summary figures of the device fragments (company optionType 1, project/station 2, boiler 3).
 * Stations come from StationEndpoints.Stations, boilers from EnergyEndpoints.Devices; the indicator figures live in
 * the Figures part. A company or station answer adds a table (detailVo) with one row per station. Needs a token.
 */
public final class DeviceFragmentEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("hps/overview/summary", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            String option = r.param("optionType");
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            if ("3".equals(option) && r.store().part(EnergyEndpoints.Devices.class).boiler(r.param("deviceId")) == null) {
                return BackendServer.fail("设备不存在");
            }
            if ("2".equals(option) && stations.byId(r.param("stationId")) == null) {
                return BackendServer.fail("站点不存在");
            }
            Figures figures = r.store().part(Figures.class);
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Figure f : figures.list) {
                fields.add(map("name", f.name, "unit", f.unit, "value", f.value, "feature", f.feature));
            }
            Map<String, Object> data = map("itemFields", fields);
            if (!"3".equals(option)) {
                List<String> names = new ArrayList<>(Arrays.asList("站点"));
                for (int i = 0; i < 3; i++) {
                    names.add(figures.list.get(i).name);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (StationEndpoints.Station s : stations.list) {
                    if ("2".equals(option) && !s.id.equals(r.param("stationId"))) {
                        continue;
                    }
                    List<String> ids = new ArrayList<>(Arrays.asList(s.id));
                    List<String> values = new ArrayList<>(Arrays.asList(s.displayName()));
                    for (int i = 0; i < 3; i++) {
                        ids.add(figures.list.get(i).feature);
                        values.add(figures.list.get(i).value);
                    }
                    rows.add(map("itemId", ids, "value", values));
                }
                data.put("detailVo", map("names", names, "itemVos", rows));
            }
            return BackendServer.ok(data);
        });
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One indicator: feature key, name, unit ("" for none), current figure. */
    public static final class Figure {
        public final String feature;
        public final String name;
        public final String unit;
        public String value;

        public Figure(String feature, String name, String unit, String value) {
            this.feature = feature;
            this.name = name;
            this.unit = unit;
            this.value = value;
        }
    }

    /** Store part: the indicator figures, eight of them (the screens show six until "更多"). */
    public static final class Figures {
        public final List<Figure> list = new ArrayList<>();

        public Figures() {
            list.add(new Figure("gas", "用气量", "m³", "1200"));
            list.add(new Figure("heat", "供热量", "GJ", "35.6"));
            list.add(new Figure("unitGas", "单耗", "m³/GJ", "33.7"));
            list.add(new Figure("load", "负荷率", "%", "76"));
            list.add(new Figure("power", "用电量", "kWh", "420"));
            list.add(new Figure("water", "补水量", "t", "12"));
            list.add(new Figure("runTime", "运行时长", "h", "18"));
            list.add(new Figure("score", "能效评分", "", "90"));
        }
    }
}

package com.torrelix.backend;

import static com.torrelix.backend.BackendServer.map;

import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the summary figures of the device fragments (company optionType 1, project/station 2, boiler 3),
 * computed from the day figures of the boilers of the shared StationEndpoints.Devices: a boiler's own, a station's
 * over its boilers, the company's over its stations, for a day or the days of a month or year up to today. A company
 * or station answer adds a table (detailVo) with one row per station. The more-indexes endpoints answer from the same
 * day figures. The Figures part names the indicators. Needs a token.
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
            StationEndpoints.Devices devices = r.store().part(StationEndpoints.Devices.class);
            StationEndpoints.Boiler boiler = devices.boiler(r.param("deviceId"));
            if ("3".equals(option) && boiler == null) {
                return BackendServer.fail("设备不存在");
            }
            if ("2".equals(option) && stations.byId(r.param("stationId")) == null) {
                return BackendServer.fail("站点不存在");
            }
            List<LocalDate> days = days(r.param("type"), r.param("date"));
            if (days == null) {
                return BackendServer.fail("日期格式错误");
            }
            // a boiler's own figures, a station's over its boilers, the company's over its stations
            List<StationEndpoints.Station> chosen = new ArrayList<>();
            List<StationEndpoints.Boiler> boilers = new ArrayList<>();
            for (StationEndpoints.Station s : stations.list) {
                if (!"2".equals(option) || s.id.equals(r.param("stationId"))) {
                    chosen.add(s);
                    boilers.addAll(devices.boilers(s.id));
                }
            }
            Figures figures = r.store().part(Figures.class);
            Map<String, String> values = figures("3".equals(option) ? Arrays.asList(boiler) : boilers, days);
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Figure f : figures.list) {
                fields.add(map("name", f.name, "unit", f.unit, "value", values.getOrDefault(f.feature, "0"),
                        "feature", f.feature));
            }
            Map<String, Object> data = map("itemFields", fields);
            if (!"3".equals(option)) {
                List<String> names = new ArrayList<>(Arrays.asList("站点"));
                for (int i = 0; i < 3; i++) {
                    names.add(figures.list.get(i).name);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (StationEndpoints.Station s : chosen) {
                    Map<String, String> station = figures(devices.boilers(s.id), days);
                    List<String> ids = new ArrayList<>(Arrays.asList(s.id));
                    List<String> cells = new ArrayList<>(Arrays.asList(s.displayName()));
                    for (int i = 0; i < 3; i++) {
                        ids.add(figures.list.get(i).feature);
                        cells.add(station.getOrDefault(figures.list.get(i).feature, "0"));
                    }
                    rows.add(map("itemId", ids, "value", cells));
                }
                data.put("detailVo", map("names", names, "itemVos", rows));
            }
            return BackendServer.ok(data);
        });
        registerMoreIndex(server);
    }

    /**
     * The "more indexes" screen: the indicator list (the Figures' features), one indicator's series of the chosen
     * boilers over a day (hourly), a month (daily) or a year (monthly), and the economics (the stations' boilers'
     * figures of the period priced with the prices saved under MeEndpoints.Prices; setting false until a station
     * has prices).
     */
    private static void registerMoreIndex(BackendServer server) {
        server.post("hps/overview/indicator/list", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Figure f : r.store().part(Figures.class).list) {
                rows.add(map("id", f.feature, "name", f.name));
            }
            return BackendServer.ok(rows);
        });
        server.post("hps/overview/indicator/data", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            Figure figure = r.store().part(Figures.class).byFeature(r.param("indicator"));
            if (figure == null) {
                return BackendServer.fail("指标不存在");
            }
            String name;
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            StationEndpoints.Devices devices = r.store().part(StationEndpoints.Devices.class);
            List<StationEndpoints.Boiler> boilers = new ArrayList<>();
            if (!empty(r.param("deviceId"))) {
                StationEndpoints.Boiler boiler = devices.boiler(r.param("deviceId"));
                if (boiler == null) {
                    return BackendServer.fail("设备不存在");
                }
                name = boiler.name;
                boilers.add(boiler);
            } else if (!empty(r.param("stationId"))) {
                StationEndpoints.Station station = stations.byId(r.param("stationId"));
                if (station == null) {
                    return BackendServer.fail("站点不存在");
                }
                name = station.displayName();
                boilers.addAll(devices.boilers(station.id));
            } else {
                name = stations.companyDisplayName();
                for (StationEndpoints.Station s : stations.list) {
                    boilers.addAll(devices.boilers(s.id));
                }
            }
            List<String> axis = timeAxis(r.param("type"), r.param("date"));
            List<LocalDate> days = days(r.param("type"), r.param("date"));
            if (axis == null || days == null) {
                return BackendServer.fail("日期格式错误");
            }
            // each point is the boilers' figure of its days (a month's day, a year's month; none later than today: 0);
            // a day's hours share that day's figure
            List<String> values = new ArrayList<>();
            int max = 0;
            int min = 0;
            for (int i = 0; i < axis.size(); i++) {
                List<LocalDate> point = new ArrayList<>();
                for (LocalDate day : days) {
                    if ("1".equals(r.param("type"))
                            || ("2".equals(r.param("type")) ? day.getDayOfMonth() : day.getMonthValue()) == i + 1) {
                        point.add(day);
                    }
                }
                double v = number(figures(boilers, point).get(figure.feature));
                values.add(format("1".equals(r.param("type")) && !AVERAGED.contains(figure.feature) ? v / 24 : v));
                if (Double.parseDouble(values.get(i)) > Double.parseDouble(values.get(max))) {
                    max = i;
                }
                if (Double.parseDouble(values.get(i)) < Double.parseDouble(values.get(min))) {
                    min = i;
                }
            }
            // the period figure is the summary's for the same boilers and days (a sum, or an average for AVERAGED)
            int collectType = AVERAGED.contains(figure.feature) ? 0 : 1;
            return BackendServer.ok(map("name", name, "unit", figure.unit, "collectType", collectType,
                    "collectUnit", figure.unit, "collectValue", figures(boilers, days).getOrDefault(figure.feature, "0"),
                    "maxValue", values.get(max), "maxValueTime", axis.get(max),
                    "minValue", values.get(min), "minValueTime", axis.get(min),
                    "timeAxis", axis, "valueList", values));
        });
        server.post("hps/overview/economic", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            List<StationEndpoints.Station> chosen = new ArrayList<>(stations.list);
            String stationName = stations.companyDisplayName();
            if (!empty(r.param("stationId"))) {
                StationEndpoints.Station station = stations.byId(r.param("stationId"));
                if (station == null) {
                    return BackendServer.fail("站点不存在");
                }
                chosen = Arrays.asList(station);
                stationName = station.displayName();
            }
            List<LocalDate> days = days(r.param("type"), r.param("date"));
            if (days == null) {
                return BackendServer.fail("日期格式错误");
            }
            StationEndpoints.Devices devices = r.store().part(StationEndpoints.Devices.class);
            MeEndpoints.Prices prices = r.store().part(MeEndpoints.Prices.class);
            boolean setting = true;
            double electricity = 0;
            double gas = 0;
            double steam = 0;
            for (StationEndpoints.Station s : chosen) {
                MeEndpoints.Price price = prices.byStation.get(s.id);
                if (price == null || price.isEdit == 0) {
                    setting = false;
                    continue;
                }
                Map<String, String> figures = figures(devices.boilers(s.id), days);
                electricity += number(figures.get("power")) * number(price.purchaseElectricityPrice);
                gas += number(figures.get("gas")) * number(price.naturalGasPrice);
                // steam tons from the heat supplied, at 2.8 GJ a ton
                steam += number(figures.get("heat")) / 2.8 * number(price.steamPrice);
            }
            Map<String, Object> data = map("setting", setting, "stationName", stationName);
            if (setting) {
                // yuan -> 万元
                data.put("electricity", format(electricity / 10000));
                data.put("gas", format(gas / 10000));
                data.put("steam", format(steam / 10000));
            }
            return BackendServer.ok(data);
        });
    }

    /** Features whose period figure is an average; the others add up. */
    private static final List<String> AVERAGED = Arrays.asList("unitGas", "load", "score");

    /** The boilers' figures over the days by feature: sums, but load and score are averages, unit gas is gas per heat. */
    public static Map<String, String> figures(List<StationEndpoints.Boiler> boilers, List<LocalDate> days) {
        Map<String, Double> sum = new HashMap<>();
        for (StationEndpoints.Boiler b : boilers) {
            for (LocalDate day : days) {
                b.day(day).forEach((feature, v) -> sum.merge(feature, v, Double::sum));
            }
        }
        double heat = sum.getOrDefault("heat", 0.0);
        sum.put("unitGas", heat == 0 ? 0 : sum.get("gas") / heat);
        int n = Math.max(1, boilers.size() * days.size());
        Map<String, String> figures = new HashMap<>();
        sum.forEach((feature, v) -> figures.put(feature,
                format(AVERAGED.contains(feature) && !"unitGas".equals(feature) ? v / n : v)));
        return figures;
    }

    /** The days up to today of a day (type 1, yyyy-MM-dd), month (2, yyyy-MM) or year (3, yyyy); null if the date does not fit. */
    public static List<LocalDate> days(String type, String date) {
        LocalDate first;
        LocalDate last;
        try {
            if ("1".equals(type)) {
                first = LocalDate.parse(date);
                last = first;
            } else if ("2".equals(type)) {
                first = YearMonth.parse(date).atDay(1);
                last = YearMonth.parse(date).atEndOfMonth();
            } else if ("3".equals(type)) {
                first = Year.parse(date).atDay(1);
                last = first.plusYears(1).minusDays(1);
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** Hours of a day (type 1, yyyy-MM-dd), days of a month (2, yyyy-MM) or months of a year (3, yyyy); null if the date does not fit. */
    private static List<String> timeAxis(String type, String date) {
        List<String> axis = new ArrayList<>();
        try {
            if ("1".equals(type)) {
                LocalDate.parse(date);
                for (int hour = 0; hour < 24; hour++) {
                    axis.add(String.format("%02d:00", hour));
                }
            } else if ("2".equals(type)) {
                YearMonth month = YearMonth.parse(date);
                for (int day = 1; day <= month.lengthOfMonth(); day++) {
                    axis.add(String.format("%02d-%02d", month.getMonthValue(), day));
                }
            } else if ("3".equals(type)) {
                int year = Integer.parseInt(date);
                for (int month = 1; month <= 12; month++) {
                    axis.add(String.format("%d-%02d", year, month));
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return axis;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double number(String s) {
        return empty(s) ? 0 : Double.parseDouble(s);
    }

    /** At most two decimals, no trailing zeros. */
    private static String format(double v) {
        return java.math.BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** One indicator: feature key, name, unit ("" for none). */
    public static final class Figure {
        public final String feature;
        public final String name;
        public final String unit;

        public Figure(String feature, String name, String unit) {
            this.feature = feature;
            this.name = name;
            this.unit = unit;
        }
    }

    /** Store part: the indicators, eight of them (the screens show six until "更多"). */
    public static final class Figures {
        public final List<Figure> list = new ArrayList<>();

        public Figures() {
            list.add(new Figure("gas", "用气量", "m³"));
            list.add(new Figure("heat", "供热量", "GJ"));
            list.add(new Figure("unitGas", "单耗", "m³/GJ"));
            list.add(new Figure("load", "负荷率", "%"));
            list.add(new Figure("power", "用电量", "kWh"));
            list.add(new Figure("water", "补水量", "t"));
            list.add(new Figure("runTime", "运行时长", "h"));
            list.add(new Figure("score", "能效评分", ""));
        }

        public Figure byFeature(String feature) {
            for (Figure f : list) {
                if (f.feature.equals(feature)) {
                    return f;
                }
            }
            return null;
        }
    }
}

package com.torrelix.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the plant that every part of the app shares: the company and its stations (Stations: the energy
 * overview, the station filters, the site aliases, ...) and the stations' devices (Devices: the boilers, with their
 * settings and day figures, and the regulating valves, read by the energy, me, message and summary endpoints); and
 * the station list hps/message/station/selector. Needs a logged-in token.
 */
public final class StationEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.get("hps/message/station/selector", request -> {
            if (request.user() == null) {
                return BackendServer.tokenInvalid();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("1".equals(request.param("needAll"))) {
                rows.add(row("", "全部", ""));
            }
            for (Station s : request.store().part(Stations.class).list) {
                rows.add(row(s.id, s.displayName(), s.name));
            }
            return BackendServer.ok(rows);
        });
    }

    private static Map<String, Object> row(String id, String name, String backup) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("backup", backup);
        return row;
    }

    public static final class Station {
        public final String id;
        public final String name;
        /** The alias the user gave it ("" for none); shown instead of the name. */
        public String alias = "";

        public Station(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String displayName() {
            return alias.isEmpty() ? name : alias;
        }
    }

    /** Store part: the company (name and alias) and its stations, in order. */
    public static final class Stations {
        public String companyName = "演示公司";
        public String companyAlias = "";
        public final List<Station> list = new ArrayList<>();

        public Stations() {
            list.add(new Station("s1", "一号站"));
            list.add(new Station("s2", "二号站"));
        }

        public String companyDisplayName() {
            return companyAlias.isEmpty() ? companyName : companyAlias;
        }

        public Station byId(String id) {
            for (Station s : list) {
                if (s.id.equals(id)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * A boiler: status 0 off-line, 1 starting, 2 running, 3 stopping, 4 stopped; type 1 steam, 2 hot water, 3 waste
     * heat.
     */
    public static final class Boiler {
        public final String id;
        public final String stationId;
        public final String name;
        public final int type;
        /** Gas it burns on an average day, m³: its day figures follow from it. */
        public final double dailyGas;
        public String score = "90";
        public int status;
        /** "" until set in 我的 (its setting's rated working pressure): the boiler counts as not configured. */
        public String ratedPressure = "1.0";
        public String startupPressure = "0.4";
        public String targetPressure = "0.6";
        public String stopPressure = "0.8";
        public String waterInspectionCycle = "120";
        public String samplingTime = "30";
        /** The start checks. */
        public boolean runStatusOk = true;
        public boolean levelOk = true;
        public boolean tankLevelOk = true;
        public boolean pressureOk = true;
        /** Detail: gas 0 none, 1 yellow, 2/3 white smoke; level -1/0/1; quality 1 = water warning. */
        public int gas = 1;
        public String gasDesc = "烟气正常";
        public int level;
        public String levelDesc = "水位正常";
        public int quality;
        public String unitConsumption = "75.5";
        public String loadFactor = "45";
        public List<String> consumptionTrend = Arrays.asList("72", "74.5", "", "76", "75", "75.5");
        public List<String> loadTrend = Arrays.asList("40", "42", "44", "", "46", "45");
        public List<List<String>> trends = Arrays.asList(Arrays.asList("0.1", "0.2", "", "0.1", "0.1", "0.2"),
                Arrays.asList("0.03", "0.03", "0.04", "", "0.03", "0.03"), Arrays.asList("12", "15", "14", "", "13", "12"),
                Arrays.asList("3.5", "3.8", "", "4.0", "3.9", "3.6"));
        /** Its setting in 我的 (isEdit 0: never saved there); the rated working pressure is ratedPressure. */
        public int isEdit;
        public String boilerModel;
        public String evaporationCapacity;
        public String temperature;
        public String workingMedium;
        public String fuelCategory;
        public String flowRate;
        public String leavingWaterTemperature;
        public String enteringWaterTemperature;

        public Boiler(String id, String stationId, String name, int status, int type, double dailyGas) {
            this.id = id;
            this.stationId = stationId;
            this.name = name;
            this.status = status;
            this.type = type;
            this.dailyGas = dailyGas;
        }

        public boolean isConfig() {
            return !ratedPressure.isEmpty();
        }

        /** Its figures of one day by feature (DeviceFragmentEndpoints.Figures): its load goes with the day of the year. */
        public Map<String, Double> day(LocalDate date) {
            double load = 0.7 + 0.05 * Math.floorMod(date.getDayOfYear() + id.hashCode(), 7);
            double gas = dailyGas * load;
            double heat = gas * (0.026 + 0.005 * load);
            Map<String, Double> day = new LinkedHashMap<>();
            day.put("gas", gas);
            day.put("heat", heat);
            day.put("load", 80 * load);
            day.put("power", gas * 0.35);
            day.put("water", heat * 0.34);
            day.put("runTime", 24 * load);
            day.put("score", 60 + 30 * load);
            return day;
        }
    }

    /** A regulating valve: mode 3 manual, 4 auto; status 0 off-line, 1 regulating, 2 closed. */
    public static final class Valve {
        public final String id;
        public final String stationId;
        public final String name;
        public int mode;
        public int status;
        public String opening;
        public String target;

        public Valve(String id, String stationId, String name, int mode, int status, String opening) {
            this.id = id;
            this.stationId = stationId;
            this.name = name;
            this.mode = mode;
            this.status = status;
            this.opening = opening;
            this.target = opening;
        }
    }

    /** Store part: the devices of the stations (every part of the app reads these), the station scores. */
    public static final class Devices {
        public final List<Boiler> boilers = new ArrayList<>();
        public final List<Valve> valves = new ArrayList<>();
        public final Map<String, String> scores = new LinkedHashMap<>();

        public Devices() {
            boilers.add(set(new Boiler("b1", "s1", "1号锅炉", 2, 1, 1200), "WNS4-1.0", null, "4", "184"));
            Boiler water = new Boiler("b2", "s1", "2号锅炉", 4, 2, 900);
            water.isEdit = 1;
            water.boilerModel = "CWNS2.8";
            water.fuelCategory = "天然气";
            water.flowRate = "20";
            water.leavingWaterTemperature = "95";
            water.enteringWaterTemperature = "70";
            boilers.add(water);
            Boiler unset = new Boiler("b3", "s1", "3号锅炉", 4, 1, 600);
            unset.ratedPressure = "";
            boilers.add(unset);
            boilers.add(set(new Boiler("b4", "s1", "4号锅炉", 0, 1, 800), "WNS2-1.0", null, "2", "184"));
            boilers.add(set(new Boiler("b5", "s2", "5号锅炉", 4, 3, 1500), "YR-6", "蒸汽", "6", "184"));
            valves.add(new Valve("v1", "s1", "1号调节阀", 3, 1, "35"));
            valves.add(new Valve("v2", "s1", "2号调节阀", 4, 1, "50"));
            valves.add(new Valve("v3", "s1", "3号调节阀", 3, 0, "0"));
            scores.put("s1", "4.5");
            scores.put("s2", "3.5");
        }

        /** A boiler set in 我的 (with its rated working pressure): model, medium (waste heat), t/h and ℃. */
        private static Boiler set(Boiler b, String model, String medium, String capacity, String temperature) {
            b.isEdit = 1;
            b.boilerModel = model;
            b.workingMedium = medium;
            b.evaporationCapacity = capacity;
            b.temperature = temperature;
            return b;
        }

        public Boiler boiler(String id) {
            for (Boiler b : boilers) {
                if (b.id.equals(id)) {
                    return b;
                }
            }
            return null;
        }

        /** The boiler with that id at that station, else null. */
        public Boiler boiler(String id, String stationId) {
            Boiler b = boiler(id);
            return b != null && b.stationId.equals(stationId) ? b : null;
        }

        /** The boilers of a station, in order. */
        public List<Boiler> boilers(String stationId) {
            List<Boiler> found = new ArrayList<>();
            for (Boiler b : boilers) {
                if (b.stationId.equals(stationId)) {
                    found.add(b);
                }
            }
            return found;
        }

        public Valve valve(String id) {
            for (Valve v : valves) {
                if (v.id.equals(id)) {
                    return v;
                }
            }
            return null;
        }

        /** A boiler's or valve's name, "" for none. */
        public String name(String id) {
            Boiler b = boiler(id);
            Valve v = valve(id);
            return b != null ? b.name : v != null ? v.name : "";
        }
    }
}

package com.torrelix.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the "我的" tab (MeApi): logout, the company and site aliases (kept in the shared
 * StationEndpoints.Stations part, so the other tabs show them), the stations' prices, the boilers' settings and
 * "about us". Every endpoint needs a logged-in token.
 */
public final class MeEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("hps/index/logout", signedIn(r -> {
            r.store().part(LoginEndpoints.Accounts.class).sessions.remove(r.token);
            return BackendServer.ok(null);
        }));
        server.post("hps/mine/company/select", signedIn(r -> {
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("companyName", stations.companyName);
            data.put("companyAlias", stations.companyAlias);
            return BackendServer.ok(data);
        }));
        server.post("hps/mine/hpsAlias/alias/update", signedIn(r -> {
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            if ("1".equals(r.param("type"))) {
                stations.companyAlias = r.param("companyAlias");
                return BackendServer.ok(null);
            }
            StationEndpoints.Station station = stations.byId(String.valueOf(r.param("stationId")));
            if (station == null) {
                return BackendServer.fail("站点不存在");
            }
            station.alias = r.param("stationAlias");
            return BackendServer.ok(null);
        }));
        server.post("hps/mine/hpsAlias/station/select", signedIn(r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (StationEndpoints.Station s : r.store().part(StationEndpoints.Stations.class).list) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("stationId", s.id);
                row.put("stationName", s.name);
                row.put("stationAlias", s.alias);
                rows.add(row);
            }
            return BackendServer.ok(rows);
        }));
        server.post("hps/mine/config/price/getPriceInfoOfStation", signedIn(r -> {
            Prices prices = r.store().part(Prices.class);
            List<Price> rows = new ArrayList<>();
            for (StationEndpoints.Station s : r.store().part(StationEndpoints.Stations.class).list) {
                Price saved = prices.byStation.get(s.id);
                Price row = saved != null ? saved.copy() : new Price();
                row.stationId = s.id;
                row.stationName = s.displayName();
                rows.add(row);
            }
            return BackendServer.ok(rows);
        }));
        server.post("hps/mine/config/priceConfig/insertOrUpdate", signedIn(r -> {
            String stationId = r.param("stationId");
            if (r.store().part(StationEndpoints.Stations.class).byId(String.valueOf(stationId)) == null) {
                return BackendServer.fail("站点不存在");
            }
            Price price = new Price();
            price.isEdit = 1;
            price.naturalGasPrice = r.param("naturalGasPrice");
            price.waterPrice = r.param("waterPrice");
            price.steamPrice = r.param("steamPrice");
            price.purchaseElectricityPrice = r.param("purchaseElectricityPrice");
            price.sellElectricityPrice = r.param("sellElectricityPrice");
            price.condensateRecoveryPrice = r.param("condensateRecoveryPrice");
            r.store().part(Prices.class).byStation.put(stationId, price);
            return BackendServer.ok(null);
        }));
        server.get("hps/mine/config/config/equipmentConfig/query", signedIn(r -> {
            List<Device> rows = new ArrayList<>();
            for (Device d : r.store().part(Equipment.class).list) {
                if (d.stationId.equals(r.param("stationId"))) {
                    rows.add(d);
                }
            }
            return BackendServer.ok(rows);
        }));
        server.post("hps/mine/config/equipmentConfig/selectByDevice", signedIn(r -> {
            Device device = r.store().part(Equipment.class).byId(r.param("deviceId"), r.param("stationId"));
            return device == null ? BackendServer.fail("设备不存在") : BackendServer.ok(device);
        }));
        server.post("hps/mine/config/equipmentConfig/insertAndUpdate", signedIn(r -> {
            Device d = r.store().part(Equipment.class).byId(r.param("deviceId"), r.param("stationId"));
            if (d == null) {
                return BackendServer.fail("设备不存在");
            }
            // type, its name and the device name are the server's; the form's settings replace the stored ones
            d.boilerModel = r.param("boilerModel");
            d.compress = r.param("compress");
            d.evaporationCapacity = r.param("evaporationCapacity");
            d.temperature = r.param("temperature");
            d.workingMedium = r.param("workingMedium");
            d.fuelCategory = r.param("fuelCategory");
            d.flowRate = r.param("flowRate");
            d.leavingWaterTemperature = r.param("leavingWaterTemperature");
            d.enteringWaterTemperature = r.param("enteringWaterTemperature");
            d.isEdit = 1;
            return BackendServer.ok(null);
        }));
        server.post("hps/mine/config/aboutUs", signedIn(r -> BackendServer.ok(r.store().part(About.class))));
    }

    private static BackendServer.Handler signedIn(BackendServer.Handler handler) {
        return r -> r.user() == null ? BackendServer.tokenInvalid() : handler.handle(r);
    }

    /** One station's prices (isEdit 0: never set). */
    public static final class Price {
        public int isEdit;
        public String stationId;
        public String stationName;
        public String naturalGasPrice;
        public String waterPrice;
        public String steamPrice;
        public String purchaseElectricityPrice;
        public String sellElectricityPrice;
        public String condensateRecoveryPrice;

        Price copy() {
            Price p = new Price();
            p.isEdit = isEdit;
            p.naturalGasPrice = naturalGasPrice;
            p.waterPrice = waterPrice;
            p.steamPrice = steamPrice;
            p.purchaseElectricityPrice = purchaseElectricityPrice;
            p.sellElectricityPrice = sellElectricityPrice;
            p.condensateRecoveryPrice = condensateRecoveryPrice;
            return p;
        }
    }

    /** Store part: the prices saved per station id (none at first). */
    public static final class Prices {
        public final Map<String, Price> byStation = new LinkedHashMap<>();
    }

    /** One boiler and its settings (boilerType 1 steam, 2 hot water, 3 waste heat; isEdit 0: never set). */
    public static final class Device {
        public String deviceId;
        public String stationId;
        public String equipmentName;
        public int boilerType;
        public String boilerTypeName;
        public int isEdit;
        public String boilerModel;
        public String compress;
        public String evaporationCapacity;
        public String temperature;
        public String workingMedium;
        public String fuelCategory;
        public String flowRate;
        public String leavingWaterTemperature;
        public String enteringWaterTemperature;

        public Device(String deviceId, String stationId, String equipmentName, int boilerType, String boilerTypeName) {
            this.deviceId = deviceId;
            this.stationId = stationId;
            this.equipmentName = equipmentName;
            this.boilerType = boilerType;
            this.boilerTypeName = boilerTypeName;
        }
    }

    /** Store part: the boilers (seed: s1 a steam and a hot-water boiler, s2 a waste-heat boiler). */
    public static final class Equipment {
        public final List<Device> list = new ArrayList<>();

        public Equipment() {
            list.add(new Device("d1", "s1", "1号锅炉", 1, "蒸汽锅炉"));
            Device water = new Device("d2", "s1", "2号锅炉", 2, "热水锅炉");
            water.isEdit = 1;
            water.boilerModel = "CWNS2.8";
            water.fuelCategory = "天然气";
            water.flowRate = "20";
            water.leavingWaterTemperature = "95";
            water.enteringWaterTemperature = "70";
            list.add(water);
            list.add(new Device("d3", "s2", "3号锅炉", 3, "余热锅炉"));
        }

        public Device byId(String deviceId, String stationId) {
            for (Device d : list) {
                if (d.deviceId.equals(deviceId) && d.stationId.equals(stationId)) {
                    return d;
                }
            }
            return null;
        }
    }

    /** Store part: what "about us" answers (the version of the newest app and the two pages). */
    public static final class About {
        public String appVersion = "1.0.0";
        public String companyIntroductionUrl = "http://127.0.0.1/hps/company.html";
        public String policyAgreementUrl = "http://127.0.0.1/hps/policy.html";
    }
}

/*
 * Registers the 我的 endpoints, each wrapped by signedIn so that a request for which Request.user()
 * gives null gets the token-invalid answer before its handler runs. Aliases are read from and
 * written to the shared StationEndpoints.Stations part. Prices go to the Prices part, keyed by
 * station id. Boiler settings are written straight onto the Boiler objects of
 * StationEndpoints.Devices, so a change shows in every endpoint that reads those parts. Price rows
 * are built as copies or new objects, so filling in their station fields leaves the stored prices
 * unchanged.
 */
package com.torrelix.backend;

import static com.torrelix.backend.BackendServer.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the "我的" tab (MeApi): logout, the company and site aliases (kept in the shared
 * StationEndpoints.Stations part, so the other tabs show them), the stations' prices, the settings of the boilers
 * of the shared StationEndpoints.Devices part (a saved rated working pressure configures the boiler for the energy
 * tab) and "about us". Every endpoint needs a logged-in token.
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
            List<Map<String, Object>> rows = new ArrayList<>();
            StationEndpoints.Devices devices = r.store().part(StationEndpoints.Devices.class);
            for (StationEndpoints.Boiler b : devices.boilers(r.param("stationId"))) {
                rows.add(setting(b));
            }
            return BackendServer.ok(rows);
        }));
        server.post("hps/mine/config/equipmentConfig/selectByDevice", signedIn(r -> {
            StationEndpoints.Boiler b = r.store().part(StationEndpoints.Devices.class)
                    .boiler(r.param("deviceId"), r.param("stationId"));
            return b == null ? BackendServer.fail("设备不存在") : BackendServer.ok(setting(b));
        }));
        server.post("hps/mine/config/equipmentConfig/insertAndUpdate", signedIn(r -> {
            StationEndpoints.Boiler b = r.store().part(StationEndpoints.Devices.class)
                    .boiler(r.param("deviceId"), r.param("stationId"));
            if (b == null) {
                return BackendServer.fail("设备不存在");
            }
            // type, its name and the device name are the server's; the form's settings replace the stored ones
            b.boilerModel = r.param("boilerModel");
            b.evaporationCapacity = r.param("evaporationCapacity");
            b.temperature = r.param("temperature");
            b.workingMedium = r.param("workingMedium");
            b.fuelCategory = r.param("fuelCategory");
            b.flowRate = r.param("flowRate");
            b.leavingWaterTemperature = r.param("leavingWaterTemperature");
            b.enteringWaterTemperature = r.param("enteringWaterTemperature");
            // the hot-water form has no rated working pressure: it keeps the boiler's
            String compress = r.param("compress");
            if (compress != null && !compress.isEmpty()) {
                b.ratedPressure = compress;
            }
            b.isEdit = 1;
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

    private static final String[] BOILER_TYPES = {"", "蒸汽锅炉", "热水锅炉", "余热锅炉"};

    /** A boiler's row in 我的 (isEdit 0: never set there); compress is its rated working pressure. */
    private static Map<String, Object> setting(StationEndpoints.Boiler b) {
        return map("deviceId", b.id, "stationId", b.stationId, "equipmentName", b.name, "boilerType", b.type,
                "boilerTypeName", BOILER_TYPES[b.type], "isEdit", b.isEdit, "boilerModel", b.boilerModel,
                "compress", b.ratedPressure, "evaporationCapacity", b.evaporationCapacity, "temperature", b.temperature,
                "workingMedium", b.workingMedium, "fuelCategory", b.fuelCategory, "flowRate", b.flowRate,
                "leavingWaterTemperature", b.leavingWaterTemperature,
                "enteringWaterTemperature", b.enteringWaterTemperature);
    }

    /** Store part: what "about us" answers (the version of the newest app and the two pages). */
    public static final class About {
        public String appVersion = "1.0.0";
        public String companyIntroductionUrl = "http://127.0.0.1/hps/company.html";
        public String policyAgreementUrl = "http://127.0.0.1/hps/policy.html";
    }
}

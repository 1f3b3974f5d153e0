package com.torrelix.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the company and its stations, shared by every part of the app (the energy overview, the station
 * filters, the site aliases, ...), and the station list hps/message/station/selector. Needs a logged-in token.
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
}

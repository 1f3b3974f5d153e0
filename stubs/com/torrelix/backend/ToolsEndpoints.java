/*
 * Registers four handlers on a BackendServer, and each one first answers tokenInvalid when the
 * request has no user. The two calculators parse their query parameters with number, which turns a
 * blank or unparsable value into null. They then check ranges, compute through the Steam
 * (IAPWS-IF97) or MoistAir formulas, and return the computed quantities as Locale.ROOT-formatted
 * strings inside BackendServer.ok. Steam gives the saturation state when only one of pressure or
 * temperature is sent, and a single-phase point when both are. The camera handlers share the
 * Cameras store part, which is seeded with three cameras, so a rename stays visible to later
 * listings until the store is reset.
 */
package com.torrelix.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in: the tools tab. hps/kit/queryEEValue computes water and steam properties (IAPWS-IF97: regions 1,
 * 2, 3 and the saturation line 4) from a pressure (MPa) and/or a temperature (°C); hps/kit/queryWebBulbValue computes
 * moist-air properties (ASHRAE psychrometrics, Hyland-Wexler saturation pressure, standard atmosphere) from an
 * altitude (m), a dry-bulb temperature (°C) and a relative humidity (%). hps/kit/queryVideoList lists the cameras of
 * a station (stationId "" for all), with the station names of StationEndpoints.Stations; hps/kit/updateDeviceName
 * renames one. All need a logged-in token.
 */
public final class ToolsEndpoints implements BackendServer.Endpoints {

    /** EnthalpyValueBean.DataBean.state */
    public static final int STATE_WATER = 1;
    public static final int STATE_SATURATED = 2;
    public static final int STATE_STEAM = 3;

    @Override
    public void register(BackendServer server) {
        server.get("hps/kit/queryEEValue", r -> r.user() == null ? BackendServer.tokenInvalid()
                : enthalpy(number(r.param("pressure")), number(r.param("temperature"))));
        server.get("hps/kit/queryWebBulbValue", r -> r.user() == null ? BackendServer.tokenInvalid()
                : wetBulb(number(r.param("altitude")), number(r.param("dryBulb")), number(r.param("RH"))));
        server.get("hps/kit/queryVideoList", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            String stationId = r.param("stationId") == null ? "" : r.param("stationId");
            StationEndpoints.Stations stations = r.store().part(StationEndpoints.Stations.class);
            if (!stationId.isEmpty() && stations.byId(stationId) == null) {
                return BackendServer.fail("站点不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Camera c : r.store().part(Cameras.class).list) {
                StationEndpoints.Station station = stations.byId(c.stationId);
                if (station != null && (stationId.isEmpty() || stationId.equals(c.stationId))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("deviceId", c.deviceId);
                    row.put("deviceName", c.deviceName);
                    row.put("stationId", c.stationId);
                    row.put("stationName", station.displayName());
                    row.put("channelNo", c.channelNo);
                    row.put("status", c.status);
                    row.put("accessToken", c.accessToken);
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.post("hps/kit/updateDeviceName", r -> {
            if (r.user() == null) {
                return BackendServer.tokenInvalid();
            }
            String name = r.param("deviceName");
            if (name == null || name.trim().isEmpty()) {
                return BackendServer.fail("设备名称不能为空");
            }
            Camera camera = r.store().part(Cameras.class).byId(r.param("deviceId"));
            if (camera == null || !camera.stationId.equals(r.param("stationId"))) {
                return BackendServer.fail("设备不存在");
            }
            camera.deviceName = name.trim();
            return BackendServer.ok(null);
        });
    }

    private static Double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String f(String format, double value) {
        return String.format(Locale.ROOT, format, value);
    }

    // ------------------------------------------------------------------ queryEEValue

    /** One of pressure/temperature: the saturation state there; both: the state point (water or steam). */
    static Map<String, Object> enthalpy(Double pMpa, Double tC) {
        if (pMpa == null && tC == null) {
            return BackendServer.fail("请输入温度或压力");
        }
        if (tC != null && (tC < 0 || tC + 273.15 >= Steam.TC)) {
            return BackendServer.fail("温度超出计算范围");
        }
        if (pMpa != null && (pMpa <= 0 || pMpa > 100)) {
            return BackendServer.fail("压力超出计算范围");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (pMpa == null || tC == null) {
            double p;
            double t;
            if (tC != null) {
                t = tC + 273.15;
                p = Steam.psat(t);
            } else {
                if (pMpa < Steam.psat(273.15) || pMpa >= Steam.PC) {
                    return BackendServer.fail("该压力下没有饱和状态");
                }
                p = pMpa;
                t = Steam.tsat(p);
            }
            double[][] sat = Steam.saturation(p, t);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("temperature", f("%.2f", t - 273.15));
            vo.put("pressure", f("%.4f", p));
            vo.put("liquidVolume", f("%.6f", sat[0][0]));
            vo.put("vaporVolume", f("%.6f", sat[1][0]));
            vo.put("liquidEnthalpy", f("%.2f", sat[0][1]));
            vo.put("vaporEnthalpy", f("%.2f", sat[1][1]));
            vo.put("latentHeat", f("%.2f", sat[1][1] - sat[0][1]));
            vo.put("liquidEntropy", f("%.4f", sat[0][2]));
            vo.put("vaporEntropy", f("%.4f", sat[1][2]));
            data.put("saturated", true);
            data.put("state", STATE_SATURATED);
            data.put("saturatedVo", vo);
        } else {
            double t = tC + 273.15;
            boolean water = pMpa >= Steam.psat(t);
            double[] props = Steam.point(pMpa, t);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("temperature", f("%.2f", tC));
            vo.put("pressure", f("%.4f", pMpa));
            vo.put("volume", f("%.6f", props[0]));
            vo.put("enthalpy", f("%.2f", props[1]));
            vo.put("entropy", f("%.4f", props[2]));
            data.put("saturated", false);
            data.put("state", water ? STATE_WATER : STATE_STEAM);
            data.put("unsaturatedVo", vo);
        }
        return BackendServer.ok(data);
    }

    /**
     * IAPWS-IF97 (p in MPa, T in K; v in m³/kg, h in kJ/kg, s in kJ/(kg·K)). Region 3 is given in density and
     * temperature; its densities for a pressure are found by bisection on its isotherm.
     */
    static final class Steam {
        static final double R = 0.461526;
        static final double TC = 647.096;
        static final double PC = 22.064;
        static final double RHOC = 322;
        private static final double T13 = 623.15;

        private static final int[] I1 = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5,
                8, 8, 21, 23, 29, 30, 31, 32};
        private static final int[] J1 = {-2, -1, 0, 1, 2, 3, 4, 5, -9, -7, -1, 0, 1, 3, -3, 0, 1, 3, 17, -4, 0, 6, -5,
                -2, 10, -8, -11, -6, -29, -31, -38, -39, -40, -41};
        private static final double[] N1 = {0.14632971213167, -0.84548187169114, -0.37563603672040e1,
                0.33855169168385e1, -0.95791963387872, 0.15772038513228, -0.16616417199501e-1, 0.81214629983568e-3,
                0.28319080123804e-3, -0.60706301565874e-3, -0.18990068218419e-1, -0.32529748770505e-1,
                -0.21841717175414e-1, -0.52838357969930e-4, -0.47184321073267e-3, -0.30001780793026e-3,
                0.47661393906987e-4, -0.44141845330846e-5, -0.72694996297594e-15, -0.31679644845054e-4,
                -0.28270797985312e-5, -0.85205128120103e-9, -0.22425281908000e-5, -0.65171222895601e-6,
                -0.14341729937924e-12, -0.40516996860117e-6, -0.12734301741641e-8, -0.17424871230634e-9,
                -0.68762131295531e-18, 0.14478307828521e-19, 0.26335781662795e-22, -0.11947622640071e-22,
                0.18228094581404e-23, -0.93537087292458e-25};

        private static final int[] J0 = {0, 1, -5, -4, -3, -2, -1, 2, 3};
        private static final double[] N0 = {-0.96927686500217e1, 0.10086655968018e2, -0.56087911283020e-2,
                0.71452738081455e-1, -0.40710498223928, 0.14240819171444e1, -0.43839511319450e1, -0.28408632460772,
                0.21268463753307e-1};
        private static final int[] I2 = {1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 5, 6, 6, 6, 7, 7, 7, 8,
                8, 9, 10, 10, 10, 16, 16, 18, 20, 20, 20, 21, 22, 23, 24, 24, 24};
        private static final int[] J2 = {0, 1, 2, 3, 6, 1, 2, 4, 7, 36, 0, 1, 3, 6, 35, 1, 2, 3, 7, 3, 16, 35, 0, 11,
                25, 8, 36, 13, 4, 10, 14, 29, 50, 57, 20, 35, 48, 21, 53, 39, 26, 40, 58};
        private static final double[] N2 = {-0.17731742473213e-2, -0.17834862292358e-1, -0.45996013696365e-1,
                -0.57581259083432e-1, -0.50325278727930e-1, -0.33032641670203e-4, -0.18948987516315e-3,
                -0.39392777243355e-2, -0.43797295650573e-1, -0.26674547914087e-4, 0.20481737692309e-7,
                0.43870667284435e-6, -0.32277677238570e-4, -0.15033924542148e-2, -0.40668253562649e-1,
                -0.78847309559367e-9, 0.12790717852285e-7, 0.48225372718507e-6, 0.22922076337661e-5,
                -0.16714766451061e-10, -0.21171472321355e-2, -0.23895741934104e2, -0.59059564324270e-17,
                -0.12621808899101e-5, -0.38946842435739e-1, 0.11256211360459e-10, -0.82311340897998e1,
                0.19809712802088e-7, 0.10406965210174e-18, -0.10234747095929e-12, -0.10018179379511e-8,
                -0.80882908646985e-10, 0.10693031879409, -0.33662250574171, 0.89185845355421e-24,
                0.30629316876232e-12, -0.42002467698208e-5, -0.59056029685639e-25, 0.37826947613457e-5,
                -0.12768608934681e-14, 0.73087610595061e-28, 0.55414715350778e-16, -0.94369707241210e-6};

        private static final double N3LOG = 0.10658070028513e1;
        private static final int[] I3 = {0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4,
                5, 5, 5, 6, 6, 6, 7, 8, 9, 9, 10, 10, 11};
        private static final int[] J3 = {0, 1, 2, 7, 10, 12, 23, 2, 6, 15, 17, 0, 2, 6, 7, 22, 26, 0, 2, 4, 16, 26, 0,
                2, 4, 26, 1, 3, 26, 0, 2, 26, 2, 26, 2, 26, 0, 1, 26};
        private static final double[] N3 = {-0.15732845290239e2, 0.20944396974307e2, -0.76867707878716e1,
                0.26185947787954e1, -0.28080781148620e1, 0.12053369696517e1, -0.84566812812502e-2,
                -0.12654315477714e1, -0.11524407806681e1, 0.88521043984318, -0.64207765181607, 0.38493460186671,
                -0.85214708824206, 0.48972281541877e1, -0.30502617256965e1, 0.39420536879154e-1, 0.12558408424308,
                -0.27999329698710, 0.13899799569460e1, -0.20189915023570e1, -0.82147637173963e-2,
                -0.47596035734923, 0.43984074473500e-1, -0.44476435428739, 0.90572070719733, 0.70522450087967,
                0.10770512626332, -0.32913623258954, -0.50871062041158, -0.22175400873096e-1, 0.94260751665092e-1,
                0.16436278447961, -0.13503372241348e-1, -0.14834345352472e-1, 0.57922953628084e-3,
                0.32308904703711e-2, 0.80964802996215e-4, -0.16557679795037e-3, -0.44923899061815e-4};

        private static final double[] N4 = {0.11670521452767e4, -0.72421316703206e6, -0.17073846940092e2,
                0.12020824702470e5, -0.32325550322333e7, 0.14915108613530e2, -0.48232657361591e4,
                0.40511340542057e6, -0.23855557567849, 0.65017534844798e3};

        /** Liquid water (T ≤ 623.15 K): {v, h, s}. */
        static double[] region1(double p, double t) {
            double pi = p / 16.53;
            double tau = 1386 / t;
            double g = 0;
            double gp = 0;
            double gt = 0;
            for (int i = 0; i < N1.length; i++) {
                double a = Math.pow(7.1 - pi, I1[i]);
                double b = Math.pow(tau - 1.222, J1[i]);
                g += N1[i] * a * b;
                gp -= N1[i] * I1[i] * Math.pow(7.1 - pi, I1[i] - 1) * b;
                gt += N1[i] * a * J1[i] * Math.pow(tau - 1.222, J1[i] - 1);
            }
            return new double[]{R * t * pi * gp / p / 1000, R * t * tau * gt, R * (tau * gt - g)};
        }

        /** Steam: {v, h, s}. */
        static double[] region2(double p, double t) {
            double pi = p;
            double tau = 540 / t;
            double g0 = Math.log(pi);
            double g0t = 0;
            for (int i = 0; i < N0.length; i++) {
                g0 += N0[i] * Math.pow(tau, J0[i]);
                g0t += N0[i] * J0[i] * Math.pow(tau, J0[i] - 1);
            }
            double gr = 0;
            double grp = 0;
            double grt = 0;
            for (int i = 0; i < N2.length; i++) {
                double b = Math.pow(tau - 0.5, J2[i]);
                gr += N2[i] * Math.pow(pi, I2[i]) * b;
                grp += N2[i] * I2[i] * Math.pow(pi, I2[i] - 1) * b;
                grt += N2[i] * Math.pow(pi, I2[i]) * J2[i] * Math.pow(tau - 0.5, J2[i] - 1);
            }
            return new double[]{R * t * pi * (1 / pi + grp) / p / 1000, R * t * tau * (g0t + grt),
                    R * (tau * (g0t + grt) - (g0 + gr))};
        }

        /** Near the critical point, from density (kg/m³): {p, h, s}. */
        static double[] region3(double rho, double t) {
            double delta = rho / RHOC;
            double tau = TC / t;
            double phi = N3LOG * Math.log(delta);
            double phid = N3LOG / delta;
            double phit = 0;
            for (int i = 0; i < N3.length; i++) {
                double a = Math.pow(delta, I3[i]);
                double b = Math.pow(tau, J3[i]);
                phi += N3[i] * a * b;
                phid += N3[i] * I3[i] * Math.pow(delta, I3[i] - 1) * b;
                phit += N3[i] * a * J3[i] * Math.pow(tau, J3[i] - 1);
            }
            return new double[]{rho * R * t * delta * phid / 1000, R * t * (tau * phit + delta * phid),
                    R * (tau * phit - phi)};
        }

        /** Saturation pressure at T (273.15 K to TC). */
        static double psat(double t) {
            double th = t + N4[8] / (t - N4[9]);
            double a = th * th + N4[0] * th + N4[1];
            double b = N4[2] * th * th + N4[3] * th + N4[4];
            double c = N4[5] * th * th + N4[6] * th + N4[7];
            return Math.pow(2 * c / (-b + Math.sqrt(b * b - 4 * a * c)), 4);
        }

        /** Saturation temperature at p (611.213 Pa to PC). */
        static double tsat(double p) {
            double beta = Math.pow(p, 0.25);
            double e = beta * beta + N4[2] * beta + N4[5];
            double f = N4[0] * beta * beta + N4[3] * beta + N4[6];
            double g = N4[1] * beta * beta + N4[4] * beta + N4[7];
            double d = 2 * g / (-f - Math.sqrt(f * f - 4 * e * g));
            return (N4[9] + d - Math.sqrt((N4[9] + d) * (N4[9] + d) - 4 * (N4[8] + N4[9] * d))) / 2;
        }

        /** Boundary between regions 2 and 3 (T ≥ 623.15 K). */
        static double pB23(double t) {
            return 0.34805185628969e3 - 0.11671859879975e1 * t + 0.10192970039326e-2 * t * t;
        }

        /** Saturated liquid and vapour at (p, T) on the saturation line: {{v', h', s'}, {v'', h'', s''}}. */
        static double[][] saturation(double p, double t) {
            if (t <= T13) {
                return new double[][]{region1(p, t), region2(p, t)};
            }
            return new double[][]{region3Props(liquidDensity(p, t), t), region3Props(vaporDensity(p, t), t)};
        }

        /** Single-phase state point: {v, h, s}. */
        static double[] point(double p, double t) {
            boolean water = p >= psat(t);
            if (t <= T13) {
                return water ? region1(p, t) : region2(p, t);
            }
            if (!water && p <= pB23(t)) {
                return region2(p, t);
            }
            return region3Props(water ? liquidDensity(p, t) : vaporDensity(p, t), t);
        }

        private static double[] region3Props(double rho, double t) {
            double[] phs = region3(rho, t);
            return new double[]{1 / rho, phs[1], phs[2]};
        }

        /** The liquid root of p3(ρ, T) = p: the highest density where the isotherm crosses p. */
        private static double liquidDensity(double p, double t) {
            double hi = 800;
            double lo = hi;
            while (region3(lo, t)[0] > p) {
                hi = lo;
                lo -= 1;
            }
            return bisect(p, t, lo, hi);
        }

        /** The vapour root of p3(ρ, T) = p: the lowest density where the isotherm crosses p. */
        private static double vaporDensity(double p, double t) {
            double lo = 50;
            double hi = lo;
            while (region3(hi, t)[0] < p) {
                lo = hi;
                hi += 1;
            }
            return bisect(p, t, lo, hi);
        }

        /** p3 rises from lo to hi across p. */
        private static double bisect(double p, double t, double lo, double hi) {
            for (int i = 0; i < 60; i++) {
                double mid = (lo + hi) / 2;
                if (region3(mid, t)[0] < p) {
                    lo = mid;
                } else {
                    hi = mid;
                }
            }
            return (lo + hi) / 2;
        }
    }

    // ------------------------------------------------------------------ queryWebBulbValue

    static Map<String, Object> wetBulb(Double altitude, Double t, Double rh) {
        if (altitude == null || t == null || rh == null) {
            return BackendServer.fail("请输入海拔高度、干球温度和相对湿度");
        }
        if (altitude < -500 || altitude > 11000 || t < -100 || t > 200 || rh < 0 || rh > 100) {
            return BackendServer.fail("输入超出计算范围");
        }
        double p = MoistAir.pressure(altitude);
        double pws = MoistAir.satPressure(t);
        double pw = pws * rh / 100;
        double w = MoistAir.humRatio(pw, p);
        double vDry = MoistAir.R_DA * (t + 273.15) / p;
        double vMoist = vDry * (1 + 1.607858 * w);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("altitude", f("%.2f", altitude));
        data.put("tdryBulb", f("%.2f", t));
        data.put("relHum", f("%.2f", rh));
        data.put("atmosphericPressure", f("%.2f", p / 1000));
        data.put("satVapPres", f("%.2f", pws));
        data.put("vaporPressure", f("%.2f", pw));
        data.put("humRatio", f("%.2f", w * 1000));
        data.put("tdewPoint", pw > 0 ? f("%.2f", MoistAir.dewPoint(pw, t)) : null);
        data.put("twebBulb", f("%.2f", MoistAir.wetBulb(t, w, p)));
        data.put("dryAirEnthalpy", f("%.2f", 1.006 * t));
        data.put("moistAirEnthalpy", f("%.2f", 1.006 * t + w * (2501 + 1.86 * t)));
        data.put("dryAirVolume", f("%.4f", vDry));
        data.put("moistAirVolume", f("%.4f", vMoist));
        data.put("dryAirDensity", f("%.4f", 1 / vMoist));
        return BackendServer.ok(data);
    }

    /** Moist air after the ASHRAE Handbook (2017, ch. 1); pressures in Pa, temperatures in °C, W in kg/kg. */
    static final class MoistAir {
        /** Gas constant of dry air, J/(kg·K). */
        static final double R_DA = 287.042;

        /** Standard atmosphere at an altitude (m). */
        static double pressure(double altitude) {
            return 101325 * Math.pow(1 - 2.25577e-5 * altitude, 5.2559);
        }

        /** Hyland-Wexler: over ice below 0 °C, over liquid water from 0 °C. */
        static double satPressure(double t) {
            double k = t + 273.15;
            if (t < 0) {
                return Math.exp(-5.6745359e3 / k + 6.3925247 - 9.6778430e-3 * k + 6.2215701e-7 * k * k
                        + 2.0747825e-9 * k * k * k - 9.4840240e-13 * k * k * k * k + 4.1635019 * Math.log(k));
            }
            return Math.exp(-5.8002206e3 / k + 1.3914993 - 4.8640239e-2 * k + 4.1764768e-5 * k * k
                    - 1.4452093e-8 * k * k * k + 6.5459673 * Math.log(k));
        }

        static double humRatio(double pw, double p) {
            return 0.621945 * pw / (p - pw);
        }

        /** The temperature whose saturation pressure is pw. */
        static double dewPoint(double pw, double t) {
            double lo = -100;
            double hi = t;
            for (int i = 0; i < 60; i++) {
                double mid = (lo + hi) / 2;
                if (satPressure(mid) < pw) {
                    lo = mid;
                } else {
                    hi = mid;
                }
            }
            return (lo + hi) / 2;
        }

        /** Thermodynamic wet bulb: the t* whose adiabatic saturation gives W (over ice below 0 °C). */
        static double wetBulb(double t, double w, double p) {
            double lo = -100;
            double hi = t;
            for (int i = 0; i < 60; i++) {
                double ts = (lo + hi) / 2;
                double ws = humRatio(satPressure(ts), p);
                double wAt = ts >= 0
                        ? ((2501 - 2.326 * ts) * ws - 1.006 * (t - ts)) / (2501 + 1.86 * t - 4.186 * ts)
                        : ((2830 - 0.24 * ts) * ws - 1.006 * (t - ts)) / (2830 + 1.86 * t - 2.1 * ts);
                if (wAt < w) {
                    lo = ts;
                } else {
                    hi = ts;
                }
            }
            return (lo + hi) / 2;
        }
    }

    // ------------------------------------------------------------------ cameras

    public static final class Camera {
        public final String deviceId;
        public String deviceName;
        public final String stationId;
        public final int channelNo;
        /** 0 offline, 1 online */
        public int status;
        /** The Ezviz access token the player needs. */
        public String accessToken;

        public Camera(String deviceId, String deviceName, String stationId, int channelNo, int status,
                      String accessToken) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.stationId = stationId;
            this.channelNo = channelNo;
            this.status = status;
            this.accessToken = accessToken;
        }
    }

    /** Store part: the cameras of every station, in order. */
    public static final class Cameras {
        public final List<Camera> list = new ArrayList<>();

        public Cameras() {
            list.add(new Camera("D70001", "一号站大门", "s1", 1, 1, "at.demo-s1"));
            list.add(new Camera("D70002", "一号站锅炉房", "s1", 1, 0, "at.demo-s1"));
            list.add(new Camera("D70003", "二号站泵房", "s2", 1, 1, "at.demo-s2"));
        }

        public Camera byId(String deviceId) {
            for (Camera c : list) {
                if (c.deviceId.equals(deviceId)) {
                    return c;
                }
            }
            return null;
        }
    }
}

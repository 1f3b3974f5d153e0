/*
 * Holds the wet-bulb query response: an ApiResponse whose data object carries air properties as
 * Strings. KitClient.queryWetBall sends altitude, dryBulb and RH as numbers, but every field here
 * is a String, so the view parses or formats them. Fields map by name to response keys, so
 * spellings such as twebBulb and tdewPoint must stay as they are.
 */
package com.torrelix.heataddition.tools.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * ================================================
 * Description:
 * 湿球温度
 * <p>
 * ================================================
 */
public class WetBallBean extends ApiResponse {

    /**
     * Null when the response has no data, and WetBallPresenter then shows the empty view.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each field starts null and stays null unless the response carries the matching key.
         */
        private String altitude;
        private String atmosphericPressure;
        private String dryAirDensity;
        private String dryAirEnthalpy;
        private String dryAirVolume;
        private String humRatio;
        private String moistAirEnthalpy;
        private String moistAirVolume;
        /**
         * The response key relHum differs from the request key "RH", so request and response names
         * cannot be shared.
         */
        private String relHum;
        private String satVapPres;
        private String tdewPoint;
        private String tdryBulb;
        /**
         * Spelled twebBulb; renaming the field breaks its mapping to the response key.
         */
        private String twebBulb;
        private String vaporPressure;

        public String getAltitude() {
            return altitude;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public String getAtmosphericPressure() {
            return atmosphericPressure;
        }

        public void setAtmosphericPressure(String atmosphericPressure) {
            this.atmosphericPressure = atmosphericPressure;
        }

        public String getDryAirDensity() {
            return dryAirDensity;
        }

        public void setDryAirDensity(String dryAirDensity) {
            this.dryAirDensity = dryAirDensity;
        }

        public String getDryAirEnthalpy() {
            return dryAirEnthalpy;
        }

        public void setDryAirEnthalpy(String dryAirEnthalpy) {
            this.dryAirEnthalpy = dryAirEnthalpy;
        }

        public String getDryAirVolume() {
            return dryAirVolume;
        }

        public void setDryAirVolume(String dryAirVolume) {
            this.dryAirVolume = dryAirVolume;
        }

        public String getHumRatio() {
            return humRatio;
        }

        public void setHumRatio(String humRatio) {
            this.humRatio = humRatio;
        }

        public String getMoistAirEnthalpy() {
            return moistAirEnthalpy;
        }

        public void setMoistAirEnthalpy(String moistAirEnthalpy) {
            this.moistAirEnthalpy = moistAirEnthalpy;
        }

        public String getMoistAirVolume() {
            return moistAirVolume;
        }

        public void setMoistAirVolume(String moistAirVolume) {
            this.moistAirVolume = moistAirVolume;
        }

        public String getRelHum() {
            return relHum;
        }

        public void setRelHum(String relHum) {
            this.relHum = relHum;
        }

        public String getSatVapPres() {
            return satVapPres;
        }

        public void setSatVapPres(String satVapPres) {
            this.satVapPres = satVapPres;
        }

        public String getTdewPoint() {
            return tdewPoint;
        }

        public void setTdewPoint(String tdewPoint) {
            this.tdewPoint = tdewPoint;
        }

        public String getTdryBulb() {
            return tdryBulb;
        }

        public void setTdryBulb(String tdryBulb) {
            this.tdryBulb = tdryBulb;
        }

        public String getTwebBulb() {
            return twebBulb;
        }

        public void setTwebBulb(String twebBulb) {
            this.twebBulb = twebBulb;
        }

        public String getVaporPressure() {
            return vaporPressure;
        }

        /**
         * Plain setter; nothing here validates or converts the value.
         */
        public void setVaporPressure(String vaporPressure) {
            this.vaporPressure = vaporPressure;
        }
    }

}

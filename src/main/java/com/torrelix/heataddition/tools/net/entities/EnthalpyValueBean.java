/*
 * Holds the response of the enthalpy table query: an ApiResponse whose data field carries a state,
 * a saturated flag and three optional groups of values. The fields are filled by deserializing the
 * response, so their names must match the response keys. Every measured value is kept as a String,
 * so callers parse or format it themselves. Nothing here checks state or saturated against which
 * group is present; that relation comes only from the response.
 */
package com.torrelix.heataddition.tools.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * ================================================
 * Description:
 * 焓值表信息
 * <p>
 * ================================================
 */
public class EnthalpyValueBean extends ApiResponse {

    /**
     * Null when the response has no data, and EnthalpyPresenter then shows the empty view.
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
         * Read through isSaturated; it is stored separately from the Vo objects, and nothing ties
         * its value to which of them is non-null.
         */
        private boolean saturated;
        /**
         * Values for the saturated case: liquid-side and vapor-side enthalpy, entropy and volume,
         * plus latentHeat, pressure and temperature.
         */
        private SaturatedVoBean saturatedVo;
        /**
         * Integer code from the response. Neither this class nor EnthalpyPresenter reads it; the
         * presenter passes the whole DataBean to the view.
         */
        private int state;
        /**
         * Single-phase group with one enthalpy, entropy and volume for the given pressure and
         * temperature.
         */
        private UnsaturatedVoBean unsaturatedVo;
        /**
         * Group with dryDegree next to enthalpy, entropy and volume.
         */
        private WetOverHeatedVoBean wetOverHeatedVo;

        public boolean isSaturated() {
            return saturated;
        }

        public void setSaturated(boolean saturated) {
            this.saturated = saturated;
        }

        public SaturatedVoBean getSaturatedVo() {
            return saturatedVo;
        }

        public void setSaturatedVo(SaturatedVoBean saturatedVo) {
            this.saturatedVo = saturatedVo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public UnsaturatedVoBean getUnsaturatedVo() {
            return unsaturatedVo;
        }

        public void setUnsaturatedVo(UnsaturatedVoBean unsaturatedVo) {
            this.unsaturatedVo = unsaturatedVo;
        }

        public WetOverHeatedVoBean getWetOverHeatedVo() {
            return wetOverHeatedVo;
        }

        public void setWetOverHeatedVo(WetOverHeatedVoBean wetOverHeatedVo) {
            this.wetOverHeatedVo = wetOverHeatedVo;
        }

        /**
         * Nine String fields, each with a plain getter and setter. A field stays null unless the
         * response carries its key.
         */
        public static class SaturatedVoBean {

            private String latentHeat;
            private String liquidEnthalpy;
            private String liquidEntropy;
            private String liquidVolume;
            private String pressure;
            private String temperature;
            private String vaporEnthalpy;
            private String vaporEntropy;
            private String vaporVolume;

            public String getLatentHeat() {
                return latentHeat;
            }

            public void setLatentHeat(String latentHeat) {
                this.latentHeat = latentHeat;
            }

            public String getLiquidEnthalpy() {
                return liquidEnthalpy;
            }

            public void setLiquidEnthalpy(String liquidEnthalpy) {
                this.liquidEnthalpy = liquidEnthalpy;
            }

            public String getLiquidEntropy() {
                return liquidEntropy;
            }

            public void setLiquidEntropy(String liquidEntropy) {
                this.liquidEntropy = liquidEntropy;
            }

            public String getLiquidVolume() {
                return liquidVolume;
            }

            public void setLiquidVolume(String liquidVolume) {
                this.liquidVolume = liquidVolume;
            }

            public String getPressure() {
                return pressure;
            }

            public void setPressure(String pressure) {
                this.pressure = pressure;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getVaporEnthalpy() {
                return vaporEnthalpy;
            }

            public void setVaporEnthalpy(String vaporEnthalpy) {
                this.vaporEnthalpy = vaporEnthalpy;
            }

            public String getVaporEntropy() {
                return vaporEntropy;
            }

            public void setVaporEntropy(String vaporEntropy) {
                this.vaporEntropy = vaporEntropy;
            }

            public String getVaporVolume() {
                return vaporVolume;
            }

            public void setVaporVolume(String vaporVolume) {
                this.vaporVolume = vaporVolume;
            }
        }

        /**
         * Five String fields; unlike SaturatedVoBean, it has no liquid and vapor pairs.
         */
        public static class UnsaturatedVoBean {

            private String enthalpy;
            private String entropy;
            private String pressure;
            private String temperature;
            private String volume;

            public String getEnthalpy() {
                return enthalpy;
            }

            public void setEnthalpy(String enthalpy) {
                this.enthalpy = enthalpy;
            }

            public String getEntropy() {
                return entropy;
            }

            public void setEntropy(String entropy) {
                this.entropy = entropy;
            }

            public String getPressure() {
                return pressure;
            }

            public void setPressure(String pressure) {
                this.pressure = pressure;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }

        /**
         * Four String fields with no pressure or temperature of its own.
         */
        public static class WetOverHeatedVoBean {

            private String dryDegree;
            private String enthalpy;
            private String entropy;
            private String volume;

            public String getDryDegree() {
                return dryDegree;
            }

            public void setDryDegree(String dryDegree) {
                this.dryDegree = dryDegree;
            }

            public String getEnthalpy() {
                return enthalpy;
            }

            public void setEnthalpy(String enthalpy) {
                this.enthalpy = enthalpy;
            }

            public String getEntropy() {
                return entropy;
            }

            public void setEntropy(String entropy) {
                this.entropy = entropy;
            }

            /**
             * Returns the raw response text, which may be null when the key was absent.
             */
            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }

}

/*
 * Gson response model for the summary request, whose data holds a list of indicator fields and a
 * table. All fields are private with getters only, so values come from deserialization and any
 * missing JSON key stays null.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 公司/项目/设备汇总数据：指标列表 itemFields 与表格 detailVo
 */
public class CompanyStaDevBean extends ApiResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemFieldsBean> itemFields;
        private DetailVoBean detailVo;

        public List<ItemFieldsBean> getItemFields() {
            return itemFields;
        }

        public DetailVoBean getDetailVo() {
            return detailVo;
        }

        /**
         * One summary item, with name, unit, value and feature all kept as strings.
         */
        public static class ItemFieldsBean {
            private String name;
            private String unit;
            private String value;
            private String feature;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }

            public String getFeature() {
                return feature;
            }
        }

        /**
         * A table made of a names list and row entries; nothing here checks how names lines up
         * with each row's lists.
         */
        public static class DetailVoBean {
            private List<String> names;
            private List<ItemVosBean> itemVos;

            public List<String> getNames() {
                return names;
            }

            public List<ItemVosBean> getItemVos() {
                return itemVos;
            }

            /**
             * Each row carries itemId and value string lists; nothing here checks that their
             * lengths match.
             */
            public static class ItemVosBean {
                private List<String> itemId;
                private List<String> value;

                public List<String> getItemId() {
                    return itemId;
                }

                public List<String> getValue() {
                    return value;
                }
            }
        }
    }
}

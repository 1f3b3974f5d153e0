/*
 * Response body carrying the company alias inside the shared ApiResponse envelope; data has no
 * initializer, so getData can return null.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 公司简称（hps/mine/company/select）
 */
public class NickEntity extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String companyAlias;

        public String getCompanyAlias() {
            return companyAlias;
        }
    }
}

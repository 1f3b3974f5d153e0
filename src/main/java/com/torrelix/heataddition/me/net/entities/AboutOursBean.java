/*
 * Response body for the about screen: the inherited ApiResponse fields plus one nested object
 * holding the app version and two page URLs as strings.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

public class AboutOursBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public String appVersion;
        public String policyAgreementUrl;
        public String companyIntroductionUrl;
    }

}

/*
 * Holds a list of boiler entries taken from DeviceInfoListBean, outside any API response wrapper.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import java.util.List;

public class BoilerListBean{

    private List<DeviceInfoListBean.DataBean.BoilersBean> boidlist;

    public BoilerListBean(){}

    /**
     * Keeps the given list reference rather than a copy, so later changes the caller makes to that
     * list show through here.
     */
    public BoilerListBean(List<DeviceInfoListBean.DataBean.BoilersBean> boilers){
        this.boidlist = boilers;
    }

    public List<DeviceInfoListBean.DataBean.BoilersBean> getBoidlist() {
        return boidlist;
    }

    public void setBoidlist(List<DeviceInfoListBean.DataBean.BoilersBean> boidlist) {
        this.boidlist = boidlist;
    }
}

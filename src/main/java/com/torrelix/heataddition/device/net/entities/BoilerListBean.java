/*
 * Wraps a list of DeviceInfoListBean boiler entries under one field and adds no behavior; the
 * no-arg constructor leaves the list null until setBoidlist is called.
 */
package com.torrelix.heataddition.device.net.entities;

import java.util.List;

public class BoilerListBean {
    private List<DeviceInfoListBean.DataBean.BoilersBean> boidlist;


    public BoilerListBean() {
    }

    public BoilerListBean(List<DeviceInfoListBean.DataBean.BoilersBean> boidlist) {
        this.boidlist = boidlist;
    }

    public List<DeviceInfoListBean.DataBean.BoilersBean> getBoidlist() {
        return boidlist;
    }

    public void setBoidlist(List<DeviceInfoListBean.DataBean.BoilersBean> boidlist) {
        this.boidlist = boidlist;
    }
}

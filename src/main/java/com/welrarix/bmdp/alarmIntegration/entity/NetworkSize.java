/*
 * Serializable holder of two user counts, users on the network and users who left, kept as
 * unparsed strings and assigned straight through the setters.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class NetworkSize extends BaseBo implements IEmptyObject,Serializable{

    private String onNet;//在网用户
    private String outService;//离网用户


    public String getOnNet() {
        return onNet;
    }
    public void setOnNet(String onNet) {
        this.onNet = onNet;
    }
    public String getOutService() {
        return outService;
    }
    public void setOutService(String outService) {
        this.outService = outService;
    }



}

/*
 * Holds one attachment URL string on top of BaseBo; it is stored as given, without checking its
 * form.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class Attach extends BaseBo implements IEmptyObject, Serializable {

    private String attachURL;

    public String getAttachURL() {
        return attachURL;
    }

    public void setAttachURL(String attachURL) {
        this.attachURL = attachURL;
    }
}

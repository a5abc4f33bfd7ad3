package com.welrarix.bmdp.eoms.entity.base;

import java.io.Serializable;

/**
 * One attachment of a work-order sheet: its name, size and the URL it is fetched from.
 */
public class AttachInfo implements Serializable {
    private String attachLength;
    private String attachName;
    private String attachURL;

    public AttachInfo() {
    }

    public String getAttachLength() {
        return attachLength;
    }

    public void setAttachLength(String attachLength) {
        this.attachLength = attachLength;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachURL() {
        return attachURL;
    }

    public void setAttachURL(String attachURL) {
        this.attachURL = attachURL;
    }
}

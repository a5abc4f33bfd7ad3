/*
 * One command entry with four strings, cmd_name, cmd_type, image_url and reserved1, held through
 * plain accessors.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class AlarmCmdInfo implements Serializable {

    private String cmd_name;
    private String cmd_type;
    /**
     * image_url is stored as plain text; nothing here checks that it forms a valid address.
     */
    private String image_url;
    private String reserved1;

    public String getCmd_name() {
        return cmd_name;
    }

    public void setCmd_name(String cmd_name) {
        this.cmd_name = cmd_name;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
}

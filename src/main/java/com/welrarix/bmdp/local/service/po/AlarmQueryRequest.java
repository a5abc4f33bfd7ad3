/*
 * Query bean with twelve nullable string fields, held through plain accessors with no validation.
 * Unlike most requests here it extends nothing, so these fields are its whole state.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class AlarmQueryRequest implements Serializable {

    /**
     * Field names mix snake_case, as in event_time, org_severity and region_id, with plain words
     * such as major; bean property names follow them exactly.
     */
    private String event_time;
    private String ne_name;
    private String reserved1;
    private String reserved3;
    private String major;
    private String ne_type;
    /**
     * org_severity is a string, so any ordering of it is by text, not by number.
     */
    private String org_severity;
    /**
     * region_id is snake_case here while the gz requests use regionId, so the same value maps to
     * different property names.
     */
    private String region_id;
    private String reserved2;
    /**
     * reserved6 to reserved8 sit beside reserved1 to reserved3; this class has no reserved4 or
     * reserved5.
     */
    private String reserved6;
    private String reserved7;
    private String reserved8;

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getNe_name() {
        return ne_name;
    }

    public void setNe_name(String ne_name) {
        this.ne_name = ne_name;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getNe_type() {
        return ne_type;
    }

    public void setNe_type(String ne_type) {
        this.ne_type = ne_type;
    }

    public String getOrg_severity() {
        return org_severity;
    }

    public void setOrg_severity(String org_severity) {
        this.org_severity = org_severity;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved6() {
        return reserved6;
    }

    public void setReserved6(String reserved6) {
        this.reserved6 = reserved6;
    }

    public String getReserved7() {
        return reserved7;
    }

    public void setReserved7(String reserved7) {
        this.reserved7 = reserved7;
    }

    public String getReserved8() {
        return reserved8;
    }

    public void setReserved8(String reserved8) {
        this.reserved8 = reserved8;
    }
}

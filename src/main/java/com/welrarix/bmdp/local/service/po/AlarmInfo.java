/*
 * Alarm row with twelve string fields whose accessors store and return values untouched. It shares
 * its core fields with OutAlarmInfo but has reserved1 to reserved4 instead of reserved1 and
 * reserved5, so converting between the two needs field-by-field copying.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class AlarmInfo implements Serializable {

    /**
     * Snake_case field names become the bean property names, such as alarm_title and region_name,
     * so serialized keys keep the underscores.
     */
    private String alarm_level;
    private String alarm_text;
    private String alarm_title;
    /**
     * event_time is text; comparing or sorting it compares strings, not times.
     */
    private String event_time;
    private String ne_name;
    private String ne_type;
    private String region_name;
    /**
     * Nothing in this class sets or reads the reserved fields beyond their accessors, so whatever
     * the source puts there passes through.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String vendor_name;

    public String getAlarm_level() {
        return alarm_level;
    }

    public void setAlarm_level(String alarm_level) {
        this.alarm_level = alarm_level;
    }

    public String getAlarm_text() {
        return alarm_text;
    }

    public void setAlarm_text(String alarm_text) {
        this.alarm_text = alarm_text;
    }

    public String getAlarm_title() {
        return alarm_title;
    }

    public void setAlarm_title(String alarm_title) {
        this.alarm_title = alarm_title;
    }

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

    public String getNe_type() {
        return ne_type;
    }

    public void setNe_type(String ne_type) {
        this.ne_type = ne_type;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }
}

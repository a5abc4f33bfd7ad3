/*
 * Holds one row of values for a region and date: a total plus the basicCommunication, internet,
 * news, setOff, voiceAppreciation and voiceBasic fields, all as strings. Nothing here ties total
 * to the other fields or parses any of them, so the values pass through exactly as received.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

/**
 * It is Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes that id, and reading data serialized under
 * the old shape then fails with InvalidClassException.
 */
public class DailyDrill extends BaseBo implements IEmptyObject, Serializable {

    private String basicCommunication;
    /**
     * Any text is accepted, including null; no date format is enforced here.
     */
    private String date;
    private String internet;
    private String news;
    private String region;
    private String setOff;
    private String total;
    private String voiceAppreciation;
    private String voiceBasic;

    public String getBasicCommunication() {
        return basicCommunication;
    }

    public void setBasicCommunication(String basicCommunication) {
        this.basicCommunication = basicCommunication;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInternet() {
        return internet;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSetOff() {
        return setOff;
    }

    public void setSetOff(String setOff) {
        this.setOff = setOff;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getVoiceAppreciation() {
        return voiceAppreciation;
    }

    public void setVoiceAppreciation(String voiceAppreciation) {
        this.voiceAppreciation = voiceAppreciation;
    }

    public String getVoiceBasic() {
        return voiceBasic;
    }

    public void setVoiceBasic(String voiceBasic) {
        this.voiceBasic = voiceBasic;
    }
}

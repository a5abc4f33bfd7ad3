/*
 * Serializable detail row of twelve String fields: id, title, sheetno, city, county, siteno,
 * sitelevel, netcellname, faulttype, occurtime, lasttime and deallimit. YnDetailResponse returns a
 * list of these. Times and limits are unparsed text, so sorting or comparing them as dates or
 * numbers needs parsing by the caller.
 */
package com.welrarix.bmdp.ynstat.po;

import java.io.Serializable;

public class YnDetailPo implements Serializable {

    private String city;
    private String county;
    private String deallimit;
    /**
     * faulttype is free text, with no set of values enforced.
     */
    private String faulttype;
    /**
     * id is plain text, and nothing here makes it unique across rows.
     */
    private String id;
    private String lasttime;
    private String netcellname;
    /**
     * occurtime and lasttime are Strings with no format rule here.
     */
    private String occurtime;
    private String sheetno;
    private String sitelevel;
    private String siteno;
    private String title;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDeallimit() {
        return deallimit;
    }

    public void setDeallimit(String deallimit) {
        this.deallimit = deallimit;
    }

    public String getFaulttype() {
        return faulttype;
    }

    public void setFaulttype(String faulttype) {
        this.faulttype = faulttype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getNetcellname() {
        return netcellname;
    }

    public void setNetcellname(String netcellname) {
        this.netcellname = netcellname;
    }

    public String getOccurtime() {
        return occurtime;
    }

    public void setOccurtime(String occurtime) {
        this.occurtime = occurtime;
    }

    public String getSheetno() {
        return sheetno;
    }

    public void setSheetno(String sheetno) {
        this.sheetno = sheetno;
    }

    public String getSitelevel() {
        return sitelevel;
    }

    public void setSitelevel(String sitelevel) {
        this.sitelevel = sitelevel;
    }

    public String getSiteno() {
        return siteno;
    }

    public void setSiteno(String siteno) {
        this.siteno = siteno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

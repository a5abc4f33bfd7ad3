package com.chinamobile.gz.mobileom.railway.pojo;

import com.welrarix.bmdp.core.pojo.index.IndexInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One series of a railway indicator chart: its name, how it is drawn ("area", "line" or "" for
 * columns), its colour (hex without '#'), the y axis it belongs to ("P" or "S") and its values.
 */
public class WebData implements Serializable {
    private String seriesname;
    private String renderas;
    private List<IndexInfo> dataList;
    private String color;
    private String parentYAxis;

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getRenderas() {
        return renderas;
    }

    public void setRenderas(String renderas) {
        this.renderas = renderas;
    }

    public List<IndexInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<IndexInfo> dataList) {
        this.dataList = dataList;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getParentYAxis() {
        return parentYAxis;
    }

    public void setParentYAxis(String parentYAxis) {
        this.parentYAxis = parentYAxis;
    }
}

package com.chinamobile.gz.mobileom.railway.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart page of the railway indicators: its title, whether the title is shown (hasTips), the
 * fragment class that draws it, the chart type ("mscombi2d" / "mscombidy2d") and its series. The
 * page travels to its fragment as a Parcelable with the chart data; the fragment itself (set by
 * the pager adapter) does not.
 */
public class WebInfo implements Parcelable {
    private int id;
    private String name;
    private boolean hasTips;
    private Class<? extends Fragment> cls;
    private String chartType;
    private List<WebData> chartDataList;
    public Fragment fragment;

    public WebInfo(int id, String name, boolean hasTips, Class<? extends Fragment> cls) {
        this.id = id;
        this.name = name;
        this.hasTips = hasTips;
        this.cls = cls;
    }

    @SuppressWarnings("unchecked")
    protected WebInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        hasTips = in.readByte() != 0;
        cls = (Class<? extends Fragment>) in.readSerializable();
        chartType = in.readString();
        chartDataList = (List<WebData>) in.readSerializable();
    }

    public static final Creator<WebInfo> CREATOR = new Creator<WebInfo>() {
        @Override
        public WebInfo createFromParcel(Parcel in) {
            return new WebInfo(in);
        }

        @Override
        public WebInfo[] newArray(int size) {
            return new WebInfo[size];
        }
    };

    /** A new instance of the page's fragment class. */
    public Fragment createFragment() {
        try {
            fragment = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + cls, e);
        }
        return fragment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasTips() {
        return hasTips;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public List<WebData> getChartDataList() {
        return chartDataList;
    }

    public void setChartDataList(List<WebData> chartDataList) {
        this.chartDataList = chartDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (hasTips ? 1 : 0));
        dest.writeSerializable(cls);
        dest.writeString(chartType);
        dest.writeSerializable(chartDataList == null ? null : new ArrayList<WebData>(chartDataList));
    }
}

package com.welrarix.android.app.base.tab.pojo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * One tab of BocoBmdpHSBaseTabActivity: its title, whether it loads at once (hasTips), the
 * fragment that shows it and extra arguments for that fragment. TabFragmentPagerAdapter hands it to
 * its fragment under "arguments_name". The fragment itself is not parcelled: a TabInfo read back
 * from a Parcel has none.
 */
public class TabInfo implements Parcelable {

    private int id;
    private String name;
    private boolean hasTips;
    private Fragment fragment;
    private Bundle args;

    public TabInfo(int id, String name, boolean hasTips, Fragment fragment) {
        this(id, name, hasTips, fragment, null);
    }

    public TabInfo(int id, String name, boolean hasTips, Fragment fragment, Bundle args) {
        this.id = id;
        this.name = name;
        this.hasTips = hasTips;
        this.fragment = fragment;
        this.args = args;
    }

    protected TabInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        hasTips = in.readByte() != 0;
        args = in.readBundle(getClass().getClassLoader());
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

    public Fragment getFragment() {
        return fragment;
    }

    public Bundle getArgs() {
        return args;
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
        dest.writeBundle(args);
    }

    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
}

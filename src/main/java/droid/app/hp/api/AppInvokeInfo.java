package droid.app.hp.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the platform hands to an app it starts: data lines, area, account, attributes, base URL,
 * user info and the 4A flags. Parsed from the platform's JSON answer, whose keys are the extras'
 * names ("data", "area", "account", "attr", "baseUrl", "userinfo", "FLAG_USE_4A",
 * "FLAG_ROAMING_TICKET").
 */
public class AppInvokeInfo {

    private ArrayList<String> data = new ArrayList<String>();
    private String area;
    private String account;
    private String attr;
    private String baseUrl;
    private String userinfo;
    private boolean flagUse4A;
    private String flagRoamingTicket;

    public static AppInvokeInfo parse(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        AppInvokeInfo info = new AppInvokeInfo();
        JSONArray array = jo.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                info.data.add(array.optString(i));
            }
        }
        info.area = jo.optString("area", null);
        info.account = jo.optString("account", null);
        info.attr = jo.optString("attr", null);
        info.baseUrl = jo.optString("baseUrl", null);
        info.userinfo = jo.optString("userinfo", null);
        info.flagUse4A = jo.optBoolean("FLAG_USE_4A", false);
        info.flagRoamingTicket = jo.optString("FLAG_ROAMING_TICKET", null);
        return info;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public String getArea() {
        return area;
    }

    public String getAccount() {
        return account;
    }

    public String getAttr() {
        return attr;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public boolean isFlagUse4A() {
        return flagUse4A;
    }

    public String getFlagRoamingTicket() {
        return flagRoamingTicket;
    }
}

/*
 * Static helpers in three groups. The first group looks up a user, dictionary entries and an area
 * name in the local database; each of these opens its own DatabaseUtility and closes it in
 * finally. The second group holds a time-keyed XOR and Base64 transform for a password and a hex
 * digest encoder. The third reads the subscriber id and local IP addresses from Android system
 * services. The database helpers print exceptions and still return their default result, so a
 * failed lookup looks the same as a missing row.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.welrarix.std.mobileom.util.po.Constant;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * @info 共用工具类
 */
public class PublicUtil {

    private static HashMap dictMap = null;

    /**
     * 获取提示信息
     *
     * @param errcode
     * @return
     */
    public static String get_Prompt_Message(String errcode) {
        // Returns the code unchanged, with no message lookup.
        return errcode;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserID() {
        // Reads the id of the user held by Constant; a null user there throws
        // NullPointerException.
        return Constant.getUser().getUserId();

    }

    /**
     * 根据用户Id获得用户信息
     *
     * @param userId
     * @return
     */
    public static User getUser(Context context, String userId) {
        // Always returns a User. Its fields keep their defaults when no row matches or the query
        // fails. When a row is found, userId is copied from the argument, and only the first
        // matching row is read.
        User user = new User();
        DatabaseUtility util = null;
        Cursor cursor = null;
        try {
            util = new DatabaseUtility(context);
            util.open();
            String sql = "SELECT * FROM mobile_eoms_user WHERE userId='" + DatabaseUtility.escapeSql(userId) + "'";
            cursor = util.select(sql);
            if (cursor != null && cursor.moveToNext()) {
                user.setUserId(userId);
                user.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                user.setContact(cursor.getString(cursor.getColumnIndex("mobile")));
                user.setDeptName(cursor.getString(cursor.getColumnIndex("deptName")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // closeDb closes the same cursor again together with the database, and close then
            // releases the helper.
            util.closeDb();
            util.close();
        }
        return user;
    }


    /**
     * 根据字典ID获取字典
     *
     * @param parentDictId
     * @return
     */
    public static ArrayList getDictionary(Context context, String parentDictId) {
        // A raw list of Dictionary objects. It is empty when nothing matches, and it holds only
        // the rows read so far if an exception stops the loop.
        ArrayList dictList = new ArrayList();
        DatabaseUtility util = null;
        Cursor dictCur = null;
        try {
            util = new DatabaseUtility(context);
            util.open();
            String dictsql = "SELECT dictId,dictName,parentDictId from mobile_eoms_dict  WHERE parentDictId='" + DatabaseUtility.escapeSql(parentDictId) + "'";
            dictCur = util.select(dictsql);
            if (dictCur != null) {
                if (!dictCur.isBeforeFirst())   //确保从首行之前开始遍历
                {
                    // moveToFirst followed by moveToPrevious puts the cursor before row one, so
                    // the loop starts at the first row. On an empty cursor, moveToNext just
                    // returns false.
                    dictCur.moveToFirst();
                    dictCur.moveToPrevious();
                }
                while (dictCur.moveToNext()) {
                    Dictionary dct = new Dictionary();
                    dct.setDictId(dictCur.getString(dictCur.getColumnIndex("dictId")));
                    dct.setDictName(dictCur.getString(dictCur.getColumnIndex("dictName")));
                    dct.setParentId(dictCur.getString(dictCur.getColumnIndex("parentDictId")));
                    dictList.add(dct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dictCur != null) {
                dictCur.close();   //释放了dictCur就不能遍历了
            }
            util.closeDb();    //将dictCur和db关闭了
            util.close();
        }
        return dictList;
    }


    /**
     * 地市
     *
     * @param context
     * @param areacode
     * @return
     */
    public static String getAreaName(Context context, String areacode) {
        // Falls back to the input. If no row matches, the code itself is returned; if several rows
        // match, the last row's areaName wins.
        String areacode_ = areacode;
        DatabaseUtility util = null;
        Cursor cursor = null;
        try {
            util = new DatabaseUtility(context);
            util.open();
            String sql = "select areaId ,areaName,parentAreaId from mobile_eoms_area   WHERE areaId='" + DatabaseUtility.escapeSql(areacode) + "'";
            cursor = util.select(sql);
            if (cursor != null) {
                if (!cursor.isBeforeFirst())  // 确保从首行之前开始遍历
                {
                    cursor.moveToFirst();
                    cursor.moveToPrevious();
                }
                while (cursor.moveToNext()) {
                    areacode_ = cursor.getString(cursor.getColumnIndex("areaName"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();  //释放了cursor就不能遍历了
            }
            util.closeDb();  //将cursor和db关闭了
            util.close();
        }
        return areacode_;
    }

    /**
     * 密码加密
     *
     * @param userPsd
     * @param time
     * @return
     */
    public static String GetPsdE(String userPsd, long time) {
        String psdE = "";
        try {
            byte arrayOfByte1[] = userPsd.getBytes("");
            long x0 = 1255L;
            long x1 = 6173L;
            long k = 29282L;
            long x = time;
            // x never changes inside the loop, so every byte is XORed with the same key. Example
            // with time 0: (1255*0 + 6173) % 29282 % 255 = 6173 % 255 = 53. Applying the same XOR
            // with the same time restores the bytes.
            for (int l = 0; l < arrayOfByte1.length; l++) {
                byte key = (byte) (int) ((x0 * x + x1) % k % 255L);
                arrayOfByte1[l] ^= key;
            }

            // Flag 2 is Base64.NO_WRAP, so the output contains no line breaks.
            byte arrayOfByte2[] = Base64.encode(arrayOfByte1, 2);
            return new String(arrayOfByte2, "");
        } catch (Exception exception) {
            // Any exception returns psdE unchanged instead of propagating.
            return psdE;
        }
    }

    /**
     * 方法描述：计算摘要并转为大写十六进制字符串
     *
     * @param key
     * @return String
     */
    public static String Encode(String key) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.reset();
            md.update(key.getBytes(""));
            byte mdBytes[] = md.digest();
            int alength = mdBytes.length;
            for (int i = 0; i < alength; i++) {
                // Masking maps the signed byte to 0..255, and values below 16 get a leading zero
                // so that every byte yields two digits. For example, 0x0A gives 0a, which becomes
                // 0A after toUpperCase.
                int b = mdBytes[i] & 0xFF;
                if (b < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }
        } catch (Exception e) {
        }
        // After an exception, the digits appended so far, possibly none, are still uppercased and
        // returned.
        return sb.toString().toUpperCase();
    }

    /**
     * 获得唯一标识
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        String imsi;
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever getSubscriberId gives, which may be null.
        imsi = mTelephonyMgr.getSubscriberId();
        return imsi;
    }

    /**
     * 获得本地IP
     *
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback address of the first interface that has one, which
            // may be IPv4 or IPv6. It returns null when there is none or when enumeration throws
            // SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * wifi获取ip地址
     *
     * @param context 上下文
     * @return ip地址
     */
    public static String getWifiIpAddress(Context context) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = null;
        // Three outcomes: null when Wi-Fi is off, an empty string when it is on but no address is
        // assigned (0), otherwise the dotted form.
        if (wifiManager.isWifiEnabled()) {  //get wifi state
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();      //get wifi msg
            wifiinfo.getMacAddress();     //get mac
            wifiinfo.getSSID();      //get wifi name
            int ipAddress = wifiinfo.getIpAddress(); //get ip address
            ip = "";
            if (ipAddress != 0) {
                // The int holds the first octet in its lowest byte, so the octets are read from
                // low to high. For example, 0x0101A8C0 gives 192.168.1.1.
                ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                        + ((ipAddress >> 16) & 0xFF) + "."
                        + (ipAddress >> 24 & 0xFF);
            }
        } else {
            ip = null;
        }
        return ip;

    }
}

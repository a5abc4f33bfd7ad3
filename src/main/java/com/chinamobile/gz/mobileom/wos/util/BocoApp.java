/*
 * Keeps prompt strings and, per instance, a current user and two free-text fields with plain
 * getters and setters. getUser builds a user on demand from the "username_et" share value. Every
 * user it builds comes from getUserinfo, which fills in only the id.
 */
package com.chinamobile.gz.mobileom.wos.util;

import android.content.Context;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.std.mobileom.util.po.User;

public class BocoApp {

  public static final String NET_ERR = "网络异常";
  public static final String SERVER_ERR = "服务器异常";
  public static final String CONNETION_TIME_OUT = "连接超时";
  //提示信息
  public static final String PROMPT_NET_ERR = "获取数据过程中发生错误，请稍后重试";
  public static final String PROMPT_SERVER_ERR = "服务器连接失败，请稍后重试";
  public static final String PROMPT_CONNETION_TIME_OUT = "获取数据超时，请稍后重试！";
  public static final String PROMPT_NO_NETWORK = "无网络，请先打开网络";
  public static final String ATTEMPERDICT = "AttemperDict";

  /**
   * 6 * 1024 * 1024 = 6,291,456 bytes.
   */
  private static final int MIN_HEAP_SIZE = 6 * 1024 * 1024;//最小堆空间 6M
  private static final float HEAP_UTILIZATION = 0.75f;//堆空间最多可利用空间 75%

  private static Context context;
  /**
   * Static, so all instances share one flag; it starts false.
   */
  public static boolean isSuccessDict = false;

  private User user;

  //初步处理
  private String preliminaryTreatment;
  //故障描述
  private String faultDescription;

  public static Context getAppContext() {
    return BocoApp.context;
  }

  public User getUser() {

    // Rebuilds when no user is held or its id is empty. An empty stored value gives an empty id,
    // so the rebuild runs again on every call until a real id is stored.
    if (user == null || user.getUserId().equals("")) {
      String user_id = Share.getString("username_et");
      // A null share value becomes an empty id, so a user built here never has a null id for the
      // equals check above.
      if (user_id != null && !user_id.equals("")) {
        user = getUserinfo(user_id);
      } else {
        user = getUserinfo("");
      }
    }
    return user;
  }

  public void setUser(User userobject) {
    this.user = userobject;
  }

  public void setUser(String user_id) {
    this.user = getUserinfo(user_id);
  }

  public String getPreliminaryTreatment() {
    return preliminaryTreatment;
  }

  public void setPreliminaryTreatment(String preliminaryTreatment) {
    this.preliminaryTreatment = preliminaryTreatment;
  }

  public String getFaultDescription() {
    return faultDescription;
  }

  public void setFaultDescription(String faultDescription) {
    this.faultDescription = faultDescription;
  }

  /**
   * Makes a new User without any lookup: the id is set and the department, phone and name are
   * empty strings.
   */
  public User getUserinfo(String userId){
     User user = new User();
        user.setUserId(userId);
        user.setDeptId("");
        user.setPhone("");
        user.setUserName("");
        return user;
  }

  public void onCreate() {
  }

}

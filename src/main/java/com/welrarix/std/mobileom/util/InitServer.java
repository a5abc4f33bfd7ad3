/*
 * Refreshes local reference tables (departments, users, areas, roles, sub-roles, user-role links
 * and dictionary entries) from the remote ICommonSheetProvideSrv service. Each public method opens
 * a DatabaseUtility and checks connectivity. It then initialises the service client and, section
 * by section, fetches a full list and runs one batch: a delete of the whole table followed by one
 * insert per record, with every value passed through sqlText. Failures end as a
 * CommonSheetResponse with flag "FALSE" and a message, and the database is closed on both the
 * connected and the offline branch.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictId;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictIdSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictIdSrvResponse;
import com.welrarix.bmdp.eoms.service.commonsheet.ICommonSheetProvideSrv;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 接口类
 */
public class InitServer {
  /**
   * 更新部门、人员和地区数据
   */
  public CommonSheetResponse upateDepartPersonData(Context context)
    throws Exception {
    // The fixed "admin" user only supplies the id and name for the message headers rebuilt before
    // later calls; nothing else reads it.
    User data_user = new User();
    data_user.setUserName("admin");
    data_user.setUserId("admin");
    // The department request carries "admin" as operating user and is the request object sent by
    // the department call below.
    InquiryAllDeptInfoSrvRequest deptInfo = new InquiryAllDeptInfoSrvRequest();
    deptInfo.setOperateUserId("admin");
    // The database helper is opened before the connectivity check, so the connected branch (in
    // finally) and the offline branch each have to close it themselves.
    DatabaseUtility sql = new DatabaseUtility(context);
    MsgHeader header = MsgHeaderProducer.produce("admin", "admin");
    sql.open();
    // Connectivity picks the branch: without it no service call is made and the response carries
    // "没有网络".
    boolean isNetConnect = NetworkUtil.isConnectInternet(context);// 当网络连接
    CommonSheetResponse response = new CommonSheetResponse();
    if (isNetConnect) {
      // 当接口调用正常
      try {
        // The client is initialised before any getBO lookup in this method; each section below
        // then obtains its own service object.
        ServiceUtils.initClient();

        // The flag starts as "TRUE" and stays so only if every section finishes; any exception
        // reaching the outer catches overwrites it with "FALSE".
        response.setServiceFlag("TRUE");
        /** ******************* 部门 ******************** */
        try {
          // 调用部门接口
          System.out.println("调用部门");
          // getBO receives a second argument of 300 * 1000 = 300000 here, as in most lookups in
          // this class.
          ICommonSheetProvideSrv deptSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class, 300 * 1000);
          InquiryAllDeptInfoSrvResponse deptInfo_response = deptSrv.inquiryAllDeptInfoSrv(header, deptInfo);
          // A "FALSE" flag is turned into an exception, but the catch (Exception) below replaces
          // its text, so the server message in it is not passed on from this section.
          if (deptInfo_response.getServiceFlag().equals("FALSE")) {
            throw new Exception("调用部门接口出错：" + deptInfo_response.getServiceMessage());
          } else {
            List<InquiryAllDeptInfo> sqllist = deptInfo_response.getOutputCollectionList();
            List<String> list = new ArrayList<String>();
            // The delete is the first statement of the batch, so the table is emptied and refilled
            // with exactly the rows returned; an empty result list leaves the table empty.
            list.add("delete from mobile_eoms_dept;");
            for (Iterator<InquiryAllDeptInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
              InquiryAllDeptInfo deptInfo1 = iterator.next();
              // Every value is wrapped in single quotes after sqlText, so a null field is stored
              // as an empty string and a name such as it's appears as 'it''s' in the statement.
              list.add("insert into mobile_eoms_dept (areaId,deptId,deptName,parentDeptId,deptPhone,deptMobile,reserved1,reserved2,reserved3,reserved4,reserved5) values('" + sqlText(deptInfo1.getAreaId()) + "','"
                + sqlText(deptInfo1.getDeptId()) + "','" + sqlText(deptInfo1.getDeptName()) + "','"
                + sqlText(deptInfo1.getParentDeptId()) + "','" + sqlText(deptInfo1.getDeptPhone()) + "','"
                + sqlText(deptInfo1.getDeptMobile()) + "','" + sqlText(deptInfo1.getReserved1()) + "','"
                + sqlText(deptInfo1.getReserved2()) + "','" + sqlText(deptInfo1.getReserved3()) + "','"
                + sqlText(deptInfo1.getReserved4()) + "','" + sqlText(deptInfo1.getReserved5()) + "')");
            }
            // The delete and all inserts go to batchExecuteSQL as one list; what happens to the
            // delete if an insert fails is decided inside DatabaseUtility.
            sql.batchExecuteSQL(list);
          }
        } catch (UndeclaredThrowableException e) {
          e.printStackTrace();
          // The cause's message is compared with two fixed strings to choose the rethrown text;
          // any other cause maps to the network-error text.
          String message = e.getCause().getMessage();
          if (message.equals("连接超时")) {
            throw new Exception("调用部门接口出错,错误原因：连接超时");
          } else if (message.equals("服务器异常")) {
            throw new Exception("调用部门接口出错,错误原因：服务器异常");
          }
          else{
            throw new Exception("调用部门接口出错,错误原因：网络异常");
          }
        } catch (Exception e) {
          // Every other failure in this section, including the "FALSE" flag exception above, is
          // rethrown with the generic network-error text.
          throw new Exception("调用部门接口出错,错误原因：网络异常");
        }

        /** ******************* 用户 ******************** */
        InquiryAllUserInfoSrvRequest userInfo = new InquiryAllUserInfoSrvRequest();
        deptInfo.setOperateUserId(data_user.getUserId());
        // The header is rebuilt from data_user, so it again holds "admin" for both id and name;
        // the area section reuses this same header.
        header = MsgHeaderProducer.produce(data_user.getUserId(), data_user.getUserName());
        System.out.println("调用用户");
        ICommonSheetProvideSrv userSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class, 300 * 1000);
        InquiryAllUserInfoSrvResponse userInfo_response = userSrv.inquiryAllUserInfoSrv(header, userInfo);
        // The thrown message includes the server text, but the outer catch (Exception) sets its
        // own message, so the caller still sees "网络异常".
        if (userInfo_response.getServiceFlag().equals("FALSE")) {
          throw new Exception("调用用户接口出错：" + userInfo_response.getServiceMessage());
        } else {
          List<InquiryAllUserInfo> sqllist = userInfo_response.getOutputCollectionList();

          List<String> list = new ArrayList<String>();
          // Same delete-then-insert pattern; sixteen columns are filled in the listed order, the
          // password column with the returned value escaped only for quotes.
          list.add("delete from mobile_eoms_user;");
          for (Iterator<InquiryAllUserInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
            InquiryAllUserInfo userInfo1 = iterator.next();
            list.add("insert into mobile_eoms_user (userId,userName,password,deptId,deptName,phone,email,mobile,sex,fax,remark,reserved1,reserved2,reserved3,reserved4,reserved5) values('"
              + sqlText(userInfo1.getUserId()) + "','" + sqlText(userInfo1.getUserName()) + "','"
              + sqlText(userInfo1.getPassword()) + "','" + sqlText(userInfo1.getDeptId()) + "','"
              + sqlText(userInfo1.getDeptName()) + "','" + sqlText(userInfo1.getPhone()) + "','"
              + sqlText(userInfo1.getEmail()) + "','" + sqlText(userInfo1.getMobile()) + "','"
              + sqlText(userInfo1.getSex()) + "','" + sqlText(userInfo1.getFax()) + "','"
              + sqlText(userInfo1.getRemark()) + "','" + sqlText(userInfo1.getReserved1()) + "','"
              + sqlText(userInfo1.getReserved2()) + "','" + sqlText(userInfo1.getReserved3()) + "','"
              + sqlText(userInfo1.getReserved4()) + "','" + sqlText(userInfo1.getReserved5()) + "')");
          }
          sql.batchExecuteSQL(list);
        }

        /** ******************* 地区 ******************** */
        try {
          // Area data is fetched only after departments and users were rewritten; if it fails,
          // those two tables keep their new contents because their batches already ran.
          InquiryAllAreaInfoSrvRequest areaInfo = new InquiryAllAreaInfoSrvRequest();
          System.out.println("调用地区接口");
          ICommonSheetProvideSrv areaSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class, 300 * 1000);
          // The header passed here is the one built for the user call.
          InquiryAllAreaInfoSrvResponse areaInfo_response = areaSrv.inquiryAllAreaInfoSrv(header, areaInfo);
          if (areaInfo_response.getServiceFlag().equals("FALSE")) {
            throw new Exception("调用地区接口出错：" + areaInfo_response.getServiceMessage());
          } else {
            List<InquiryAllAreaInfo> sqllist = areaInfo_response.getOutputCollectionList();

            List<String> list = new ArrayList<String>();
            // The area table is cleared as the first statement of its batch, then refilled from
            // the returned list.
            list.add("delete from mobile_eoms_area;");
            for (Iterator<InquiryAllAreaInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
              InquiryAllAreaInfo area = iterator.next();
              list.add("insert into mobile_eoms_area (areaId,areaName,leaf,parentAreaId,orderCode,areaCode,remark,reserved1,reserved2,reserved3,reserved4,reserved5) values('"
                + sqlText(area.getAreaId()) + "','" + sqlText(area.getAreaName()) + "','"
                + sqlText(area.getLeaf()) + "','" + sqlText(area.getParentAreaId()) + "','"
                + sqlText(area.getOrderCode()) + "','" + sqlText(area.getAreaCode()) + "','"
                + sqlText(area.getRemark()) + "','" + sqlText(area.getReserved1()) + "','"
                + sqlText(area.getReserved2()) + "','" + sqlText(area.getReserved3()) + "','"
                + sqlText(area.getReserved4()) + "','" + sqlText(area.getReserved5()) + "')");
            }
            sql.batchExecuteSQL(list);
          }
        } catch (UndeclaredThrowableException ex) {
          ex.printStackTrace();
          // Same cause-message mapping as the department section, with area-specific texts.
          String message = ex.getCause().getMessage();
          if (message.equals("连接超时")) {
            throw new Exception("调用地区出错,错误原因：连接超时");
          } else if (message.equals("服务器异常")) {
            throw new Exception("调用地区出错,错误原因：服务器异常");
          }
          else{
            throw new Exception("调用地区出错出错,错误原因：网络异常");
          }
        } catch (Exception e) {
          // Any other failure, including a "FALSE" flag, is rethrown with the network-error text.
          throw new Exception("调用地区出错出错,错误原因：网络异常");
        }
      } catch (UndeclaredThrowableException ex) {
        // Reached by an UndeclaredThrowableException thrown outside the inner try blocks, such as
        // from initClient or the user call; a cause message of "连接超时" or "服务器异常" is copied,
        // otherwise the exception's own message is used.
        String message = ex.getCause().getMessage();
        if (message.equals("连接超时")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("连接超时");
        } else if (message.equals("服务器异常")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("服务器异常");
        }else{
          response.setServiceFlag("FALSE");
          response.setServiceMessage(ex.getMessage());
        }
      } catch (Exception e) {
        // Every other exception, including the detailed texts thrown by the department and area
        // sections, is reported only as "网络异常".
        response.setServiceFlag("FALSE");
        response.setServiceMessage("网络异常");
      } finally {
        // closeDb and close are both called; here the finally block runs whether the sections
        // succeed or fail.
        sql.closeDb();
        sql.close();
      }
    } else {
      // On the offline path there is no finally block, so the database opened above is closed here
      // directly.
      response.setServiceFlag("FALSE");
      response.setServiceMessage("没有网络");
      sql.closeDb();
      sql.close();
    }

    // On the connected branch every Exception is caught, so a failed refresh is reported through
    // the flag and message instead of being thrown.
    return response;
  }

  /**
   * 更新角色数据
   */
  public CommonSheetResponse updateRoleData(Context context) throws Exception {
    // Same setup as the department refresh: a fixed admin user, an admin header and a database
    // opened before the connectivity check.
    User data_user = new User();
    data_user.setUserName("admin");
    data_user.setUserId("admin");
    InquiryAllDeptInfoSrvRequest deptInfo = new InquiryAllDeptInfoSrvRequest();
    deptInfo.setOperateUserId("admin");
    DatabaseUtility sql = new DatabaseUtility(context);
    MsgHeader header = MsgHeaderProducer.produce("admin", "admin");
    sql.open();
    boolean isNetConnect = NetworkUtil.isConnectInternet(context);// 当网络连接
    CommonSheetResponse response = new CommonSheetResponse();
    if (isNetConnect) {
      // 当接口调用正常
      try {
        // The client is initialised before the three lookups below, and the flag is set to "TRUE"
        // until a failure overwrites it.
        ServiceUtils.initClient();
        response.setServiceFlag("TRUE");

        /** ******************* 角色 ******************** */
        InquiryAllRoleInfoSrvRequest roleInfo = new InquiryAllRoleInfoSrvRequest();
        deptInfo.setOperateUserId(data_user.getUserId());
        header = MsgHeaderProducer.produce(data_user.getUserId(), data_user.getUserName());
        // This lookup passes no second argument, unlike the other getBO calls in this class, which
        // pass 300 * 1000.
        ICommonSheetProvideSrv roleSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class);
        InquiryAllRoleInfoSrvResponse roleInfo_response = roleSrv.inquiryAllRoleInfoSrv(header, roleInfo);
        // The log line prints after the role call returns, so it does not appear if that call
        // throws.
        System.out.println("调用角色");
        // Role and sub-role sections have no inner try, so this exception and its server message
        // reach the outer catch (Exception), which copies the message into the response.
        if (roleInfo_response.getServiceFlag().equals("FALSE")) {
          throw new Exception("调用角色接口出错：" + roleInfo_response.getServiceMessage());
        } else {
          List<InquiryAllRoleInfo> sqllist = roleInfo_response.getOutputCollectionList();
          List<String> list = new ArrayList<String>();
          // The role table is emptied first, then refilled with one row per returned role.
          list.add("delete from mobile_eoms_role;");
          for (Iterator<InquiryAllRoleInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
            InquiryAllRoleInfo role1 = iterator.next();
            list.add("insert into mobile_eoms_role (workFlowFlag,roleId,roleName,deptId,parentId,remark,reserved1,reserved2,reserved3,reserved4,reserved5) values("
              + "'" + sqlText(role1.getWorkFlowFlag()) + "','" + sqlText(role1.getRoleId()) + "','"
              + sqlText(role1.getRoleName()) + "','" + sqlText(role1.getDeptId()) + "','"
              + sqlText(role1.getParentId()) + "','" + sqlText(role1.getRemark()) + "','"
              + sqlText(role1.getReserved1()) + "','" + sqlText(role1.getReserved2()) + "','"
              + sqlText(role1.getReserved3()) + "','" + sqlText(role1.getReserved4()) + "','"
              + sqlText(role1.getReserved5()) + "')");
          }
          sql.batchExecuteSQL(list);
        }

        /** ******************* 子角色 ******************** */
        InquiryAllSubRoleInfoSrvRequest subroleInfo = new InquiryAllSubRoleInfoSrvRequest();
        deptInfo.setOperateUserId(data_user.getUserId());
        // The sub-role header is rebuilt with the same admin values, and the user-role section
        // below reuses it.
        header = MsgHeaderProducer.produce(data_user.getUserId(), data_user.getUserName());

        ICommonSheetProvideSrv subroleSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class,300*1000);
        InquiryAllSubRoleInfoSrvResponse subroleInfo_response = subroleSrv.inquiryAllSubRoleInfoSrv(header, subroleInfo);

        System.out.println("子角色");
        if (subroleInfo_response.getServiceFlag().equals("FALSE")) {
           throw new Exception("调用子角色接口出错：" + subroleInfo_response.getServiceMessage());
        } else {
          List<InquiryAllSubRoleInfo> sqllist = subroleInfo_response.getOutputCollectionList();
          List<String> list = new ArrayList<String>();
          list.add("delete from mobile_eoms_subRole;");
          for (Iterator<InquiryAllSubRoleInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
            InquiryAllSubRoleInfo subrole1 = iterator.next();
            // Twenty columns in the listed order; type1 to type8 take getType1 to getType8, each
            // escaped by sqlText.
            list.add("insert into mobile_eoms_subRole (subRoleId,subRoleName,area,deptId,roleId,countyId,type1,type2,type3,type4,type5,type6,type7,type8,remark,reserved1,reserved2,reserved3,reserved4,reserved5) values('"
              + sqlText(subrole1.getSubRoleId()) + "','" + sqlText(subrole1.getSubRoleName()) + "','"
              + sqlText(subrole1.getArea()) + "','" + sqlText(subrole1.getDeptId()) + "','"
              + sqlText(subrole1.getRoleId()) + "','" + sqlText(subrole1.getCountyId()) + "','"
              + sqlText(subrole1.getType1()) + "','" + sqlText(subrole1.getType2()) + "','"
              + sqlText(subrole1.getType3()) + "','" + sqlText(subrole1.getType4()) + "','"
              + sqlText(subrole1.getType5()) + "','" + sqlText(subrole1.getType6()) + "','"
              + sqlText(subrole1.getType7()) + "','" + sqlText(subrole1.getType8()) + "','"
              + sqlText(subrole1.getRemark()) + "','" + sqlText(subrole1.getReserved1()) + "','"
              + sqlText(subrole1.getReserved2()) + "','" + sqlText(subrole1.getReserved3()) + "','"
              + sqlText(subrole1.getReserved4()) + "','" + sqlText(subrole1.getReserved5()) + "')");
          }
          sql.batchExecuteSQL(list);
        }

        /** ******************* 人员角色 ******************** */
        try {
          // Only the user-role section has an inner try; its failures are rethrown with fixed
          // texts, which the outer catch (Exception) then places in the response.
          InquiryAllUserRoleRaInfoSrvRequest userRoleInfo = new InquiryAllUserRoleRaInfoSrvRequest();

          System.out.println("调用人员角色接口");
          ICommonSheetProvideSrv userRoleSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class,300*1000);
          InquiryAllUserRoleRaInfoSrvResponse userRoleInfo_response = userRoleSrv.inquiryAllUserRoleRaInfoSrv(header, userRoleInfo);

          // A "FALSE" flag thrown here is caught by the catch (Exception) below, so the server
          // message is replaced by the network-error text.
          if (userRoleInfo_response.getServiceFlag().equals("FALSE")) {
            throw new Exception("调用人员角色接口出错：" + userRoleInfo_response.getServiceMessage());
          } else {
            List<InquiryAllUserRoleRaInfo> sqllist = userRoleInfo_response.getOutputCollectionList();
            List<String> list = new ArrayList<String>();
            // The link table is cleared and refilled from the returned list in the same batch.
            list.add("delete from mobile_eoms_subrole_User;");
            for (Iterator<InquiryAllUserRoleRaInfo> iterator = sqllist.iterator(); iterator.hasNext();) {
              InquiryAllUserRoleRaInfo userRole1 = iterator.next();
              list.add("insert into mobile_eoms_subrole_User (subRoleId,userId,userName,roleId,roleName,remark,reserved1,reserved2,reserved3,reserved4,reserved5) values('"
                + sqlText(userRole1.getSubRoleId()) + "','" + sqlText(userRole1.getUserId()) + "','"
                + sqlText(userRole1.getUserName()) + "','" + sqlText(userRole1.getRoleId()) + "','"
                + sqlText(userRole1.getRoleName()) + "','" + sqlText(userRole1.getRemark()) + "','"
                + sqlText(userRole1.getReserved1()) + "','" + sqlText(userRole1.getReserved2()) + "','"
                + sqlText(userRole1.getReserved3()) + "','" + sqlText(userRole1.getReserved4()) + "','"
                + sqlText(userRole1.getReserved5()) + "')");
            }
            sql.batchExecuteSQL(list);
          }
        } catch (UndeclaredThrowableException ex) {
          ex.printStackTrace();
          // The cause message picks between timeout, server-error and network-error texts for the
          // rethrown exception.
          String message = ex.getCause().getMessage();
          if (message.equals("连接超时")) {
           throw new Exception("调用人员角色接口出错,错误原因：连接超时");
          } else if (message.equals("服务器异常")) {
            throw new Exception("调用人员角色接口出错,错误原因：服务器异常");
          }
          else{
            throw new Exception("调用人员角色接口,错误原因：网络异常");
          }
        } catch (Exception e) {
          throw new Exception("调用人员角色接口,错误原因：网络异常");
        }

      } catch (UndeclaredThrowableException e) {
        // A cause message of "连接超时" or "服务器异常" is copied; every other cause becomes "网络异常".
        String message = e.getCause().getMessage();
        if (message.equals("连接超时")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("连接超时");
        } else if (message.equals("服务器异常")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("服务器异常");
        }else{
          response.setServiceFlag("FALSE");
          response.setServiceMessage("网络异常");
        }
      } catch (Exception e) {
        // Unlike the department refresh, the exception message is passed through, so texts thrown
        // above reach the caller, e.g. "调用人员角色接口,错误原因：网络异常".
        response.setServiceFlag("FALSE");
        response.setServiceMessage(e.getMessage());
      } finally {
        // The database is closed after the sections end, whether they succeed or fail.
        sql.closeDb();
        sql.close();
      }
    } else {
      // On the offline path the database is closed here because no finally block applies.
      response.setServiceFlag("FALSE");
      response.setServiceMessage("没有网络");
      sql.closeDb();
      sql.close();
    }
    // The caller reads the outcome from the flag and message; on the connected branch caught
    // exceptions are not rethrown.
    return response;
  }

  /**
   * 更新字典数据
   */
  public CommonSheetResponse updateDicData(Context context) throws Exception {
    // Same setup as the other two refreshes: admin user, admin header, database opened before the
    // connectivity check.
    User data_user = new User();
    data_user.setUserName("admin");
    data_user.setUserId("admin");
    // The department request gets an operating user, but only dictInfo is sent in this method.
    InquiryAllDeptInfoSrvRequest deptInfo = new InquiryAllDeptInfoSrvRequest();
    deptInfo.setOperateUserId("admin");
    DatabaseUtility sql = new DatabaseUtility(context);
    MsgHeader header = MsgHeaderProducer.produce("admin", "admin");
    sql.open();
    boolean isNetConnect = NetworkUtil.isConnectInternet(context);// 当网络连接
    CommonSheetResponse response = new CommonSheetResponse();
    if (isNetConnect) {
      // 当接口调用正常
      try {
        // The client is initialised before the dictionary lookup, and the flag is "TRUE" unless
        // the catches below overwrite it.
        ServiceUtils.initClient();

        response.setServiceFlag("TRUE");
        /** ******************* 数据字典 ******************** */
        InquiryDictInfoByParentDictIdSrvRequest dictInfo = new InquiryDictInfoByParentDictIdSrvRequest();
        deptInfo.setOperateUserId(data_user.getUserId());

        header = MsgHeaderProducer.produce(data_user.getUserId(), data_user.getUserName());
        System.out.println("调用数据字典");

        ICommonSheetProvideSrv dictSrv = ServiceUtils.getBO(ICommonSheetProvideSrv.class,300*1000);
        InquiryDictInfoByParentDictIdSrvResponse dict_response = dictSrv.inquiryDictInfoByParentDictIdSrv(header, dictInfo);

        // A "FALSE" flag throws with the server text, but the outer catch (Exception) reports it
        // only as "网络异常".
        if (dict_response.getServiceFlag().equals("FALSE")) {
          throw new Exception("调用数据字典接口出错：" + dict_response.getServiceMessage());
        } else {
          List<InquiryDictInfoByParentDictId> sqllist = dict_response.getOutputCollectionList();
          List<String> list = new ArrayList<String>();
          // The dictionary table is emptied and refilled with the returned entries in one batch.
          list.add("delete from mobile_eoms_dict;");
          for (Iterator<InquiryDictInfoByParentDictId> iterator = sqllist.iterator(); iterator.hasNext();) {
            InquiryDictInfoByParentDictId dict = iterator.next();
            // Nine columns in the listed order, each value quoted and escaped by sqlText.
            list.add("insert into mobile_eoms_dict (dictId,dictName,parentDictId,dictCode,reserved1,reserved2,reserved3,reserved4,reserved5) values('" + sqlText(dict.getDictId()) + "','"
              + sqlText(dict.getDictName()) + "','" + sqlText(dict.getParentDictId()) + "','"
              + sqlText(dict.getDictCode()) + "','" + sqlText(dict.getReserved1()) + "','"
              + sqlText(dict.getReserved2()) + "','" + sqlText(dict.getReserved3()) + "','"
              + sqlText(dict.getReserved4()) + "','" + sqlText(dict.getReserved5()) + "')");
          }
          sql.batchExecuteSQL(list);
        }

      } catch (UndeclaredThrowableException ex) {
        // A cause message of "连接超时" or "服务器异常" is copied; other causes become "网络异常".
        String message = ex.getCause().getMessage();
        if (message.equals("连接超时")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("连接超时");
        } else if (message.equals("服务器异常")) {
          response.setServiceFlag("FALSE");
          response.setServiceMessage("服务器异常");
        }else{
          response.setServiceFlag("FALSE");
          response.setServiceMessage("网络异常");
        }
      } catch (Exception e) {
        // Every other exception, including the "FALSE" flag exception, is reported as "网络异常".
        response.setServiceFlag("FALSE");
        response.setServiceMessage("网络异常");
      } finally {
        // The database is closed whether the dictionary refresh succeeds or fails.
        sql.closeDb();
        sql.close();
      }
    } else {
      // Offline: no service call is made and the database is closed here.
      response.setServiceFlag("FALSE");
      response.setServiceMessage("没有网络");
      sql.closeDb();
      sql.close();
    }
    // The result is reported only through the flag and message of the returned response.
    return response;

  }

  /**
   * 转为 SQL 字符串字面量内容：null 为空串，单引号加倍转义
   */
  private static String sqlText(Object value) {
    // String.valueOf lets non-string fields pass, e.g. 5 becomes "5". A null gives "", so the
    // column stores an empty string, not SQL NULL. Each ' becomes '', e.g. it's becomes it''s, so
    // the value stays inside the quoted literal the callers build.
    return value == null ? "" : String.valueOf(value).replace("'", "''");
  }

}

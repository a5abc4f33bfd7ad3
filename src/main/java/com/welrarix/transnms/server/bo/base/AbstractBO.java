/*
 * Supplies business objects with DAO lookup by Spring bean name.
 */
package com.welrarix.transnms.server.bo.base;

import com.welrarix.common.util.debug.LogHome;
import com.welrarix.common.util.spring.SpringContextUtil;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;
import com.welrarix.transnms.server.dao.base.GenericJDBCDAO;

public abstract class AbstractBO implements IBusinessObject{

    public GenericJDBCDAO getDAO(String daoName) {
        GenericJDBCDAO dao = (GenericJDBCDAO) SpringContextUtil
                .getBean(daoName);
        // A missing bean is only logged, not thrown, so callers get null back and must check for
        // it.
        if (dao == null) {
            LogHome.getLog().error("没有找到DAO："+daoName);
            dao = null;
        }
        return dao;
    }

}

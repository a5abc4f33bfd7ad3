package com.welrarix.transnms.server.dao.base;

/**
 * 服务端 DAO 的基类，由 Spring 容器按名字提供（见 AbstractBO.getDAO）。
 */
public class GenericJDBCDAO {
}

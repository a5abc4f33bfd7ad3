package com.welrarix.transnms.server.bo.ibo;

/**
 * 所有业务对象接口（I*Srv / I*Service）的标记接口，通过 ServiceUtils.getBO 取得其实现或远程代理。
 */
public interface IBusinessObject {
}

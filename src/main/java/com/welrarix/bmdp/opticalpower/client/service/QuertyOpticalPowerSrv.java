/*
 * Declares a business-object contract for optical-power queries. Each of its four methods takes
 * the caller's MsgHeader plus its own request entity, and returns the matching response entity
 * from the same client entity package. The interface holds no state and sets no order between
 * calls, so each query can be made on its own.
 */
package com.welrarix.bmdp.opticalpower.client.service;

import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.EmsListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;
import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.NetNameListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.PortListInfoSrvResponse;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface QuertyOpticalPowerSrv extends IBusinessObject {
    /**
     * (1) getOpticalPowerExeResult 获取当前区域内光的总数量
     *
     * @param messageHeader
     * @param querytypeRequest
     * @return
     */
    QuertyOpticalPowerSrvResponse getOpticalPowerExeResult(MsgHeader messageHeader, QuertyOpticalPowerSrvRequest querytypeRequest);

    /**
     * (2) emsListInfoSrv 获取当前区域内光的参数
     *
     * @param messageHeader
     * @param emsListInfoSrvRequest
     * @return
     */
    EmsListInfoSrvResponse emsListInfoSrv(MsgHeader messageHeader, EmsListInfoSrvRequest emsListInfoSrvRequest);

    /**
     * Takes a NetNameListInfoSrvRequest, though the parameter is named emsListInfoSrvRequest; only
     * the declared type decides what a caller must pass.
     */
    NetNameListInfoSrvResponse netNameListInfoSrv(MsgHeader messageHeader, NetNameListInfoSrvRequest emsListInfoSrvRequest);

    /**
     * Its parameter is also named emsListInfoSrvRequest, but its type here is
     * PortListInfoSrvRequest.
     */
    PortListInfoSrvResponse portListInfoSrv(MsgHeader messageHeader, PortListInfoSrvRequest emsListInfoSrvRequest);
}

/*
 * Business-object contract with a single operation that turns an alarm preprocessing request into
 * its response.
 */
package com.welrarix.bmdp.alarmpreprocessing.service;

import com.welrarix.bmdp.alarmpreprocessing.po.AlarmPreprocessingSrvRequest;
import com.welrarix.bmdp.alarmpreprocessing.po.AlarmPreprocessingSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IAlarmPreprocessingSrv extends IBusinessObject {
    /**
     * Declares no checked exceptions, so callers are not forced to handle any failure from this
     * call.
     */
    public AlarmPreprocessingSrvResponse AlarmPreprocessingSrv(AlarmPreprocessingSrvRequest request);
}

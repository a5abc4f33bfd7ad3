/*
 * Declares the business-object contract for attemper queries: a per-region statistic that takes
 * only the message header, and a search and a detail lookup that both take the header plus the
 * same QueryAttemperRequest type.
 */
package com.welrarix.bmdp.attemper.service;

import com.welrarix.bmdp.attemper.po.AttemperDetailResponse;
import com.welrarix.bmdp.attemper.po.AttemperListResponse;
import com.welrarix.bmdp.attemper.po.AttemperMsgHeader;
import com.welrarix.bmdp.attemper.po.AttemperStatByRegionResponse;
import com.welrarix.bmdp.attemper.po.QueryAttemperRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IAttemperSrv extends IBusinessObject {

    AttemperStatByRegionResponse statAttemperByRegion(AttemperMsgHeader msgHeader);

    AttemperListResponse getSearchAttemper(AttemperMsgHeader msgHeader, QueryAttemperRequest attemperRequest);

    AttemperDetailResponse getAttemperDetail(AttemperMsgHeader msgHeader, QueryAttemperRequest attemperRequest);
}

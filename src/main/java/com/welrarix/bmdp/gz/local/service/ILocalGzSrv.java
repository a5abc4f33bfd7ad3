/*
 * Declares the local services for sites, network elements, cutover notices and site outages. Site
 * and element calls come in groups: a general paged query, a paged query of the user's own
 * entries, and an update of those entries. Cutover notices have a paged list, a detail lookup and
 * a feedback import that returns CommonSheetResponse. Outage queries split into a paged main-site
 * query and a secondary-site query, both typed from the outofservice subpackage. All calls take
 * the MsgHeader from this package's po subpackage.
 */
package com.welrarix.bmdp.gz.local.service;

import com.welrarix.bmdp.gz.local.service.po.CommonSheetResponse;
import com.welrarix.bmdp.gz.local.service.po.GetMajorNeTypeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.ImportCutoverNoticeFeedbackInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfoSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfoSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMyNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMyNeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryMySiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquiryNeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.PageInquirySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.PageInquirySiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.UpdateMyNeSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.UpdateMyNeSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.UpdateMySiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.outofservice.InquirySecondaryOutOfSiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.outofservice.InquirySecondaryOutOfSiteSrvResponse;
import com.welrarix.bmdp.gz.local.service.po.outofservice.PageInquiryMainOutOfSiteSrvRequest;
import com.welrarix.bmdp.gz.local.service.po.outofservice.PageInquiryMainOutOfSiteSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Each method but getMajorNeTypeSrv pairs a MsgHeader with one request object; getMajorNeTypeSrv
 * takes only the header, so the major element types it returns cannot be narrowed by request
 * fields. The general and own-list queries use separate request and response types, and the update
 * calls return their own response types rather than the query responses. Some parameters are
 * declared final, which binds implementations to nothing, since final on an interface parameter is
 * not part of the method signature.
 */
public interface ILocalGzSrv extends IBusinessObject {

    /***
     * 查询站址信息
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquirySiteSrvResponse PageInquirySiteInfoSrv( MsgHeader requestHeader, PageInquirySiteSrvRequest request );


    /***
     * 查询我的站址
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquiryMySiteSrvResponse PageInquiryMySiteInfoSrv( MsgHeader requestHeader, PageInquiryMySiteSrvRequest request );

    /***
     * 更新我的站址
     * @param requestHeader
     * @param request
     * @return
     */
    public UpdateMySiteSrvResponse UpdateSiteInfoSrv( MsgHeader requestHeader, UpdateMySiteSrvRequest request );


    /***
     * 查询网元信息
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquiryNeSrvResponse PageInquiryNeInfoSrv( MsgHeader requestHeader, PageInquiryNeSrvRequest request );


    /***
     * 查询我的网元
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquiryMyNeSrvResponse PageInquiryMyNeInfoSrv( MsgHeader requestHeader, PageInquiryMyNeSrvRequest request );

    /***
     * 更新我的网元
     * @param requestHeader
     * @param request
     * @return
     */
    public UpdateMyNeSrvResponse UpdateNeInfoSrv( MsgHeader requestHeader, UpdateMyNeSrvRequest request );


    /***
     * 分页查询割接通知列表
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquiryCutoverNoticeInfoSrvResponse PageInquiryCutoverNoticeListInfoSrv( final MsgHeader requestHeader,
                                                                                        final PageInquiryCutoverNoticeInfoSrvRequest request );

    /***
     * 查询主站址断站信息
     * @param requestHeader
     * @param request
     * @return
     */
    public PageInquiryMainOutOfSiteSrvResponse PageInquiryMainOutOfSiteSrv( final MsgHeader requestHeader,
                                                                               final PageInquiryMainOutOfSiteSrvRequest request );

    /***
     * 查询次站址断站信息
     * @param requestHeader
     * @param request
     * @return
     */
    public InquirySecondaryOutOfSiteSrvResponse InquirySecondaryOutOfSiteSrv( final MsgHeader requestHeader,
                                                                               final InquirySecondaryOutOfSiteSrvRequest request );

    /***
     * 查询割接通知详细信息
     * @param requestHeader
     * @param request
     * @return
     */
    public InquiryCutoverNoticeDetailInfoSrvResponse InquiryCutoverNoticeDetailInfoSrv( final MsgHeader requestHeader,
                                                                                        final InquiryCutoverNoticeDetailInfoSrvRequest request );


    /***
     * 导入割接意见
     * @param requestHeader
     * @param request
     * @return
     */
    public CommonSheetResponse ImportCutoverNoticeFeedbackInfoSrv( final MsgHeader requestHeader,
                                                                    final ImportCutoverNoticeFeedbackInfoSrvRequest request );





    /***
     * 获取主网元类型信息
     * @param requestHeader
     * @return
     */
    public GetMajorNeTypeSrvResponse getMajorNeTypeSrv( final MsgHeader requestHeader );
}

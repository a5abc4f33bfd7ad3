/*
 * Abstract holder that ties a DownloadInfo to the page response for one app list entry, and
 * redraws it through the subclass's refresh. Each update overload replaces downloadInfo and one of
 * the three responses, then calls refresh. Fields an overload does not name keep their earlier
 * values. The setters change a field without calling refresh.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import com.welrarix.bmdp.domain.app.PageAppByAppNameResponse;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.domain.app.PageAppTypeResponse;

public abstract class BaseDownloadHolder
{
    protected DownloadInfo downloadInfo;

    protected PageAppTypeResponse pageAppTypeResponse ;
    protected PageAppByAppNameResponse pageAppByAppNameResponse;
    protected PageAppResponse pageAppResponse;

    /**
     * Called after every update overload, so it sees the new downloadInfo and response.
     */
    public abstract void refresh();

    /**
     * Leaves downloadInfo and all three responses null until an update or setter fills them.
     */
    public BaseDownloadHolder() {
    }

    public BaseDownloadHolder(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;

    }

    public BaseDownloadHolder(DownloadInfo downloadInfo, PageAppResponse pageAppResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppResponse = pageAppResponse;

    }

    public BaseDownloadHolder(DownloadInfo downloadInfo, PageAppTypeResponse pageAppTypeResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppTypeResponse = pageAppTypeResponse;

    }

    public BaseDownloadHolder(DownloadInfo downloadInfo, PageAppByAppNameResponse pageAppByAppNameResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppByAppNameResponse = pageAppByAppNameResponse;

    }

    /**
     * Swaps only the download state, keeping whichever page response was set before.
     */
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        refresh();
    }

    public void update(DownloadInfo downloadInfo, PageAppResponse pageAppResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppResponse = pageAppResponse;
        refresh();
    }

    public void update(DownloadInfo downloadInfo, PageAppByAppNameResponse pageAppByAppNameResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppByAppNameResponse = pageAppByAppNameResponse;
        refresh();
    }

    public void update(DownloadInfo downloadInfo, PageAppTypeResponse pageAppTypeResponse) {
        this.downloadInfo = downloadInfo;
        this.pageAppTypeResponse = pageAppTypeResponse;
        refresh();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Unlike update, this does not call refresh, so the view keeps showing the old state until a
     * later update call.
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public PageAppTypeResponse getPageAppTypeResponse() {
        return pageAppTypeResponse;
    }

    public void setPageAppTypeResponse(PageAppTypeResponse pageAppTypeResponse) {
        this.pageAppTypeResponse = pageAppTypeResponse;
    }

    public PageAppByAppNameResponse getPageAppByAppNameResponse() {
        return pageAppByAppNameResponse;
    }

    public void setPageAppByAppNameResponse(PageAppByAppNameResponse pageAppByAppNameResponse) {
        this.pageAppByAppNameResponse = pageAppByAppNameResponse;
    }

    public PageAppResponse getPageAppResponse() {
        return pageAppResponse;
    }

    public void setPageAppResponse(PageAppResponse pageAppResponse) {
        this.pageAppResponse = pageAppResponse;
    }
}

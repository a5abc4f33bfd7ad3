package com.welrarix.apphall.guangxi.mix.message.service.modify;

import java.io.Serializable;

/**
 * A pushed notice: its id (-999 marks "no pushed notice waiting") and the classification it belongs to.
 */
public class appNoticeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String noticeClassifyId;
	private String noticeTitle;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNoticeClassifyId() {
		return noticeClassifyId;
	}

	public void setNoticeClassifyId(String noticeClassifyId) {
		this.noticeClassifyId = noticeClassifyId;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
}

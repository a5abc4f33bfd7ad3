package com.welrarix.wnms.entity;

import java.io.Serializable;

public class PageInquiryAlarmListSrvResponse implements Serializable {
}

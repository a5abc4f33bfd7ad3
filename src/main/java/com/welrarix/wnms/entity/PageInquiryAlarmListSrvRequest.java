package com.welrarix.wnms.entity;

import java.io.Serializable;

public class PageInquiryAlarmListSrvRequest implements Serializable {
}

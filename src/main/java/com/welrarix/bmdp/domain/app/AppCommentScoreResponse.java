package com.welrarix.bmdp.domain.app;

/**
 * The app centre's comment score: the same record as the broadband portal's.
 */
public class AppCommentScoreResponse extends com.welrarix.bmdp.heilongjiangjiakuan.pojo.AppCommentScoreResponse {
}

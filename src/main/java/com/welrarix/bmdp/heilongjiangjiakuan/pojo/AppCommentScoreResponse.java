/*
 * Serializable holder for an app's comment rating: an overall score, a total count and a count for
 * each star level from five down to one, all kept as strings.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import java.io.Serializable;

public class AppCommentScoreResponse  implements Serializable{
	/**
	 * The score is a string, so any decimal formatting is fixed by whoever sets it; nothing here
	 * parses it.
	 */
	private String commentScore;

	private String commentCount;
	/**
	 * The five per-level counts are not checked against commentCount, so their sum can differ from
	 * it.
	 */
	private String commentFive;
	private String commentFour;
	private String commentThree;
	private String commentTwo;
	private String commentOne;
	
	
	public String getCommentScore() {
		return commentScore;
	}
	public void setCommentScore(String commentScore) {
		this.commentScore = commentScore;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getCommentFive() {
		return commentFive;
	}
	public void setCommentFive(String commentFive) {
		this.commentFive = commentFive;
	}
	public String getCommentFour() {
		return commentFour;
	}
	public void setCommentFour(String commentFour) {
		this.commentFour = commentFour;
	}
	public String getCommentThree() {
		return commentThree;
	}
	public void setCommentThree(String commentThree) {
		this.commentThree = commentThree;
	}
	public String getCommentTwo() {
		return commentTwo;
	}
	public void setCommentTwo(String commentTwo) {
		this.commentTwo = commentTwo;
	}
	public String getCommentOne() {
		return commentOne;
	}
	public void setCommentOne(String commentOne) {
		this.commentOne = commentOne;
	}


	
	
}

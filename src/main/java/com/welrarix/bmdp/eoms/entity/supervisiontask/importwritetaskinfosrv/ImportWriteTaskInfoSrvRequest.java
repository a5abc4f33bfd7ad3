/*
 * Holds the input of a task-information write: task identifiers, progress and analysis texts,
 * contact and department texts, the operating user, five reserved strings and two Calendar dates.
 * Each getter returns the field as last set and each setter stores its argument unchanged, so
 * nulls and empty strings pass through and nothing ties the fields together. Unlike the detail and
 * history records, the class does not implement Serializable.
 */
package com.welrarix.bmdp.eoms.entity.supervisiontask.importwritetaskinfosrv;

import java.util.Calendar;

public class ImportWriteTaskInfoSrvRequest {
	/**
	 * Both taskId and taskNo are kept as separate strings; setting one leaves the other untouched.
	 */
	private String taskId;
	private String taskNo;
	private String linkFeedback;
	/**
	 * The progress, analysis, plan and link fields below match by name the fields of
	 * InquiryTaskHistoryInfo, which also carries createUser and createTime but has no taskNo or
	 * operateUserId.
	 */
	private String curProgressSituation;
	private String lastProgressSituation;
	private String linkAnalysis;
	private String lastMonthPlan;
	private String linkContact;
	private String linkCityCompany;
	private String linkDepartments;
	private String linkSupervisionContacts;
	private String linkCompletion;
	private String linkRemark;
	/**
	 * The operating user's id is set like any other string; no field here records when the write
	 * was made, unlike createTime in the history record.
	 */
	private String operateUserId;
	/**
	 * Five reserved strings carried under the same names in the detail and history records; this
	 * class gives them no meaning.
	 */
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String reserved5;
	/**
	 * The two dates are mutable Calendar objects held by reference, so a caller that changes one
	 * after setting it changes this request too.
	 */
	private Calendar linkProblemsStartTime;
	private Calendar plannedCompletionTime;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getLinkFeedback() {
		return linkFeedback;
	}

	public void setLinkFeedback(String linkFeedback) {
		this.linkFeedback = linkFeedback;
	}

	public String getCurProgressSituation() {
		return curProgressSituation;
	}

	public void setCurProgressSituation(String curProgressSituation) {
		this.curProgressSituation = curProgressSituation;
	}

	public String getLastProgressSituation() {
		return lastProgressSituation;
	}

	public void setLastProgressSituation(String lastProgressSituation) {
		this.lastProgressSituation = lastProgressSituation;
	}

	public String getLinkAnalysis() {
		return linkAnalysis;
	}

	public void setLinkAnalysis(String linkAnalysis) {
		this.linkAnalysis = linkAnalysis;
	}

	public String getLastMonthPlan() {
		return lastMonthPlan;
	}

	public void setLastMonthPlan(String lastMonthPlan) {
		this.lastMonthPlan = lastMonthPlan;
	}

	public String getLinkContact() {
		return linkContact;
	}

	public void setLinkContact(String linkContact) {
		this.linkContact = linkContact;
	}

	public String getLinkCityCompany() {
		return linkCityCompany;
	}

	public void setLinkCityCompany(String linkCityCompany) {
		this.linkCityCompany = linkCityCompany;
	}

	public String getLinkDepartments() {
		return linkDepartments;
	}

	public void setLinkDepartments(String linkDepartments) {
		this.linkDepartments = linkDepartments;
	}

	public String getLinkSupervisionContacts() {
		return linkSupervisionContacts;
	}

	public void setLinkSupervisionContacts(String linkSupervisionContacts) {
		this.linkSupervisionContacts = linkSupervisionContacts;
	}

	public String getLinkCompletion() {
		return linkCompletion;
	}

	public void setLinkCompletion(String linkCompletion) {
		this.linkCompletion = linkCompletion;
	}

	public String getLinkRemark() {
		return linkRemark;
	}

	public void setLinkRemark(String linkRemark) {
		this.linkRemark = linkRemark;
	}

	public String getReserved1() {
		return reserved1;
	}

	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public String getReserved4() {
		return reserved4;
	}

	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}

	public String getReserved5() {
		return reserved5;
	}

	public void setReserved5(String reserved5) {
		this.reserved5 = reserved5;
	}

	public String getOperateUserId() {
		return operateUserId;
	}

	public void setOperateUserId(String operateUserId) {
		this.operateUserId = operateUserId;
	}

	/**
	 * Returns the stored Calendar itself; for example, calling add on the result moves the date
	 * held here as well.
	 */
	public Calendar getLinkProblemsStartTime() {
		return linkProblemsStartTime;
	}

	public void setLinkProblemsStartTime(Calendar linkProblemsStartTime) {
		this.linkProblemsStartTime = linkProblemsStartTime;
	}
	public Calendar getPlannedCompletionTime() {
		return plannedCompletionTime;
	}

	public void setPlannedCompletionTime(Calendar plannedCompletionTime) {
		this.plannedCompletionTime = plannedCompletionTime;
	}

	
}

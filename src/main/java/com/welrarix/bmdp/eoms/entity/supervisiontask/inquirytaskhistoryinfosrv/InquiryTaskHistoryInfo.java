/*
 * Holds one history entry of a task as a serializable record: the task id, current and previous
 * progress, analysis, last month's plan, feedback, contact, city-company, department,
 * supervision-contact, completion and remark texts, five reserved strings, two task dates, and the
 * creating user and time. Each accessor reads or writes one field with no checks or conversion.
 * The field set matches ImportWriteTaskInfoSrvRequest except that taskNo and operateUserId are
 * absent and createUser and createTime are added.
 */
package com.welrarix.bmdp.eoms.entity.supervisiontask.inquirytaskhistoryinfosrv;

import java.io.Serializable;
import java.util.Calendar;

public class InquiryTaskHistoryInfo  implements Serializable{

	/**
	 * Only taskId is kept to identify the task; unlike the detail record there is no taskNo field.
	 */
	private String taskId;
	/**
	 * Current and previous progress are two independent strings; nothing here derives one from the
	 * other when a new entry is made.
	 */
	private String curProgressSituation;
	private String lastProgressSituation;
	private String linkAnalysis;
	private String lastMonthPlan;
	private String linkFeedback;
	private String linkContact;
	private String linkCityCompany;
	private String linkDepartments;
	private String linkSupervisionContacts;
	private String linkCompletion;
	private String linkRemark;
	/**
	 * Reserved strings named as in the request and detail record; the class assigns them no
	 * meaning.
	 */
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String reserved5;
	/**
	 * Three Calendar fields follow, each held by reference, so a caller mutating one after setting
	 * it also alters this entry.
	 */
	private Calendar linkProblemsStartTime;
	private Calendar plannedCompletionTime;
	/**
	 * createTime and createUser exist only in this record among the shown task classes; nothing
	 * here fills them in, so they stay null until set.
	 */
	private Calendar createTime;
	private String createUser;

	
	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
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

	public String getLinkFeedback() {
		return linkFeedback;
	}

	public void setLinkFeedback(String linkFeedback) {
		this.linkFeedback = linkFeedback;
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

	/**
	 * Returns the same Calendar that was set, or null if setCreateTime was never called, since the
	 * field has no default.
	 */
	public Calendar getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Calendar createTime) {
		this.createTime = createTime;
	}
	
}

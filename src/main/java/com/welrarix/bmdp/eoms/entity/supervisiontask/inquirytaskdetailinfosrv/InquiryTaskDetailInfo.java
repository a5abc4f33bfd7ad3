/*
 * Holds one task's detail as a serializable record: identifiers, state, the supervision issue,
 * instruction, organizers, departments, city-company entries, supervision source, department and
 * person, five reserved strings and one Calendar time. Every accessor reads or writes a single
 * field with no checks, so the object reflects whatever values were set last, nulls included.
 */
package com.welrarix.bmdp.eoms.entity.supervisiontask.inquirytaskdetailinfosrv;

import java.io.Serializable;
import java.util.Calendar;

public class InquiryTaskDetailInfo implements Serializable{

	/**
	 * taskId and taskNo have the same names and types as in ImportWriteTaskInfoSrvRequest; nothing
	 * in this class keeps the two consistent with each other.
	 */
	private String taskId;
	private String taskNo;
	/**
	 * sourceSupervision and supervisionSource below are two separate fields with their words
	 * reversed; each has its own accessors, and setting one does not change the other.
	 */
	private String sourceSupervision;
	/**
	 * The state is a free string; the class defines no allowed values and does not check
	 * transitions.
	 */
	private String taskState;
	private String supervisionIssues;
	private String leadershipInstruction;
	private String organizers;
	private String matingDepartment;
	private String feedbackRequire;
	private String cityCompanyPerson;
	private String cityCompany;
	private String supervisionSource;
	private String supervisionDept;
	private String supervisionPerson;
	/**
	 * Reserved strings shared by name with the write request and history record; this class
	 * attaches no meaning to them.
	 */
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String reserved5;
	/**
	 * The only date in the record; since no field is transient and Calendar is serializable, it is
	 * written out with the rest of the object.
	 */
	private Calendar supervisionTime;
	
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
	public String getSourceSupervision() {
		return sourceSupervision;
	}
	public void setSourceSupervision(String sourceSupervision) {
		this.sourceSupervision = sourceSupervision;
	}
	public String getTaskState() {
		return taskState;
	}
	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}
	public String getSupervisionIssues() {
		return supervisionIssues;
	}
	public void setSupervisionIssues(String supervisionIssues) {
		this.supervisionIssues = supervisionIssues;
	}
	public String getLeadershipInstruction() {
		return leadershipInstruction;
	}
	public void setLeadershipInstruction(String leadershipInstruction) {
		this.leadershipInstruction = leadershipInstruction;
	}
	public String getOrganizers() {
		return organizers;
	}
	public void setOrganizers(String organizers) {
		this.organizers = organizers;
	}
	public String getMatingDepartment() {
		return matingDepartment;
	}
	public void setMatingDepartment(String matingDepartment) {
		this.matingDepartment = matingDepartment;
	}
	public String getFeedbackRequire() {
		return feedbackRequire;
	}
	public void setFeedbackRequire(String feedbackRequire) {
		this.feedbackRequire = feedbackRequire;
	}
	public String getCityCompanyPerson() {
		return cityCompanyPerson;
	}
	public void setCityCompanyPerson(String cityCompanyPerson) {
		this.cityCompanyPerson = cityCompanyPerson;
	}
	public String getCityCompany() {
		return cityCompany;
	}
	public void setCityCompany(String cityCompany) {
		this.cityCompany = cityCompany;
	}
	public String getSupervisionSource() {
		return supervisionSource;
	}
	public void setSupervisionSource(String supervisionSource) {
		this.supervisionSource = supervisionSource;
	}
	public String getSupervisionDept() {
		return supervisionDept;
	}
	public void setSupervisionDept(String supervisionDept) {
		this.supervisionDept = supervisionDept;
	}
	public String getSupervisionPerson() {
		return supervisionPerson;
	}
	public void setSupervisionPerson(String supervisionPerson) {
		this.supervisionPerson = supervisionPerson;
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
	public Calendar getSupervisionTime() {
		return supervisionTime;
	}
	/**
	 * Keeps the caller's Calendar instance, so later changes to it by the caller also show through
	 * getSupervisionTime.
	 */
	public void setSupervisionTime(Calendar supervisionTime) {
		this.supervisionTime = supervisionTime;
	}
	
	
	
}

/*
 * Serializable row of eight value and date slots, where indValueN pairs with indDateN for N from 1
 * to 8; all are strings with plain accessors and no parsing or ordering check.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import java.io.Serializable;

public class FirstPageValue implements Serializable{
	
	   /**
	    * Fields carry no access modifier, so classes in this package can read and write them
	    * directly, bypassing the setters.
	    */
	   String indValue1;//性能均值
	    String indDate1;//日期
	    /**
	     * Slot 2; a slot's value and date are set separately, so a value can exist without its
	     * date.
	     */
	    String indValue2;//性能均值
	    String indDate2;//日期
	    String indValue3;//性能均值
	    String indDate3;//日期
	    String indValue4;//性能均值
	    String indDate4;//日期
	    String indValue5;//性能均值
	    String indDate5;//日期
	    String indValue6;//性能均值
	    String indDate6;//日期
	    String indValue7;//性能均值
	    String indDate7;//日期
	    String indValue8;//性能均值
	    String indDate8;//日期
	    /**
	     * Getters and setters for the values come first, then those for the dates; this order has
	     * no effect on behaviour.
	     */
	    public String getIndValue1() {
			return indValue1;
		}
		public void setIndValue1(String indValue1) {
			this.indValue1 = indValue1;
		}
		public String getIndValue2() {
			return indValue2;
		}
		public void setIndValue2(String indValue2) {
			this.indValue2 = indValue2;
		}
		public String getIndValue3() {
			return indValue3;
		}
		public void setIndValue3(String indValue3) {
			this.indValue3 = indValue3;
		}
		public String getIndValue4() {
			return indValue4;
		}
		public void setIndValue4(String indValue4) {
			this.indValue4 = indValue4;
		}
		public String getIndValue5() {
			return indValue5;
		}
		public void setIndValue5(String indValue5) {
			this.indValue5 = indValue5;
		}
		public String getIndValue6() {
			return indValue6;
		}
		public void setIndValue6(String indValue6) {
			this.indValue6 = indValue6;
		}
		public String getIndValue7() {
			return indValue7;
		}
		public void setIndValue7(String indValue7) {
			this.indValue7 = indValue7;
		}
		public String getIndValue8() {
			return indValue8;
		}
		public void setIndValue8(String indValue8) {
			this.indValue8 = indValue8;
		}
		/**
		 * Date accessors; a null date means it was never set or was set to null.
		 */
		public String getIndDate1() {
			return indDate1;
		}
		public void setIndDate1(String indDate1) {
			this.indDate1 = indDate1;
		}
		public String getIndDate2() {
			return indDate2;
		}
		public void setIndDate2(String indDate2) {
			this.indDate2 = indDate2;
		}
		public String getIndDate3() {
			return indDate3;
		}
		public void setIndDate3(String indDate3) {
			this.indDate3 = indDate3;
		}
		public String getIndDate4() {
			return indDate4;
		}
		public void setIndDate4(String indDate4) {
			this.indDate4 = indDate4;
		}
		public String getIndDate5() {
			return indDate5;
		}
		public void setIndDate5(String indDate5) {
			this.indDate5 = indDate5;
		}
		public String getIndDate6() {
			return indDate6;
		}
		public void setIndDate6(String indDate6) {
			this.indDate6 = indDate6;
		}
		public String getIndDate7() {
			return indDate7;
		}
		public void setIndDate7(String indDate7) {
			this.indDate7 = indDate7;
		}
		/**
		 * Slot 8 is the last; there is no array form, so adding a slot means adding a field pair
		 * and four accessors.
		 */
		public String getIndDate8() {
			return indDate8;
		}
		public void setIndDate8(String indDate8) {
			this.indDate8 = indDate8;
		}
}

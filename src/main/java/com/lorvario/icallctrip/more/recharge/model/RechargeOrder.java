/*
 * Plain holder for a recharge order's number, amount and remark. All three are kept as strings, so
 * any numeric handling of the amount happens outside this class.
 */
package com.lorvario.icallctrip.more.recharge.model;

public class RechargeOrder {
	private String orderNo;
	private String amount;
	private String remark;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

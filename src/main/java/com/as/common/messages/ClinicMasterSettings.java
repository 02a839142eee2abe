/*
 * Holds one clinic's master settings under the project's persistence annotations. These cover an
 * id field and scalar columns for serial ranges, limits, contact and address text, balance, flags
 * and paging, plus a child list of clinic items. The accessors only read and write fields, with no
 * validation between related values. No toString is defined here, so the string form comes from
 * the superclass.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

@com.as.lib.persistence.annotations.Entity
@com.as.lib.persistence.annotations.Table
public class ClinicMasterSettings extends BaseMessage {
	/**
	 * clinicId is the only field with the Id annotation; as a long it is 0 until setClinicId is
	 * called.
	 */
	@com.as.lib.persistence.annotations.Id
	@com.as.lib.persistence.annotations.Column
	private long clinicId;
	@com.as.lib.persistence.annotations.Column
	private long parentId;
	/**
	 * fromSerial, toSerial and lastSerial are set independently and nothing here relates them, so
	 * any ordering among them is left to callers.
	 */
	@com.as.lib.persistence.annotations.Column
	private long fromSerial;
	@com.as.lib.persistence.annotations.Column
	private long toSerial;
	@com.as.lib.persistence.annotations.Column
	private long lastSerial;
	@com.as.lib.persistence.annotations.Column
	private long maxCount;
	/**
	 * minTotal and maxTotal are likewise unchecked, so a minimum above the maximum is stored as
	 * given.
	 */
	@com.as.lib.persistence.annotations.Column
	private long minTotal;
	@com.as.lib.persistence.annotations.Column
	private long maxTotal;
	/**
	 * mode is a bare int code; nothing here limits or names its values.
	 */
	@com.as.lib.persistence.annotations.Column
	private int mode;
	/**
	 * This list carries the Children annotation, not Column, and its getter returns the stored
	 * list itself, so edits made by callers change this object.
	 */
	@com.as.lib.persistence.annotations.Children
	private ArrayList<com.as.common.messages.clinic.ClinicItem> clinicItems;
	@com.as.lib.persistence.annotations.Column
	private String address;
	@com.as.lib.persistence.annotations.Column
	private String phone;
	@com.as.lib.persistence.annotations.Column
	private String email;
	@com.as.lib.persistence.annotations.Column
	private String website;
	@com.as.lib.persistence.annotations.Column
	private String city;
	@com.as.lib.persistence.annotations.Column
	private String state;
	@com.as.lib.persistence.annotations.Column
	private String country;
	@com.as.lib.persistence.annotations.Column
	private String pinCode;
	@com.as.lib.persistence.annotations.Column
	private String gstNo;
	/**
	 * sequence is a boxed Integer, so it can be null, unlike the primitive columns, which default
	 * to 0.
	 */
	@com.as.lib.persistence.annotations.Column
	private Integer sequence;

	/**
	 * bankName, active and printOnBill carry no persistence annotation, unlike their neighbours,
	 * so annotation-driven mapping finds no marker on them.
	 */
	private String bankName;

	/**
	 * balance stays null, not zero, until setBalance stores a value.
	 */
	@com.as.lib.persistence.annotations.Column
	private BigDecimal balance;
	private boolean active;
	private boolean printOnBill;
	@com.as.lib.persistence.annotations.Column
	private boolean autoSync;
	@com.as.lib.persistence.annotations.Column
	private boolean enabled;

	/**
	 * startDate is a java.sql.Date, which prints as yyyy-mm-dd.
	 */
	@com.as.lib.persistence.annotations.Column
	private Date startDate;
	@com.as.lib.persistence.annotations.Column
	private int pageSize;

	public final boolean getActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getPinCode() {
		return pinCode;
	}

	public final void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public final String getGstNo() {
		return gstNo;
	}

	public final void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public final String getBankName() {
		return bankName;
	}

	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final String getWebsite() {
		return website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * getPhone is the only getter here that is not final, so a subclass may override it.
	 */
	public String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final long getClinicId() {
		return clinicId;
	}

	public final void setClinicId(long clinicId) {
		this.clinicId = clinicId;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final long getFromSerial() {
		return fromSerial;
	}

	public final void setFromSerial(long fromSerial) {
		this.fromSerial = fromSerial;
	}

	public final long getToSerial() {
		return toSerial;
	}

	public final void setToSerial(long toSerial) {
		this.toSerial = toSerial;
	}

	public final long getParentId() {
		return parentId;
	}

	public final void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public final ArrayList<com.as.common.messages.clinic.ClinicItem> getClinicItems() {
		return clinicItems;
	}

	public final void setClinicItems(ArrayList<com.as.common.messages.clinic.ClinicItem> clinicItems) {
		this.clinicItems = clinicItems;
	}

	public final long getLastSerial() {
		return lastSerial;
	}

	public final void setLastSerial(long lastSerial) {
		this.lastSerial = lastSerial;
	}

	public final boolean getPrintOnBill() {
		return printOnBill;
	}

	public final void setPrintOnBill(boolean printOnBill) {
		this.printOnBill = printOnBill;
	}

	public final BigDecimal getBalance() {
		return balance;
	}

	public final void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public final boolean getAutoSync() {
		return autoSync;
	}

	public final void setAutoSync(boolean autoSync) {
		this.autoSync = autoSync;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final Date getStartDate() {
		return startDate;
	}

	public final void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final long getMaxCount() {
		return maxCount;
	}

	public final void setMaxCount(long maxCount) {
		this.maxCount = maxCount;
	}

	public final long getMinTotal() {
		return minTotal;
	}

	public final void setMinTotal(long minTotal) {
		this.minTotal = minTotal;
	}

	public final long getMaxTotal() {
		return maxTotal;
	}

	public final void setMaxTotal(long maxTotal) {
		this.maxTotal = maxTotal;
	}

	public final Integer getSequence() {
		return sequence;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	/**
	 * Returns the fixed name ClinicMasterSettings, the same as the class name.
	 */
	@Override
	public String _getMessageName() {
		return "ClinicMasterSettings";
	}

}

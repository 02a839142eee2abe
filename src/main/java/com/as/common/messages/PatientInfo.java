/*
 * Holds one person's record as it passes between the patient, visitor and hotel screens. It covers
 * ids, codes, contact lines, family names, dates, marital status and a raw Vector of discounts.
 * Several values exist twice as separate storage: mobile and mobileNo, gender and sex. Setting one
 * member of such a pair leaves the other unchanged, while dateOfBirth is the only field read
 * through two getters. A trailing block adds pax, three Contact values and a booking id. toString
 * returns the name field as is, null included, so pick lists can show the object directly.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/** A visitor or patient with personal details; also the reply to check-in and record requests. */
public class PatientInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Record id, 0 until setId is called, and separate from both personId and visitorId.
     */
    private long id;
    private long personId;
    private long visitorId;
    private String visitorCode;
    private String visitorKey;
    private String visitorName;
    private String name;
    /**
     * code, reference and regNo are distinct strings, and setReference and setRegNo each change
     * only their own field.
     */
    private String code;
    private String reference;
    private String regNo;
    /**
     * Numeric patient number kept apart from the string regNo; its setter, setPatientNo, sits in
     * the trailing block.
     */
    private long patientNo;
    private String mobile;
    /**
     * Separate from mobile and without a setter here, so setMobile("98...") leaves getMobileNo
     * returning its old value.
     */
    private String mobileNo;
    private String contactNo;
    private String email;
    private String fatherName;
    private String address;
    private String city;
    private String nationality;
    private String gender;
    /**
     * Kept apart from gender, so setGender does not touch it and getSex keeps returning its own
     * value.
     */
    private String sex;
    private String image1;
    private String image2;
    /**
     * java.util.Date, whereas PatientRecord keeps its own extra dates as java.sql.Date.
     */
    private Date visitingDate;
    /**
     * Read by both getDateOfBirth and getBirthDate, which return this same field, so one call to
     * setDateOfBirth changes what both report.
     */
    private Date dateOfBirth;
    private Date anniversary;
    private long qualificationId;
    /**
     * setDiscounts stores the given Vector reference without copying it, so later changes to that
     * Vector show through getDiscounts.
     */
    private Vector discounts;
    private String motherName;
    private String locality;
    private String state;
    private int maritalStatus;
    private String aadharNo;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final long getPersonId() { return personId; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final long getVisitorId() { return visitorId; }
    public final String getVisitorCode() { return visitorCode; }
    public final String getVisitorKey() { return visitorKey; }
    public final String getVisitorName() { return visitorName; }
    public final String getName() { return name; }
    public final String getCode() { return code; }
    public final String getReference() { return reference; }
    public final String getRegNo() { return regNo; }
    public final long getPatientNo() { return patientNo; }
    public final String getMobile() { return mobile; }
    public final String getMobileNo() { return mobileNo; }
    public final String getContactNo() { return contactNo; }
    public final String getEmail() { return email; }
    public final String getFatherName() { return fatherName; }
    public final String getAddress() { return address; }
    public final String getCity() { return city; }
    public final String getNationality() { return nationality; }
    public final String getGender() { return gender; }
    public final String getSex() { return sex; }
    public final String getImage1() { return image1; }
    public final String getImage2() { return image2; }
    public final Date getVisitingDate() { return visitingDate; }
    public final Date getDateOfBirth() { return dateOfBirth; }
    public final Date getBirthDate() { return dateOfBirth; }
    public final Date getAnniversary() { return anniversary; }
    public final long getQualificationId() { return qualificationId; }
    public final Vector getDiscounts() { return discounts; }
    public final void setDiscounts(Vector discounts) { this.discounts = discounts; }
    public final void setName(String name) { this.name = name; }
    public final void setRegNo(String regNo) { this.regNo = regNo; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
    public final void setEmail(String email) { this.email = email; }
    public final void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public final void setAddress(String address) { this.address = address; }
    public final void setCity(String city) { this.city = city; }
    public final void setGender(String gender) { this.gender = gender; }
    public final void setDateOfBirth(Date dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public final String getMotherName() { return motherName; }
    public final void setMotherName(String motherName) { this.motherName = motherName; }
    public final String getLocality() { return locality; }
    public final String getState() { return state; }
    /** 2 is married. */
    public final int getMaritalStatus() { return maritalStatus; }
    public final String getAadharNo() { return aadharNo; }
    // ---- hotel (019) ----
    private int pax;
    /**
     * One Contact type serves the main contact and both addresses. Only contact has a setter, so
     * currentAddress and permanentAddress are read-only here.
     */
    private Contact contact;
    private Contact currentAddress;
    private Contact permanentAddress;
    private long bookingId;
    /** The name the pick lists show and match. */
    @Override
    public String toString() { return name; }
    public final void setPatientNo(long patientNo) { this.patientNo = patientNo; }
    public final void setReference(String reference) { this.reference = reference; }
    public final void setVisitingDate(Date visitingDate) { this.visitingDate = visitingDate; }
    /**
     * setPax stores any int unchecked, zero and negatives included.
     */
    public final int getPax() { return pax; }
    public final void setPax(int pax) { this.pax = pax; }
    public final Contact getContact() { return contact; }
    public final void setContact(Contact contact) { this.contact = contact; }
    public final Contact getCurrentAddress() { return currentAddress; }
    public final Contact getPermanentAddress() { return permanentAddress; }
    public final long getBookingId() { return bookingId; }
    public final void setBookingId(long bookingId) { this.bookingId = bookingId; }
    // ---- end hotel ----
}

/*
 * Carries one inspection as text fields plus one Date: who was inspected, their address and
 * connection details, the division, subdivision and section ids, GPS coordinates, the checklist
 * answers, remarks and two photos. Each field starts null and changes only through its setter,
 * with no checks, so a form may be saved or sent with any field unset. Getters hand back the
 * stored references; for inspectionDateTime that is the same mutable Date, so changing the
 * returned object changes the form. Like the other models, it is Java-serializable and reports
 * zero ksoap2 properties.
 */
package com.example.stfapplication.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * One inspection as entered on the form, saved in the local STFForm table and sent to the
 * service. Photos are held as Base64 text; Y/N answers as "Y" or "N".
 */
public class STFForm implements Serializable, KvmSerializable {

    /**
     * Public static Class object for this type, for callers that need a Class<STFForm>.
     */
    public static Class<STFForm> STF_FORM_CLASS = STFForm.class;

    /**
     * Row id as text; this class keeps no uniqueness, so two forms with the same id are both
     * accepted.
     */
    private String uniqueId;
    /**
     * Kind of inspected user as text; the tests use AUTHORIZED and UNAUTHORIZED.
     */
    private String userType;
    private String name;
    private String address;
    private String conId;
    /**
     * Area type as text, such as NONRAPDRP or RAPDRP as the tests send it.
     */
    private String areaType;
    private String mobileNo;
    private String phase;
    private String load;
    private String loadUnit;
    private String meterType;
    /**
     * The only field that is not text; after setInspectionDateTime, it and the caller's Date are
     * one object.
     */
    private Date inspectionDateTime;
    private String divisionId;
    private String subDivisionId;
    private String sectionId;
    /**
     * The subdivision name is kept beside subDivisionId, and neither is checked against the other.
     */
    private String subDivisionName;
    private String installNo;
    private String tariff;
    /**
     * Coordinates are held as text, not numbers, so no range check applies and each value is kept
     * exactly as the setter got it.
     */
    private String latitude;
    private String longitude;
    /**
     * The checklist answers from here to theftCases are independent fields; setting one never
     * changes another.
     */
    private String electromechanicalMeter;
    private String meterDefective;
    private String billOnProperMeterReading;
    private String theftCases;
    /**
     * Free text beside the checklist answers; it may stay null.
     */
    private String others;
    private String remarks;
    /**
     * Photo text can be large; each setter keeps the string it is given, with no size check.
     */
    private String photo1;
    private String photo2;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getLoadUnit() {
        return loadUnit;
    }

    public void setLoadUnit(String loadUnit) {
        this.loadUnit = loadUnit;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public Date getInspectionDateTime() {
        return inspectionDateTime;
    }

    public void setInspectionDateTime(Date inspectionDateTime) {
        // Keeps the given Date itself, not a copy; passing null clears the time.
        this.inspectionDateTime = inspectionDateTime;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getSubDivisionId() {
        return subDivisionId;
    }

    public void setSubDivisionId(String subDivisionId) {
        this.subDivisionId = subDivisionId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getInstallNo() {
        return installNo;
    }

    public void setInstallNo(String installNo) {
        this.installNo = installNo;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getElectromechanicalMeter() {
        return electromechanicalMeter;
    }

    public void setElectromechanicalMeter(String electromechanicalMeter) {
        this.electromechanicalMeter = electromechanicalMeter;
    }

    public String getMeterDefective() {
        return meterDefective;
    }

    public void setMeterDefective(String meterDefective) {
        this.meterDefective = meterDefective;
    }

    public String getBillOnProperMeterReading() {
        return billOnProperMeterReading;
    }

    public void setBillOnProperMeterReading(String billOnProperMeterReading) {
        this.billOnProperMeterReading = billOnProperMeterReading;
    }

    public String getTheftCases() {
        return theftCases;
    }

    public void setTheftCases(String theftCases) {
        this.theftCases = theftCases;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    /**
     * No property is exposed to ksoap2: the service is called with plain properties and answers
     * with text, so none of these four methods is asked for a field.
     */
    @Override
    public Object getProperty(int index) {
        // Null for every index, so a marshaller gets no field values from a form.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Zero properties means ksoap2 writes none of the form's fields from this object.
        return 0;
    }

    /**
     * Values are dropped, so reading a form through ksoap2 leaves its fields unchanged.
     */
    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

}

/*
 * Holds one consumer's details as plain text fields that start out null, are filled through
 * setters and are read back through getters. Nothing here checks or converts a value, so load, pin
 * code and mobile number stay whatever text was set, including empty or null. The address is kept
 * both as its parts (building, street, three numbered lines, district, city, pin code) and as one
 * joined address field, and setting one never updates the others. The class is Java-serializable.
 * It also implements ksoap2's KvmSerializable with zero properties, so a SOAP marshaller writes
 * none of its fields.
 */
package com.example.stfapplication.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A consumer as the inspection screen shows it, filled from a non-RAPDRP lookup or converted
 * from a Consumer_Rapdrp record.
 */
public class Consumer implements Serializable, KvmSerializable {

    /**
     * A public static holding this class's Class object, for any caller that needs a
     * Class<Consumer>.
     */
    public static Class<Consumer> CONSUMER_CLASS = Consumer.class;

    /**
     * Consumer id as text; no length or digit check is made here, so any string, empty or null, is
     * kept.
     */
    private String conId;
    private String areaType;
    private String name;
    private String fathersName;
    private String building;
    private String street;
    /**
     * The three numbered address lines are separate from building and street, and this class never
     * combines any of them into address.
     */
    private String addressRAPDRPLine1;
    private String addressRAPDRPLine2;
    private String addressRAPDRPLine3;
    private String district;
    private String city;
    private String pinCode;
    /**
     * Joined address text, set on its own; it is not rebuilt when a part changes.
     */
    private String address;
    private String mobileNo;
    private String email;
    private String divisionId;
    private String divisionName;
    private String subDivisionId;
    private String subDivisionName;
    private String sectionId;
    private String sectionName;
    private String tariffId;
    private String phase;
    private String meterNo;
    private String meterType;
    private String consumerType;
    private String demandType;
    /**
     * Load is kept as text, with its unit in loadUnit; no number is parsed, so a load of 3 stays
     * the string "3".
     */
    private String load;
    private String loadUnit;
    private String contractDemand;

    /**
     * Returns the field as stored, which is null until setConId is called.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFathersName(String fathersName) {
        this.fathersName = fathersName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddressRAPDRPLine1() {
        return addressRAPDRPLine1;
    }

    public void setAddressRAPDRPLine1(String addressRAPDRPLine1) {
        this.addressRAPDRPLine1 = addressRAPDRPLine1;
    }

    public String getAddressRAPDRPLine2() {
        return addressRAPDRPLine2;
    }

    public void setAddressRAPDRPLine2(String addressRAPDRPLine2) {
        this.addressRAPDRPLine2 = addressRAPDRPLine2;
    }

    public String getAddressRAPDRPLine3() {
        return addressRAPDRPLine3;
    }

    public void setAddressRAPDRPLine3(String addressRAPDRPLine3) {
        this.addressRAPDRPLine3 = addressRAPDRPLine3;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getSubDivisionId() {
        return subDivisionId;
    }

    public void setSubDivisionId(String subDivisionId) {
        this.subDivisionId = subDivisionId;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTariffId() {
        return tariffId;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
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

    public void setContractDemand(String contractDemand) {
        this.contractDemand = contractDemand;
    }

    /**
     * No property is exposed to ksoap2: the service is called with plain properties and answers
     * with text, so none of these four methods is asked for a field.
     */
    @Override
    public Object getProperty(int index) {
        // Returns null for every index, in range or not, so marshalling reads no value from this
        // object.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // With a count of zero, a ksoap2 marshaller loops over no indexes, so getProperty and
        // getPropertyInfo receive no calls from it.
        return 0;
    }

    /**
     * Any value passed in is dropped, so a ksoap2 read into this type leaves every field as it
     * was.
     */
    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

}

/*
 * Holds one consumer record as a flat set of private fields, almost all Strings plus a single
 * Date, each reached only through its own getter and setter pair. No method reads or changes more
 * than one field, so no field is derived from another and there is no required order of calls. A
 * new instance starts with every field null. The class can be written by Java serialization and
 * declares the ksoap2 KvmSerializable contract, but its four property methods expose no fields, so
 * data moves only through the named accessors or whole-object serialization.
 */
package com.example.stfapplication.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Every field type, String and Date, is itself Serializable, so standard Java serialization writes
 * the whole record. No serialVersionUID is declared, so the runtime derives one from the class
 * shape; adding, removing or retyping a field changes that value and makes earlier serialized
 * instances unreadable. Nothing here synchronizes access, so sharing one instance between threads
 * needs outside locking.
 */
public class Consumer_Rapdrp implements Serializable, KvmSerializable {

    /**
     * Public, static and not final, so any code can replace this reference for every user of the
     * class. It starts as the class literal of this same type, and nothing in this class reads it.
     */
    public static Class<Consumer_Rapdrp> CONSUMER_RAPDRP_CLASS =  Consumer_Rapdrp.class;

    /**
     * Every field starts null and no setter rejects null or empty input, so callers must handle
     * null from any getter. Values that look numeric, such as loads and demands, are kept as raw
     * Strings with no parsing or range checks.
     */
    private String REQUEST_NO;
    private String OTP;
    private String SERVICE_CODE;
    private String ACTIVE;
    private String CON_ID;
    private String TITLE_MEDI;
    private String ACADEMIC_TITLE_TEXT;
    private String FIRST_NAME;
    private String LAST_NAME;
    private String MIDDLE_NAME;
    private String FULL_NAME;
    private String FATHERS_NAME;
    private String NAME_ORG1;
    private String NAME_ORG2;
    private String BUILDING;
    private String STR_SUPPL1;
    private String STR_SUPPL2;
    private String STR_SUPPL3;
    private String POST_CODE1;
    private String CITY1;
    private String FULL_ADDRESS;
    private String EMAIL_ADDRESS;
    private String MOBILE_NUMBER;
    private String TEL_NUMBER;
    private String HOUSE_NUM3;
    private String HOUSE_NUM1;
    private String HOUSE_NUM2;
    private String CITY2;
    private String CONSUM_CAT;
    /**
     * The loads and demands below and the _CHAR variants further down are separate fields. Setting
     * one never updates its counterpart, so callers that need them to agree must set both.
     */
    private String SANCTIONED_LOAD;
    private String CONNECTED_LOAD;
    private String CONTRACT_DEMAND;
    /**
     * Distinct from CONTRACT_DEMAND above despite the one-letter difference in name. Each has its
     * own accessor pair, so picking the wrong one silently reads or writes the other value.
     */
    private String CONTRACT_DEMANDS;
    private String DIVISION;
    private String SUBDIVISION;
    private String SECTION;
    private String MRU;
    private String SECTION_ID;
    private String AREA_TYPE;
    private String STREET;
    private String LOCATION;
    private String HOME_CITY;
    private String PO_BOX_LOC;
    private String SANCTIONED_LOAD_CHAR;
    private String CONNECTED_LOAD_CHAR;
    private String CONTRACT_DEMAND_CHAR;
    private String CONTRACT_DEMANDS_CHAR;
    private String CURRENT_STATUS;
    private String E_MESSAGE;
    private String LT_HT;
    private String COMP_TEXT;
    private String LANGU;
    private String BPKIND;
    private String VKONT1;
    private String PHASE;
    private String FLAG;
    private String DIVISION_CODE;
    private String SUBDIVISION_CODE;
    private String SM_FLAG;
    private String CONNECTION_TYPE;
    private String NET_METERING;
    private String TOD;
    private String LOAD_UNIT;
    /**
     * The only field that is not a String. It is stored and returned by reference, as its
     * accessors at the end of the class show.
     */
    private Date DATE_OF_CONNECTION;
    private String INSTALLATION;
    private String EQUIPMENT_NO;
    private String METER_OWNER;
    private String METER_MAKE;
    private String METER_NUMBER;
    private String METER_TYPE;
    private String UTILITYID;

    /**
     * Accessors do not follow the order of the field declarations, so find a pair by name rather
     * than by position.
     */
    public String getMETER_TYPE() {
        return METER_TYPE;
    }

    public void setMETER_TYPE(String METER_TYPE) {
        this.METER_TYPE = METER_TYPE;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String REQUEST_NO) {
        this.REQUEST_NO = REQUEST_NO;
    }

    /**
     * Held as plain text like every other field, and written out with the rest of the object
     * during Java serialization because it is not marked transient.
     */
    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public String getSERVICE_CODE() {
        return SERVICE_CODE;
    }

    public void setSERVICE_CODE(String SERVICE_CODE) {
        this.SERVICE_CODE = SERVICE_CODE;
    }

    public String getCON_ID() {
        return CON_ID;
    }

    public void setCON_ID(String CON_ID) {
        this.CON_ID = CON_ID;
    }

    public String getTITLE_MEDI() {
        return TITLE_MEDI;
    }

    public void setTITLE_MEDI(String TITLE_MEDI) {
        this.TITLE_MEDI = TITLE_MEDI;
    }

    public String getACADEMIC_TITLE_TEXT() {
        return ACADEMIC_TITLE_TEXT;
    }

    public void setACADEMIC_TITLE_TEXT(String ACADEMIC_TITLE_TEXT) {
        this.ACADEMIC_TITLE_TEXT = ACADEMIC_TITLE_TEXT;
    }

    public String getFIRST_NAME() {
        return FIRST_NAME;
    }

    public void setFIRST_NAME(String FIRST_NAME) {
        this.FIRST_NAME = FIRST_NAME;
    }

    public String getLAST_NAME() {
        return LAST_NAME;
    }

    public void setLAST_NAME(String LAST_NAME) {
        this.LAST_NAME = LAST_NAME;
    }

    public String getMIDDLE_NAME() {
        return MIDDLE_NAME;
    }

    public void setMIDDLE_NAME(String MIDDLE_NAME) {
        this.MIDDLE_NAME = MIDDLE_NAME;
    }

    /**
     * FULL_NAME is stored on its own and is never built from FIRST_NAME, MIDDLE_NAME or LAST_NAME.
     * Changing those through their setters leaves this value as it was.
     */
    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getFATHERS_NAME() {
        return FATHERS_NAME;
    }

    public void setFATHERS_NAME(String FATHERS_NAME) {
        this.FATHERS_NAME = FATHERS_NAME;
    }

    public String getNAME_ORG1() {
        return NAME_ORG1;
    }

    public void setNAME_ORG1(String NAME_ORG1) {
        this.NAME_ORG1 = NAME_ORG1;
    }

    public String getNAME_ORG2() {
        return NAME_ORG2;
    }

    public void setNAME_ORG2(String NAME_ORG2) {
        this.NAME_ORG2 = NAME_ORG2;
    }

    public String getBUILDING() {
        return BUILDING;
    }

    public void setBUILDING(String BUILDING) {
        this.BUILDING = BUILDING;
    }

    public String getSTR_SUPPL1() {
        return STR_SUPPL1;
    }

    public void setSTR_SUPPL1(String STR_SUPPL1) {
        this.STR_SUPPL1 = STR_SUPPL1;
    }

    public String getSTR_SUPPL2() {
        return STR_SUPPL2;
    }

    public void setSTR_SUPPL2(String STR_SUPPL2) {
        this.STR_SUPPL2 = STR_SUPPL2;
    }

    public String getSTR_SUPPL3() {
        return STR_SUPPL3;
    }

    public void setSTR_SUPPL3(String STR_SUPPL3) {
        this.STR_SUPPL3 = STR_SUPPL3;
    }

    public String getPOST_CODE1() {
        return POST_CODE1;
    }

    public void setPOST_CODE1(String POST_CODE1) {
        this.POST_CODE1 = POST_CODE1;
    }

    public String getCITY1() {
        return CITY1;
    }

    public void setCITY1(String CITY1) {
        this.CITY1 = CITY1;
    }

    /**
     * FULL_ADDRESS is likewise independent of BUILDING, STREET, CITY1, POST_CODE1 and the other
     * address parts. No code here composes or splits it, so the parts and the whole can disagree.
     */
    public String getFULL_ADDRESS() {
        return FULL_ADDRESS;
    }

    public void setFULL_ADDRESS(String FULL_ADDRESS) {
        this.FULL_ADDRESS = FULL_ADDRESS;
    }

    public String getEMAIL_ADDRESS() {
        return EMAIL_ADDRESS;
    }

    public void setEMAIL_ADDRESS(String EMAIL_ADDRESS) {
        this.EMAIL_ADDRESS = EMAIL_ADDRESS;
    }

    public String getMOBILE_NUMBER() {
        return MOBILE_NUMBER;
    }

    public void setMOBILE_NUMBER(String MOBILE_NUMBER) {
        this.MOBILE_NUMBER = MOBILE_NUMBER;
    }

    public String getTEL_NUMBER() {
        return TEL_NUMBER;
    }

    public void setTEL_NUMBER(String TEL_NUMBER) {
        this.TEL_NUMBER = TEL_NUMBER;
    }

    public String getHOUSE_NUM3() {
        return HOUSE_NUM3;
    }

    public void setHOUSE_NUM3(String HOUSE_NUM3) {
        this.HOUSE_NUM3 = HOUSE_NUM3;
    }

    public String getHOUSE_NUM1() {
        return HOUSE_NUM1;
    }

    public void setHOUSE_NUM1(String HOUSE_NUM1) {
        this.HOUSE_NUM1 = HOUSE_NUM1;
    }

    public String getHOUSE_NUM2() {
        return HOUSE_NUM2;
    }

    public void setHOUSE_NUM2(String HOUSE_NUM2) {
        this.HOUSE_NUM2 = HOUSE_NUM2;
    }

    public String getCITY2() {
        return CITY2;
    }

    public void setCITY2(String CITY2) {
        this.CITY2 = CITY2;
    }

    public String getCONSUM_CAT() {
        return CONSUM_CAT;
    }

    public void setCONSUM_CAT(String CONSUM_CAT) {
        this.CONSUM_CAT = CONSUM_CAT;
    }

    /**
     * Returns the load exactly as last set, with no unit or numeric conversion. LOAD_UNIT is
     * stored separately and is not applied here.
     */
    public String getSANCTIONED_LOAD() {
        return SANCTIONED_LOAD;
    }

    public void setSANCTIONED_LOAD(String SANCTIONED_LOAD) {
        this.SANCTIONED_LOAD = SANCTIONED_LOAD;
    }

    public String getCONNECTED_LOAD() {
        return CONNECTED_LOAD;
    }

    public void setCONNECTED_LOAD(String CONNECTED_LOAD) {
        this.CONNECTED_LOAD = CONNECTED_LOAD;
    }

    public String getCONTRACT_DEMAND() {
        return CONTRACT_DEMAND;
    }

    public void setCONTRACT_DEMAND(String CONTRACT_DEMAND) {
        this.CONTRACT_DEMAND = CONTRACT_DEMAND;
    }

    public String getCONTRACT_DEMANDS() {
        return CONTRACT_DEMANDS;
    }

    public void setCONTRACT_DEMANDS(String CONTRACT_DEMANDS) {
        this.CONTRACT_DEMANDS = CONTRACT_DEMANDS;
    }

    public String getDIVISION() {
        return DIVISION;
    }

    public void setDIVISION(String DIVISION) {
        this.DIVISION = DIVISION;
    }

    public String getSUBDIVISION() {
        return SUBDIVISION;
    }

    public void setSUBDIVISION(String SUBDIVISION) {
        this.SUBDIVISION = SUBDIVISION;
    }

    public String getMRU() {
        return MRU;
    }

    public void setMRU(String MRU) {
        this.MRU = MRU;
    }

    public String getSECTION_ID() {
        return SECTION_ID;
    }

    public void setSECTION_ID(String SECTION_ID) {
        this.SECTION_ID = SECTION_ID;
    }

    public String getAREA_TYPE() {
        return AREA_TYPE;
    }

    public void setAREA_TYPE(String AREA_TYPE) {
        this.AREA_TYPE = AREA_TYPE;
    }

    public String getSTREET() {
        return STREET;
    }

    public void setSTREET(String STREET) {
        this.STREET = STREET;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getHOME_CITY() {
        return HOME_CITY;
    }

    public void setHOME_CITY(String HOME_CITY) {
        this.HOME_CITY = HOME_CITY;
    }

    public String getPO_BOX_LOC() {
        return PO_BOX_LOC;
    }

    public void setPO_BOX_LOC(String PO_BOX_LOC) {
        this.PO_BOX_LOC = PO_BOX_LOC;
    }

    public String getSANCTIONED_LOAD_CHAR() {
        return SANCTIONED_LOAD_CHAR;
    }

    public void setSANCTIONED_LOAD_CHAR(String SANCTIONED_LOAD_CHAR) {
        this.SANCTIONED_LOAD_CHAR = SANCTIONED_LOAD_CHAR;
    }

    public String getCONNECTED_LOAD_CHAR() {
        return CONNECTED_LOAD_CHAR;
    }

    public void setCONNECTED_LOAD_CHAR(String CONNECTED_LOAD_CHAR) {
        this.CONNECTED_LOAD_CHAR = CONNECTED_LOAD_CHAR;
    }

    public String getCONTRACT_DEMAND_CHAR() {
        return CONTRACT_DEMAND_CHAR;
    }

    public void setCONTRACT_DEMAND_CHAR(String CONTRACT_DEMAND_CHAR) {
        this.CONTRACT_DEMAND_CHAR = CONTRACT_DEMAND_CHAR;
    }

    public String getCONTRACT_DEMANDS_CHAR() {
        return CONTRACT_DEMANDS_CHAR;
    }

    public void setCONTRACT_DEMANDS_CHAR(String CONTRACT_DEMANDS_CHAR) {
        this.CONTRACT_DEMANDS_CHAR = CONTRACT_DEMANDS_CHAR;
    }

    public String getCURRENT_STATUS() {
        return CURRENT_STATUS;
    }

    public void setCURRENT_STATUS(String CURRENT_STATUS) {
        this.CURRENT_STATUS = CURRENT_STATUS;
    }

    public String getE_MESSAGE() {
        return E_MESSAGE;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment targets the field. Renaming the parameter to exactly E_MESSAGE without adding
     * this. would turn the line into a self-assignment and leave the field unchanged.
     */
    public void setE_MESSAGE(String e_MESSAGE) {
        E_MESSAGE = e_MESSAGE;
    }

    public String getLT_HT() {
        return LT_HT;
    }

    public void setLT_HT(String LT_HT) {
        this.LT_HT = LT_HT;
    }

    public String getCOMP_TEXT() {
        return COMP_TEXT;
    }

    public void setCOMP_TEXT(String COMP_TEXT) {
        this.COMP_TEXT = COMP_TEXT;
    }

    public String getLANGU() {
        return LANGU;
    }

    public void setLANGU(String LANGU) {
        this.LANGU = LANGU;
    }

    public String getBPKIND() {
        return BPKIND;
    }

    public void setBPKIND(String BPKIND) {
        this.BPKIND = BPKIND;
    }

    public String getVKONT1() {
        return VKONT1;
    }

    public void setVKONT1(String VKONT1) {
        this.VKONT1 = VKONT1;
    }

    public String getPHASE() {
        return PHASE;
    }

    public void setPHASE(String PHASE) {
        this.PHASE = PHASE;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    /**
     * ACTIVE is declared near the top of the field list, but its accessor pair sits here. It
     * behaves like every other plain String pair.
     */
    public String getACTIVE() {
        return ACTIVE;
    }

    public void setACTIVE(String ACTIVE) {
        this.ACTIVE = ACTIVE;
    }

    public String getSECTION() {
        return SECTION;
    }

    public void setSECTION(String SECTION) {
        this.SECTION = SECTION;
    }

    public String getDIVISION_CODE() {
        return DIVISION_CODE;
    }

    public void setDIVISION_CODE(String DIVISION_CODE) {
        this.DIVISION_CODE = DIVISION_CODE;
    }

    public String getSUBDIVISION_CODE() {
        return SUBDIVISION_CODE;
    }

    public void setSUBDIVISION_CODE(String SUBDIVISION_CODE) {
        this.SUBDIVISION_CODE = SUBDIVISION_CODE;
    }

    public String getSM_FLAG() {
        return SM_FLAG;
    }

    public void setSM_FLAG(String SM_FLAG) {
        this.SM_FLAG = SM_FLAG;
    }

    public String getCONNECTION_TYPE() {
        return CONNECTION_TYPE;
    }

    public void setCONNECTION_TYPE(String CONNECTION_TYPE) {
        this.CONNECTION_TYPE = CONNECTION_TYPE;
    }

    public String getNET_METERING() {
        return NET_METERING;
    }

    public void setNET_METERING(String NET_METERING) {
        this.NET_METERING = NET_METERING;
    }

    public String getTOD() {
        return TOD;
    }

    public void setTOD(String TOD) {
        this.TOD = TOD;
    }

    public String getLOAD_UNIT() {
        return LOAD_UNIT;
    }

    public void setLOAD_UNIT(String LOAD_UNIT) {
        this.LOAD_UNIT = LOAD_UNIT;
    }

    public String getMETER_NUMBER() {
        return METER_NUMBER;
    }

    public void setMETER_NUMBER(String METER_NUMBER) {
        this.METER_NUMBER = METER_NUMBER;
    }

    public String getMETER_MAKE() {
        return METER_MAKE;
    }

    public void setMETER_MAKE(String METER_MAKE) {
        this.METER_MAKE = METER_MAKE;
    }

    public String getMETER_OWNER() {
        return METER_OWNER;
    }

    public void setMETER_OWNER(String METER_OWNER) {
        this.METER_OWNER = METER_OWNER;
    }

    public String getEQUIPMENT_NO() {
        return EQUIPMENT_NO;
    }

    public void setEQUIPMENT_NO(String EQUIPMENT_NO) {
        this.EQUIPMENT_NO = EQUIPMENT_NO;
    }

    public String getINSTALLATION() {
        return INSTALLATION;
    }

    public void setINSTALLATION(String INSTALLATION) {
        this.INSTALLATION = INSTALLATION;
    }

    public String getUTILITYID() {
        return UTILITYID;
    }

    public void setUTILITYID(String UTILITYID) {
        this.UTILITYID = UTILITYID;
    }

    /**
     * Returns the stored Date object itself rather than a copy. A caller that changes it, for
     * example with setTime, also changes this record.
     */
    public Date getDATE_OF_CONNECTION() {
        return DATE_OF_CONNECTION;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show up
     * here too. Passing null clears the value.
     */
    public void setDATE_OF_CONNECTION(Date DATE_OF_CONNECTION) {
        this.DATE_OF_CONNECTION = DATE_OF_CONNECTION;
    }

    /**
     * Returns null for every index, including indices outside any range, so no field value is ever
     * reached through the ksoap2 property interface.
     */
    @Override
    public Object getProperty(int i) {
        return null;
    }

    /**
     * Reports zero properties, so a loop over indices from 0 up to this count visits nothing.
     * ksoap2 code that builds or reads SOAP elements from the property list therefore finds no
     * fields on this object.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    /**
     * Ignores both the index and the value, so property-based assignment leaves every field as it
     * was. Fields change only through the named setters.
     */
    @Override
    public void setProperty(int i, Object o) {

    }

    /**
     * Leaves the passed PropertyInfo untouched for every index, so its name, type and value stay
     * whatever the caller set before the call.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {

    }
}

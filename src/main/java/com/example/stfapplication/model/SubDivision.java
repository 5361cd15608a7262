package com.example.stfapplication.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A subdivision of a division: the division code, its own code and name.
 */
public class SubDivision implements Serializable, KvmSerializable {

    public static Class<SubDivision> SUBDIVISION_CLASS = SubDivision.class;

    private String divisionCode;
    private String subDivisionCode;
    private String subDivisionName;

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getSubDivisionCode() {
        return subDivisionCode;
    }

    public void setSubDivisionCode(String subDivisionCode) {
        this.subDivisionCode = subDivisionCode;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    /**
     * No property is exposed to ksoap2: the service is called with plain properties and answers
     * with text, so none of these four methods is asked for a field.
     */
    @Override
    public Object getProperty(int index) {
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

}

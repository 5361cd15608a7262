/*
 * A mutable bean of String fields plus one int, grouped by prefix (con_, pay_, recp_, CA_ and a
 * few others). Each field is read and written only through its own getter and setter, with no
 * validation, parsing or links between fields, so setting one never changes another. Most String
 * fields start as "" rather than null. The class implements both java.io.Serializable and ksoap2's
 * KvmSerializable: Java serialization writes every instance field, while the four KvmSerializable
 * methods expose no properties at all.
 */
package com.example.stfapplication.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Because no serialVersionUID is declared, Java serialization derives one from the class's
 * members, so adding, removing or retyping a field makes instances serialized before the change
 * fail to deserialize.
 */
public class ContactData implements Serializable, KvmSerializable {

    /**
     * Holds this class's Class object in a public static field; since it is not final, any code
     * can reassign it, and readers see whatever value was last stored.
     */
    public static Class<ContactData> CONTACTDATA_CLASS = ContactData.class;

    /**
     * The only String field with no initializer, so it starts as null while almost every other
     * String field starts as "".
     */
    private String recp_transactionId;

    /**
     * Returns null until setRecp_transactionId has been called, so callers must handle null here
     * even though most other getters return "" when unset.
     */
    public String getRecp_transactionId() {
        return recp_transactionId;
    }

    public void setRecp_transactionId(String recp_transactionId) {
        this.recp_transactionId = recp_transactionId;
    }

    /**
     * A String kept apart from the int flag field further down; the two are never synchronised.
     */
    private String con_flag = "";
    private String CA_Email = "";
    private String CA_MobNumber = "";

    public String getCA_Address() {
        return CA_Address;
    }

    public void setCA_Address(String CA_Address) {
        this.CA_Address = CA_Address;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of their position, so moving
     * declarations does not change behaviour.
     */
    private String CA_Address = "";

    public String getPay_bill_month() {
        return pay_bill_month;
    }

    public void setPay_bill_month(String pay_bill_month) {
        this.pay_bill_month = pay_bill_month;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getCA_Email() {
        return CA_Email;
    }

    public void setCA_Email(String CA_Email) {
        this.CA_Email = CA_Email;
    }

    public String getCA_MobNumber() {
        return CA_MobNumber;
    }

    public void setCA_MobNumber(String CA_MobNumber) {
        this.CA_MobNumber = CA_MobNumber;
    }

    /**
     * Every field in this block starts as "", so a getter returns an empty string, not null, until
     * its setter runs. Setters store whatever they are given, including null, which then replaces
     * the "" default.
     */
    private String div_id ="";
    private String div_name = "";
    private String sub_div_id = "";
    private String sub_div_name = "";
    private String con_name = "";
    private String con_id = "";
    private String con_address = "";
    private String consumer_name = "";
    private String con_email = "";
    private String con_mobno = "";
    /**
     * Independent of ref_no_local and con_id_ref; setting one of these reference fields leaves the
     * others untouched.
     */
    private String ref_no = "";

    /**
     * The pay_ fields; pay_bill_id, pay_email and pay_amt are declared further down, and all of
     * them default to "".
     */
    private String pay_bill_date = "";
    private String pay_bill_duedate = "";
    private String pay_billno = "";
    private String pay_div = "";
    private String pay_cust_phone = "";
    private String pay_bill_month = "";

    /**
     * The recp_ fields; recp_subDivision is in this block, while recp_division and
     * recp_transactionId are declared elsewhere, the last one with no "" default.
     */
    private String recp_billdate = "";
    private String recp_billRef = "";
    private String recp_currDate = "";
    private String recp_custAcc = "";
    private String recp_custName = "";
    private String recp_receiptAmo = "";
    private String recp_receiptNo = "";
    private String recp_subDivision = "";

    public String getCA_ConsumerNAme() {
        return CA_ConsumerNAme;
    }

    public void setCA_ConsumerNAme(String CA_ConsumerNAme) {
        this.CA_ConsumerNAme = CA_ConsumerNAme;
    }

    public String getCA_BillMonth() {
        return CA_BillMonth;
    }

    public void setCA_BillMonth(String CA_BillMonth) {
        this.CA_BillMonth = CA_BillMonth;
    }

    public String getCA_BillDueDate() {
        return CA_BillDueDate;
    }

    public void setCA_BillDueDate(String CA_BillDueDate) {
        this.CA_BillDueDate = CA_BillDueDate;
    }

    public String getCA_AmtBeforeDueDate() {
        return CA_AmtBeforeDueDate;
    }

    public void setCA_AmtBeforeDueDate(String CA_AmtBeforeDueDate) {
        this.CA_AmtBeforeDueDate = CA_AmtBeforeDueDate;
    }

    public String getCA_AmtUptoDueDatePlustendays() {
        return CA_AmtUptoDueDatePlustendays;
    }

    public void setCA_AmtUptoDueDatePlustendays(String CA_AmtUptoDueDatePlustendays) {
        this.CA_AmtUptoDueDatePlustendays = CA_AmtUptoDueDatePlustendays;
    }

    public String getCA_AmtAfterDueDatePlustendays() {
        return CA_AmtAfterDueDatePlustendays;
    }

    public void setCA_AmtAfterDueDatePlustendays(String CA_AmtAfterDueDatePlustendays) {
        this.CA_AmtAfterDueDatePlustendays = CA_AmtAfterDueDatePlustendays;
    }

    public String getCA_PrevAmt() {
        return CA_PrevAmt;
    }

    public void setCA_PrevAmt(String CA_PrevAmt) {
        this.CA_PrevAmt = CA_PrevAmt;
    }

    public String getCA_PrevDate() {
        return CA_PrevDate;
    }

    public void setCA_PrevDate(String CA_PrevDate) {
        this.CA_PrevDate = CA_PrevDate;
    }

    /**
     * Amounts and dates are stored as plain text; nothing here parses, rounds or checks them, so
     * any numeric or date handling must be done by the caller on the returned string.
     */
    private String CA_ConsumerNAme = "";
    private String CA_BillMonth = "";
    private String CA_BillDueDate = "";
    private String CA_AmtBeforeDueDate = "";
    private String CA_AmtUptoDueDatePlustendays = "";
    private String CA_AmtAfterDueDatePlustendays = "";
    private String CA_PrevAmt = "";
    private String CA_PrevDate = "";

    /**
     * An unset message reads as "", not null, so a null check alone cannot tell whether an error
     * was recorded.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private String errorMessage = "";



    public String getRecp_subDivision() {
        return recp_subDivision;
    }

    public void setRecp_subDivision(String recp_subDivision) {
        this.recp_subDivision = recp_subDivision;
    }
/**
 * CA_Number and bill_date both default to "", like the other String fields around them.
 */
private String CA_Number = "";
    private String bill_date = "";

    public String getRecp_division() {
        return recp_division;
    }

    public void setRecp_division(String recp_division) {
        this.recp_division = recp_division;
    }

    private String recp_division = "";

    public String getCA_Number() {
        return CA_Number;
    }

    public void setCA_Number(String CA_Number) {
        this.CA_Number = CA_Number;
    }

    public String getCon_email() {
        return con_email;
    }

    public void setCon_email(String con_email) {
        this.con_email = con_email;
    }

    public String getCon_mobno() {
        return con_mobno;
    }

    public void setCon_mobno(String con_mobno) {
        this.con_mobno = con_mobno;
    }

    /**
     * A primitive int with no initializer, so it starts at 0; it is separate from the String
     * con_flag.
     */
    private int flag ;

    public int getFlag() {
        return flag;
    }

    /**
     * Accepts any int value; no range or set of allowed values is enforced.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPay_bill_id() {
        return pay_bill_id;
    }

    public void setPay_bill_id(String pay_bill_id) {
        this.pay_bill_id = pay_bill_id;
    }

    public String getPay_email() {
        return pay_email;
    }

    public void setPay_email(String pay_email) {
        this.pay_email = pay_email;
    }

    private String pay_bill_id = "";
    private String pay_email = "";

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    private String pay_amt = "";


    public String getRef_no_local() {
        return ref_no_local;
    }

    public void setRef_no_local(String ref_no_local) {
        this.ref_no_local = ref_no_local;
    }

    /**
     * Kept separately from ref_no, so the two can hold different values at the same time.
     */
    private String ref_no_local = "";

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public String getCon_id_ref() {
        return con_id_ref;
    }

    public void setCon_id_ref(String con_id_ref) {
        this.con_id_ref = con_id_ref;
    }

    private String con_id_ref = "";


    public String getConsumer_name() {
        return consumer_name;
    }

    public void setConsumer_name(String consumer_name) {
        this.consumer_name = consumer_name;
    }

    public String getConID_CANO() {
        return conID_CANO;
    }

    public void setConID_CANO(String conID_CANO) {
        this.conID_CANO = conID_CANO;
    }

    /**
     * A separate field from con_id and CA_Number; nothing copies a value between them.
     */
    private String conID_CANO = "";

    public String getCon_name() {
        return con_name;
    }

    public void setCon_name(String con_name) {
        this.con_name = con_name;
    }

    public String getCon_id() {
        return con_id;
    }

    public void setCon_id(String con_id) {
        this.con_id = con_id;
    }

    public String getCon_address() {
        return con_address;
    }

    public void setCon_address(String con_address) {
        this.con_address = con_address;
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public String getDiv_name() {
        return div_name;
    }

    public void setDiv_name(String div_name) {
        this.div_name = div_name;
    }

    public String getSub_div_id() {
        return sub_div_id;
    }

    public void setSub_div_id(String sub_div_id) {
        this.sub_div_id = sub_div_id;
    }

    public String getSub_div_name() {
        return sub_div_name;
    }

    public void setSub_div_name(String sub_div_name) {
        this.sub_div_name = sub_div_name;
    }

    public String getPay_bill_date() {
        return pay_bill_date;
    }

    public void setPay_bill_date(String pay_bill_date) {
        this.pay_bill_date = pay_bill_date;
    }

    public String getPay_bill_duedate() {
        return pay_bill_duedate;
    }

    public void setPay_bill_duedate(String pay_bill_duedate) {
        this.pay_bill_duedate = pay_bill_duedate;
    }

    public String getPay_billno() {
        return pay_billno;
    }

    public void setPay_billno(String pay_billno) {
        this.pay_billno = pay_billno;
    }

    public String getPay_div() {
        return pay_div;
    }

    public void setPay_div(String pay_div) {
        this.pay_div = pay_div;
    }

    public String getPay_cust_phone() {
        return pay_cust_phone;
    }

    public void setPay_cust_phone(String pay_cust_phone) {
        this.pay_cust_phone = pay_cust_phone;
    }

    public String getRecp_billdate() {
        return recp_billdate;
    }

    public void setRecp_billdate(String recp_billdate) {
        this.recp_billdate = recp_billdate;
    }

    public String getRecp_billRef() {
        return recp_billRef;
    }

    public void setRecp_billRef(String recp_billRef) {
        this.recp_billRef = recp_billRef;
    }

    public String getRecp_currDate() {
        return recp_currDate;
    }

    public void setRecp_currDate(String recp_currDate) {
        this.recp_currDate = recp_currDate;
    }

    public String getRecp_custAcc() {
        return recp_custAcc;
    }

    public void setRecp_custAcc(String recp_custAcc) {
        this.recp_custAcc = recp_custAcc;
    }

    public String getRecp_custName() {
        return recp_custName;
    }

    public void setRecp_custName(String recp_custName) {
        this.recp_custName = recp_custName;
    }

    public String getRecp_receiptAmo() {
        return recp_receiptAmo;
    }

    public void setRecp_receiptAmo(String recp_receiptAmo) {
        this.recp_receiptAmo = recp_receiptAmo;
    }

    public String getRecp_receiptNo() {
        return recp_receiptNo;
    }

    public void setRecp_receiptNo(String recp_receiptNo) {
        this.recp_receiptNo = recp_receiptNo;
    }

    public String getCon_flag() {
        return con_flag;
    }

    public void setCon_flag(String con_flag) {
        this.con_flag = con_flag;
    }

    /**
     * A public no-argument constructor, usable by reflection such as Class.newInstance; every
     * field then holds its declared default ("" for most Strings, null for recp_transactionId, 0
     * for flag).
     */
    public ContactData(){}


    /**
     * Returns null for every index, including out-of-range ones, so no field value is reachable
     * through this interface.
     */
    @Override
    public Object getProperty(int index) {
        return null;
    }

    /**
     * Reports zero properties. ksoap2 iterates indices from 0 up to this count, so none of the
     * fields above are written to or read from a SOAP body through this object.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    /**
     * Ignores both arguments, so ksoap2 cannot populate this object's fields through this method.
     */
    @Override
    public void setProperty(int index, Object value) {
    }

    /**
     * Leaves info untouched; with a property count of 0 this is not expected to be reached.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

}

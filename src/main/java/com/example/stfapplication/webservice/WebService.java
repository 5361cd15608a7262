/*
 * Wraps each remote SOAP operation the field app uses in a static method that returns the
 * service's reply as a string. These operations are login, division, sub-division and section
 * lookups, consumer and billing lookups, the app-version check and the inspection form upload.
 * Every operation method follows the same path: build a SoapObject for the operation and append
 * SYS_ID/SYS_PWD through addWebserviceParametersUsernamePassword. It then wraps the object in an
 * envelope whose header comes from buildAuthHeaderGeneralWebServices, posts it to SERVICEURL_STF
 * with the namespace plus operation name as SOAPAction, and stringifies getResponse. Both
 * credential helpers decode Base64 values from Utils on each call, and sendForm also reads the
 * shared Utils.user. Failures inside the try blocks become null (or an error string in sendForm),
 * while failures raised before a try block reach the caller.
 */
package com.example.stfapplication.webservice;

import android.util.Base64;
import android.util.Log;

import com.example.stfapplication.model.Consumer;
import com.example.stfapplication.model.ContactData;
import com.example.stfapplication.model.Division;
import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.Section;
import com.example.stfapplication.model.SubDivision;
import com.example.stfapplication.model.User;
import com.example.stfapplication.utils.Utils;

import java.text.SimpleDateFormat;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebService {

    //SOAP Address and Name Space for STF Forms
    public static final String SERVICENAMESPACE_STF = "http://bsphcl.co.in/";
    /**
     * Read once when the class is initialised, so a stf.service.url system property only takes
     * effect if it is set before WebService is first used; otherwise the built-in endpoint
     * applies.
     */
    public static final String SERVICEURL_STF = System.getProperty("stf.service.url", "https://hargharbijli.bsphcl.co.in/webservice/SuvidhaWebService.asmx");

    /**
     * Operation names: each is both the SOAP body element name and, appended to
     * SERVICENAMESPACE_STF, the SOAPAction value, so the two must stay in step.
     */
    public static final String DOWNLOAD_DIVISION_NONRAPDRP = "GetAllDivision";
    public static final String DOWNLOAD_DIVISION_RAPDRP = "GetRAPDRPDivision";
    public static final String DOWNLOAD_SUBDIVISION_NONRAPDRP = "GetSubDivision";
    public static final String DOWNLOAD_SUBDIVISION_RAPDRP = "GetRAPDRPSubDivision";
    public static final String DOWNLOAD_SECTION_NONRAPDRP = "GetSection";
    public static final String DOWNLOAD_SECTION_RAPDRP = "GetRAPDRPSection";
    public static final String GET_CONSUMER_NONRAPDRP = "GetConsumerDtls";
    public static final String GET_CONSUMER_BILL_DETAILS = "GetConsumerBillingDetails";
    public static final String LOGIN = "ValidateLogin";
    public static final String GET_LATEST_VERSION = "getLatestAppVerDtls";
    public static final String SUBMIT_STF_FORM = "InsertInspectionDtls";


    /**
     * Trims uid and pass but sends imei unchanged; a null userName or password throws inside the
     * try and yields null. Unlike the other methods it uses SOAP 1.2 and a 30000 ms timeout. It
     * returns getResponse().toString() without a cast, so it accepts any reply type.
     */
    public static String login(String userName, String password, String imei)
    {
        try
        {
            SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, LOGIN);
            System.out.println("*******************************************Logging in Webservice");
            soapObject.addProperty("uid", userName.trim());
            soapObject.addProperty("pass", password.trim());
            soapObject.addProperty("imei", imei);
            // Service-level SYS_ID/SYS_PWD are appended after the user fields, in addition to the
            // header credentials.
            addWebserviceParametersUsernamePassword(soapObject);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // dotNet makes ksoap2 write the parameters in the namespace-qualified form that
            // ASP.NET (asmx) services bind.
            envelope.dotNet = true;
            Element[] header = new Element[1];
            header[0] = buildAuthHeaderGeneralWebServices();
            // headerOut elements are written into the SOAP Header; here that is the single
            // UserCredentials element.
            envelope.headerOut = header;
            envelope.setOutputSoapObject(soapObject);

            envelope.addMapping(SERVICENAMESPACE_STF, User.USER_CLASS.getSimpleName(), User.USER_CLASS);
            HttpTransportSE httpTransport = new HttpTransportSE(
                    SERVICEURL_STF, 30000);

            // Blocks the calling thread until a reply or the timeout; on Android a network call
            // like this must not run on the main thread.
            httpTransport.call(SERVICENAMESPACE_STF + LOGIN, envelope);

            Object result = envelope.getResponse();
            if (result != null) {
                System.out.println(": ***************************result returned i NOT null" + result);
                return result.toString();
            }
            else {
                System.out.println(": ***************************result returned is null" + result);
                return null;
            }
        }
        catch (Exception e)
        {
            System.out.println("******************************Webservice Exception" + e);
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Fetches the non-RAPDRP division list and hands back the raw reply string, so parsing is left
     * to the caller. Uses SOAP 1.1 and the transport's default timeout.
     */
    public static String getNonRapdrpDivisionList()
	{
		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_DIVISION_NONRAPDRP);
		// Runs before the try, so a Base64 decoding failure here propagates instead of returning
		// null.
		addWebserviceParametersUsernamePassword(soapObject);

		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Division.DIVISION_CLASS.getSimpleName(), Division.DIVISION_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);

			httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_DIVISION_NONRAPDRP, envelope);

			// The cast assumes a simple-valued reply; a complex reply throws ClassCastException,
			// which the catch turns into null.
			SoapPrimitive res1 = (SoapPrimitive)envelope.getResponse();
			System.out.println("***********NonRAPDRPDivisionList Response:"+res1);
			if(res1!=null) {
				return res1.toString();            
			} else {
				return null;
			}
		}catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Identical to getNonRapdrpDivisionList except for the operation name, which selects the
	 * RAPDRP division list.
	 */
	public static String getRapdrpDivisionList()
	{
		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_DIVISION_RAPDRP);
		addWebserviceParametersUsernamePassword(soapObject);

		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Division.DIVISION_CLASS.getSimpleName(), Division.DIVISION_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);

			httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_DIVISION_RAPDRP, envelope);

			SoapPrimitive res1 = (SoapPrimitive)envelope.getResponse();
			System.out.println("***********getRapdrpDivisionList Response:"+res1);
			if(res1!=null) {
				return res1.toString();            
			} else {
				return null;
			}
		}catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}




	/**
	 * areaType must be exactly "NONRAPDRP" or "RAPDRP" (case-sensitive); it picks both the
	 * operation and the parameter name, Div or RDiv. A null areaType throws here. Any other value
	 * leaves soapObject null, so the next line throws before the try, and in both cases the
	 * exception reaches the caller.
	 */
	public static String getSubDivisionList(String divisionCode, String areaType)
	{
		SoapObject soapObject = null;
		if(areaType.equals("NONRAPDRP")) {
			soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_SUBDIVISION_NONRAPDRP);
			soapObject.addProperty("Div", divisionCode);
		} else if (areaType.equals("RAPDRP")) {
			soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_SUBDIVISION_RAPDRP);
			soapObject.addProperty("RDiv", divisionCode);
		}
		addWebserviceParametersUsernamePassword(soapObject);

		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, SubDivision.SUBDIVISION_CLASS.getSimpleName(), SubDivision.SUBDIVISION_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);
			// The same areaType test chooses the SOAPAction, which has to name the same operation
			// as the SoapObject built above.
			if(areaType.equals("NONRAPDRP")) {
				httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_SUBDIVISION_NONRAPDRP, envelope);
			} else if (areaType.equals("RAPDRP")) {
				httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_SUBDIVISION_RAPDRP, envelope);
			}

			SoapPrimitive res1 = (SoapPrimitive) envelope.getResponse();
			System.out.println("***********getSubDivisionList Response:" + res1);
			if(res1 != null) {
				return res1.toString();
			} else {
				return null;
			}
		}catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}	



	/**
	 * Mirrors getSubDivisionList: areaType selects GetSection with SubDiv or GetRAPDRPSection with
	 * RSubDiv, and a null or unmatched value throws to the caller.
	 */
	public static String getSectionList(String subDivisionCode, String areaType) 
	{


		SoapObject soapObject = null;
		if(areaType.equals("NONRAPDRP")) {
			soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_SECTION_NONRAPDRP);
			soapObject.addProperty("SubDiv", subDivisionCode);
		} else if (areaType.equals("RAPDRP")) {
			soapObject = new SoapObject(SERVICENAMESPACE_STF, DOWNLOAD_SECTION_RAPDRP);
			soapObject.addProperty("RSubDiv", subDivisionCode);
		}
		addWebserviceParametersUsernamePassword(soapObject);

		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Section.SECTION_CLASS.getSimpleName(), Section.SECTION_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);
			if(areaType.equals("NONRAPDRP")) {
				httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_SECTION_NONRAPDRP, envelope);
			} else if (areaType.equals("RAPDRP")) {
				httpTransport.call(SERVICENAMESPACE_STF + DOWNLOAD_SECTION_RAPDRP, envelope);
			}

			SoapPrimitive res1 = (SoapPrimitive)envelope.getResponse();
			System.out.println("***********Get Section List Response:"+res1);
			if(res1!=null) {
				return res1.toString();            
			} else {
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Flattens an STFForm into the InsertInspectionDtls request and returns the service reply, or
	 * null for a null reply. When the call fails it returns "Exception Occurred:" plus the
	 * message, so callers must tell that prefix apart from a real reply.
	 */
	public static String sendForm(STFForm stfForm){

		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, SUBMIT_STF_FORM);
		// SimpleDateFormat is not thread-safe, so a fresh one per call avoids sharing; it formats
		// in the device's default time zone with a 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		addWebserviceParametersUsernamePassword(soapObject);
		// For every optional text field, null and empty both end up as "", so the request always
		// carries the full property set; the check only keeps null values out of the body.
		if(stfForm.getUserType()!=null && stfForm.getUserType().length()>0) {
			soapObject.addProperty("U_TYPE",stfForm.getUserType() );
		} else {
			soapObject.addProperty("U_TYPE","");
		}
		if (stfForm.getName()!=null && stfForm.getName().length()>0) {
			soapObject.addProperty("F_NAME", stfForm.getName());
		} else {
			soapObject.addProperty("F_NAME", "");
		}
		if(stfForm.getAddress()!=null && stfForm.getAddress().length()>0) {
			soapObject.addProperty("ADDRESS", stfForm.getAddress());
		} else {
			soapObject.addProperty("ADDRESS", "");
		}
		if(stfForm.getConId()!=null && stfForm.getConId().length()>0) {
			soapObject.addProperty("CON_ID", stfForm.getConId());
		} else {
			soapObject.addProperty("CON_ID", "");
		}
		if(stfForm.getAreaType()!=null && stfForm.getAreaType().length()>0) {
			soapObject.addProperty("RAPDRP_FLAG", stfForm.getAreaType());
		} else {
			soapObject.addProperty("RAPDRP_FLAG", "");
		}
		// METER_SLNO is always sent empty, whatever the form holds.
		soapObject.addProperty("METER_SLNO","");
		if(stfForm.getMobileNo()!=null && stfForm.getMobileNo().length()>0) {
			soapObject.addProperty("MOBILE_NO", stfForm.getMobileNo());
		} else {
			soapObject.addProperty("MOBILE_NO", "");
		}
		// Not null-guarded and outside the try: a null inspection date throws to the caller before
		// any network call.
		soapObject.addProperty("IDATE", sdf.format(stfForm.getInspectionDateTime()));
		if(stfForm.getDivisionId()!=null && stfForm.getDivisionId().length()>0) {
			soapObject.addProperty("DIV_ID", stfForm.getDivisionId());
		} else {
			soapObject.addProperty("DIV_ID", "");
		}
		if(stfForm.getSubDivisionId()!=null && stfForm.getSubDivisionId().length()>0) {
			soapObject.addProperty("SUB_DIV_ID", stfForm.getSubDivisionId());
		} else {
			soapObject.addProperty("SUB_DIV_ID", "");
		}
		if(stfForm.getSectionId()!=null && stfForm.getSectionId().length()>0) {
			soapObject.addProperty("SECTION_ID", stfForm.getSectionId());
		} else {
			soapObject.addProperty("SECTION_ID", "");
		}
		// STF_ID comes from the shared logged-in user, not from the form; Utils.user must be
		// non-null here, or this throws outside the try.
		if(Utils.user.getUserName()!=null && Utils.user.getUserName().length()>0) {
			soapObject.addProperty("STF_ID", Utils.user.getUserName());
		} else {
			soapObject.addProperty("STF_ID", "");
		}
		if(stfForm.getLatitude() !=null && stfForm.getLatitude().length()>0) {
			soapObject.addProperty("LAT", stfForm.getLatitude());
		} else {
			soapObject.addProperty("LAT", "");
		}
		if(stfForm.getLongitude() !=null && stfForm.getLongitude().length()>0) {
			soapObject.addProperty("LONGI", stfForm.getLongitude());
		} else {
			soapObject.addProperty("LONGI", "");
		}
		// Photo strings go into the body unchanged under the base64PHOTO_ names; no encoding
		// happens in this method.
		if(stfForm.getPhoto1()!=null && stfForm.getPhoto1().length()>0) {
			soapObject.addProperty("base64PHOTO_1", stfForm.getPhoto1());
		} else {
			soapObject.addProperty("base64PHOTO_1","");
		}
		if(stfForm.getPhoto2()!=null && stfForm.getPhoto2().length()>0) {
			soapObject.addProperty("base64PHOTO_2", stfForm.getPhoto2());
		} else {
			soapObject.addProperty("base64PHOTO_2","");
		}
		if(stfForm.getElectromechanicalMeter()!=null && stfForm.getElectromechanicalMeter().length()>0) {
			soapObject.addProperty("EM_METER", stfForm.getElectromechanicalMeter());
		} else {
			soapObject.addProperty("EM_METER", "");
		}
		if(stfForm.getMeterDefective()!=null && stfForm.getMeterDefective().length()>0) {
			soapObject.addProperty("METER_DEFECT", stfForm.getMeterDefective());
		} else {
			soapObject.addProperty("METER_DEFECT", "");
		}
		// BILL_NOT_GEN is always sent empty.
		soapObject.addProperty("BILL_NOT_GEN", "");
		if(stfForm.getBillOnProperMeterReading()!=null && stfForm.getBillOnProperMeterReading().length()>0) {
			soapObject.addProperty("BILL_ON_PROPER_READ", stfForm.getBillOnProperMeterReading());
		} else {
			soapObject.addProperty("BILL_ON_PROPER_READ", "");
		}
		if(stfForm.getTheftCases()!=null && stfForm.getTheftCases().length()>0) {
			soapObject.addProperty("THEFT_CASE", stfForm.getTheftCases());
		} else {
			soapObject.addProperty("THEFT_CASE", "");
		}
		if(stfForm.getOthers()!=null && stfForm.getOthers().length()>0) {
			soapObject.addProperty("OTHERS", stfForm.getOthers());
		} else {
			soapObject.addProperty("OTHERS", "");
		}
		if(stfForm.getPhase()!=null && stfForm.getPhase().length()>0) {
			soapObject.addProperty("PHASE", stfForm.getPhase());
		} else {
			soapObject.addProperty("PHASE", "");
		}
		if(stfForm.getRemarks()!=null && stfForm.getRemarks().length()>0) {
			soapObject.addProperty("REMARKS", stfForm.getRemarks());
		} else {
			soapObject.addProperty("REMARKS", "");
		}
		if(stfForm.getLoad()!=null && stfForm.getLoad().length()>0) {
			soapObject.addProperty("LOAD", stfForm.getLoad());
		} else {
			soapObject.addProperty("LOAD", "");
		}
		if(stfForm.getLoadUnit()!=null && stfForm.getLoadUnit().length()>0) {
			soapObject.addProperty("LOAD_UNIT", stfForm.getLoadUnit());
		} else {
			soapObject.addProperty("LOAD_UNIT", "");
		}
		if(stfForm.getMeterType()!=null && stfForm.getMeterType().length()>0) {
			soapObject.addProperty("MET_TYPE", stfForm.getMeterType());
		} else {
			soapObject.addProperty("MET_TYPE", "");
		}
		// INSP_SOURCE is fixed to "MA" for every submission made through this method.
		soapObject.addProperty("INSP_SOURCE", "MA");


		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, STFForm.STF_FORM_CLASS.getSimpleName(), STFForm.STF_FORM_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);

			httpTransport.call(SERVICENAMESPACE_STF + SUBMIT_STF_FORM, envelope);

			// Same simple-reply cast as the lookups, but here a complex reply makes the catch
			// return the error string rather than null.
			SoapPrimitive res1 = (SoapPrimitive)envelope.getResponse();
			if(res1 != null) {
				Log.v("WebService", "********************Form Submission *****"+res1.toString());
				return res1.toString();
			} else {
				return null;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			// A null exception message yields "Exception Occurred:null".
			return "Exception Occurred:"+e.getMessage();
		}
	}

	/**
	 * Looks up one consumer by ConId through GetConsumerDtls and returns the raw reply; it returns
	 * null on a null reply or on any failure inside the try.
	 */
	public static String getNonRapdrpConsumerDetails(String conId) {
		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, GET_CONSUMER_NONRAPDRP);
		soapObject.addProperty("ConId", conId);
		addWebserviceParametersUsernamePassword(soapObject);
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Consumer.CONSUMER_CLASS.getSimpleName(), Consumer.CONSUMER_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);

			httpTransport.call(SERVICENAMESPACE_STF + GET_CONSUMER_NONRAPDRP, envelope);

			SoapPrimitive res1 = (SoapPrimitive) envelope.getResponse();
			if (res1 != null) {
				Log.v("WebService", "********************Form Submission *****" + res1.toString());
				return res1.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends exactly the same request as getNonRapdrpConsumerDetails, so both return the same reply
	 * for a given conId.
	 */
	public static String getRapdrpConsumerDetailsHGB(String conId) {
		// RAPDRP consumers are looked up through the same GetConsumerDtls method
		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, GET_CONSUMER_NONRAPDRP);
		soapObject.addProperty("ConId", conId);
		addWebserviceParametersUsernamePassword(soapObject);
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Consumer.CONSUMER_CLASS.getSimpleName(), Consumer.CONSUMER_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(SERVICEURL_STF);

			httpTransport.call(SERVICENAMESPACE_STF + GET_CONSUMER_NONRAPDRP, envelope);

			SoapPrimitive res1 = (SoapPrimitive) envelope.getResponse();
			if (res1 != null) {
				Log.v("WebService", "********************Form Submission *****" + res1.toString());
				return res1.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Sends conId under the name CA_Number and allows 60000 ms, twice the timeout used by login
	 * and getLatestVersion; the other methods use the transport default.
	 */
	public static String getConsumerBillingDetails(String conId)
	{
		SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, GET_CONSUMER_BILL_DETAILS);
		soapObject.addProperty("CA_Number", conId);
		addWebserviceParametersUsernamePassword(soapObject);
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, ContactData.CONTACTDATA_CLASS.getSimpleName(), ContactData.CONTACTDATA_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(
					SERVICEURL_STF, 60000);

			httpTransport.call(SERVICENAMESPACE_STF + GET_CONSUMER_BILL_DETAILS, envelope);

			SoapPrimitive res1 = (SoapPrimitive) envelope.getResponse();
			if (res1 != null) {
				return res1.toString();            
			} else {
				return null;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}	
	}
	/**
	 * Asks for the latest version record for appName "STF". The whole body is inside the try, so
	 * any failure, including credential decoding, yields null.
	 */
	public static String getLatestVersion()
	{
		try
		{
			SoapObject soapObject = new SoapObject(SERVICENAMESPACE_STF, GET_LATEST_VERSION);
			soapObject.addProperty("appName", "STF");
			addWebserviceParametersUsernamePassword(soapObject);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			Element[] header = new Element[1];
			header[0] = buildAuthHeaderGeneralWebServices();
			envelope.headerOut = header;
			envelope.setOutputSoapObject(soapObject);

			envelope.addMapping(SERVICENAMESPACE_STF, Consumer.CONSUMER_CLASS.getSimpleName(), Consumer.CONSUMER_CLASS);
			HttpTransportSE httpTransport = new HttpTransportSE(
					SERVICEURL_STF, 30000);

			httpTransport.call(SERVICENAMESPACE_STF + GET_LATEST_VERSION, envelope);

			Object result = envelope.getResponse();
			if (result != null) {
				System.out.println(": ***************************result returned i NOT null" + result);
				// Trimmed so that callers get the reply without surrounding whitespace.
				return result.toString().trim();
			}
			else {
				System.out.println(": ***************************result returned is null" + result);
				return null;
			}
		}
		catch (Exception e)
		{
			System.out.println("******************************Webservice Exception" + e);
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Initialises an SSLContext with null key and trust managers, which makes JSSE fall back to
	 * the platform defaults. It then installs that context's socket factory as the default for
	 * HttpsURLConnection instances created afterwards in the process. Exceptions are printed and
	 * swallowed, and the previous default then stays in place.
	 */
	public static void disableSSLCertificateChecking() {
		try {
			SSLContext sc = SSLContext.getInstance("SSL");

			sc.init(null, null, new java.security.SecureRandom());

			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}    
	// SOAP header carrying the decoded service credentials
	public static Element buildAuthHeaderGeneralWebServices(){
		// Builds a UserCredentials element with username and password children in the service
		// namespace. The values are decoded from Utils on every call, so a change there applies to
		// the next request.
		Element h = new Element().createElement(SERVICENAMESPACE_STF, "UserCredentials");
        
		Element username = new Element();
	        	// createElement returns a new element, so its result must be assigned; the
	        	// placeholder made by new Element() is dropped.
	        	username = username.createElement(SERVICENAMESPACE_STF, "username");
	        	// The bytes become a String in the platform default charset.
	        	username.addChild(Node.TEXT, new String(Base64.decode(Utils.getUserName(), Base64.DEFAULT)));
	        h.addChild(Node.ELEMENT, username);
	        
		Element pass = new Element();
	        	pass = pass.createElement(SERVICENAMESPACE_STF, "password");
	        	// Malformed Base64 makes decode throw IllegalArgumentException; callers build the
	        	// header inside their try, so that becomes a null return (or the error string in
	        	// sendForm).
	        	pass.addChild(Node.TEXT, new String(Base64.decode(Utils.getPassword(), Base64.DEFAULT)));
	        h.addChild(Node.ELEMENT, pass);
	             
	        return h;
	}
    
	/**
	 * Adds the decoded system id and password as ordinary body properties SYS_ID and SYS_PWD.
	 * Property order therefore depends on the caller: login and the sub-division and section
	 * lookups add theirs first, while sendForm and the list methods call this first. request must
	 * be non-null.
	 */
	public static void addWebserviceParametersUsernamePassword(SoapObject request)
	{
		request.addProperty("SYS_ID", new String(Base64.decode(Utils.getSysId(), Base64.DEFAULT)));
		request.addProperty("SYS_PWD", new String(Base64.decode(Utils.getSysPassword(), Base64.DEFAULT)));
	}
}

/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the request envelope (header elements,
 * then the method element with one child element a property) and reads the method result out of
 * the reply. A SOAP Fault in the reply becomes a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** With dotNet the property elements are written in the method's namespace, as .NET reads them. */
    public boolean dotNet;
    public Element[] headerOut;
    public Object bodyOut;

    /** Types that complex replies map to; the replies read here are text, which needs none. */
    final Map<String, Class> mappings = new HashMap<>();

    private Element result;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class clazz) {
        mappings.put(namespace + ":" + name, clazz);
    }

    /** The method result's text, or null when the reply carries no result element. */
    public Object getResponse() {
        return result == null ? null : new SoapPrimitive(text(result));
    }

    public void write(OutputStream out) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        KXmlSerializer writer = new KXmlSerializer();
        writer.setOutput(out, "UTF-8");
        writer.startDocument("UTF-8", null);
        writer.setPrefix("soap", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        if (headerOut != null) {
            for (Element element : headerOut)
                element.write(writer);
        }
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writer.setPrefix("", body.namespace);
        writer.startTag(body.namespace, body.name);
        String propertyNamespace = dotNet ? body.namespace : "";
        for (String[] property : body.properties) {
            writer.startTag(propertyNamespace, property[0]);
            if (property[1] != null)
                writer.text(property[1]);
            writer.endTag(propertyNamespace, property[0]);
        }
        writer.endTag(body.namespace, body.name);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.endDocument();
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        Document document = new Document();
        document.parse(parser);
        Element body = firstElement(document.getRootElement(), "Body");
        Element response = body == null ? null : firstElement(body, null);
        if (response != null && "Fault".equals(response.getName()))
            throw fault(response);
        result = response == null ? null : firstElement(response, null);
    }

    private SoapFault fault(Element fault) {
        if (version == VER12) {
            Element code = firstElement(fault, "Code");
            Element reason = firstElement(fault, "Reason");
            return new SoapFault(text(code == null ? null : firstElement(code, "Value")),
                    text(reason == null ? null : firstElement(reason, "Text")));
        }
        return new SoapFault(text(firstElement(fault, "faultcode")), text(firstElement(fault, "faultstring")));
    }

    private static String text(Element element) {
        if (element == null)
            return null;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < element.getChildCount(); i++) {
            int type = element.getType(i);
            if (type == Node.TEXT || type == Node.CDSECT || type == Node.ENTITY_REF)
                text.append(element.getText(i));
        }
        return text.toString();
    }

    /** The first child element with this local name, or the first child element for null. */
    private static Element firstElement(Element parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            Element child = parent.getElement(i);
            if (child != null && (name == null || name.equals(child.getName())))
                return child;
        }
        return null;
    }
}

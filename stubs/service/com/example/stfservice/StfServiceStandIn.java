/*
 * Stand-in for the utility's SOAP web service (the .asmx service at WebService.SERVICEURL_STF),
 * which can't be had here. It answers SOAP 1.1 and 1.2 posts of every method that WebService
 * calls, working from the data files in stubs/service/data, and stores the inspections it is sent.
 *
 * Start by hand (from the project folder):
 *     java stubs/service/com/example/stfservice/StfServiceStandIn.java 8089
 * then point the app at it with -Dstf.service.url=http://127.0.0.1:8089/webservice/SuvidhaWebService.asmx
 * Tests start it in-process with start(0).
 */
package com.example.stfservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StfServiceStandIn {

    public static final String NAMESPACE = "http://bsphcl.co.in/";
    public static final String PATH = "/webservice/SuvidhaWebService.asmx";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private final Path dataDir;
    private final Path inspectionFile;
    private final List<String> credentials;
    private final Map<String, String> versions = new LinkedHashMap<>();
    /** The inspections received by InsertInspectionDtls, one map of parameters each. */
    public final List<Map<String, String>> inspections = new CopyOnWriteArrayList<>();
    private final Map<String, String> nextReplies = new ConcurrentHashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        StfServiceStandIn standIn = new StfServiceStandIn(Paths.get(args.length > 1 ? args[1] : "stubs/service/data"),
                Paths.get("inspections.txt"));
        System.out.println("Listening at " + standIn.start(Integer.parseInt(args[0])));
    }

    public StfServiceStandIn(Path dataDir, Path inspectionFile) throws IOException {
        this.dataDir = dataDir;
        this.inspectionFile = inspectionFile;
        credentials = Files.readAllLines(dataDir.resolve("credentials.txt"));
        for (String[] row : table("versions.tsv"))
            versions.put(row[0], row[1] + ":::" + row[2] + ":::" + row[3]);
    }

    /** Listens on 127.0.0.1 at the port (0 for a free one) and returns the service URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::exchange);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the next call of the method answer this text, as a service may. */
    public void replyNext(String method, String result) {
        nextReplies.put(method, result);
    }

    /** Sets the version that getLatestAppVerDtls reports for an app. */
    public void setLatestVersion(String appName, String version, String date, String link) {
        versions.put(appName, version + ":::" + date + ":::" + link);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] request = exchange.getRequestBody().readAllBytes();
        String soap = SOAP11;
        int status = 200;
        String reply;
        try {
            Document document = parse(request);
            Element envelope = document.getDocumentElement();
            soap = envelope.getNamespaceURI();
            if (!"POST".equals(exchange.getRequestMethod()) || !"Envelope".equals(envelope.getLocalName())
                    || !(SOAP11.equals(soap) || SOAP12.equals(soap)))
                throw new IllegalArgumentException("Not a SOAP request");
            Element method = firstChild(firstChild(envelope, "Body"), null);
            String action = SOAP11.equals(soap) ? exchange.getRequestHeaders().getFirst("SOAPAction")
                    : contentTypeAction(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (action == null || !action.replace("\"", "").equals(NAMESPACE + method.getLocalName()))
                throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + action);
            checkCredentials(firstChild(envelope, "Header"), method);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element)
                    params.put(n.getLocalName(), n.getTextContent());
            }
            String result = answer(method.getLocalName(), params);
            reply = "<" + method.getLocalName() + "Response xmlns=\"" + NAMESPACE + "\"><" + method.getLocalName()
                    + "Result>" + escapeXml(result) + "</" + method.getLocalName() + "Result></"
                    + method.getLocalName() + "Response>";
        } catch (Exception e) {
            status = 500;
            String text = escapeXml(String.valueOf(e.getMessage()));
            reply = SOAP12.equals(soap)
                    ? "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
                    + text + "</soap:Text></soap:Reason></soap:Fault>"
                    : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + text + "</faultstring></soap:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + soap + "\"><soap:Body>"
                + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (SOAP12.equals(soap) ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The header credentials and SYS_ID / SYS_PWD must be the ones native-lib hands the app. */
    private void checkCredentials(Element header, Element method) {
        Element userCredentials = firstChild(header, "UserCredentials");
        if (!encoded(text(userCredentials, "username")).equals(credentials.get(0))
                || !encoded(text(userCredentials, "password")).equals(credentials.get(1)))
            throw new IllegalArgumentException("Invalid UserCredentials header");
        if (!encoded(text(method, "SYS_ID")).equals(credentials.get(2))
                || !encoded(text(method, "SYS_PWD")).equals(credentials.get(3)))
            throw new IllegalArgumentException("Invalid SYS_ID or SYS_PWD");
    }

    private String answer(String method, Map<String, String> p) throws IOException {
        String next = nextReplies.remove(method);
        if (next != null)
            return next;
        switch (method) {
            case "ValidateLogin":
                for (String[] user : table("users.tsv")) {
                    if (user[0].equals(p.get("uid")))
                        return user[1].equals(p.get("pass")) ? "SUCCESS:" + user[2] : "Invalid Password";
                }
                return "User Id not registered";
            case "getLatestAppVerDtls":
                return versions.containsKey(p.get("appName")) ? versions.get(p.get("appName")) : "Application not found";
            case "GetAllDivision":
                return list("divisions.tsv", "NONRAPDRP", null, "DIV_ID", "DIV_NAME");
            case "GetRAPDRPDivision":
                return list("divisions.tsv", "RAPDRP", null, "RAPDR_DIVISION", "DIVISION");
            case "GetSubDivision":
                return list("subdivisions.tsv", "NONRAPDRP", p.get("Div"), "SUB_DIV_ID", "SUB_DIV_NAME");
            case "GetRAPDRPSubDivision":
                return list("subdivisions.tsv", "RAPDRP", p.get("RDiv"), "RAPDRP_SUBDIV", "DESCRIPTION");
            case "GetSection":
                return list("sections.tsv", "NONRAPDRP", p.get("SubDiv"), "SEC_ID", "SEC_NAME");
            case "GetRAPDRPSection":
                return list("sections.tsv", "RAPDRP", p.get("RSubDiv"), "RAPDRP_CODE", "DESCRIPTION");
            case "GetConsumerDtls":
                String consumer = record("consumers.jsonl", "CON_ID", p.get("ConId"));
                return consumer == null ? "[]" : "[" + consumer + "]";
            case "GetConsumerBillingDetails":
                String bill = record("bills.jsonl", "CA_Number", p.get("CA_Number"));
                return bill != null ? "[" + bill + "]"
                        : "[{\"ConsumerName\":\"\",\"BillMonth\":\"\",\"DueDate\":\"\",\"AmountBeforeDueDate\":\"\","
                        + "\"AmountUptoDuedate_plus10Days\":\"\",\"AmountAfterDuedate_plus10Days\":\"\","
                        + "\"PreviousAmount\":\"\",\"PreviousDate\":\"\",\"Address\":\"\",\"ErrorMessage\":\"Invalid CA Number.\"}]";
            case "InsertInspectionDtls":
                return insertInspection(p);
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private synchronized String insertInspection(Map<String, String> p) throws IOException {
        if (isBlank(p.get("CON_ID")) && isBlank(p.get("F_NAME")))
            return "ERROR:Consumer Id or Name is required";
        inspections.add(p);
        Files.write(inspectionFile, (p + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "SUCCESS:" + (1000 + inspections.size());
    }

    /** A JSON array of the rows of this area (and parent code), each as {idKey, nameKey}. */
    private String list(String file, String area, String parent, String idKey, String nameKey) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : table(file)) {
            if (!row[0].equals(area) || (parent != null && !row[1].equals(parent)))
                continue;
            int code = parent == null ? 1 : 2;
            if (json.length() > 1)
                json.append(',');
            json.append("{\"").append(idKey).append("\":\"").append(escapeJson(row[code])).append("\",\"")
                    .append(nameKey).append("\":\"").append(escapeJson(row[code + 1])).append("\"}");
        }
        return json.append(']').toString();
    }

    /** The line of a JSON-lines file whose key holds the value, or null. */
    private String record(String file, String key, String value) throws IOException {
        Pattern pattern = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"");
        for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            Matcher m = pattern.matcher(line);
            if (m.find() && m.group(1).equals(value))
                return line.trim();
        }
        return null;
    }

    private List<String[]> table(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#"))
                rows.add(line.split("\t"));
        }
        return rows;
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static String contentTypeAction(String contentType) {
        Matcher m = Pattern.compile("action=\"?([^\";]*)").matcher(contentType == null ? "" : contentType);
        return m.find() ? m.group(1) : null;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        }
        throw new IllegalArgumentException("Missing element " + localName + " in " + parent.getLocalName());
    }

    private static String text(Element parent, String localName) {
        return firstChild(parent, localName).getTextContent();
    }

    private static String encoded(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

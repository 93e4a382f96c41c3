package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the distributor's SOAP 1.1 web service (webservice.asmx), which cannot be had
 * here. It listens on 127.0.0.1 only and answers the eight methods the app calls, computing each
 * reply from the request and the data file beside it (data.txt): distributors with their reps,
 * companies, stock rows per statement, orders with their lines. Registered reps are kept in
 * memory while it runs.
 *
 * Run: java -cp target/classes webservice.StockService PORT (0 takes a free port; the port is printed).
 */
public class StockService {
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TEMPURI = "http://tempuri.org/";
    static final String[] SALES = {"pn", "pack", "rate", "prvq", "opq", "rctq", "sq1", "sq2", "sq3", "sq4", "sqty",
            "svalue", "clq1", "clq2", "clq3", "clq4", "clqty", "clv", "instv", "transit", "AdjQty", "ord1", "ord2",
            "ord3", "dtf", "dtt"};
    /** The fields of a stock row in data.txt; rate to clq4 are numbers. */
    static final List<String> STORED = List.of("pn", "pack", "rate", "prvq", "opq", "rctq", "sq1", "sq2", "sq3", "sq4",
            "clq1", "clq2", "clq3", "clq4", "instv", "transit", "AdjQty", "ord1", "ord2", "ord3");

    String version;
    final Map<String, String[]> distributors = new HashMap<>();   // id -> name, place
    final Map<String, String[]> reps = new HashMap<>();           // distributor/rep -> password, name
    final Map<String, List<String[]>> companies = new LinkedHashMap<>(); // distributor -> code, name, 8 captions
    final Map<String, String[]> statements = new HashMap<>();     // distributor/company/statement -> from, to, note
    final Map<String, List<String[]>> stock = new HashMap<>();    // distributor/company/statement -> stock rows
    final Map<String, List<String[]>> orders = new LinkedHashMap<>(); // distributor/company -> no, date, supplier, place
    final Map<String, List<String[]>> lines = new HashMap<>();    // order no -> order lines

    StockService() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StockService.class.getResourceAsStream("data.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "version": version = f[1]; break;
                    case "distributor": distributors.put(f[1], new String[]{f[2], f[3]}); break;
                    case "rep": reps.put(f[1] + "/" + f[2], new String[]{f[3], f[4]}); break;
                    case "company": list(companies, f[1]).add(Arrays.copyOfRange(f, 2, f.length)); break;
                    case "statement": statements.put(f[1] + "/" + f[2] + "/" + f[3], new String[]{f[4], f[5], f[6]}); break;
                    case "stock": list(stock, f[1] + "/" + f[2] + "/" + f[3]).add(Arrays.copyOfRange(f, 4, f.length)); break;
                    case "order": list(orders, f[1] + "/" + f[2]).add(Arrays.copyOfRange(f, 3, f.length)); break;
                    case "line": list(lines, f[1]).add(Arrays.copyOfRange(f, 2, f.length)); break;
                    default: throw new IOException("unknown line in data.txt: " + line);
                }
            }
        }
    }

    static List<String[]> list(Map<String, List<String[]>> map, String key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The text of MethodResult for one call. */
    synchronized String answer(String method, Map<String, String> p) {
        switch (method) {
            case "GetAppVersion":
                return version;
            case "Registration":
                if (!distributors.containsKey(p.get("DId"))) {
                    return "error";
                }
                reps.putIfAbsent(p.get("DId") + "/" + p.get("RId"), new String[]{p.get("RPass"), p.get("RId")});
                return answer("login", p);
            case "login": {
                String[] rep = reps.get(p.get("DId") + "/" + p.get("RId"));
                if (rep == null || !rep[0].equals(p.get("RPass"))) {
                    return "error";
                }
                String[] d = distributors.get(p.get("DId"));
                return tag("name", d[0]) + tag("place", d[1]) + tag("repname", rep[1]);
            }
            case "fillCompanyName": {
                List<String[]> list = companies.get(p.get("wclient"));
                if (list == null) {
                    return "error";
                }
                StringBuilder xml = new StringBuilder();
                for (String[] c : list) {
                    xml.append(node("CompanyNames", tag("code", c[0]) + tag("name", c[1])));
                }
                return node("NewDataSet", xml.toString());
            }
            case "summary":
            case "fillGridWeb": {
                String key = p.get("wclient") + "/" + p.get("CompanyCode") + "/" + p.get("Statement");
                String[] statement = statements.get(key);
                if (statement == null) {
                    return "error";
                }
                List<String[]> rows = stock.getOrDefault(key, List.of());
                return node("NewDataSet", method.equals("summary") ? summary(rows)
                        : grid(rows, statement, company(p.get("wclient"), p.get("CompanyCode")),
                        distributors.get(p.get("wclient"))));
            }
            case "getOrder": {
                if (company(p.get("wclient"), p.get("CompanyCode")) == null) {
                    return "error";
                }
                StringBuilder xml = new StringBuilder();
                for (String[] o : orders.getOrDefault(p.get("wclient") + "/" + p.get("CompanyCode"), List.of())) {
                    xml.append(node("OrderSummarry", tag("OrderDt", o[1]) + tag("orderno", o[0])));
                }
                return node("NewDataSet", xml.toString());
            }
            case "getOrderDetails":
                for (String[] o : orders.getOrDefault(p.get("wclient") + "/" + p.get("drpSelected"), List.of())) {
                    if (o[0].equals(p.get("orderNo")) && o[1].startsWith(p.get("orderDate"))) {
                        StringBuilder xml = new StringBuilder(node("OrderCardDetails",
                                tag("SupName", o[2]) + tag("SupPlace", o[3]) + tag("orderno", o[0]) + tag("orderdt", o[1])));
                        for (String[] l : lines.getOrDefault(o[0], List.of())) {
                            xml.append(node("LongOrderDetails", tag("prodname", l[0]) + tag("qty1", l[1]) + tag("free1", l[2])
                                    + tag("pack", l[3]) + tag("rmk", l[4]) + tag("dispdt1", l[5])));
                        }
                        return node("NewDataSet", xml.toString());
                    }
                }
                return "error";
            default:
                return null;
        }
    }

    String[] company(String distributor, String code) {
        for (String[] c : companies.getOrDefault(distributor, List.of())) {
            if (c[0].equals(code)) {
                return c;
            }
        }
        return null;
    }

    /**
     * One stock row as the service sends it: the stored quantities with the sale and closing
     * totals and values worked out from them and the rate.
     */
    static Map<String, BigDecimal> figures(String[] row) {
        Map<String, BigDecimal> f = new HashMap<>();
        for (int i = STORED.indexOf("rate"); i <= STORED.indexOf("clq4"); i++) {
            f.put(STORED.get(i), new BigDecimal(row[i]));
        }
        BigDecimal rate = f.get("rate");
        f.put("sqty", f.get("sq1").add(f.get("sq2")).add(f.get("sq3")).add(f.get("sq4")));
        f.put("svalue", f.get("sqty").multiply(rate));
        f.put("clqty", f.get("clq1").add(f.get("clq2")).add(f.get("clq3")).add(f.get("clq4")));
        f.put("clv", f.get("clqty").multiply(rate));
        return f;
    }

    static String summary(List<String[]> rows) {
        String[] names = {"prvv", "opv", "rctv", "sv1", "sv2", "sv3", "sv4", "svalue", "clv"};
        String[] quantities = {"prvq", "opq", "rctq", "sq1", "sq2", "sq3", "sq4", "sqty", "clqty"};
        BigDecimal[] sums = new BigDecimal[names.length];
        Arrays.fill(sums, BigDecimal.ZERO);
        for (String[] row : rows) {
            Map<String, BigDecimal> f = figures(row);
            for (int i = 0; i < names.length; i++) {
                sums[i] = sums[i].add(f.get(quantities[i]).multiply(f.get("rate")));
            }
        }
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            xml.append(tag(names[i], number(sums[i])));
        }
        return node("summary", xml.toString());
    }

    static String grid(List<String[]> rows, String[] statement, String[] company, String[] distributor) {
        StringBuilder xml = new StringBuilder();
        for (String[] row : rows) {
            Map<String, BigDecimal> f = figures(row);
            Map<String, String> text = new HashMap<>();
            for (int i = 0; i < STORED.size(); i++) {
                text.put(STORED.get(i), row[i]);
            }
            for (String k : new String[]{"sqty", "svalue", "clqty", "clv"}) {
                text.put(k, number(f.get(k)));
            }
            text.put("dtf", statement[0] + "T00:00:00+05:30");
            text.put("dtt", statement[1] + "T00:00:00+05:30");
            StringBuilder sale = new StringBuilder();
            for (String k : SALES) {
                sale.append(tag(k, text.get(k)));
            }
            xml.append(node("sales", sale.toString()));
        }
        String[] captions = {"sq1", "sq2", "sq3", "sq4", "clq1", "clq2", "clq3", "clq4"};
        StringBuilder cap = new StringBuilder();
        for (int i = 0; i < captions.length; i++) {
            cap.append(tag(captions[i], company[2 + i]));
        }
        return xml + node("rptcap", cap.toString()) + node("NamePlace", tag("name", distributor[0]) + tag("place", distributor[1]))
                + node("billNo", tag("note", statement[2]));
    }

    static String number(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }

    /** An element holding text. */
    static String tag(String name, String text) {
        return node(name, escape(text));
    }

    /** An element holding other elements. */
    static String node(String name, String xml) {
        return "<" + name + ">" + xml + "</" + name + ">";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    void handle(HttpExchange exchange) throws IOException {
        String method = null;
        Map<String, String> params = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(SOAP, "Body").item(0);
            for (Node n = body.getFirstChild(); n != null && method == null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    method = n.getLocalName();
                    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element) {
                            params.put(c.getLocalName(), c.getTextContent());
                        }
                    }
                }
            }
        } catch (Exception e) {
            method = null;
        }
        String result = method == null ? null : answer(method, params);
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
                + (result == null ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown request</faultstring></soap:Fault>"
                : "<" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>" + escape(result) + "</"
                + method + "Result></" + method + "Response>") + "</soap:Body></soap:Envelope>";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(result == null ? 500 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StockService service = new StockService();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/webservice.asmx", service::handle);
        server.start();
        System.out.println("StockService listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}

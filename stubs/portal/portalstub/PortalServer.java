// Stand-in for the department's portal web services, used by the tests and the README's start command.
// Serves the app's endpoints (E1-E30 of the project's endpoint list) on 127.0.0.1 from the seed data
// file portal-data.txt; grievances and inspection photos are kept in memory and photos saved to disk.
// Login and grievances are answered over HTTPS only, with a self-signed key for portal.example.
package portalstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import portalstub.Web.Part;
import portalstub.Web.Reply;
import portalstub.Web.Req;

/**
 * The stand-in portal. {@code main} runs it (args: [port [data file]]); tests call {@link #startOnce()}.
 * System properties: portal.port (default 80), portal.tlsPort (default 443), portal.data (default
 * stubs/portal/portal-data.txt found from the working directory up), portal.uploads (default
 * target/portal-uploads). The TLS key and the clients' trust store (portal-trust.p12) sit beside the uploads.
 */
public final class PortalServer {
    public static final String HOST = "127.0.0.1";
    public static final String TLS_PASSWORD = "portal-stub";

    /** A registered bonded-labour grievance (district and type also as names); photo is null without one. */
    public record Grievance(int no, String applicantName, String districtId, String district, String whereBonded,
            String address, String typeId, String type, String mobile, String lat, String lon, String imei,
            String status, Path photo) {}

    /** A stored inspection photo; kind is EST, CL, PE or BOC, docketId the registration's docket id. */
    public record Upload(String kind, String docketId, String imageTypeId, String imageType, String latitude,
            String longitude, String crudBy, String imei, String fileName, Path file, long size) {}

    private static final Map<String, String> KIND_NAMES = Map.of("EST", "shop/establishment", "CL", "contractor",
            "PE", "principal employer", "BOC", "building work", "MOTOR", "motor transport");
    private static final Pattern XML_ATTR = Pattern.compile("([A-Za-z_][\\w.-]*)\\s*=\\s*\"([^\"]*)\"");
    private static PortalServer shared;

    private final PortalData data;
    private final Path uploadDir;
    private final HttpServer http;
    private final HttpsServer https;
    private final Path trustStore;
    private final ExecutorService pool;
    private final Map<String, Function<Req, Reply>> gets = new HashMap<>(), posts = new HashMap<>();
    /** Paths answered over HTTPS only (see postTls). */
    private final Set<String> tlsOnly = new HashSet<>();
    private final List<Grievance> grievances = new CopyOnWriteArrayList<>();
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextGrievance, fileSeq = new AtomicInteger(1);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("portal.port", 80);
        Path dataFile = args.length > 1 ? Path.of(args[1]) : defaultDataFile();
        PortalServer s = new PortalServer(port, Integer.getInteger("portal.tlsPort", 443), dataFile, defaultUploadDir());
        System.out.println("Portal stand-in listening on http://" + HOST + ":" + s.port() + "/ and https://" + HOST + ":"
                + s.https.getAddress().getPort() + "/ (data " + dataFile + ", uploads " + s.uploadDir()
                + ", trust store " + s.trustStore() + ")");
    }

    /** Starts the server once per JVM (system properties above) and returns the running instance. */
    public static synchronized PortalServer startOnce() {
        if (shared == null) {
            try {
                shared = new PortalServer(Integer.getInteger("portal.port", 80), Integer.getInteger("portal.tlsPort", 443),
                        defaultDataFile(), defaultUploadDir());
            } catch (IOException e) {
                throw new UncheckedIOException("cannot start the portal stand-in", e);
            }
        }
        return shared;
    }

    public PortalServer(int port, int tlsPort, Path dataFile, Path uploadDir) throws IOException {
        this.data = PortalData.load(dataFile);
        this.uploadDir = Files.createDirectories(uploadDir);
        this.nextGrievance = new AtomicInteger(Integer.parseInt(data.rows("grievance_counter").get(0).get("next")));
        for (Map<String, String> g : data.rows("grievances"))
            grievances.add(new Grievance(Integer.parseInt(g.get("no")), g.get("applicantName"), g.get("districtId"),
                    data.name("districts", g.get("districtId")), g.get("whereBonded"), g.get("address"), g.get("typeId"),
                    data.name("bondage_types", g.get("typeId")), g.get("mobile"), "", "", "", g.get("status"), null));
        routes();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "portal-stub");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        trustStore = uploadDir.toAbsolutePath().getParent().resolve("portal-trust.p12");
        https = HttpsServer.create(new InetSocketAddress(loopback, tlsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(trustStore)));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        https.start();
    }

    /**
     * A self-signed key for portal.example, made once with the JDK's keytool beside the trust store, which
     * is written to hold its certificate for the clients (javax.net.ssl.trustStore).
     */
    static SSLContext tlsContext(Path trustStore) throws IOException {
        Path keys = trustStore.resolveSibling("portal-tls.p12");
        try {
            if (!Files.exists(keys)) {
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=portal.example", "-ext", "san=dns:portal.example", "-storetype", "PKCS12",
                        "-keystore", keys.toString(), "-storepass", TLS_PASSWORD).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + keys);
            }
            KeyStore key = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) { key.load(in, TLS_PASSWORD.toCharArray()); }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("portal", key.getCertificate("portal"));
            try (OutputStream out = Files.newOutputStream(trustStore)) { trust.store(out, TLS_PASSWORD.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(key, TLS_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("no TLS key for the stand-in portal", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public Path trustStore() { return trustStore; }
    public Path uploadDir() { return uploadDir; }
    public PortalData data() { return data; }
    /** Seed grievances first, then those registered since start, in order. */
    public List<Grievance> grievances() { return Collections.unmodifiableList(grievances); }
    public List<Upload> uploads() { return Collections.unmodifiableList(uploads); }

    public synchronized void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        synchronized (PortalServer.class) { if (shared == this) shared = null; }
    }

    private void routes() {
        postTls("/handlers/getprofile.ashx", this::login);                        // E1
        gets.put("/handlers/laboursalary2.ashx", r -> minWages());                // E2
        gets.put("/est/dss/handlers/shop_details.ashx", this::nearby);            // E3
        String union = "/unions/webservice/webserviceunion.asmx/", mobile = "/webservices/webservicemobile.asmx/";
        gets.put(union + "getapplicationstatusbyregid", this::unionStatus);       // E4
        postTls(mobile + "registerboundedlabour", r -> grievance(r, false));      // E5
        postTls(mobile + "registerboundedlabour_withselfie", r -> grievance(r, true)); // E6
        gets.put(mobile + "displaycomplaintstatus", this::track);                 // E7
        posts.put("/est/handlers/insert_est_mobile_inspection_image.ashx", r -> inspection("EST", r)); // E8-E11
        for (String k : List.of("CL", "PE", "BOC"))
            posts.put("/works/handlers/insert_" + k.toLowerCase() + "_mobile_inspection_image.ashx", r -> inspection(k, r));
        String pub = "/public/handlers/";                                          // E12-E16, E20-E24
        Map<String, String[]> byKind = Map.of("EST", new String[] {"getcertificate_byestabid", "getest_statusbyid"},
                "CL", new String[] {"getcertificate_bycl_id", "get_cl_statusbyid"},
                "MOTOR", new String[] {"getcertificate_bymoterid", "get_moter_statusbyid"},
                "BOC", new String[] {"getcertificate_byboc_id", "get_boc_statusbyid"},
                "PE", new String[] {"getcertificate_bype_id", "get_pe_statusbyid"});
        byKind.forEach((kind, names) -> {
            gets.put(pub + names[0] + ".ashx", r -> certificate(kind, r));
            gets.put(pub + names[1] + ".ashx", r -> status(kind, r));
        });
        gets.put(union + "getcertificatebyregandsecretkey", this::unionCertificate); // E17
        gets.put("/resources/pdf/lokseva.pdf", r -> lokSewa());                    // E18
        gets.put("/labourcommissioner/staticpages/mobile_ease_of_doing.aspx", r -> easeOfDoing()); // E19
        String top3 = pub + "mobile_get";                                          // E25-E29
        gets.put(top3 + "newstop3bysupportalid.ashx", r -> list("news", "orderIssueDate",
                "displayName", "orderIssueDate", "updateTime", "id", "orderSubjectHi", "hits", "updatedBy"));
        gets.put(top3 + "circularstop3bysubportalid.ashx", r -> list("circulars", "circularDate", "displayName",
                "circularSubject", "circularDate", "uploadTime", "id", "circularSubjectDetail", "hits", "subPortalId"));
        gets.put(top3 + "orderstop3bysubportalid.ashx", r -> list("orders", "orderIssueDate",
                "displayName", "orderIssueDate", "updateTime", "id", "orderSubjectHi", "hits"));
        gets.put(top3 + "eventstop3bysubportalid.ashx", r -> list("events", "uploadTime", "displayName", "id", "uploadTime", "eventName"));
        gets.put(top3 + "formstop3bysubportalid.ashx", r -> list("forms", "formDate", "displayName", "id", "formDate", "formName"));
        gets.put("/webservices/factoryservice.asmx/trackapplication", this::factoryTrack);       // E30
        gets.put("/webservices/factoryservice.asmx/downloadcertificate", this::factoryCertificate);
    }

    /** A POST route answered over HTTPS only: it carries a password or a complainant's personal data. */
    private void postTls(String path, Function<Req, Reply> handler) {
        posts.put(path, handler);
        tlsOnly.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Reply reply;
            try {
                String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
                String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                Function<Req, Reply> h = (method.equals("POST") ? posts : gets).get(path);
                if (tlsOnly.contains(path) && !(ex instanceof HttpsExchange)) reply = Reply.text(403, "HTTPS required");
                else if (h != null && (method.equals("GET") || method.equals("POST"))) reply = h.apply(Web.read(ex));
                else if (gets.containsKey(path) || posts.containsKey(path)) reply = Reply.text(405, "Method not allowed");
                else reply = Reply.text(404, "Not found: " + ex.getRequestURI().getPath());
            } catch (IllegalArgumentException e) {
                reply = Reply.text(400, "Bad request: " + e.getMessage());
            } catch (Exception e) {
                reply = Reply.text(500, "Server error: " + e);
            }
            Web.send(ex, reply);
        }
    }

    // ---- E1 login, E2 minimum wages, E3 establishments near a point, E4 union status ----

    private Reply login(Req r) {
        Map<String, String> u = data.find("users", "id", r.p("User"));
        if (u == null || !u.get("password").equals(r.p("Passwd")))
            return Reply.json(200, Web.obj("Error", "Invalid user name or password"));
        String profile = Web.obj("UserName", u.get("userName"), "Role", u.get("role"), "Message", "Login successful",
                "OfficeId", u.get("officeId"), "DistrictId", u.get("districtId"));
        return Reply.json(200, profile.substring(0, profile.length() - 1) + ",\"IsAuthenticated\":true}");
    }

    private Reply minWages() {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> w : data.rows("min_wages")) {
            List<String> vals = new ArrayList<>(w.values());
            vals.set(0, Web.q(vals.get(0))); // Interval is a string; PP_incr and the 24 amounts are numbers
            rows.add("[" + String.join(",", vals) + "]");
        }
        String result = rows.isEmpty() ? "NO DATA" : "SUCCESS";
        return Reply.json(200, "{\"Result\":{\"response\":\"" + result + "\"},\"Data\":{\"Acts\":{\"rows\":["
                + String.join(",", rows) + "]}}}");
    }

    private Reply nearby(Req r) {
        double lat, lon, km;
        int district, category, type;
        try {
            lat = Double.parseDouble(r.p("Latitude"));
            lon = Double.parseDouble(r.p("Longitude"));
            km = Double.parseDouble(r.p("Distance").strip());
            district = code(r.p("District"));
            category = code(r.p("BusinessCategory"));
            type = code(r.p("BusinessType"));
        } catch (NumberFormatException e) {
            return Reply.json(400, Web.obj("Error", "Latitude, Longitude and Distance must be numbers"));
        }
        if (km < 0 || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            return Reply.json(400, Web.obj("Error", "Latitude, Longitude or Distance out of range"));
        record Near(double km, Map<String, String> est) {}
        List<Near> found = new ArrayList<>();
        for (Map<String, String> e : data.rows("establishments")) {
            if ((district != 0 && district != code(e.get("district"))) || (category != 0 && category != code(e.get("category")))
                    || (type != 0 && type != code(e.get("type")))) continue;
            double d = haversineKm(lat, lon, Double.parseDouble(e.get("lat")), Double.parseDouble(e.get("lon")));
            if (d <= km) found.add(new Near(d, e));
        }
        found.sort(Comparator.comparingDouble(Near::km));
        List<String> rows = new ArrayList<>();
        for (Near f : found) {
            Map<String, String> e = f.est();
            rows.add("[" + e.get("id") + "," + e.get("lat") + "," + e.get("lon") + "," + Web.q(String.format(Locale.ROOT, "%.2f", f.km()))
                    + "," + Web.q(e.get("name")) + "," + Web.q(String.valueOf(data.name("districts", e.get("district")))) + "]");
        }
        return Reply.json(200, "{\"Map_Data\":{\"rows\":[" + String.join(",", rows) + "]}}");
    }

    private static int code(String s) {
        return s == null || s.isBlank() ? 0 : Integer.parseInt(s.strip());
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Reply unionStatus(Req r) {
        Map<String, String> u = data.find("unions", "regId", r.p("RegID"));
        if (u == null) // must not contain the word the app looks for, so the RegID is not echoed
            return Reply.json(200, "{\"Result\":\"No union found for the given registration id\",\"Rows\":[]}");
        return Reply.json(200, "{\"Result\":\"SUCCESS\",\"Rows\":[{\"ID\":" + Integer.parseInt(u.get("regId")) + ","
                + Web.obj("UnionNameHi", u.get("unionNameHi"), "RegisteredUnionAddress", u.get("address"),
                        "UnionProfession", u.get("profession"), "ApplicantName", u.get("applicantName"), "Email", u.get("email"),
                        "ApplicantAddress", u.get("applicantAddress"), "AppStatus", u.get("status"),
                        "DocAccRejObjRemarks", u.get("remarks")).substring(1) + "]}");
    }

    // ---- E5/E6 register a grievance, E7 track it ----

    private Reply grievance(Req r, boolean withPhoto) {
        String xml = r.p("XMLString");
        int start = xml.indexOf("<ROWS"), end = start < 0 ? -1 : xml.indexOf("/>", start);
        if (start < 0 || end < 0) return Reply.json(400, Web.obj("Error", "XMLString has no <ROWS .../> element"));
        Map<String, String> a = new HashMap<>();
        Matcher m = XML_ATTR.matcher(xml.substring(start + 5, end));
        while (m.find()) a.put(m.group(1), unescapeXml(m.group(2)).strip());
        String name = a.getOrDefault("Applicant_Name", ""), did = a.getOrDefault("District_Id", ""),
                type = a.getOrDefault("Type_Of_Bounded", ""), mobileNo = a.getOrDefault("Mobile_No", "");
        String district = data.name("districts", did), typeName = data.name("bondage_types", type);
        String error = name.isEmpty() ? "Applicant name is required"
                : district == null ? "Unknown district " + did
                : typeName == null ? "Unknown bondage type " + type
                : a.getOrDefault("Location_Where_Bounded", "").isEmpty() ? "Location where bonded is required"
                : a.getOrDefault("Complete_Address_Of_Location", "").isEmpty() ? "Address is required"
                : !mobileNo.matches("[6-9]\\d{9}") ? "Invalid mobile number"
                : !isNumber(a.get("Lat")) || !isNumber(a.get("Long")) ? "Location (Lat, Long) is required" : null;
        Part photo = r.files().get("Image");
        if (error == null && withPhoto && (photo == null || photo.data().length == 0)) error = "Photo (Image) is required";
        if (error != null) return Reply.json(400, Web.obj("Error", error));
        int no = nextGrievance.getAndIncrement();
        Path file = withPhoto ? save("grievance-" + no, photo.filename(), photo.data()) : null;
        grievances.add(new Grievance(no, name, did, district, a.get("Location_Where_Bounded"),
                a.get("Complete_Address_Of_Location"), type, typeName, mobileNo, a.get("Lat"), a.get("Long"),
                a.getOrDefault("IMEI_NO", ""), "Registered", file));
        return Reply.json(200, Web.obj("SUCCESS", "Complaint registered. Complaint number: " + no));
    }

    private static boolean isNumber(String s) {
        try {
            return s != null && Double.isFinite(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String unescapeXml(String s) {
        Matcher m = Pattern.compile("&#(x?)([0-9A-Fa-f]+);").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(
                new String(Character.toChars(Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16)))));
        m.appendTail(b);
        return b.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private Reply track(Req r) {
        String no = r.p("ComplaintNo").strip();
        for (Grievance g : grievances)
            if (String.valueOf(g.no()).equals(no))
                return Reply.json(200, "{\"d\":{\"rows\":[[" + g.no() + "," + String.join(",", Web.q(g.applicantName()),
                        Web.q(g.district()), Web.q(g.whereBonded()), Web.q(g.address()), Web.q(g.type()),
                        Web.q(g.mobile()), Web.q(g.status())) + "]]}}");
        return Reply.json(200, "{\"d\":{\"rows\":[]}}");
    }

    // ---- E8-E11 inspection photos ----

    private Reply inspection(String kind, Req r) {
        String docket = r.p("EstId").strip();
        Map<String, String> reg = registration(kind, "docketId", docket);
        if (reg == null) return Reply.text(400, "No " + KIND_NAMES.get(kind) + " registration with docket id " + docket);
        Part img = r.files().get("Image");
        if (img == null || img.data().length == 0) return Reply.text(400, "No photo (Image) in the request");
        String imageType = data.name("image_types", r.p("ImageTypeId").strip());
        if (imageType == null) return Reply.text(400, "Unknown image type " + r.p("ImageTypeId"));
        if (!isNumber(r.p("Latitude")) || !isNumber(r.p("Longitude")))
            return Reply.text(400, "Latitude and Longitude must be numbers");
        String ext = r.p("FileExtension").toLowerCase(Locale.ROOT);
        Path file = save(kind.toLowerCase() + "-" + docket, ext.matches("[a-z0-9]{1,5}") ? "x." + ext : img.filename(), img.data());
        uploads.add(new Upload(kind, docket, r.p("ImageTypeId").strip(), imageType, r.p("Latitude"), r.p("Longitude"),
                r.p("CrudBy"), r.p("IMEI"), img.filename(), file, img.data().length));
        return Reply.text(200, "Inspection photo saved for docket " + docket);
    }

    /** Saves bytes as uploadDir/prefix-seq.ext (ext from the given file name, default jpg). */
    private Path save(String prefix, String nameForExt, byte[] bytes) {
        String ext = "jpg";
        if (nameForExt != null && nameForExt.lastIndexOf('.') >= 0) {
            String e = nameForExt.substring(nameForExt.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) ext = e;
        }
        Path file = uploadDir.resolve(prefix.replaceAll("[^A-Za-z0-9-]", "_") + "-" + fileSeq.getAndIncrement() + "." + ext);
        try {
            return Files.write(file, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- E12-E17 certificates, E18 Lok Sewa PDF, E19 forms page, E20-E24 status ----

    private Map<String, String> registration(String kind, String column, String value) {
        for (Map<String, String> reg : data.rows("registrations"))
            if (reg.get("kind").equals(kind) && reg.get(column).equalsIgnoreCase(value.strip())) return reg;
        return null;
    }

    private Reply certificate(String kind, Req r) {
        Map<String, String> reg = registration(kind, "regNo", r.p("RegNo"));
        if (reg == null || !reg.get("secKey").equals(r.p("SecKey").strip()))
            return Reply.text(404, "Invalid registration number or secret key");
        return Reply.pdf(Pdf.page("Labour Department - Registration Certificate", List.of(
                "Registration of " + KIND_NAMES.get(kind), "",
                "Registration number: " + reg.get("regNo"), "Docket id: " + reg.get("docketId"),
                "Name: " + reg.get("name"), "Owner: " + reg.get("owner"), "Address: " + reg.get("address"),
                "District: " + data.name("districts", reg.get("district")), "Business type: " + reg.get("businessType"),
                "Applied for: " + reg.get("appliedFor"), "Status: " + reg.get("status"))));
    }

    private Reply unionCertificate(Req r) {
        Map<String, String> u = data.find("unions", "regNo", r.p("RegNo"));
        if (u == null || !u.get("secKey").equals(r.p("SecKey").strip()))
            return Reply.text(404, "Invalid registration number or secret key");
        return Reply.pdf(Pdf.page("Labour Department - Trade Union Registration Certificate", List.of(
                "Registration number: " + u.get("regNo"), "Union id: " + u.get("regId"), "Union: " + u.get("unionName"),
                "Address: " + u.get("address"), "Profession: " + u.get("profession"),
                "Applicant: " + u.get("applicantName"), "Status: " + u.get("status"))));
    }

    private Reply lokSewa() {
        List<String> lines = new ArrayList<>();
        for (Map<String, String> s : data.rows("loksewa"))
            lines.add(s.get("no") + ". " + s.get("service") + " - within " + s.get("days") + " days");
        return Reply.pdf(Pdf.page("Lok Sewa Guarantee - Labour Department services", lines));
    }

    private Reply easeOfDoing() {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Forms and processes</title>"
                + "</head><body><h2>Forms and processes</h2><table border=\"1\"><tr><th>Form</th><th>Name</th><th>Date</th></tr>");
        for (Map<String, String> f : data.newest("forms", "formDate", Integer.MAX_VALUE))
            b.append("<tr><td>").append(Web.html(f.get("displayName"))).append("</td><td>").append(Web.html(f.get("formName")))
                    .append("</td><td>").append(Web.html(f.get("formDate"))).append("</td></tr>");
        b.append("</table><h2>Lok Sewa services</h2><ol>");
        for (Map<String, String> s : data.rows("loksewa"))
            b.append("<li>").append(Web.html(s.get("service"))).append(" (").append(s.get("days")).append(" days)</li>");
        return Reply.html(b.append("</ol></body></html>").toString());
    }

    private Reply status(String kind, Req r) {
        Map<String, String> reg = registration(kind, "regNo", r.p("RegNo"));
        if (reg == null) return Reply.json(200, Web.obj("Error", "No record found for registration number " + r.p("RegNo").strip()));
        return Reply.json(200, Web.obj("Id", reg.get("docketId"), "Name", reg.get("name"), "OwnerName", reg.get("owner"),
                "Address", reg.get("address"), "District", String.valueOf(data.name("districts", reg.get("district"))),
                "BusinessType", reg.get("businessType"), "AppliedFor", reg.get("appliedFor"), "CurrentStatus", reg.get("status")));
    }

    // ---- E25-E29 lists (3 newest), E30 factory service ----

    private Reply list(String section, String dateColumn, String... keys) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> rec : data.newest(section, dateColumn, 3)) {
            String[] kv = new String[keys.length * 2];
            for (int i = 0; i < keys.length; i++) { kv[2 * i] = keys[i]; kv[2 * i + 1] = rec.get(keys[i]); }
            items.add(Web.obj(kv));
        }
        return Reply.json(200, "[" + String.join(",", items) + "]");
    }

    private Reply factoryTrack(Req r) {
        Map<String, String> f = data.find("factories", "applicationNo", r.p("ApplicationNo"));
        if (f == null) return Reply.text(404, "No factory application " + r.p("ApplicationNo"));
        StringBuilder b = new StringBuilder("anyType{Table=anyType{");
        String[][] fields = {{"ApplicationNo", "applicationNo"}, {"FactoryName", "factoryName"}, {"Address", "address"},
                {"FactoryDISTName", "district"}, {"FactoryOwnerName", "owner"}, {"HazardusDist", "hazard"},
                {"LicenceStatus", "licenceStatus"}, {"Action", "action"}};
        for (String[] kv : fields) {
            String v = f.get(kv[1]).replaceAll("[;={}]", " ").strip(); // the app splits on these characters
            b.append(kv[0]).append('=').append(v.isEmpty() ? "-" : v).append("; ");
        }
        return Reply.text(200, b.append("}; }").toString());
    }

    private Reply factoryCertificate(Req r) {
        Map<String, String> f = data.find("factories", "applicationNo", r.p("ApplicationNo"));
        if (f == null || !f.get("licenceStatus").equalsIgnoreCase(r.p("Flag").strip()))
            return Reply.text(404, "No certificate for this application number and flag");
        byte[] pdf = Pdf.page("Labour Department - Factory Licence", List.of("Application number: " + f.get("applicationNo"),
                "Factory: " + f.get("factoryName"), "Address: " + f.get("address"), "District: " + f.get("district"),
                "Occupier: " + f.get("owner"), "Hazard type: " + f.get("hazard"), "Licence status: " + f.get("licenceStatus"),
                "Action: " + f.get("action")));
        return Reply.text(200, Base64.getEncoder().encodeToString(pdf));
    }

    // ---- locations of the seed file and the upload directory ----

    static Path defaultDataFile() {
        String prop = System.getProperty("portal.data");
        if (prop != null) return Path.of(prop);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/portal/portal-data.txt");
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/portal/portal-data.txt not found; set -Dportal.data=<file>");
    }

    static Path defaultUploadDir() {
        return Path.of(System.getProperty("portal.uploads", "target/portal-uploads"));
    }
}

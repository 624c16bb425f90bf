// Stand-in for the department's portal web services, used by the tests and the README's start command.
// Small HTTP helpers: request parameters (query string, url-encoded form, multipart), JSON text, replies.
package portalstub;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Web {
    static final int MAX_BODY = 20 * 1024 * 1024;
    private static final Pattern HEADER_PARAM = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"|(\\w+)\\s*=\\s*([^;\\s]+)");

    private Web() {}

    /** One uploaded file of a multipart request. */
    record Part(String name, String filename, String contentType, byte[] data) {}

    /** A request: its text parameters (query + form fields) and its file parts. */
    record Req(Map<String, String> params, Map<String, Part> files) {
        /** The parameter's value, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A reply: status, content type and body. */
    record Reply(int code, String type, byte[] body) {
        static Reply json(int code, String json) {
            return new Reply(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        static Reply pdf(byte[] pdf) {
            return new Reply(200, "application/pdf", pdf);
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Part> files = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
        if (body.length > MAX_BODY) throw new IllegalArgumentException("request body too large");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/form-data")) {
            for (Part part : multipart(type, body).values()) {
                if (part.filename() == null) params.put(part.name(), new String(part.data(), StandardCharsets.UTF_8));
                else files.put(part.name(), part);
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.ISO_8859_1), params);
        }
        return new Req(params, files);
    }

    /** Adds the name=value pairs of a query string or url-encoded body (UTF-8) to params. */
    static void decodeForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body at its boundary into parts named by Content-Disposition. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        String boundary = headerParams(contentType).get("boundary");
        if (boundary == null || boundary.isEmpty()) throw new IllegalArgumentException("multipart without boundary");
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) throw new IllegalArgumentException("multipart boundary not found");
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = indexOf(body, new byte[] {'\n'}, pos) + 1;
            int end = indexOf(body, next, headStart);
            int headEnd = indexOf(body, blank, headStart - 2);
            if (headStart == 0 || end < 0 || headEnd < 0 || headEnd > end)
                throw new IllegalArgumentException("malformed multipart body");
            String name = null, filename = null, ctype = null;
            String heads = headEnd > headStart ? new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8) : "";
            for (String h : heads.split("\r\n")) {
                String hl = h.toLowerCase(Locale.ROOT);
                if (hl.startsWith("content-disposition:")) {
                    Map<String, String> hp = headerParams(h);
                    name = hp.get("name");
                    filename = hp.get("filename");
                } else if (hl.startsWith("content-type:")) {
                    ctype = h.substring(13).strip();
                }
            }
            if (name != null) parts.put(name, new Part(name, filename, ctype, Arrays.copyOfRange(body, headEnd + 4, end)));
            pos = end + next.length;
        }
        return parts;
    }

    private static Map<String, String> headerParams(String header) {
        Map<String, String> m = new LinkedHashMap<>();
        Matcher x = HEADER_PARAM.matcher(header);
        while (x.find()) {
            if (x.group(1) != null) m.put(x.group(1).toLowerCase(Locale.ROOT), x.group(2));
            else m.put(x.group(3).toLowerCase(Locale.ROOT), x.group(4));
        }
        return m;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A JSON string literal. */
    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                default -> {
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
            }
        }
        return b.append('"').toString();
    }

    /** A JSON object of string values from alternating key, value arguments. */
    static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : ",").append(q(kv[i])).append(':').append(q(kv[i + 1]));
        return b.append('}').toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body());
        }
    }
}

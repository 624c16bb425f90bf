// Stand-in for the department's portal web services, used by the tests and the README's start command.
// Reads the seed file (portal-data.txt): "[section]" headers, a "|"-separated column line, then records.
package portalstub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The seed data: each section is a list of records, each record maps column name to value. */
public final class PortalData {
    private final Map<String, List<Map<String, String>>> sections = new LinkedHashMap<>();

    public static PortalData load(Path file) throws IOException {
        PortalData d = new PortalData();
        List<Map<String, String>> rows = null;
        String[] columns = null;
        int lineNo = 0;
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNo++;
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                rows = new ArrayList<>();
                columns = null;
                d.sections.put(line.substring(1, line.length() - 1).strip().toLowerCase(), rows);
                continue;
            }
            if (rows == null) throw new IOException(file + ":" + lineNo + ": record outside a [section]");
            String[] fields = line.split("\\|", -1);
            for (int i = 0; i < fields.length; i++) fields[i] = fields[i].strip();
            if (columns == null) { columns = fields; continue; }
            if (fields.length != columns.length)
                throw new IOException(file + ":" + lineNo + ": " + fields.length + " fields, expected " + columns.length);
            Map<String, String> rec = new LinkedHashMap<>();
            for (int i = 0; i < fields.length; i++) rec.put(columns[i], fields[i]);
            rows.add(rec);
        }
        for (String s : List.of("districts", "bondage_types", "image_types", "users", "registrations", "unions",
                "factories", "circulars", "orders", "news", "events", "forms", "loksewa", "min_wages",
                "establishments", "grievance_counter"))
            if (!d.sections.containsKey(s)) throw new IOException(file + ": missing section [" + s + "]");
        d.checkWages(file);
        return d;
    }

    /** Every total (ts_*) must equal basic (bs_*) + allowance (a_*); all 24 must be numbers. */
    private void checkWages(Path file) throws IOException {
        for (Map<String, String> r : rows("min_wages")) {
            Integer.parseInt(r.get("ppIncr"));
            for (String k : r.keySet()) {
                if (!k.startsWith("ts_")) continue;
                String part = k.substring(3);
                double bs = Double.parseDouble(r.get("bs_" + part)), a = Double.parseDouble(r.get("a_" + part));
                if (Math.abs(bs + a - Double.parseDouble(r.get(k))) > 0.011)
                    throw new IOException(file + ": min_wages " + r.get("interval") + ": " + k + " != basic + allowance");
            }
        }
    }

    public List<Map<String, String>> rows(String section) {
        return sections.getOrDefault(section, List.of());
    }

    /** The first record of the section whose column equals value (trimmed, ignoring case), or null. */
    public Map<String, String> find(String section, String column, String value) {
        if (value == null) return null;
        for (Map<String, String> r : rows(section))
            if (r.get(column).equalsIgnoreCase(value.strip())) return r;
        return null;
    }

    /** The name for a code in a code|name section (districts, bondage_types, image_types), or null. */
    public String name(String section, String code) {
        Map<String, String> r = find(section, "code", code);
        return r == null ? null : r.get("name");
    }

    /** The n newest records of a list section, newest first, by the given date column. */
    public List<Map<String, String>> newest(String section, String dateColumn, int n) {
        List<Map<String, String>> all = new ArrayList<>(rows(section));
        all.sort(Comparator.comparing((Map<String, String> r) -> r.get(dateColumn)).reversed());
        return all.subList(0, Math.min(n, all.size()));
    }
}

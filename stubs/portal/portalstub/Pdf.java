// Stand-in for the department's portal web services, used by the tests and the README's start command.
// Writes a minimal one-page PDF (A4, Helvetica) of a title and text lines, with a correct xref table.
package portalstub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private static final int WRAP = 90, MAX_LINES = 48;

    private Pdf() {}

    static byte[] page(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = line;
            while (rest.length() > WRAP) {
                int cut = rest.lastIndexOf(' ', WRAP);
                if (cut <= 0) cut = WRAP;
                wrapped.add(rest.substring(0, cut));
                rest = "    " + rest.substring(cut).strip();
            }
            wrapped.add(rest);
        }
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 20 TL 56 780 Td (").append(esc(title)).append(") Tj T* T*\n/F1 11 Tf 16 TL\n");
        for (String line : wrapped.subList(0, Math.min(MAX_LINES, wrapped.size())))
            text.append('(').append(esc(line)).append(") Tj T*\n");
        text.append("ET\n");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);

        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            null, // the content stream
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i] + "\n");
            } else {
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.writeBytes(content);
                write(out, "endstream\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    /** A PDF string body: Latin-1 characters kept, others shown as '?', and \ ( ) escaped. */
    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') b.append('\\').append(c);
            else if (c < 0x20 || c > 0xff) b.append('?');
            else b.append(c);
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}

// Part of the backend stand-in: a small hand-written multipart/form-data reader for fileUpload.php.
package com.fenvera.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    static final class Part {
        String name = "", filename;
        byte[] data;
    }

    private Multipart() {
    }

    /** The parts of a multipart/form-data body; empty when the type has no boundary. */
    static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return parts;
        byte[] delim = ("--" + m.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2;
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd >= 0 && headersEnd + 4 <= end) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                String name = param(headers, "name");
                p.name = name == null ? "" : name;
                p.filename = param(headers, "filename");
                p.data = Arrays.copyOfRange(body, headersEnd + 4, end);
                parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

// Stand-in for the app's backend (see StubServer): the small request/response types it works with,
// JSON/Spring-style error bodies, and a multipart (form-data and mixed) parser for uploads.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** An incoming request: method, decoded path, query parameters, headers, body, path-pattern groups. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        Matcher match;
        private JsonObject json;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String group(int i) {
            return match.group(i);
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The body as a JSON object ({} when empty); a malformed body answers 400. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(result(400, "请求体不是 JSON 对象"));
                }
            }
            return json;
        }

        /** A body field as text (numbers and booleans too); null when absent or JSON null. */
        String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** A response: status, content type, bytes. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Thrown from inside a handler to answer with the given response at once. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Resp resp;

        Fail(Resp resp) {
            super(null, null, false, false);
            this.resp = resp;
        }
    }

    static Resp json(int status, Object body) {
        String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        return new Resp(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Resp text(int status, String body) {
        return new Resp(status, "text/plain;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's Result shape: {code, message, status, success}. Used both for success and (with non-2xx) error bodies. */
    static JsonObject resultBody(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("status", code);
        o.addProperty("success", code == 200);
        return o;
    }

    static Resp result(int httpStatus, String message) {
        return json(httpStatus, resultBody(httpStatus, message));
    }

    static Resp ok(String message) {
        return result(200, message);
    }

    /** Spring Boot's default error body: {timestamp, status, error, message, path}. */
    static Resp springError(int status, String error, String message, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", Instant.now().toString());
        o.addProperty("status", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        o.addProperty("path", path);
        return json(status, o);
    }

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Parses any multipart/* body (OkHttp's form-data and its default multipart/mixed alike). */
    static List<Part> multipart(Req r) {
        String type = r.header("Content-Type");
        Matcher m = type == null ? null : BOUNDARY.matcher(type);
        if (m == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !m.find()) {
            throw new Fail(result(400, "需要 multipart 请求体"));
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(r.body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break; // closing delimiter
            start = skipLineBreak(r.body, start);
            int headerEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headerText = new String(r.body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the delimiter belongs to it
            byte[] data = new byte[Math.max(dataEnd - (headerEnd + 4), 0)];
            System.arraycopy(r.body, headerEnd + 4, data, 0, data.length);
            String name = null, filename = null, partType = "application/octet-stream";
            for (String line : headerText.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher p = DISPOSITION_PARAM.matcher(line);
                    while (p.find()) {
                        if (p.group(1).equalsIgnoreCase("name")) name = p.group(2);
                        else filename = p.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            parts.add(new Part(name, filename, partType, data));
            pos = next;
        }
        return parts;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

/*
 * Stand-in for the app's server (and for VK's method/users.get): a small HTTP server on this
 * machine's loopback only, answering the calls of SERVER.md from in-memory state (see StubApi).
 * It is not the real backend. Paths are matched on their end, so any base URL prefix works.
 * Run alone: port from the first argument, 8089 by default. Tests: StubServer.start(0).
 */
package ru.fenvotro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern GUEST_ARTIST = Pattern.compile(".*/artist/([^/]+)");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final StubApi mApi = new StubApi();

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mApi.setBaseUrl(url());
    }

    /** Starts on 127.0.0.1 at the port given; 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.mServer.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Billing stand-in: tests only. While false (the default) donations answer unpaid. */
    public void setDonatePaid(boolean paid) {
        synchronized (mApi) {
            mApi.mDonatePaid = paid;
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server (stand-in) at " + server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            JSONObject answer;
            synchronized (mApi) {
                answer = answer(exchange, path);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "unknown call".getBytes(UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The call's answer, or null for a path the stub does not know. */
    private JSONObject answer(HttpExchange exchange, String path) throws IOException, JSONException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if ("GET".equals(exchange.getRequestMethod())) {
            if (ends(path, "method/users.get")) {
                return mApi.vkUsersGet(query);
            }
            if (ends(path, "social.check")) {
                return mApi.socialCheck(query);
            }
            if (ends(path, "performers")) {
                return mApi.performers(null);
            }
            Matcher guest = GUEST_ARTIST.matcher(path);
            if (guest.matches()) {
                return mApi.guestArtist(decode(guest.group(1)), "name");
            }
            return null;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            return null;
        }
        byte[] raw = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (ends(path, "mapi/artist/editing/photos.upload") || ends(path, "mapi/user/avatar.upload")) {
            return upload(path, contentType, raw);
        }
        JSONObject body;
        try {
            body = new JSONObject(new String(raw, UTF_8));
        } catch (JSONException e) {
            return isKnownPost(path) ? StubApi.error() : null;
        }
        if (ends(path, "authentication")) return mApi.authentication(body);
        if (ends(path, "enter")) return mApi.enter(body);
        if (ends(path, "registration")) return mApi.registration(query.get("user_type"), body);
        if (ends(path, "logout")) return mApi.logout(body);
        if (ends(path, "mapi/registereduser/feedback.send")) return mApi.feedback(body);
        if (ends(path, "mapi/map.performers")) return mApi.mapPerformers(body);
        if (ends(path, "mapi/artist.get")) return mApi.artistGet(body);
        if (ends(path, "mapi/artist/performance.check")) return mApi.performanceCheck(body);
        if (ends(path, "mapi/artist/performance.start")) return mApi.performanceStart(body);
        if (ends(path, "mapi/artist/performance.validation")) return mApi.performanceValidation(body);
        if (ends(path, "mapi/artist/performance.end")) return mApi.performanceEnd(body);
        if (ends(path, "mapi/artist/editing/creativity.change")) return mApi.artistFieldChange(body, "creativity");
        if (ends(path, "mapi/artist/editing/instrument.change")) return mApi.artistFieldChange(body, "instrument");
        if (ends(path, "mapi/artist/editing/genre.change")) return mApi.artistFieldChange(body, "genre");
        if (ends(path, "mapi/artist/editing/orderable.change")) return mApi.orderableChange(body);
        if (ends(path, "mapi/artist/editing/photos.delete")) return mApi.photosDelete(body);
        if (ends(path, "mapi/artist/editing/personal")) return mApi.artistPersonal(body);
        if (ends(path, "mapi/artist/card.update")) return mApi.cardUpdate(body);
        if (ends(path, "mapi/artist/withdraw")) return mApi.withdraw(body);
        if (ends(path, "mapi/listener/editing/personal")) return mApi.listenerPersonal(body);
        if (ends(path, "mapi/listener/editing/password.change")) return mApi.passwordChange(body);
        if (ends(path, "mapi/donate.transaction")) return mApi.donate(body);
        return null;
    }

    private static final String[] POSTS = {"authentication", "enter", "registration", "logout",
            "mapi/registereduser/feedback.send", "mapi/map.performers", "mapi/artist.get",
            "mapi/artist/performance.check", "mapi/artist/performance.start", "mapi/artist/performance.validation",
            "mapi/artist/performance.end", "mapi/artist/editing/creativity.change",
            "mapi/artist/editing/instrument.change", "mapi/artist/editing/genre.change",
            "mapi/artist/editing/orderable.change", "mapi/artist/editing/photos.delete",
            "mapi/artist/editing/personal", "mapi/artist/card.update", "mapi/artist/withdraw",
            "mapi/listener/editing/personal", "mapi/listener/editing/password.change", "mapi/donate.transaction"};

    private static boolean isKnownPost(String path) {
        for (String call : POSTS) {
            if (ends(path, call)) {
                return true;
            }
        }
        return false;
    }

    /** True when path ends with "/" + call, so "performers" does not match "map.performers". */
    private static boolean ends(String path, String call) {
        return path.endsWith("/" + call);
    }

    /** Multipart: the part without a file name is the JSON ({sessionId}), the other one the file. */
    private JSONObject upload(String path, String contentType, byte[] raw) throws JSONException {
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return StubApi.error();
        }
        JSONObject json = null;
        String fileType = null;
        byte[] file = null;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(UTF_8);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(raw, delimiter, headersStart);
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF_8), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, UTF_8);
            int contentStart = headersEnd + 4;
            byte[] content = new byte[Math.max(0, next - 2 - contentStart)];
            System.arraycopy(raw, contentStart, content, 0, content.length);
            String disposition = header(headers, "Content-Disposition");
            if (disposition != null && DISPOSITION_NAME.matcher(disposition).find()) {
                if (DISPOSITION_FILENAME.matcher(disposition).find()) {
                    file = content;
                    fileType = header(headers, "Content-Type");
                } else {
                    try {
                        json = new JSONObject(new String(content, UTF_8));
                    } catch (JSONException e) {
                        return StubApi.error();
                    }
                }
            }
            start = next;
        }
        if (json == null) {
            return StubApi.error();
        }
        return ends(path, "mapi/user/avatar.upload")
                ? mApi.avatarUpload(json, fileType, file)
                : mApi.photoUpload(json, fileType, file);
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] file;
        String type;
        synchronized (mApi) {
            file = mApi.file(name);
            type = mApi.fileType(name);
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(UTF_8));
        } else {
            send(exchange, 200, type, file);
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                query.put(decode(pair), "");
            } else {
                query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

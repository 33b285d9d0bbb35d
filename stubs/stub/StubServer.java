/*
 * Unlike the real services it stands in for, every answer comes only from the catalog and the
 * request: no API key, sign-in or quota is checked, and every picture and video it serves is
 * generated filler.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in infrastructure (not part of the app): one small HTTP server on a free loopback port
 * that replaces every server the app calls. Requests arrive through {@link Routing} as
 * {@code /<original host>/<original path>?<query>}; each answer is computed from the request and
 * the catalog ({@code catalog.json} beside this class): the app's backend (recognised by the
 * last path segment, whatever the host), the Dailymotion API and pages, YouTube watch pages and
 * thumbnails, musical.ly pages, image hosts, the short-link service, and the media files
 * ({@code /media/...}) and pictures ({@code /thumb/...}) it hands out itself.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> STOP_WORDS = Set.of("", "a", "an", "the", "for", "of", "and", "in", "on", "to", "with");
    private static final int BACKEND_PAGE = 10, CACHED_PAGE = 8;
    private static final Catalog CATALOG = load();
    /** Short links made so far: "<domain>/<code>" to the long link. */
    private static final Map<String, String> LINKS = new HashMap<>();

    private static HttpServer server;
    private static String address;

    private StubServer() {
    }

    /** Starts the server once and points {@link Routing} at it; returns its address. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", StubServer::handle);
            server.start();
            address = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(Routing.PROPERTY, address);
        return address;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(Routing.PROPERTY);
        }
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    // ---- the catalog ----

    static final class Catalog {
        String subtitle;
        JsonArray categories;
        Map<String, List<Map<String, String>>> apps;
        Map<String, int[][]> streams;
        List<Video> videos;
        List<Clip> dailymotion;
        List<Clip> musically;
    }

    /** A YouTube-style video. */
    static final class Video {
        String id, title, lang, channel, date, streams;
        List<String> keywords;

        String text() {
            return title + " " + String.join(" ", keywords) + " " + lang;
        }
    }

    /** A Dailymotion video (streams: its qualities) or a musical.ly clip (name). */
    static final class Clip {
        String id, title, name, streams;
    }

    private static Catalog load() {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, Catalog.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Video video(String id) {
        return CATALOG.videos.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private static Clip clip(List<Clip> clips, String id) {
        return clips.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    // ---- requests ----

    record Reply(int code, String type, byte[] body, String location) {
        static Reply of(int code, String type, String body) {
            return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static final Reply NOT_FOUND = Reply.of(404, "text/plain", "Not Found");

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes();
            Reply r;
            try {
                r = answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            } catch (IllegalArgumentException e) {
                r = badRequest(String.valueOf(e));
            } catch (RuntimeException | IOException e) {
                r = Reply.of(500, "text/plain", String.valueOf(e));
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            if (r.location() != null) {
                ex.getResponseHeaders().set("Location", r.location());
            }
            if (ex.getRequestMethod().equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body().length));
                ex.sendResponseHeaders(r.code(), -1);
            } else {
                ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
                ex.getResponseBody().write(r.body());
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                q.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Answers one request: host is the path's first segment, path the rest. */
    static Reply answer(String method, String fullPath, Map<String, String> q) throws IOException {
        String[] parts = fullPath.replaceFirst("^/", "").split("/", 2);
        String host = parts[0].toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
        String path = parts.length > 1 ? parts[1] : "";
        String[] seg = path.split("/");
        boolean get = method.equals("GET") || method.equals("HEAD");
        switch (host) {
            case "media":
                return seg.length >= 1 && known(seg[0]) ? new Reply(200, "video/mp4", mp4(path), null) : NOT_FOUND;
            case "thumb":
                return known(seg[0].replaceFirst("\\.png$", "")) ? image(path, q) : NOT_FOUND;
            case "api.dailymotion.com":
                return path.equals("videos") && get ? dailymotionSearch(q) : NOT_FOUND;
            case "dailymotion.com":
            case "www.dailymotion.com":
                return dailymotionPage(seg, q);
            case "youtube.com":
            case "www.youtube.com":
            case "m.youtube.com":
                return path.equals("watch") ? watchPage(q.get("v")) : NOT_FOUND;
            case "img.youtube.com":
            case "i.ytimg.com":
                // Real YouTube thumbnails are JPEGs whose size is fixed by the file name (default
                // 120x90, mqdefault 320x180, hqdefault 480x360). Here any file name under a
                // catalog id gives the same solid PNG, sized by the w and h query parameters and
                // 120x90 when they are absent.
                return seg.length == 3 && seg[0].equals("vi") && video(seg[1]) != null ? image(path, q) : NOT_FOUND;
            case "images.pexels.com":
            case "firebasestorage.googleapis.com":
                // Any path on these hosts gives an image here, whereas the real hosts answer 404
                // for a file that does not exist.
                return image(path, q);
            case "firebasedynamiclinks.googleapis.com":
                // The real Dynamic Links API takes a POST with a JSON body and an API key. Here
                // domain and link are read from the query string, any method is accepted and no
                // key is needed.
                return path.equals("v1/shortLinks") ? shortLink(q.get("domain"), q.get("link")) : NOT_FOUND;
            default:
        }
        if (host.endsWith("musical.ly") && seg.length == 2 && seg[0].equals("v") && seg[1].endsWith(".html")) {
            return musicallyPage(seg[1].substring(0, seg[1].length() - 5));
        }
        switch (seg[seg.length - 1]) {
            case "getOnlyLatestVideo.php":
                return get ? json(Map.of("subtitle", CATALOG.subtitle, "items", CATALOG.categories)) : notAllowed();
            case "getNewDataByParam.php":
                return get ? resultPage(q) : notAllowed();
            case "get_all_app_data.php":
                return method.equals("POST") ? appData(q.get("table_name")) : notAllowed();
            case "youtube_videos":
                return get ? cachedVideos(q) : notAllowed();
            default:
        }
        synchronized (LINKS) {
            String link = LINKS.get(host + "/" + path);
            return link == null ? NOT_FOUND : new Reply(302, "text/plain", new byte[0], link);
        }
    }

    private static boolean known(String id) {
        return video(id) != null || clip(CATALOG.dailymotion, id) != null || clip(CATALOG.musically, id) != null;
    }

    private static Reply json(Object o) {
        return Reply.of(200, "application/json; charset=utf-8", GSON.toJson(o));
    }

    private static Reply notAllowed() {
        return Reply.of(405, "text/plain", "Method Not Allowed");
    }

    private static Reply badRequest(String why) {
        return Reply.of(400, "application/json", GSON.toJson(Map.of("error", why)));
    }

    // ---- search ----

    private static Set<String> words(String s) {
        return new HashSet<>(Arrays.asList(s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
    }

    /** The items sharing a word with q, those sharing the most first; all of them for a blank q if blankAll. */
    private static <T> List<T> search(List<T> all, Function<T, String> text, String q, boolean blankAll) {
        Set<String> wanted = words(q == null ? "" : q);
        wanted.removeAll(STOP_WORDS);
        if (wanted.isEmpty()) {
            return blankAll ? all : List.of();
        }
        Map<T, Long> score = new LinkedHashMap<>();
        for (T item : all) {
            Set<String> have = words(text.apply(item));
            long n = wanted.stream().filter(have::contains).count();
            if (n > 0) {
                score.put(item, n);
            }
        }
        List<T> found = new ArrayList<>(score.keySet());
        found.sort(Comparator.comparing(score::get).reversed());
        return found;
    }

    /** A tab or category name ("All", "Bengali All", "Good morning") or else search words. */
    private static List<Video> findVideos(String q) {
        String name = q == null ? "" : q.trim();
        if (name.equalsIgnoreCase("all")) {
            return CATALOG.videos;
        }
        if (name.toLowerCase(Locale.ROOT).endsWith(" all")) {
            String lang = name.substring(0, name.length() - 4).trim();
            return CATALOG.videos.stream().filter(v -> v.lang.equalsIgnoreCase(lang)).collect(Collectors.toList());
        }
        List<Video> tagged = CATALOG.videos.stream()
                .filter(v -> v.keywords.stream().anyMatch(name::equalsIgnoreCase)).collect(Collectors.toList());
        return tagged.isEmpty() ? search(CATALOG.videos, Video::text, name, false) : tagged;
    }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        return from < 0 || from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int number(String s, int otherwise) {
        return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s.trim());
    }

    // ---- the app's backend ----

    private static String thumb(String id, String name) {
        return address + "/img.youtube.com/vi/" + id + "/" + name + ".jpg";
    }

    /** getNewDataByParam.php?flag=&q=: search items, paged by the optional pageToken (an offset). */
    private static Reply resultPage(Map<String, String> q) {
        List<Video> found = search(CATALOG.videos, Video::text, q.get("q"), false);
        int from = number(q.get("pageToken"), 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Video v : slice(found, from, BACKEND_PAGE)) {
            Map<String, Object> thumbs = new LinkedHashMap<>();
            for (String[] size : new String[][] {{"default", "default"}, {"medium", "mqdefault"}, {"high", "hqdefault"}}) {
                thumbs.put(size[0], Map.of("url", thumb(v.id, size[1])));
            }
            Map<String, Object> snippet = new LinkedHashMap<>();
            snippet.put("publishedAt", v.date);
            snippet.put("title", v.title);
            snippet.put("description", v.title + " - " + String.join(", ", v.keywords) + " video status in " + v.lang);
            snippet.put("channelTitle", v.channel);
            snippet.put("thumbnails", thumbs);
            items.add(Map.of("id", Map.of("kind", "youtube#video", "videoId", v.id), "snippet", snippet));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        if (from + BACKEND_PAGE < found.size()) {
            page.put("nextPageToken", String.valueOf(from + BACKEND_PAGE));
        }
        page.put("items", items);
        return json(page);
    }

    /** youtube_videos?page=&q=: the videos of a tab or category; pages 0 and 1 are both the first page. */
    private static Reply cachedVideos(Map<String, String> q) {
        List<Map<String, String>> data = new ArrayList<>();
        for (Video v : slice(findVideos(q.get("q")), Math.max(number(q.get("page"), 0) - 1, 0) * CACHED_PAGE, CACHED_PAGE)) {
            data.add(Map.of("published_at", v.date, "thumbnail_url", thumb(v.id, "mqdefault"),
                    "title", v.title, "youtube_video_id", v.id));
        }
        return json(Map.of("data", data));
    }

    /** get_all_app_data.php?table_name=: the apps of that table, photos served here. */
    private static Reply appData(String table) {
        List<Map<String, String>> results = new ArrayList<>();
        for (Map<String, String> app : CATALOG.apps.getOrDefault(table, List.of())) {
            Map<String, String> copy = new LinkedHashMap<>(app);
            copy.put("photo", address + "/" + app.get("photo"));
            results.add(copy);
        }
        return json(Map.of("results", results));
    }

    // ---- Dailymotion ----

    private static Reply dailymotionSearch(Map<String, String> q) {
        int page = Math.max(1, number(q.get("page"), 1)), limit = Math.max(1, number(q.get("limit"), 10));
        List<Clip> found = search(CATALOG.dailymotion, c -> c.title, q.get("search"), true);
        List<Map<String, String>> list = slice(found, (page - 1) * limit, limit).stream()
                .map(c -> Map.of("id", c.id, "title", c.title)).collect(Collectors.toList());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("page", page);
        reply.put("limit", limit);
        reply.put("has_more", page * limit < found.size());
        reply.put("list", list);
        return json(reply);
    }

    private static final String[][] QUALITIES = {{"title", null}, {"stream_h264_url", "sd"}, {"stream_h264_ld_url", "ld"},
        {"stream_h264_hq_url", "hq"}, {"stream_h264_hd_url", "hd"}, {"stream_h264_hd1080_url", "hd1080"}};

    /** json/video/<id>?fields=, thumbnail/video/<id>, embed/video/<id>. */
    private static Reply dailymotionPage(String[] seg, Map<String, String> q) throws IOException {
        Clip c = seg.length == 3 && seg[1].equals("video") ? clip(CATALOG.dailymotion, seg[2]) : null;
        if (c == null) {
            return NOT_FOUND;
        }
        switch (seg[0]) {
            case "json":
                List<String> fields = q.containsKey("fields") ? Arrays.asList(q.get("fields").split(",")) : null;
                List<String> has = Arrays.asList(c.streams.split(" "));
                Map<String, Object> info = new LinkedHashMap<>();
                if (fields == null || fields.contains("id")) {
                    info.put("id", c.id);
                }
                for (String[] field : QUALITIES) {
                    if (fields == null || fields.contains(field[0])) {
                        info.put(field[0], field[1] == null ? c.title
                                : has.contains(field[1]) ? address + "/media/" + c.id + "/" + field[1] : null);
                    }
                }
                return json(info);
            case "thumbnail":
                return image("dailymotion/" + c.id, q);
            case "embed":
                // Dailymotion's real embed page loads a script-driven player. This page is only a
                // title and a plain video tag pointing at the clip's first listed quality on this
                // server.
                return Reply.of(200, "text/html; charset=utf-8", "<html><head><title>" + c.title + "</title></head><body>"
                        + "<video src=\"" + address + "/media/" + c.id + "/" + c.streams.split(" ")[0] + "\" controls></video>"
                        + "</body></html>");
            default:
                return NOT_FOUND;
        }
    }

    // ---- YouTube and musical.ly pages ----

    /** The watch page; its script holds the stream list the extractor reads (height -1 = audio). */
    private static Reply watchPage(String id) {
        Video v = id == null ? null : video(id);
        if (v == null) {
            return NOT_FOUND;
        }
        String streams = Arrays.stream(CATALOG.streams.get(v.streams))
                .map(s -> "{\"itag\":" + s[0] + ",\"height\":" + s[1] + ",\"url\":\"" + address + "/media/" + v.id + "/" + s[0] + "\"}")
                .collect(Collectors.joining(", ", "[", "]"));
        // Real watch pages carry no ytStreams variable. This page holds nothing but the title and
        // that array, so it only serves code that looks for exactly this shape.
        return Reply.of(200, "text/html; charset=utf-8", "<html><head><title>" + v.title + " - YouTube</title></head><body>"
                + "<script>var ytStreams = " + streams + ";</script></body></html>");
    }

    /** /v/<id>.html: og:video:url (protocol-relative) and og:image for a catalog clip, a plain page otherwise. */
    private static Reply musicallyPage(String id) {
        Clip c = clip(CATALOG.musically, id);
        String head = c == null ? "<title>musical.ly</title>"
                : "<title>" + c.name + " on musical.ly</title><meta property=\"og:title\" content=\"" + c.name + "\">"
                + "<meta property=\"og:video:url\" content=\"" + address.substring(5) + "/media/" + c.id + "\">"
                + "<meta property=\"og:image\" content=\"" + address + "/thumb/" + c.id + ".png\">";
        return Reply.of(200, "text/html; charset=utf-8", "<html><head>" + head + "</head><body>"
                + (c == null ? "This video is not available." : c.name) + "</body></html>");
    }

    // ---- short links ----

    private static Reply shortLink(String domain, String link) {
        if (domain == null || domain.isEmpty() || link == null || link.isEmpty()) {
            return badRequest("domain and link are required");
        }
        String code = Integer.toString(link.hashCode() & 0x7fffffff, 36);
        synchronized (LINKS) {
            while (LINKS.containsKey(domain + "/" + code) && !LINKS.get(domain + "/" + code).equals(link)) {
                code += "x";
            }
            LINKS.put(domain + "/" + code, link);
        }
        return json(Map.of("shortLink", "https://" + domain + "/" + code, "previewLink", "https://" + domain + "/" + code + "?d=1"));
    }

    // ---- bytes ----

    /** An MP4 start (ftyp box, then an mdat box of filler), 20-60 KB, different per key. */
    private static byte[] mp4(String key) {
        Random random = new Random(key.hashCode());
        int size = 20_000 + random.nextInt(40_000);
        byte[] filler = new byte[size - 32];
        random.nextBytes(filler);
        // There is no moov box, so unlike a real video this file cannot be played or probed for
        // its length. Only a download, or a type check on the leading ftyp box, succeeds on it.
        return ByteBuffer.allocate(size).putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp42"))
                .putInt(size - 24).put(ascii("mdat")).put(filler).array();
    }

    /** A solid PNG, coloured from the key, sized by the w and h query parameters (default 120x90). */
    private static Reply image(String key, Map<String, String> q) throws IOException {
        int w = Math.min(1024, number(q.get("w"), 120)), h = Math.min(1024, number(q.get("h"), 90));
        int colour = key.hashCode();
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (colour >> 16);
            row[2 + 3 * x] = (byte) (colour >> 8);
            row[3 + 3 * x] = (byte) colour;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream png = new DataOutputStream(bytes);
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Reply(200, "image/png", bytes.toByteArray(), null);
    }

    private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        png.writeInt(data.length);
        png.write(ascii(type));
        png.write(data);
        png.writeInt((int) crc.getValue());
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}

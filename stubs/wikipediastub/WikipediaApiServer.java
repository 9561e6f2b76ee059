/*
 * Stand-in for the Wikipedia API (en.wikipedia.org's /w/api.php), which can't be reached here. A
 * small local HTTP server that answers the queries the app makes from the articles in
 * articles.json beside it, in MediaWiki's response shape, and serves the thumbnail images in
 * images/. It runs beside the app: point ApiClient at it with -Dapi.baseurl=http://127.0.0.1:PORT/.
 *
 *   generator=random    grnlimit                       that many distinct articles, drawn at random
 *   generator=geosearch ggscoord=lat|lng, ggsradius, ggslimit   the articles in the radius, nearest first
 *   generator=search    gsrsearch, gsrlimit            the articles whose title or extract holds every word
 *   titles=A|B                                         those articles (underscores read as spaces)
 *   exchars                                            cuts each extract to that many characters
 */
package wikipediastub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WikipediaApiServer {

    private static final double EARTH_RADIUS_METRES = 6371000;

    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;
    private final List<Article> articles;

    static class Article {
        long pageid;
        String title;
        String extract;
        String description;
        Double lat;
        Double lon;
        String thumbnail;
        List<String> images;
    }

    public WikipediaApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, "articles.json").toPath()), StandardCharsets.UTF_8)) {
            articles = new Gson().fromJson(reader, new TypeToken<List<Article>>() {
            }.getType());
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                acceptConnections();
            }
        });
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        answer(socket);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one GET request (request line and headers) and answers it, then closes the connection.
     */
    private void answer(Socket socket) {
        try (Socket connection = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = in.readLine().split(" ");
            String host = "127.0.0.1:" + serverSocket.getLocalPort();
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                if (header.toLowerCase(Locale.ROOT).startsWith("host:")) {
                    host = header.substring(5).trim();
                }
            }
            String target = requestLine[1];
            int question = target.indexOf('?');
            String path = question < 0 ? target : target.substring(0, question);
            OutputStream out = connection.getOutputStream();
            if (path.equals("/w/api.php")) {
                answerQuery(out, host, parseQuery(question < 0 ? null : target.substring(question + 1)));
            } else if (path.startsWith("/images/")) {
                serveImage(out, path.substring("/images/".length()));
            } else {
                send(out, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void answerQuery(OutputStream out, String host, Map<String, String> params) throws IOException {
        List<Article> found = find(params);
        JsonObject body = new JsonObject();
        body.addProperty("batchcomplete", "");
        if (!found.isEmpty()) {
            JsonObject pages = new JsonObject();
            String imageBase = "http://" + host + "/images/";
            int exchars = params.containsKey("exchars") ? Integer.parseInt(params.get("exchars")) : 0;
            for (Article article : found) {
                pages.add(String.valueOf(article.pageid), toPage(article, imageBase, exchars));
            }
            JsonObject query = new JsonObject();
            query.add("pages", pages);
            body.add("query", query);
        }
        send(out, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private List<Article> find(Map<String, String> params) {
        String generator = params.getOrDefault("generator", "");
        List<Article> found = new ArrayList<>();
        if (generator.equals("random")) {
            found.addAll(articles);
            Collections.shuffle(found);
            // With no grnlimit this gives up to 10 articles; MediaWiki's random generator gives
            // one page when grnlimit is absent.
            return limit(found, params.get("grnlimit"));
        }
        if (generator.equals("geosearch")) {
            String[] coord = params.getOrDefault("ggscoord", "0|0").split("\\|");
            final double lat = Double.parseDouble(coord[0]);
            final double lon = Double.parseDouble(coord[1]);
            double radius = Double.parseDouble(params.getOrDefault("ggsradius", "10000"));
            for (Article article : articles) {
                if (article.lat != null && distance(lat, lon, article) <= radius) {
                    found.add(article);
                }
            }
            found.sort(Comparator.comparingDouble(article -> distance(lat, lon, article)));
            return limit(found, params.get("ggslimit"));
        }
        if (generator.equals("search")) {
            // Matching here is a lowercase substring test of every word against title and extract,
            // in file order; MediaWiki's search generator runs the wiki's full-text search,
            // matching word forms and ranking by relevance.
            String[] words = params.getOrDefault("gsrsearch", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            for (Article article : articles) {
                String text = (article.title + " " + article.extract).toLowerCase(Locale.ROOT);
                boolean matches = words.length > 0 && !words[0].isEmpty();
                for (String word : words) {
                    matches &= text.contains(word);
                }
                if (matches) {
                    found.add(article);
                }
            }
            return limit(found, params.get("gsrlimit"));
        }
        if (params.containsKey("titles")) {
            // A title with no article is left out here; MediaWiki lists it under a negative page
            // id marked missing, and reports underscores turned into spaces under
            // query.normalized.
            for (String title : params.get("titles").split("\\|")) {
                for (Article article : articles) {
                    if (article.title.equalsIgnoreCase(title.replace('_', ' ').trim())) {
                        found.add(article);
                    }
                }
            }
        }
        return found;
    }

    private static List<Article> limit(List<Article> found, String limit) {
        // A limit that is not a number throws here, so the connection closes with no reply;
        // MediaWiki answers a bad integer value with a JSON error.
        int count = limit == null ? 10 : Integer.parseInt(limit);
        return new ArrayList<>(found.subList(0, Math.min(count, found.size())));
    }

    private static double distance(double lat, double lon, Article article) {
        double dLat = Math.toRadians(article.lat - lat);
        double dLon = Math.toRadians(article.lon - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(article.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    private JsonObject toPage(Article article, String imageBase, int exchars) throws IOException {
        JsonObject page = new JsonObject();
        page.addProperty("pageid", article.pageid);
        page.addProperty("ns", 0);
        page.addProperty("title", article.title);
        String extract = article.extract;
        if (exchars > 0 && extract.length() > exchars) {
            extract = extract.substring(0, exchars) + "...";
        }
        page.addProperty("extract", extract);
        if (article.thumbnail != null) {
            // A PNG's width and height stand at bytes 16 to 23 of its header.
            byte[] png = Files.readAllBytes(new File(dataDir, "images/" + article.thumbnail).toPath());
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("source", imageBase + article.thumbnail);
            thumbnail.addProperty("width", ByteBuffer.wrap(png, 16, 4).getInt());
            thumbnail.addProperty("height", ByteBuffer.wrap(png, 20, 4).getInt());
            page.add("thumbnail", thumbnail);
        }
        if (article.lat != null) {
            JsonObject coordinate = new JsonObject();
            coordinate.addProperty("lat", article.lat);
            coordinate.addProperty("lon", article.lon);
            JsonArray coordinates = new JsonArray();
            coordinates.add(coordinate);
            page.add("coordinates", coordinates);
        }
        if (article.description != null) {
            JsonArray description = new JsonArray();
            description.add(article.description);
            JsonObject terms = new JsonObject();
            terms.add("description", description);
            page.add("terms", terms);
        }
        if (article.images != null) {
            JsonArray images = new JsonArray();
            for (String title : article.images) {
                JsonObject image = new JsonObject();
                image.addProperty("ns", 6);
                image.addProperty("title", title);
                images.add(image);
            }
            page.add("images", images);
        }
        return page;
    }

    private void serveImage(OutputStream out, String name) throws IOException {
        File image = new File(dataDir, "images/" + new File(name).getName());
        if (image.isFile()) {
            send(out, 200, "image/png", Files.readAllBytes(image.toPath()));
        } else {
            send(out, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(OutputStream out, int status, String contentType, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /**
     * Arguments: the port (8080 unless given) and the folder of articles.json and images/
     * (stubs/wikipediastub unless given).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/wikipediastub");
        WikipediaApiServer server = new WikipediaApiServer(port, dataDir);
        System.out.println("Wikipedia API stand-in on " + server.getBaseUrl() + "w/api.php");
    }
}

// A replacement of the app's server, written for this project (the original web service is not available).
// It answers the app's form posts (ad keys, more apps, frame and sticker lists) and serves previews and item zips
// under /admin/ from a content folder. Every host the app calls maps to this machine (stubs/hosts);
// the server listens with TLS (port 443) on the address that the hosts file gives them, with the key that the build
// makes (pom.xml, keytool) and that the standard javax.net.ssl.keyStore properties name.
// Content folder: adkeys/<keyid>.json and moreapps/<accountid>.json are sent as they are; items are folders
// <cat_id>/<subcat_id>/<item_name>/ ("0" for categories without sub category), each with a preview.* image.
// GET /admin/<path> sends the file <path>; GET /admin/<item folder>.zip sends the item's files zipped at the root.
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    private final HttpServer server;
    private final File content;

    private AppServer(File contentDir) throws IOException {
        content = contentDir.getCanonicalFile();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("frames.example"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server = https;
        server.createContext("/", this::handle);
        server.start();
    }

    public static AppServer start(File contentDir) throws IOException {
        return new AppServer(contentDir);
    }

    private static SSLContext sslContext() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/server-content"));
        System.out.println("AppServer on " + InetAddress.getByName("frames.example") + ":443");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = readForm(ex);
        try {
            if (path.endsWith("/api_ad_key_data.php")) {
                sendJsonFile(ex, "adkeys/" + form.get("keyid") + ".json", "adkey_data");
            } else if (path.endsWith("/api_new_moreapp.php")) {
                sendJsonFile(ex, "moreapps/" + form.get("accountid") + ".json", "more_app");
            } else if (path.endsWith("/api_frame_data.php")) {
                sendList(ex, "frame_data", items(form.get("cat_id"), form.get("subcat_id")), false);
            } else if (path.endsWith("/api_sticker_single_data.php")) {
                sendList(ex, "sticker_single_data", items(form.get("cat_id"), form.get("subcat_id")), true);
            } else if (path.endsWith("/api_sticker_data.php")) {
                sendList(ex, "sticker_data", items(form.get("cat_id"), null), true);
            } else if (path.endsWith("/api_sticker_double_data.php")) {
                List<File> list = items(form.get("cat_id"), null);
                list.addAll(items(form.get("cat_id1"), null));
                sendList(ex, "sticker_data", list, true);
            } else if (path.startsWith("/admin/")) {
                sendFile(ex, path.substring("/admin/".length()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }

    // the item folders <cat_id>/<subcat_id>/<item>, of every sub category when subcat_id is null
    private List<File> items(String catId, String subcatId) {
        List<File> list = new ArrayList<>();
        if (catId == null) {
            return list;
        }
        File[] subs = subcatId == null ? new File(content, catId).listFiles() : new File[]{new File(content, catId + "/" + subcatId)};
        if (subs == null) {
            return list;
        }
        Arrays.sort(subs);
        for (File sub : subs) {
            File[] found = sub.listFiles(File::isDirectory);
            if (found != null) {
                Arrays.sort(found);
                list.addAll(Arrays.asList(found));
            }
        }
        return list;
    }

    private void sendList(HttpExchange ex, String key, List<File> items, boolean sticker) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (File item : items) {
            String sub = item.getParentFile().getName();
            String cat = item.getParentFile().getParentFile().getName();
            String dir = cat + "/" + sub + "/" + item.getName();
            String[] previews = item.list((d, name) -> name.startsWith("preview."));
            String preview = previews == null || previews.length == 0 ? "" : dir + "/" + previews[0];
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(Integer.parseInt(cat) * 100 + rows.size() + 1));
            row.put("item_name", item.getName());
            row.put("subcat_id", sub);
            row.put("preview_image", preview);
            row.put("zip_file", dir + ".zip");
            row.put("isDeleted", "0");
            row.put("isActive", "1");
            row.put("free_paid", "0");
            if (sticker) {
                row.put("category_name", cat);
                row.put("sub_category_name", sub);
                row.put("promo_image", preview);
            }
            rows.add(row);
        }
        send(ex, 200, "application/json", new Gson().toJson(Collections.singletonMap(key, rows)).getBytes(StandardCharsets.UTF_8));
    }

    private void sendJsonFile(HttpExchange ex, String name, String key) throws IOException {
        File f = new File(content, name);
        byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : ("{\"" + key + "\":[]}").getBytes();
        send(ex, 200, "application/json", body);
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        File f = new File(content, name).getCanonicalFile();
        File dir = name.endsWith(".zip") ? new File(content, name.substring(0, name.length() - 4)).getCanonicalFile() : null;
        if (!f.getPath().startsWith(content.getPath() + File.separator)) {
            send(ex, 404, "text/plain", "not found".getBytes());
        } else if (f.isFile()) {
            send(ex, 200, URLConnection.guessContentTypeFromName(f.getName()), Files.readAllBytes(f.toPath()));
        } else if (dir != null && dir.isDirectory() && dir.getPath().startsWith(content.getPath() + File.separator)) {
            send(ex, 200, "application/zip", zip(dir));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes());
        }
    }

    // the folder's files at the zip's root, as Download_Stickers unzips them into the item's folder
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = dir.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

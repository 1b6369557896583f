/*
 * The stub server's state (stand-in for the app's backend database): tables of JSON objects kept in memory,
 * loaded from stubs/data/kjtopic.json at start, and the files uploaded to it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();

    Store(File data) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The rows of a table, created empty when missing. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows whose field equals value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest numeric value of field in table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String upload(String name, byte[] bytes) {
        String path = "/uploads/u" + (uploads.size() + 1) + "_" + name;
        uploads.put(path, bytes);
        return path;
    }

    /** An uploaded file, or a file below stubs/data, or null. */
    byte[] file(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        File file = new File(StubServer.DATA, path);
        return path.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stub server's data: the seed files' top-level keys merged into one tree, which requests then
 * change (members, orders, bookings ...). Tables are arrays of objects whose values are strings.
 */
public class Store {
    private final Set<String> files = new LinkedHashSet<>();
    private JsonObject data = new JsonObject();

    public Store() {
        load("seed.json");
    }

    /** Adds a seed file's keys (from the class path); reset() loads it again. */
    public void load(String file) {
        files.add(file);
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("seed file not found: " + file);
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : seed.keySet()) {
                data.add(key, seed.get(key));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void reset() {
        data = new JsonObject();
        for (String file : new ArrayList<>(files)) {
            load(file);
        }
    }

    /** A top-level object, such as "app". */
    public JsonObject obj(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** A table; an empty one is created when the seed has none. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows whose field has the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (value.equals(text(row.getAsJsonObject(), field))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new ref for the table: one more than the largest number in its field. */
    public String nextRef(String table, String field) {
        long max = 0;
        for (JsonElement row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // refs that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** The field as text, "" when absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An object from key, value pairs; values become JSON strings, numbers, booleans or trees. */
    public static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], element(pairs[i + 1]));
        }
        return object;
    }

    static JsonElement element(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }
}

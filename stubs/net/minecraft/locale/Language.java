// Stand-in for Minecraft's Language: the en_us lang files of the loaded namespaces; a missing key reads as itself.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public void load(String namespace) {
        for (JsonElement lang : readAll("assets/" + namespace + "/lang/en_us.json")) {
            lang.getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** Every JSON file of this path on the classpath, as the game merges resource packs. */
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    files.add(JsonParser.parseReader(reader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}

/*
 * Keeps the client's pet records in static maps: pinned UUIDs, custom names, and last known
 * positions. It mirrors all of them to one JSON file through Gson. Every mutator writes the whole
 * state back through save(), and load() replaces the in-memory state from the file for the current
 * world or server. Because of that, load must run before any edit on a new connection, or a later
 * save overwrites that file with near-empty state. The save path is recomputed on each call, so it
 * follows whatever world or server the client is in at that moment.
 */
package com.jallelix.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_5218;

public class PetTracker {
    private static final Path SAVE_FILE = FabricLoader.getInstance().getConfigDir().resolve("tamed_pets.json");
    /**
     * Insertion order is kept, so getPinnedUuids lists pets in the order they were pinned; the
     * boolean results of add and remove let pin and unpin skip a write when nothing changed.
     */
    private static final Set<UUID> PINNED_PETS = new LinkedHashSet<>();
    private static final Map<UUID, String> PET_NAMES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keyed by pet UUID; an entry appears the first time updateLastLocation is called for that pet
     * and is written under "locations".
     */
    private static Map<UUID, PetStorage> petData = new HashMap<>();
    private static final Map<UUID, class_2338> LAST_KNOWN_POS = new HashMap<>();

    /**
     * Serialized field by field by Gson, so renaming a field stops older saves from filling it.
     */
    public static class PetStorage {
        public String name;
        public int lastX, lastY, lastZ;
        public String dimension;
    }

    /**
     * Creates the record on first use and then overwrites it. The name copied in is "" when none
     * was set. Each call rewrites the entire save file.
     */
    public static void updateLastLocation(UUID uuid, class_2338 pos, String dimension) {
        PetStorage storage = petData.computeIfAbsent(uuid, k -> new PetStorage());
        storage.lastX = pos.method_10263();
        storage.lastY = pos.method_10264();
        storage.lastZ = pos.method_10260();
        storage.dimension = dimension;
        storage.name = getPetName(uuid); // Ensure name is synced
        save();
    }

    private static Path getSavePath() {
        class_310 client = class_310.method_1551();
        if (client.method_1576() != null) {
            // Singleplayer: Save in the world folder
            return client.method_1576().method_27050(class_5218.field_24188).resolve("tamed_pets.json");
        } else if (client.method_1558() != null) {
            // Multiplayer: Save per server address in the config folder
            String serverAddress = client.method_1558().field_3761.replaceAll("[^a-zA-Z0-9.-]", "_");
            // Every character other than a letter, digit, dot or hyphen becomes an underscore:
            // "host:25565" gives "tamed_pets_mp_host_25565.json".
            return FabricLoader.getInstance().getConfigDir().resolve("tamed_pets_mp_" + serverAddress + ".json");
        }
        // Used when neither branch above applies, so all such sessions share one file.
        return FabricLoader.getInstance().getConfigDir().resolve("tamed_pets_default.json");
    }

    /**
     * Gives for example "12, 64, -30 (minecraft:overworld)"; a pet with no record, or a record
     * without a dimension, gives "Unknown".
     */
    public static String getLastLocationString(UUID uuid) {
        PetStorage storage = petData.get(uuid);
        if (storage != null && storage.dimension != null) {
            return String.format("%d, %d, %d (%s)",
                    storage.lastX, storage.lastY, storage.lastZ, storage.dimension);
        }
        return "Unknown";
    }

    // Wrapper class to save multiple maps to one file
    private static class SaveData {
        /**
         * These field names are the JSON keys "pinned", "names" and "locations"; renaming them
         * orphans data in existing files.
         */
        Set<UUID> pinned;
        Map<UUID, String> names;
        Map<UUID, PetStorage> locations;
    }

    public static void setPetName(UUID uuid, String name) {
        PET_NAMES.put(uuid, name);
        save();
    }

    public static String getPetName(UUID uuid) {
        // Returns "" rather than null for a pet that was never named.
        return PET_NAMES.getOrDefault(uuid, "");
    }

    public static void pinPet(UUID uuid) {
        if (PINNED_PETS.add(uuid)) save();
    }

    public static void unpinPet(UUID uuid) {
        if (PINNED_PETS.remove(uuid)) save();
    }

    public static List<UUID> getPinnedUuids() {
        // A copy, so callers such as validatePinnedPets can loop over it while unpinPet changes
        // the real set.
        return new ArrayList<>(PINNED_PETS);
    }

    public static void save() {
        File file = getSavePath().toFile();
        // Written to a temporary file that then replaces the save, so a write that fails part-way
        // leaves the old save whole. IO errors are only printed.
        File temp = new File(file.getPath() + ".tmp");
        try (Writer writer = new FileWriter(temp)) {
            SaveData data = new SaveData();
            data.pinned = PINNED_PETS;
            data.names = PET_NAMES;
            data.locations = petData;
            GSON.toJson(data, writer);
            // Closed before the move so all data is flushed to the temporary file first; the later
            // close by try-with-resources has no further effect.
            writer.close();
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        File file = getSavePath().toFile();
        // Cleared before the existence check, so a missing file leaves empty state instead of the
        // previous session's pets.
        PINNED_PETS.clear();
        PET_NAMES.clear();
        petData.clear();
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            // Gson returns null for an empty file and leaves absent keys null, hence the checks
            // below.
            SaveData data = GSON.fromJson(reader, SaveData.class);
            if (data != null) {
                if (data.pinned != null) PINNED_PETS.addAll(data.pinned);
                if (data.names != null) PET_NAMES.putAll(data.names);
                if (data.locations != null) petData.putAll(data.locations);
            }
        } catch (Exception e) {
            // An unreadable file is set aside, so the next save does not overwrite it.
            e.printStackTrace();
            file.renameTo(new File(file.getPath() + ".unreadable"));
        }
    }

    /**
     * Memory only; the file stays on disk so the next load restores it.
     */
    public static void clearAllData() {
        PINNED_PETS.clear();
        PET_NAMES.clear();
        petData.clear();
    }

    public static void validatePinnedPets(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) return;
        if (client.field_1687.method_18120() < 0) return;
        List<UUID> pinned = getPinnedUuids();
        boolean changed = false;
        for (UUID uuid : pinned) {
            // Each pinned UUID is searched among the client world's loaded entities. A pet that is
            // not loaded keeps its pin; only a found entity whose method_5805 check fails is
            // unpinned.
            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity.method_5667().equals(uuid)) {
                    if (!entity.method_5805()) {
                        unpinPet(uuid);
                        changed = true;
                    }
                    break;
                }
            }
        }
        // Each unpin has already saved, so this writes the same state once more.
        if (changed) save();
    }
}

/*
 * Drives the mod end to end: each test launches a separate JVM with Knot as its main class in a
 * fresh temporary game directory. It writes a command script to the JVM's standard input, then
 * checks the printed output and the JSON files the mod saves. uuids builds the compact JSON arrays
 * that saved returns. Tests that run play twice rely on the seeded entity UUIDs repeating when the
 * commands repeat.
 */
package com.jallelix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the mod in the stand-in game and types its commands.
class PetHudTest {
    /**
     * With one pet nearby, this click makes that pet the saved pin, as the last test shows.
     */
    private static final String PIN_ROW_2 = "click 470 135";
    private static final String WORLD_FILE = "saves/w/tamed_pets.json";
    @TempDir
    Path game;

    private String play(String... commands) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Maven Surefire sets surefire.test.class.path; without it, start throws
        // NullPointerException.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("surefire.test.class.path"), "net.fabricmc.loader.launch.Knot")
                .directory(game.toFile()).redirectErrorStream(true).start();
        // All commands are written and the stream is closed before any output is read, so the game
        // sees end of input right after the last command.
        try (Writer in = process.outputWriter(UTF_8)) {
            in.write(String.join("\n", commands) + "\n");
        }
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    /**
     * Gson prints the value compactly, such as ["a","b"]; a missing key makes toString throw
     * NullPointerException.
     */
    private String saved(String file, String key) throws Exception {
        return JsonParser.parseString(Files.readString(game.resolve(file))).getAsJsonObject().get(key).toString();
    }

    /**
     * For "2 cat" and the line "spawned 2 cat A", this yields ["A"]; only the first match counts,
     * and a pet that was never spawned fails the test.
     */
    private static String uuids(String out, String... pets) {
        StringBuilder list = new StringBuilder();
        for (String pet : pets) {
            Matcher matcher = Pattern.compile("spawned " + pet + " (\\S+)").matcher(out);
            assertTrue(matcher.find(), out);
            list.append(list.length() == 0 ? "" : ",").append('"').append(matcher.group(1)).append('"');
        }
        return "[" + list + "]";
    }

    private static String lastFrame(String out) {
        return out.substring(out.lastIndexOf("-- frame"));
    }

    /**
     * Each search starts where the previous part was found, so a part repeated twice in a row
     * passes with only one occurrence.
     */
    private static void assertInOrder(String text, String... parts) {
        int from = 0;
        for (String part : parts) {
            from = text.indexOf(part, from);
            assertTrue(from >= 0, part + " in order in\n" + text);
        }
    }

    @Test
    void loadingRegistersTheMenuKeyAndLogs() throws Exception {
        assertInOrder(play(), "Pet HUD initialized!", "key binding key.jallelix.open_menu = P in category.jallelix.main");
    }

    @Test
    void pOpensTheScreenAndDoneOrEscapeClosesIt() throws Exception {
        String out = play("join world w", "key P", "key ESCAPE", "key P", "click 427 460");
        assertInOrder(out, "screen: Pet Management", "screen: none", "screen: Pet Management", "screen: none");
    }

    @Test
    void listsPinnedPetsThenOwnNearbyOnes() throws Exception {
        Files.createDirectories(game.resolve("saves/w"));
        // A pin with no saved name and no entity must be listed as "?", with an unknown last
        // position, and marked Missing!.
        Files.writeString(game.resolve(WORLD_FILE), "{\"pinned\": [\"00000000-0000-0000-0000-000000000001\"]}");
        String frame = lastFrame(play("join world w", "spawn wolf", "spawn cat owner=other", "spawn parrot owner=none",
                "key P", "move 340 95", "frame"));
        assertInOrder(frame, "Pinned Pets (HUD)", "\"?\"", "Last seen: ", "Unknown", "Missing!", "Nearby Pets", "entity wolf");
        assertFalse(frame.contains("entity cat") || frame.contains("entity parrot"), frame);
    }

    @Test
    void pinsAtMostThreeAndUnpins() throws Exception {
        // The fourth pin must be refused, and after the final click at y 95 only the cat and the
        // parrot stay pinned.
        String out = play("join world w", "spawn wolf", "spawn cat", "spawn parrot", "spawn wolf", "key P", "frame", PIN_ROW_2,
                "frame", "click 470 175", "frame", "click 470 215", "frame", "click 470 255", "click 470 95");
        assertTrue(out.contains("action bar: §cYou can only pin up to 3 pets!"), out);
        assertEquals(uuids(out, "2 cat", "3 parrot"), saved(WORLD_FILE, "pinned"));
    }

    @Test
    void renamingSavesTheNameAndNamesThePet() throws Exception {
        String out = play("join world w", "spawn cat", "key P", "frame", "click 400 135", "type Tom");
        assertTrue(out.contains("pet 1: cat name=Tom "), out);
        assertEquals(uuids(out, "1 cat").replace("[", "{").replace("]", ":\"Tom\"}"), saved(WORLD_FILE, "names"));
    }

    @Test
    void previewDrawsEachPetAsItIsAndADragTurnsIt() throws Exception {
        // The second frame comes after a 20-pixel drag to the right and must show the wolf turned
        // to -15 instead of -45.
        String out = play("join world w", "spawn wolf armor=16 collar=3 variant=minecraft:ashen", "spawn cat collar=5 variant=minecraft:black",
                "spawn parrot variant=blue", "key P", "frame", "press 330 135", "move 350 135", "release", "frame");
        assertInOrder(out, "entity wolf health=40.0/40.0 tamed variant=minecraft:ashen collar=3 armor=wolf_armor 48/64 at 329,147 turn=-45",
                "tamed variant=minecraft:black collar=5", "tamed sitting variant=blue", "-- frame", "shadow=true", "entity wolf", "turn=-15");
    }

    @Test
    void aMissingPetShowsWhereItWasLastDrawn() throws Exception {
        // The cat is pinned and then removed, so the reopened screen must show its last position
        // and dimension.
        String out = play("join world w", "spawn cat pos=5,70,-3", "key P", "frame", PIN_ROW_2, "remove 1",
                "key ESCAPE", "key P", "move 340 95", "frame");
        assertInOrder(lastFrame(out), "\"?\"", "Last seen: ", "5, 70, -3 (minecraft:overworld)", "Missing!");
    }

    @Test
    void hudDrawsUpToThreeLivingPinsInPinOrderRightOfTheHotbar() throws Exception {
        String[] commands = {"join world w", "spawn wolf armor=16", "spawn cat health=5", "spawn parrot", "spawn wolf", "frame", "key F1", "frame"};
        String first = play(commands);
        // The pins are parrot, cat, wolf, wolf; only the first three may be drawn, in that order.
        // writeString relies on the first run having created saves/w.
        Files.writeString(game.resolve(WORLD_FILE), "{\"pinned\": " + uuids(first, "3 parrot", "2 cat", "1 wolf", "4 wolf") + "}");
        String out = play(commands);
        String frame = out.substring(out.indexOf("-- frame"), out.indexOf("hud hidden"));
        // Slots sit 22 pixels apart starting at x 522; the full-health parrot's bar spans 527 to
        // 540, and the cat at 5 of 10 health spans 549 to 556.
        assertInOrder(frame, "texture jallelix:textures/gui/sprites/hud/slot.png at 522,458 22x22 exists=true", "entity parrot",
                "fill 527,475 to 540,477 color FF000000", "fill 527,475 to 540,477 color FF00FF00",
                "at 544,458", "entity cat", "fill 549,475 to 556,477 color FF7F7F00",
                "at 566,458", "entity wolf", "fill 571,475 to 581,477 color FF55FFFF");
        // split gives one more piece than there are occurrences, so this asserts exactly three HUD
        // textures.
        assertEquals(3, frame.split("texture jallelix").length - 1, frame);
        assertEquals("-- frame\nworld entities drawn with shadow=true", lastFrame(out).strip());
    }

    @Test
    void deadPinnedPetsAreUnpinnedWhenTheScreenOpensAndByTheHud() throws Exception {
        // F1 hides the HUD before the wolf dies, so opening the screen must drop the wolf while
        // the removed parrot stays pinned.
        String out = play("join world w", "spawn wolf", "spawn cat", "spawn parrot", "key P", "frame", PIN_ROW_2, "frame",
                "click 470 175", "frame", "click 470 215", "key ESCAPE", "remove 3", "key F1", "set 1 health=0", "key P", "frame");
        String frame = lastFrame(out);
        assertFalse(frame.substring(0, frame.indexOf("Nearby Pets")).contains("entity wolf"), frame);
        assertEquals(uuids(out, "2 cat", "3 parrot"), saved(WORLD_FILE, "pinned"));

        // This run gets the same UUIDs as the first; with the HUD shown, one frame must unpin the
        // dead cat.
        play("join world w", "spawn wolf", "spawn cat", "spawn parrot", "set 2 health=0", "frame");
        assertEquals(uuids(out, "3 parrot"), saved(WORLD_FILE, "pinned"));
    }

    @Test
    void dataIsKeptPerWorldOrServerAndClearedOnLeaving() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/tamed_pets_default.json"), "");
        // "join server" without an address uses the default file, and rejoining w after leave must
        // reload the wolf pin as Missing!.
        String out = play("join world w", "spawn wolf", "key P", "frame", PIN_ROW_2,
                "join server play.example.com:25565", "spawn cat", "key P", "frame", PIN_ROW_2,
                "join server", "spawn parrot", "key P", "frame", PIN_ROW_2, "leave", "join world w", "key P", "frame");
        assertEquals(uuids(out, "1 wolf"), saved(WORLD_FILE, "pinned"));
        assertEquals(uuids(out, "1 cat"), saved("config/tamed_pets_mp_play.example.com_25565.json", "pinned"));
        assertEquals(uuids(out, "1 parrot"), saved("config/tamed_pets_default.json", "pinned"));
        assertInOrder(lastFrame(out), "Pinned Pets (HUD)", "Missing!", "Nearby Pets");
    }
}

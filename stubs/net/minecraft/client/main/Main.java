// Stand-in for the Minecraft client: one typed command a line, then one client tick; prints what happened.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_1132;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1451;
import net.minecraft.class_1453;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * Runs a command loop on standard input and ignores its arguments, while Minecraft's Main parses
 * launch options, opens a window and starts the render loop.
 */
public class Main {
    private static final Map<String, Integer> KEYS = Map.of("P", GLFW.GLFW_KEY_P, "ESCAPE", GLFW.GLFW_KEY_ESCAPE,
            "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "F1", GLFW.GLFW_KEY_F1);
    private static final class_310 client = class_310.method_1551();
    private static final class_329 hud = new class_329();
    private static final List<class_1321> pets = new ArrayList<>();
    private static final Map<class_1321, String> shown = new HashMap<>();
    private static double mouseX, mouseY;
    private static boolean pressed;

    public static void main(String[] args) throws IOException {
        for (class_304 key : class_304.REGISTERED) {
            System.out.println("key binding " + key.translationKey + " = " + (char) key.code + " in " + key.category);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            class_437 screen = client.currentScreen;
            try {
                run(line.split(" +"), line);
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
            // Exactly one end-of-tick event follows each non-empty line, even one whose command
            // failed, while Minecraft ticks twenty times a second.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (client.currentScreen != screen) System.out.println("screen: " + (client.currentScreen == null ? "none" : client.currentScreen.field_22785));
            for (int i = 0; i < pets.size(); i++) {
                String state = pets.get(i).toString();
                if (!state.equals(shown.put(pets.get(i), state))) System.out.println("pet " + (i + 1) + ": " + state);
            }
        }
    }

    private static void run(String[] words, String line) throws IOException {
        class_437 screen = client.currentScreen;
        switch (words[0]) {
            case "join" -> join(words[1], words.length > 2 ? words[2] : null);
            case "leave" -> leave();
            case "spawn" -> spawn(words);
            case "set" -> set(pets.get(Integer.parseInt(words[1]) - 1), words);
            case "remove" -> client.field_1687.entities.remove(pets.get(Integer.parseInt(words[1]) - 1));
            case "key" -> key(KEYS.get(words[1]));
            case "type" -> {
                for (char chr : line.substring(5).toCharArray()) if (screen != null) screen.method_25400(chr, 0);
            }
            case "press" -> press(words);
            case "move" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]);
                if (pressed && screen != null) screen.method_25403(x, y, 0, x - mouseX, y - mouseY);
                mouseX = x;
                mouseY = y;
            }
            case "release" -> release();
            case "click" -> {
                press(words);
                release();
            }
            case "frame" -> {
                System.out.println("-- frame");
                // Every frame uses a fixed 854x480 context rather than the scaled window size.
                class_332 context = new class_332(854, 480);
                if (client.field_1687 != null) {
                    System.out.println("world entities drawn with shadow=" + client.method_1561().renderShadows);
                    hud.method_1753(context, new class_9779() {});
                }
                if (screen != null) screen.method_25394(context, (int) mouseX, (int) mouseY, 1.0F);
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static void join(String kind, String name) throws IOException {
        if (client.field_1687 != null) leave();
        if (kind.equals("world")) {
            client.server = new class_1132(Files.createDirectories(Path.of("saves", name)));
        } else if (!kind.equals("server")) {
            throw new IllegalArgumentException("join world NAME or join server [ADDRESS]");
        } else if (name != null) {
            client.serverEntry = new class_642(name);
        }
        client.field_1687 = new class_1937(class_2960.method_60655("minecraft", "overworld"));
        client.field_1724 = new class_1657(client.field_1687);
        client.field_1687.entities.add(client.field_1724);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), new PacketSender() {}, client);
        System.out.println("joined " + kind + (name == null ? "" : " " + name));
    }

    private static void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        client.method_1507(null);
        client.field_1687 = null;
        client.field_1724 = null;
        client.server = null;
        client.serverEntry = null;
        pets.clear();
        shown.clear();
        System.out.println("left");
    }

    private static void spawn(String[] words) {
        class_1299<?> type = class_1299.BY_NAME.get(words[1]);
        if (type == null) throw new IllegalArgumentException("spawn wolf|cat|parrot");
        class_1321 pet = (class_1321) type.method_5883(client.field_1687);
        pet.setOwner(client.field_1724.method_5667());
        set(pet, words);
        client.field_1687.entities.add(pet);
        pets.add(pet);
        System.out.println("spawned " + pets.size() + " " + words[1] + " " + pet.method_5667());
    }

    private static void set(class_1321 pet, String[] words) {
        for (int i = 2; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String value = pair[1];
            switch (pair[0]) {
                case "owner" -> pet.setOwner(value.equals("none") ? null : value.equals("me") ? client.field_1724.method_5667() : UUID.randomUUID());
                case "health" -> pet.setHealth(Float.parseFloat(value));
                case "armor" -> ((class_1493) pet).method_56678(value.equals("none") ? class_1799.field_8037 : new class_1799("wolf_armor", 64, Integer.parseInt(value)));
                case "variant" -> {
                    if (pet instanceof class_1493 wolf) wolf.method_58063(value);
                    else if (pet instanceof class_1451 cat) cat.method_47842(value);
                    else ((class_1453) pet).method_47848(value);
                }
                case "collar" -> {
                    class_1767 color = new class_1767(Integer.parseInt(value));
                    if (pet instanceof class_1493 wolf) wolf.setCollarColor(color);
                    else ((class_1451) pet).setCollarColor(color);
                }
                case "pos" -> {
                    String[] xyz = value.split(",");
                    pet.setPos(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
                }
                default -> throw new IllegalArgumentException("unknown key " + pair[0]);
            }
        }
    }

    private static void key(int code) {
        if (client.currentScreen != null) {
            client.currentScreen.method_25404(code, 0, 0);
        } else if (code == GLFW.GLFW_KEY_F1) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
            System.out.println("hud hidden: " + client.field_1690.field_1842);
        } else {
            class_304.onKeyPressed(code);
        }
    }

    private static void press(String[] words) {
        mouseX = Double.parseDouble(words[1]);
        mouseY = Double.parseDouble(words[2]);
        pressed = true;
        if (client.currentScreen != null) client.currentScreen.method_25402(mouseX, mouseY, 0);
    }

    private static void release() {
        pressed = false;
        if (client.currentScreen != null) client.currentScreen.method_25406(mouseX, mouseY, 0);
    }
}

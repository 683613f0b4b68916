/*
 * Registers a key, P by default, and polls it at the end of every client tick to open the pet
 * management screen. Pet data is loaded from disk when the client joins a world or server and is
 * wiped from memory on disconnect, so each session starts from its own save.
 */
package com.jallelix;

import com.jallelix.data.PetTracker;
import com.jallelix.render.PetManagementScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JalleLixClient implements ClientModInitializer {
	public static final String MOD_ID = "jallelix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static class_304 keyBinding;

	@Override
	public void onInitializeClient() {
		keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.jallelix.open_menu",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_P,
				"category.jallelix.main"
		));

		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			PetTracker.load();
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			PetTracker.clearAllData();
		});

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every queued press, so several presses within one tick each open a
			// new screen.
			while (keyBinding.method_1436()) {
				client.method_1507(new PetManagementScreen());
			}
		});

		LOGGER.info("Pet HUD initialized!");
	}
}

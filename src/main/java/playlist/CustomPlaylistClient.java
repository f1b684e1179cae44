/*
 * Sets up the client side: it loads settings, registers the HUD renderer, binds five keys, and
 * hooks attacks and the end of each client tick. Attacks on living targets feed CombatHitTracker.
 * The tick handler first drains key presses into PlaylistManager, MusicHUD or the playlist screen.
 * Only when a player exists does it let PlaylistManager advance finished songs and then advance
 * CombatHitTracker.
 */
package playlist;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CustomPlaylistClient implements ClientModInitializer {

    /**
     * Each key binding is assigned once in onInitializeClient, before the tick handler that reads
     * it is registered.
     */
    private static class_304 openPlaylistKey;
    private static class_304 playStopKey;
    private static class_304 nextSongKey;
    private static class_304 prevSongKey;
    private static class_304 toggleHudKey;

    @Override
    public void onInitializeClient() {
        // Runs first, so that settings are loaded before any HUD, playlist or combat code reads
        // them.
        PlaylistSettings.load();

        MusicHUD.register();

        openPlaylistKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.custom-playlist.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, "key.categories.custom-playlist")
        );
        // This key toggles between stopping and playing the next song, even though its translation
        // key is named shuffle.
        playStopKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.custom-playlist.shuffle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, "key.categories.custom-playlist")
        );
        nextSongKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.custom-playlist.next", class_3675.class_307.field_1668, GLFW.GLFW_KEY_N, "key.categories.custom-playlist")
        );
        prevSongKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.custom-playlist.prev", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, "key.categories.custom-playlist")
        );
        toggleHudKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.custom-playlist.toggle_hud", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, "key.categories.custom-playlist")
        );

        // A hit on a living target is only pending until its health is seen to drop; the attack goes on.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only attacks in the client-side world on a living entity are recorded; other
            // entities are ignored.
            if (world.method_8608() && entity instanceof class_1309 target) CombatHitTracker.registerPendingHit(target);
            return class_1269.field_5811;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop drains every press queued since the last tick, so two presses of N
            // in one tick skip two songs.
            while (openPlaylistKey.method_1436()) {
                class_310.method_1551().method_1507(new PlaylistScreen());
            }
            while (playStopKey.method_1436()) {
                if (PlaylistManager.isPlaying()) {
                    PlaylistManager.stop();
                } else {
                    PlaylistManager.playNext();
                }
            }
            while (nextSongKey.method_1436()) PlaylistManager.playNext();
            while (prevSongKey.method_1436()) PlaylistManager.playPrevious();
            while (toggleHudKey.method_1436()) MusicHUD.toggleVisible();

            // Key handling still happens with no player, but song-end detection and combat
            // tracking wait until a player exists.
            if (client.field_1724 == null) return;

            // Advancing a finished song runs before the combat tick, so the tracker sees the
            // playing state as updated for this tick.
            PlaylistManager.checkAndPlayNext();
            CombatHitTracker.tick(client);
        });
    }
}

/*
 * Declares ten sound events in the mod's namespace and registers each one in the sound event
 * registry when the mod initializes. Each song is a pair of static fields, an identifier and the
 * sound event built from it, and both exist before onInitialize runs, because static fields
 * initialize when the class loads. onInitialize registers each event under its own identifier and
 * then logs that loading has finished.
 */
package playlist;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPlaylist implements ModInitializer {

    /**
     * Serves as the namespace of every identifier below and as the logger name.
     */
    public static final String MOD_ID = "custom-playlist";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Each song has one identifier and one sound event made from that same identifier. A new song
     * needs both fields and a matching registration in onInitialize.
     */
    public static final class_2960 BATTLE_BROKEN_SKY_ID = class_2960.method_60655(MOD_ID, "battle_broken_sky");
    public static final class_3414 BATTLE_BROKEN_SKY = class_3414.method_47908(BATTLE_BROKEN_SKY_ID);

    public static final class_2960 CHAOS_CONSTRUCT_ID = class_2960.method_60655(MOD_ID, "chaos_construct");
    public static final class_3414 CHAOS_CONSTRUCT = class_3414.method_47908(CHAOS_CONSTRUCT_ID);

    public static final class_2960 PLAYING_WITH_FIRE_ID = class_2960.method_60655(MOD_ID, "playing_with_fire");
    public static final class_3414 PLAYING_WITH_FIRE = class_3414.method_47908(PLAYING_WITH_FIRE_ID);

    public static final class_2960 DECISIVE_BATTLE_ID = class_2960.method_60655(MOD_ID, "decisive_battle");
    public static final class_3414 DECISIVE_BATTLE = class_3414.method_47908(DECISIVE_BATTLE_ID);

    public static final class_2960 VOID_SWORDFIGHT_ID = class_2960.method_60655(MOD_ID, "void_swordfight");
    public static final class_3414 VOID_SWORDFIGHT = class_3414.method_47908(VOID_SWORDFIGHT_ID);

    public static final class_2960 ABOVE_THE_LAW_ID = class_2960.method_60655(MOD_ID, "above_the_law");
    public static final class_3414 ABOVE_THE_LAW = class_3414.method_47908(ABOVE_THE_LAW_ID);

    public static final class_2960 MECHANICAL_GOD_ID = class_2960.method_60655(MOD_ID, "mechanical_god");
    public static final class_3414 MECHANICAL_GOD = class_3414.method_47908(MECHANICAL_GOD_ID);

    public static final class_2960 PLAYFUL_MASSACRE_ID = class_2960.method_60655(MOD_ID, "playful_massacre");
    public static final class_3414 PLAYFUL_MASSACRE = class_3414.method_47908(PLAYFUL_MASSACRE_ID);

    public static final class_2960 THE_GREAT_MASSACRE_ID = class_2960.method_60655(MOD_ID, "the_great_massacre");
    public static final class_3414 THE_GREAT_MASSACRE = class_3414.method_47908(THE_GREAT_MASSACRE_ID);
    /**
     * This pair has no blank line before it but follows the same pattern as the others.
     */
    public static final class_2960 TINY_SAND_RAT_ID = class_2960.method_60655(MOD_ID, "tiny_sand_rat");
    public static final class_3414 TINY_SAND_RAT = class_3414.method_47908(TINY_SAND_RAT_ID);

    @Override
    public void onInitialize() {
        // Registration order differs from declaration order. Each event is registered under the
        // identifier it was built from, and all ten declared pairs are registered exactly once.
        class_2378.method_10230(class_7923.field_41172, ABOVE_THE_LAW_ID, ABOVE_THE_LAW);

        class_2378.method_10230(class_7923.field_41172, PLAYFUL_MASSACRE_ID, PLAYFUL_MASSACRE);

        class_2378.method_10230(class_7923.field_41172, THE_GREAT_MASSACRE_ID, THE_GREAT_MASSACRE);
        class_2378.method_10230(class_7923.field_41172, TINY_SAND_RAT_ID, TINY_SAND_RAT);

        class_2378.method_10230(class_7923.field_41172, MECHANICAL_GOD_ID, MECHANICAL_GOD);

        class_2378.method_10230(class_7923.field_41172, BATTLE_BROKEN_SKY_ID, BATTLE_BROKEN_SKY);

        class_2378.method_10230(class_7923.field_41172, CHAOS_CONSTRUCT_ID, CHAOS_CONSTRUCT);

        class_2378.method_10230(class_7923.field_41172, PLAYING_WITH_FIRE_ID, PLAYING_WITH_FIRE);

        class_2378.method_10230(class_7923.field_41172, DECISIVE_BATTLE_ID, DECISIVE_BATTLE);

        class_2378.method_10230(class_7923.field_41172, VOID_SWORDFIGHT_ID, VOID_SWORDFIGHT);

        // Logged only after all ten registrations have run without throwing.
        LOGGER.info("CustomPlaylist loaded!");
    }
}

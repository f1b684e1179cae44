// Stand-in for Minecraft's SoundManager (intermediary class_1144). No audio is heard: play looks the id up
// in the loaded sounds.json files, reads the track's length from its Ogg stream, and a sound is playing
// until that length has passed in real time or it is stopped. Each play and stop is printed.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public class class_1144 {

    private final Map<class_1113, Long> endTimes = new HashMap<>();

    public class_1140.class_11518 method_4873(class_1113 sound) {
        class_2960 file = Main.SOUNDS.get(sound.getId());
        if (file == null) {
            Main.LOGGER.warn("Unable to play unknown soundEvent: {}", sound.getId());
            return class_1140.class_11518.NOT_STARTED;
        }
        class_2960 ogg = class_2960.method_60655(file.method_12836(), "sounds/" + file.method_12832() + ".ogg");
        try (InputStream in = Main.resource(ogg)) {
            if (in == null) {
                Main.LOGGER.warn("File {} does not exist, cannot play", ogg);
                return class_1140.class_11518.NOT_STARTED;
            }
            long lengthMs = oggLengthMs(in.readAllBytes());
            endTimes.put(sound, System.currentTimeMillis() + lengthMs);
            System.out.printf("sound: play %s (%.1f s, volume %d%%)%n", sound.getId(), lengthMs / 1000.0, Math.round(sound.getVolume() * 100));
            return class_1140.class_11518.STARTED;
        } catch (IOException e) {
            Main.LOGGER.warn("Failed to open {}", ogg, e);
            return class_1140.class_11518.NOT_STARTED;
        }
    }

    public void method_4870(class_1113 sound) {
        if (endTimes.remove(sound) != null) System.out.println("sound: stop " + sound.getId());
    }

    public boolean method_4877(class_1113 sound) {
        Long end = endTimes.get(sound);
        return end != null && System.currentTimeMillis() < end;
    }

    /** The last page's granule position (samples) over the sample rate of the Vorbis identification header. */
    private static long oggLengthMs(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        long samples = 0;
        int rate = 0;
        for (int page = 0; page + 27 <= data.length && buf.getInt(page) == 0x5367674F; ) {
            int segments = data[page + 26] & 0xFF;
            int body = page + 27 + segments;
            if (rate == 0) rate = buf.getInt(body + 12);
            samples = Math.max(samples, buf.getLong(page + 6));
            for (int i = 0; i < segments; i++) body += data[page + 27 + i] & 0xFF;
            page = body;
        }
        return rate == 0 ? 0 : samples * 1000 / rate;
    }
}

/*
 * Checks PlaylistManager's queue without key commands: ten playNext calls record an order that
 * must hold ten distinct songs, and after playSpecific jumps to the fourth, next and previous
 * follow that recorded order.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3414;

class QueueTest {

    @Test
    void everySongOnceThenPreviousStepsBackAndAChosenSongContinuesTheQueue() throws Exception {
        Game.start();
        List<class_3414> queue = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PlaylistManager.playNext();
            queue.add(PlaylistManager.getCurrentSoundEvent());
        }
        assertEquals(10, new HashSet<>(queue).size());

        // queue.get(3) is the fourth song, so next must give the fifth, queue.get(4).
        PlaylistManager.playSpecific(queue.get(3));
        PlaylistManager.playNext();
        assertSame(queue.get(4), PlaylistManager.getCurrentSoundEvent());
        PlaylistManager.playPrevious();
        assertSame(queue.get(3), PlaylistManager.getCurrentSoundEvent());
    }
}

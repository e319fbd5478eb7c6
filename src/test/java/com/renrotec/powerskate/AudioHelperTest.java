/*
 * Drives AudioHelper as the native game does and inspects the platform players through
 * Robolectric. Sound effects go through the pool in the private field Sounds, and music through
 * the per-slot players in m_BgmInfoArray. ShadowFileSoundPool gives each file-loaded sound a
 * rising sample id, so a loaded sound can be told apart from a failed load, which returns 0.
 */
package com.renrotec.powerskate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/** Sound effects and music, as the native game calls them. */
@Config(shadows = ShadowFileSoundPool.class)
public class AudioHelperTest extends GameTest {
    private final AudioHelper audio = AudioHelper.getInstance();

    @Test
    public void soundEffectsLoadFromTheAssetsAndPlayThroughANewPool() {
        SoundPool old = ReflectionHelpers.getField(audio, "Sounds");
        // spReset builds a new pool, and later sounds must load and play through it.
        audio.spReset();
        SoundPool pool = ReflectionHelpers.getField(audio, "Sounds");
        assertNotSame(old, pool);

        int id = audio.LoadSound("jump");
        assertNotEquals(0, id);
        assertEquals(0, audio.LoadSound("missing"));
        audio.PlaySoundID(id, 0.5f, 0.25f, 1, 2, 1f);
        List<Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        assertEquals(Arrays.asList(new Playback(id, 0.5f, 0.25f, 1, 2, 1f)), played);
    }

    @Test
    public void musicPlaysFromTheAssetsInItsSlot() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        audio.mpReset();
        // As traced here, a slot reads 99 when empty, 1 once loaded, stopped or paused, and 0
        // while playing.
        assertEquals(99, audio.GetMusicState(0));
        audio.MusicSetDataSource(0, "title");
        assertEquals(1, audio.GetMusicState(0));

        audio.MusicSetLoopFlag(0, 1);
        audio.MusicStart(0);
        MediaPlayer player = audio.m_BgmInfoArray[0].player;
        // Emulated invalid-state handling checks the stop, restart and pause sequence below
        // against the player's real states.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertEquals(0, audio.GetMusicState(0));
        assertTrue(player.isLooping());
        audio.MusicVolume(0, 0.5f);
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);

        // A stopped track can be started again, and the loop flag set before each start is
        // applied: on for the first run, off for the second.
        audio.MusicStop(0);
        assertEquals(1, audio.GetMusicState(0));
        audio.MusicSetLoopFlag(0, 0);
        audio.MusicStart(0);
        assertEquals(0, audio.GetMusicState(0));
        assertFalse(player.isLooping());
        audio.MusicPause(0);
        assertEquals(1, audio.GetMusicState(0));
        audio.MusicStart(0);
        assertEquals(0, audio.GetMusicState(0));
        audio.MusicPause(0);
        audio.MusicStop(0);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        audio.MusicRelease(0);
        assertEquals(99, audio.GetMusicState(0));

        // mpResetID empties only its own slot, back to 99, and an asset that does not exist leaves
        // its slot empty.
        audio.MusicSetDataSource(1, "title");
        audio.mpResetID(1);
        assertEquals(99, audio.GetMusicState(1));
        audio.MusicSetDataSource(2, "missing");
        assertEquals(99, audio.GetMusicState(2));

        // SetMaxVolume raises the music stream to its own maximum.
        audio.SetMaxVolume();
        AudioManager manager = activity.getSystemService(AudioManager.class);
        assertEquals(manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

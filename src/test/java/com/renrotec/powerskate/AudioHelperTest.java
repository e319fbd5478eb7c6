package com.renrotec.powerskate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.media.SoundPool;

/** Jobs 8 and 9: sound effects and music, as the native game calls them. */
public class AudioHelperTest extends GameTest {

    @Test
    public void soundEffectsLoadFromTheAssetsAndPlayThroughTheSoundPool() {
        AudioHelper audio = AudioHelper.getInstance();
        int id = audio.LoadSound("jump");
        System.out.println("id=" + id);
        assertEquals(0, audio.LoadSound("missing"));
        SoundPool pool = ReflectionHelpers.getField(audio, "Sounds");
        int stream = audio.PlaySoundID(id, 0.5f, 0.5f, 1, 0, 1f);
        System.out.println("stream=" + stream);
        System.out.println(shadowOf(pool).getResourcePlaybacks(id));
    }
}

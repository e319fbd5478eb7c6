package com.renrotec.powerskate;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import android.media.SoundPool;

/** The host's SoundPool, given what Robolectric's lacks: a sample id for a sound loaded from a file. */
@Implements(SoundPool.class)
public class ShadowFileSoundPool extends ShadowSoundPool {
    private int lastSampleId = 0;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        return ++lastSampleId;
    }
}

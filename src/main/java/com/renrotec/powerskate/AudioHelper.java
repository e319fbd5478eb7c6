/*
 * Plays the game's audio: a single SoundPool holds short effects loaded from assets, and a fixed
 * table of MediaPlayer slots, indexed by a caller-chosen music ID, holds background tracks.
 * getInstance builds the one object and both stores on first use. setContext must be called before
 * loading anything, because asset and audio-service access go through the stored activity. A music
 * slot is used as set source, optional loop flag, start, then pause, stop or release.
 * SysLockPaused and SysLockResumed pause and later restart only the slots that were playing at the
 * pause.
 */
package com.renrotec.powerskate;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

//音声用ヘルパークラスです

final public class AudioHelper {
    private static final String TAG = "AudioHelper";
    /**
     * Upper limit on effect streams the pool plays at once.
     */
    private static final int SOUND_SE_MAX    = 32;
    /**
     * Number of music slots, so valid music IDs are 0 to 31; any other ID makes the array access
     * throw.
     */
    private static final int SOUND_MUSIC_MAX = 32;

    //class
    private PowerSkateActivity context = null;              // コンテキスト
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static AudioHelper instance = null;

    //どでかい音関連メンバー変数
    private SoundPool Sounds = null;
    public BgmInfo[] m_BgmInfoArray;

    //---------------------------------------------------------------------------------
    private AudioHelper(){}
    /**
     * Every slot is filled here, so later methods check only the slot's player for null, never the
     * slot itself.
     */
    void Initialise() {

        //サウンドプール作成
        Sounds = new SoundPool(SOUND_SE_MAX, AudioManager.STREAM_MUSIC, 0);
        if (Sounds == null) { Log.e(TAG, "failed to create soundpool instance"); }
        else { Log.i(TAG, "created sound pool"); }

        //MediaPlayer管理領域作成
        m_BgmInfoArray =new BgmInfo[SOUND_MUSIC_MAX];
        for (int n=0; n<SOUND_MUSIC_MAX;n++){
            m_BgmInfoArray[n] =new BgmInfo();
        }
    }

    @Override
    public void finalize()
    {
        if  (Sounds != null)
        {
            Sounds.release();
            Sounds = null;
        }

        // Frees the native player in each music slot that still holds one.
        for (int n=0; n<SOUND_MUSIC_MAX;n++){
    		if  (m_BgmInfoArray[n].player != null) {
    			m_BgmInfoArray[n].player.release();
            	m_BgmInfoArray[n].player = null;
            }
        }
    }

    //------------------------------------------------------------------------
    public void SysLockPaused(){
        // Each flag is cleared before checking, so a slot stopped or paused earlier is not
        // restarted by SysLockResumed.
        for (int n=0; n<SOUND_MUSIC_MAX;n++){
        	BgmInfo bgm = m_BgmInfoArray[n]; 
        	bgm.syslockpause = false;
			if  (bgm.player != null && bgm.player.isPlaying()) {
				bgm.player.pause();
				bgm.syslockpause = true;
			}
        }
    }
    //------------------------------------------------------------------------
    public void SysLockResumed(){
        for (int n=0; n<SOUND_MUSIC_MAX;n++){
        	BgmInfo bgm = m_BgmInfoArray[n]; 
			// The flag is not cleared here; it stays set until the next SysLockPaused or
			// MusicStop.
			if  (bgm.player != null && bgm.syslockpause) {
				bgm.player.start();
			}
        }
    }
    
    //------------------------------------------------------------------------
    public void spReset(){
        // Effect IDs returned by LoadSound belong to the old pool and must be loaded again after
        // this.
        if (Sounds != null) {
            Sounds.release();
            Sounds = null;
        }
        //サウンドプール作成
        Sounds = new SoundPool(SOUND_SE_MAX, AudioManager.STREAM_MUSIC, 0);
    }
   
    //------------------------------------------------------------------------
    public void mpReset(){
        // Loop flags are kept, but MusicStart does nothing on a released slot until
        // MusicSetDataSource gives it a new player.
        for (int n=0; n<SOUND_MUSIC_MAX;n++){
    		if  (m_BgmInfoArray[n].player != null){
    			m_BgmInfoArray[n].player.release();
            	m_BgmInfoArray[n].player = null;
            }
        }
    }
    //------------------------------------------------------------------------
    public void mpResetID(int musicID){
        if  (m_BgmInfoArray[musicID].player != null){
			m_BgmInfoArray[musicID].player.release();
        	m_BgmInfoArray[musicID].player = null;
        }
    }

    //------------------------------------------------------------------------
    public void setContext(PowerSkateActivity _context) {
        context = _context;
    }

    //------------------------------------------------------------------------
    public static AudioHelper getInstance(){
        if (instance == null) {						//唯一のインスタンス
            instance =new AudioHelper();
            instance.Initialise();
        }
        return instance;
    }

    //------------------------------------------------------------------------
    public int LoadSound(String name) {
        int result = 0;
        try {
            // A name such as "jump" opens "sound/soundEffect/jump.ogg"; if opening or loading
            // throws, 0 is returned.
            AssetFileDescriptor afd = context.getAssets().openFd("sound/soundEffect/"+name+".ogg");
            result = Sounds.load(afd, 1);
            afd.close();
        } catch (Exception ex) {
            Log.i(TAG, "failed to load SE " + name);
            ex.printStackTrace();
        }
        return result;
    }

    //------------------------------------------------------------------------
    public void PauseSound(int streamId){
        Sounds.pause(streamId);
    }
    //------------------------------------------------------------------------
    public void ResumeSound(int streamId){
        Sounds.resume(streamId);
    }
    //------------------------------------------------------------------------
    public void StopSound(int streamId){
        Sounds.stop(streamId);
    }

    //------------------------------------------------------------------------
    public int PlaySoundID(int SoundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        // Returns the stream ID from the pool, which PauseSound, ResumeSound, StopSound and
        // SetVolume expect; -1 only if play throws.
        int result = -1;
        try {
            result = Sounds.play(SoundID, leftVolume, rightVolume, priority, loop, rate);
        } catch (Exception ex) {
            Log.i(TAG, "failed to play sound " + SoundID);
            ex.printStackTrace();
        }
        return result;
    }

	//------------------------------------------------------------------------
	public void SetVolume(int streamId, float v) {
		// The same level is applied to the left and right channels.
		Sounds.setVolume(streamId, v, v);
	}

	//------------------------------------------------------------------------
    public boolean UnloadSample(int SoundID){
        return  Sounds.unload(SoundID);
    }


    //------------------------------------------------------------------------  BGM Start
    //----
    public class BgmInfo {
    	/**
    	 * Null means the slot has no track; MusicStart, MusicVolume, MusicPause and MusicStop then
    	 * do nothing.
    	 */
    	public MediaPlayer player;
    	public String      filename; //ファイル名
    	/**
    	 * Read only when MusicStart runs, so a change takes effect on the next start.
    	 */
    	public boolean     loopFlag; //ループフラグ
    	/**
    	 * True only for a slot that SysLockPaused found playing; it marks that slot for restart.
    	 */
    	public boolean     syslockpause = false;
    }
    //----
    //------------------------------------------------------------------------
    public void MusicSetDataSource(int musicID, String name) {
    	BgmInfo bgm = m_BgmInfoArray[musicID]; 
        try {
        	// Any earlier player in the slot is released first, so a slot never holds more than
        	// one.
        	if (bgm.player != null){ bgm.player.release(); bgm.player = null; }
            AssetFileDescriptor afd = context.getAssets().openFd("sound/soundBG/"+name+".ogg");
            bgm.player = new MediaPlayer();
            bgm.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The descriptor's offset and length select the track inside the asset file; the
            // player keeps its own reference, so the descriptor can be closed next.
            bgm.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Prepared synchronously here so that MusicStart can stop and prepare the slot again.
            bgm.player.prepare();
        } catch (Exception ex) {
            Log.i(TAG, "failed to SetDataSource " + name);
            ex.printStackTrace();
        }
    }
    //------------------------------------------------------------------------
    public void MusicStart(int musicID){
        try{
        	BgmInfo bgm = m_BgmInfoArray[musicID]; 
        	if (bgm.player != null){
                // The player was prepared when its track was set, so it can always be stopped and
                // prepared again: a slot that is playing, paused, finished or stopped starts anew.
                bgm.player.stop();
                bgm.player.prepare();
                // Rewinds so that a slot that was paused or had finished plays from the beginning.
                bgm.player.seekTo(0);
                // The loop flag is applied on each start.
                bgm.player.setLooping(bgm.loopFlag);
                /* 音楽の再生 */
                bgm.player.start();
        	}
        } catch (Exception ex) {
            Log.i(TAG, "failed to play music " + musicID);
            ex.printStackTrace();
        }

    }
    //----
    public void MusicVolume(int musicID, float v){
    	BgmInfo bgm = m_BgmInfoArray[musicID]; 
    	if (bgm.player != null){
    		bgm.player.setVolume(v,v);
    	}
    }
    //----
    public void MusicPause(int musicID){
    	BgmInfo bgm = m_BgmInfoArray[musicID]; 
		// A slot paused here is not marked for restart, so SysLockResumed leaves it paused.
		if  (bgm.player != null && bgm.player.isPlaying()) {
			bgm.player.pause();
		}
    }
    //----
    public void MusicStop(int musicID){
    	BgmInfo bgm = m_BgmInfoArray[musicID];
		if  (bgm.player != null) {
			/* 音楽の再生停止 */
			bgm.player.stop();
			// Clearing the flag stops a later SysLockResumed from restarting music that the game
			// itself stopped.
			bgm.syslockpause = false;
		}
    }

    //-----
    public void MusicRelease(int musicID)  {
    	BgmInfo bgm = m_BgmInfoArray[musicID]; 
		if  (bgm.player != null) { //再生中だろうが再生中でないだろうがインスタンスがあったら打ち止めにする
            bgm.player.release();
            bgm.player = null;
        }
    }

    //-----
    public void MusicSetLoopFlag(int musicID, int flag) {
		BgmInfo bgm = m_BgmInfoArray[musicID]; 
    	// Any nonzero value turns looping on, for example 1 loops and 0 plays once.
    	bgm.loopFlag = ( flag!=0 ) ;
    }

    //----
    public int GetMusicState(int musicID) {
        // 99 means the slot has no player; 0 means playing; 1 means anything else, such as paused,
        // stopped, finished or not yet started.
        int BGM_STATE_Error=99,BGM_STATE_Playing=0,BGM_STATE_Stoped=1;
        int musicState = BGM_STATE_Error;
        BgmInfo bgm = m_BgmInfoArray[musicID];
        if ((bgm == null ) || (bgm.player == null )){
            musicState = BGM_STATE_Error;
        } else {
            if ( !bgm.player.isPlaying() ) {
                musicState = BGM_STATE_Stoped;
            } else {
                musicState = BGM_STATE_Playing;
            }
        }
        return musicState;
    }

	//------------------------------------------------------------------------ BGM End
	
    
    
    void SetMaxVolume() {
        // The system service is reached through the activity set by setContext.
        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets the device's music stream, not just this app's players, to its top level; flag 0
        // shows no volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0); //ボリュームを 最大値に設定
    }

    public int VideoSetDataSource(String name) {
        return 1;
    }

    public int VideoIsPlaying() {
        return 1;
    }
}

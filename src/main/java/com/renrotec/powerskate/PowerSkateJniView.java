package com.renrotec.powerskate;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;

// The game's GL surface. Its renderer, run on the GL thread, drives the native game.
public class PowerSkateJniView extends GLSurfaceView {

    // The display size in pixels, handed in by the activity before the surface is sized.
    static int screenWidth;
    static int screenHeight;

    final Renderer mRenderer = new Renderer();

    public PowerSkateJniView(Context context) {
        super(context);
        setRenderer(mRenderer);
    }

    public static void SetScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    static class Renderer implements GLSurfaceView.Renderer {
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            PowerSkateJniLib.SurfaceCreated();
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The native game is sized to the display, as the activity measured it.
            PowerSkateJniLib.init(screenWidth, screenHeight);
        }

        public void onDrawFrame(GL10 gl) {
            PowerSkateJniLib.step();
        }
    }
}

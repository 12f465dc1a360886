/*
 * Provides an OpenGL ES 2.0 surface that renders only on request. ContextFactory creates a version
 * 2 context and logs EGL errors around it. ConfigChooser asks for at least 4 bits per color with
 * ES2 support, then keeps the first config that is exactly RGB565 with no alpha. Renderer makes
 * one SurfaceTexture on a generated texture name, hands it to l.e and posts message 3 to
 * GameActivity.handler; later frames lead to l.n and l.p. The static renderer and surfaceTexture
 * are shared across view instances, so a texture is reused until releaseTexture clears it.
 */
package com.evriNor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.raldanex.lib.l;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GameView extends GLSurfaceView {
	private static String logTag = "2400";
	// 当前视图的渲染器，l.t()通过它释放纹理
	public static Renderer renderer;

	public GameView(Context context) {
		super(context);
		setEGLContextFactory(new ContextFactory());
		setEGLConfigChooser(new ConfigChooser());
		renderer = new Renderer();
		setRenderer(renderer);
		// With RENDERMODE_WHEN_DIRTY, onDrawFrame runs only after requestRender or a surface
		// change, not in a continuous loop.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
	
	private static final class ContextFactory implements GLSurfaceView.EGLContextFactory {
		@Override
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
			Log.w(logTag, "creating OpenGL ES 2.0 context");
			// 检查EGL错误
			int error;
			// eglGetError returns and clears one pending error per call, so this loop drains stale
			// errors before the context is created.
			while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
				Log.e(logTag, String.format("%s: EGL error: 0x%x",  "Before eglCreateContext", error));
			}
			// 创建渲染上下文
			int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
			EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
			// 检查错误
			while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
				Log.e(logTag, String.format("%s: EGL error: 0x%x", "After eglCreateContext", error));
			}
			return context;
		}

		@Override
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			egl.eglDestroyContext(display, context);
		}
	}
	
	private static final class ConfigChooser implements GLSurfaceView.EGLConfigChooser{
		/**
		 * These are minimum sizes, not exact ones: EGL returns configs with at least 4 bits per
		 * color, and selectConfig then narrows to exact values.
		 */
		private static int[] configSpec = {
			EGL10.EGL_RED_SIZE, 4,
            EGL10.EGL_GREEN_SIZE, 4,
            EGL10.EGL_BLUE_SIZE, 4,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
        };
		private int[] tempValue = new int[1];
	    /**
	     * Exact sizes that selectConfig requires: 5, 6 and 5 color bits with no alpha. Depth and
	     * stencil of 0 accept any size.
	     */
	    protected int redSize = 5;
	    protected int greenSize = 6;
	    protected int blueSize = 5;
	    protected int alphaSize = 0;
	    protected int depthSize = 0;
	    protected int stencilSize = 0;
	    
	    public ConfigChooser() {
		}

	    @Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
	    	// 获取可用配置信息
	        int[] configCount = new int[1];
	        // The first call, with a null array, only counts the matching configs; the second
	        // fills an array of that size.
	        egl.eglChooseConfig(display, configSpec, null, 0, configCount);
	        int numConfigs = configCount[0];
	        if (numConfigs <= 0) {
	            throw new IllegalArgumentException("No configs match configSpec");
	        }
            // 填充配置信息结构
	        EGLConfig[] configs = new EGLConfig[numConfigs];
	        egl.eglChooseConfig(display, configSpec, configs, numConfigs, configCount);
	        // 选择合适的配置信息
	        return selectConfig(egl, display, configs);
		}
	    
	    /**
	     * Returns the first matching config in EGL's order, or null when none is exactly RGB565
	     * with zero alpha, for example on a device that offers only RGBA8888 configs.
	     */
	    private EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
	        for (EGLConfig config : configs) {
	            // 排除深度缓冲和模板缓冲不足的配置
	            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
	            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
	            if ((d >= depthSize) && (s >= stencilSize)) {
	                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
	                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
	                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
	                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
	                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
	                    return config;
	                }
	            }
	        }
	        return null;
	    }
	    
	    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
            // A failed query reads as 0, which passes the depth and stencil checks but fails any
            // nonzero color match.
            return egl.eglGetConfigAttrib(display, config, attribute, tempValue) ? tempValue[0] : 0;
	    }
	}
	
	public static final class Renderer implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer{
		// Surface纹理
		public static SurfaceTexture surfaceTexture = null;
		// 是否需要更新帧
		private boolean frameAvailable = false;
		// 释放纹理
		public static void releaseTexture(){
			// Requires a non-null surfaceTexture; the next onSurfaceCreated then creates a new
			// one.
			surfaceTexture.setOnFrameAvailableListener(null);
			surfaceTexture.release();
			surfaceTexture = null;
		}
		
		@Override
		public void onDrawFrame(GL10 gl) {
			// 是否需要更新帧
			if(frameAvailable){
				l.p();
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			int vTexNames[] = new int[1];
			// 创建Surface纹理
			if(surfaceTexture == null){
				// 创建纹理贴图
				gl.glGenTextures(1, vTexNames, 0);
				surfaceTexture = new SurfaceTexture(vTexNames[0]);
				surfaceTexture.setOnFrameAvailableListener(this);
			}
			l.e(null, vTexNames[0], surfaceTexture);
			// Message 3 makes GameHandler call l.w on its own thread.
			GameActivity.handler.sendEmptyMessage(3);
		}

		@Override
		public void onFrameAvailable(SurfaceTexture texture) {
			// frameAvailable stays true after the first frame, so every later onDrawFrame calls
			// l.p.
			if(!frameAvailable){
				frameAvailable = true;
			}
			l.n();
		}
	}
}

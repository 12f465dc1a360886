/*
 * Static bridge between the native libraries loaded when the class initializes and the Android
 * side. Its methods forward render, texture, view, timer and message requests to GameActivity,
 * GameView and their handlers, wrap one shared Player, and read device details from system files,
 * the display and the resource configuration. A text path keeps one Canvas, Paint and Bitmap in
 * static fields: cc and cp create the canvas and paint, cb allocates a bitmap and attaches it, dt
 * draws into it and returns its pixels, and gf passes the paint's font metrics to native sf. All
 * state is static and shared by every caller; the constructor stores nothing.
 */
package com.raldanex.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.evriNor.GameActivity;
import com.evriNor.GameView;
import com.evriNor.Player;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class l {
    private static final String TAG = "funnygame";

    /**
     * One Player shared by o, pl, s, c, pa and r; each call acts on this same instance.
     */
    private static Player s = new Player();
    public static int z;
    public static String stringData;
    public static GameActivity ca;
    
    /**
     * Starts null; t(long) and q() call it directly, so it must be assigned before either runs.
     */
    public static GameActivity.GameHandler m = null;
    
    private static byte[] b;

    static {
        // Runs once when the class is first initialized, so both libraries are loaded before any
        // native method below can be called; "4" is loaded before "Game".
        System.loadLibrary("4");
        System.loadLibrary("Game");
    }
    
    /* canvas_test begin */
    private static Canvas cv = null;
    /**
     * The bitmap cv draws into; cb replaces it and sb reattaches it.
     */
    private static Bitmap bp = null;
    private static Paint pt = null;
    
    /**
     * Lazily creates the single shared canvas and returns the same object on later calls; cb, sb
     * and dt use cv directly, so this must have run before them.
     */
    private static Canvas cc() {
      if (cv == null) {
        cv = new Canvas();
        return cv;
      }
      else {
        return cv;
      }
    }
    /**
     * Lazily creates one Paint that every caller gets back, so a style set by one caller stays set
     * for the next.
     */
    public static Paint cp() {
      if (pt == null) {
        pt = new Paint();
        return pt;
      }
      else {
        return pt;
      }
    }
    /**
     * Only format 2 gives RGB_565; 0, 1 and every other value give ARGB_8888.
     */
    public static void cb(int w, int h, int format) {
      if (format == 0) {
        bp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      }
      else if (format == 1) {
        bp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      }
      else if (format == 2) {
        bp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
      }
      else {
        bp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      }
      // cv must already have been created by cc.
      cv.setBitmap(bp);
    }
    /**
     * Reattaches the current bp to cv without allocating a new bitmap.
     */
    public static void sb() {
      cv.setBitmap(bp);
    }
    /**
     * Draws text onto the shared bitmap and returns its raw pixels; nothing clears the bitmap
     * first, so each call adds to what earlier calls drew.
     */
    public static byte[] dt(byte[] text, int length, float x, float y, Paint paint, int bufferSize, int encoding) {
      // Stays empty if decoding throws, so drawText then draws nothing; Java's "UTF-16" decoder
      // reads big-endian unless a byte-order mark says otherwise.
      String s = "";
      try {
        // 0 表示 UTF-8，其他值表示 UTF-16
        s = encoding == 0 ? new String(text, "UTF-8") : new String(text, "UTF-16");
      } catch (Exception e) {

      }
      cv.drawText(s, x, y, paint);
      // bufferSize must be at least the bitmap's byte size, or copyPixelsToBuffer throws; a 100x20
      // ARGB_8888 bitmap needs 100*20*4 = 8000.
      ByteBuffer rbuffer = ByteBuffer.allocate(bufferSize);
      bp.copyPixelsToBuffer(rbuffer);
      // Returns the buffer's whole backing array, bufferSize bytes long; bytes past the bitmap's
      // size stay zero.
      return rbuffer.array();
    }
    /**
     * Sends the shared paint's font metrics to native sf in the order top, ascent, descent,
     * bottom, leading, spacing; does nothing until cp has created the paint.
     */
    private static void gf() {
      if (pt != null) {
        Paint.FontMetrics fm = pt.getFontMetrics();
        sf(fm.top, fm.ascent, fm.descent,
                        fm.bottom, fm.leading, pt.getFontSpacing());
      }
    }
    /* canvas_test end */

    // ===========================================================
    // Constructors
    // ===========================================================

    public l(Context context, int s, int d, int c) {
    }

    // ===========================================================
    // Methods
    // ===========================================================
    
    /**
     * 主要功能是提供Java/OpenGL ES中刷新界面的接口
     */
    public static void n() {
        GameActivity.gameView.requestRender();
    }
    
    /**
     * 释放纹理
     */
    public static void t() {
        GameView.renderer.releaseTexture();
    }
    
    
    /**
     * 设置视图模式
     * @param viewType 为0时传入0，否则传入1
     */
    public static void u(int viewType) {
        // Any nonzero viewType is passed on as 1.
        if(viewType == 0){
            ca.setupView(0);
        }else{
            ca.setupView(1);
        }
    }
    
    /**
     * 获取当前类以'/'分隔的名称
     */
    public static String f() {
        // For example "com.raldanex.lib.l" becomes "com/raldanex/lib/l", the slash form JNI uses
        // for class names.
        return l.class.getName().replace('.', '/');
    }
    
    public static String d() {
        // Removes every "/files" from the files path, so "/data/user/0/pkg/files" becomes
        // "/data/user/0/pkg".
        return GameActivity.filesPath.replace("/files", "");
    }
    
    public static int z() {
        return GameActivity.sdkVersion;
    }
    
    public static void t(long delay) {
        // Needs m to be set, as q() does; with m still null this throws NullPointerException.
        m.scheduleUpdate(delay);
    }
    
    public static void q() {
        m.cancelUpdate();
    }
    
    /**
     * 发送消息.
     * 消息都是通过android消息机制发送出去的。
     * 
     * @param type 消息类型
     * @param message 指令
     */
    public static void k(int type ,int message) {
        // Types 0 and 2 send an empty message whose what is message; type 1 sends what 203 with
        // message as arg1 and 0 as arg2; any other type sends nothing.
        switch (type) {
        case 0:
            GameActivity.messageHandler.sendEmptyMessage( message );
            break;
        case 1:
            GameActivity.messageHandler.sendMessage( GameActivity.messageHandler.obtainMessage(203, message, 0));
            break;
        case 2:
            GameActivity.messageHandler.sendEmptyMessage( message);
            break;
        }
    }
    
    public static int o(int x, int y, int width, int height) {
      return s.open(x, y, width, height);
    }
    
    public static int pl(int engineType){
      // Passes the class-level array b to the player along with engineType.
      return s.load(engineType, b);
    }
    
    public static void s() {
        s.start();
    }
    
    public static void c() {
        s.close();
    }
    
    public static void pa() {
        s.pause();
    }
    
    public static void r() {
        s.resume();
    }
    
    public static String sp() {
      return "http://www.swf-host.example/main.swf";
    }
    
    public static void pn(int type, String tips, int delaySecond, String backUrl) {
      GameActivity.resetStatic();
    }
    
    public static String getCPUCount() {
      String processors = "";
      try {
        // Only the first read of up to 1024 bytes is parsed; an IOException leaves the result
        // empty.
        FileInputStream fis = new FileInputStream("/sys/devices/system/cpu/present");
        byte[] buffer = new byte[1024];
        int count = fis.read(buffer, 0, 1024);
        String data = "";
        int start = 0;
        if (count >= 0) {
          data = new String(buffer, 0, count);
          start = data.indexOf("-");
        }
        // Takes the whole number after the dash and adds 1, so "0-7" gives "8" and "0-11" gives
        // "12". With no dash, start is -1 and the first number is read instead, e.g. "0" gives "1".
        int end = start + 1;
        while (end < data.length() && Character.isDigit(data.charAt(end))) {
          end++;
        }
        processors = Integer.toString(Integer.parseInt(data.substring(start + 1, end)) + 1);
        fis.close();
      } catch (IOException ex) {

      }
      return processors;
    }
    
    public static String getHardwareInfo() {
      String hardware = "";
      try {
        // Returns the trimmed text after the colon on the first "Hardware" line, e.g. "Hardware :
        // abc" gives "abc"; only the first 1024 bytes are searched, and the result is empty if the
        // word is absent there or reading fails.
        FileInputStream fis = new FileInputStream("/proc/cpuinfo");
        byte[] buffer = new byte[1024];
        int count = fis.read(buffer, 0, 1024);
        String data = "";
        if (count >= 0) {
          data = new String(buffer, 0, count);
          int start = data.indexOf("Hardware");
          if (start >= 0) {
            start = data.indexOf(':', start);
            if (start >= 0) {
              // A line cut off at the end of the buffer runs to its end.
              int end = data.indexOf('\n', start + 1);
              hardware = data.substring(start + 1, end >= 0 ? end : data.length()).trim();
            }
          }
        }
        fis.close();
      } catch (IOException ex) {

      }
      return hardware;
    }
    
    public static String getTotalMemory() {
      String memories = "";
      try {
        // Only the first read of up to 1024 bytes is searched; if "MemTotal" is not there, or
        // reading fails, the result is empty.
        FileInputStream fis = new FileInputStream("/proc/meminfo");
        byte[] buffer = new byte[1024];
        int count = fis.read(buffer, 0, 1024);
        String data = "";
        if (count >= 0) {
          data = new String(buffer, 0, count);
          int start = data.indexOf("MemTotal");
          if (start >= 0) {
            start = data.indexOf(':', start);
            if (start >= 0) {
              // Keeps the unit with the number, so "MemTotal:  3848612 kB" gives "3848612 kB".
              memories = data.substring(start + 1, data.indexOf('\n', start + 1)).trim();
            }
          }
        }
        fis.close();
      } catch (IOException ex) {

      }
      return memories;
    }
    
    public static int GetBitsPerPixel(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        PixelFormat pixelformat = new PixelFormat();
        // Fills pixelformat from the display's pixel format code, after which bitsPerPixel can be
        // read from it.
        PixelFormat.getPixelFormatInfo(display.getPixelFormat(), pixelformat);
        return pixelformat.bitsPerPixel;
    }
    
    public static int GetKeyboardType(Context context) {
        // Returns a Configuration.KEYBOARD_* constant, not a count.
        return context.getResources().getConfiguration().keyboard;
    }
    
    public static int GetScreenHRes(Context context) {
      WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics outMetrics=new DisplayMetrics();
      // widthPixels and heightPixels follow the current orientation, so GetScreenHRes and
      // GetScreenVRes swap values when the device rotates.
      wm.getDefaultDisplay().getMetrics(outMetrics);
      return outMetrics.widthPixels;
    }
    
    public static int GetScreenVRes(Context context) {
      WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics outMetrics=new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(outMetrics);
      return outMetrics.heightPixels;
    }

    public static int HardKeyboardHidden(Context context) {
      // Returns a Configuration.HARDKEYBOARDHIDDEN_* constant.
      return context.getResources().getConfiguration().hardKeyboardHidden;
    }
    
    public static boolean HasTrackBall(Context context) {
      return context.getResources().getConfiguration().navigation == Configuration.NAVIGATION_TRACKBALL;
    }
    
    public static AssetFileDescriptor GetAssetFileDescriptor(Context context, String name) {
      try {
        // Only these six names are served; any other name, or a resource that cannot be opened,
        // returns null.
        if (name.equals("mm.cfg") ||
                        name.equals("mms.cfg") ||
                        name.equals("oem.cfg") ||
                        name.equals("ss.cfg") ||
                        name.equals("ss.sgn") ||
                        name.equals("oemlayout")) {
          // Dots become underscores because raw resource names cannot contain them, so "mm.cfg"
          // maps to raw/mm_cfg.
          Uri u = Uri.parse("android.resource://com.example.funnygame/raw/" + name.replace('.', '_'));
          return context.getContentResolver().openAssetFileDescriptor(u, "r");
        }
      } catch (FileNotFoundException ex) {

      }
      return null;
    }
    
    public static native void p();
    public static native void m(final int x, final int y, final int keyCode, final int action, final int flags);
    
    public static native void sf(final float top, final float ascent, final float descent, final float bottom, final float leading, final float spacing);
    public static native void nt(byte[] s, int o, byte[] src);
    public static native void i(final Context context, final int width, final int height, final float xScale, final float yScale, final float safeMargin);
    
    public static native void e(final Surface surface, final int textureName, final SurfaceTexture surfaceTexture);
    
    public static native void a();
    public static native void b(); 
    public static native void o();
    public static native void w();
    public static native void j();
    public static native void h();
}

/*
 * Loads a layout described in XML from a directory on disk, builds view elements and variables
 * from it, and keeps time, video and animation state running while the layout is shown. loadView
 * starts a background thread that reads localized strings and picks a manifest by screen aspect
 * ratio or version. It reads that manifest, undoing an XOR layer when one is present, and sends
 * each start tag through the tagParsers map to a parse method that registers elements in
 * rootLayout, elements, videos and interactiveViews. After a successful parse, refreshDisplay runs
 * on the main thread to start clock updates; show, hide and destroy then resume, pause and release
 * the shared state.
 */
package com.zk.adengine.lk_sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.zk.adengine.lk_animation.TimeAnimation;
import com.zk.adengine.lk_variable.VariableRegistry;
import com.zk.adengine.lk_view.ClickableFrameView;
import com.zk.adengine.lk_view.LkGroup;
import com.zk.adengine.lk_view.NumberView;
import com.zk.adengine.lk_view.ParticleView;
import com.zk.adengine.lk_view.TextElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import zensalio.response.ResponseHandler;

public class LayoutEngine {
 /**
  * Key applied byte by byte to the body of files that carry the three-byte header; the key index
  * wraps to zero at the key's length.
  */
 private static final byte[] xorKey = ("8&F7Ca$Lzsu%jNZ8BscZA!vx(ckFcmdAP4Y4*1#H_6o9pEI^hTuc*&Xx_n!8@rsz").getBytes(Charset.defaultCharset());
 /**
  * Screen size in pixels, set by initScreenSize with width as the shorter side; static, so all
  * engine instances share the values written by the latest constructor.
  */
 public static int deviceWidth;
 public static int deviceHeight;
 /**
  * Layout size in design units, computed in parseRoot as pixel size divided by scale; also static
  * and shared across instances.
  */
 public static float designWidth;
 public static float designHeight;
 
 public com.zk.adengine.lk_interfaces.AdEngineListener host;
 private com.zk.adengine.lk_interfaces.AdEventCallback listener;
 private boolean vibrateEnabled;
 /**
  * Maps a manifest tag name to the handler that parses it; filled by registerParsers in the
  * constructor and emptied by clearResources.
  */
 private HashMap tagParsers;
 /**
  * Set when manifest parsing throws; while true, loadLayout skips the main-thread refresh.
  */
 private boolean parseFailed = false;
 /**
  * Last published clock fields; the constructor sets them to -1, so the first updateTimeVariables
  * call publishes every one of them.
  */
 private int lastMinute;
 private int lastHour;
 private int lastWeekDay;
 private int lastMonthDay;
 private int lastMonth;
 private int lastYear;
 public VariableRegistry variables;
 public com.zk.adengine.lk_animation.AnimationDriver animations;
 /**
  * Named elements from the manifest; a later element with the same name replaces an earlier one
  * because put overwrites.
  */
 public HashMap elements;
 /**
  * Buttons, sliders and particle views receive touches through this list; a copy-on-write list
  * gives each iterator a snapshot, so additions from the loader thread don't change a traversal
  * already running.
  */
 public CopyOnWriteArrayList<com.zk.adengine.lk_sdk.interfaces.TouchListener> interactiveViews;
 public ArrayList sliders;
 private com.zk.adengine.lk_command.TriggerGroup externalCommands;
 public String basePath;
 public boolean wideScreen;
 public Context context;
 private View hostView; 
 /**
  * Maps each animator returned by the host to the set of views drawing it, so invalidateBinding
  * can redraw them all.
  */
 public HashMap viewBindings;
 public ArrayList bitmaps;
 public ArrayList animatedViews;
 public com.zk.adengine.lk_view.TouchLayout rootLayout;
 /**
  * Set first in destroy; the parse loop, refreshDisplay, resume and updateOnMainThread check it,
  * so work posted earlier stops.
  */
 public boolean destroyed;
 public boolean hasPressure;
 public boolean enabled;
 /**
  * True from prepareBasePath until refreshDisplay finishes; while it is set, show and hide change
  * only the visible flag and neither resume nor pause.
  */
 public boolean pendingRefresh;
 private Time time;
 public boolean is12Hour;
 private Handler timeHandler;
 private BroadcastReceiver timeReceiver;
 private boolean visible;
 public float scale;
 public int displayWidth;
 public int displayHeight;
 /**
  * Milliseconds per frame, 16 by default; parseRoot overwrites it with 1000 divided by the
  * frameRate attribute.
  */
 public long frameDelay = 16;
 public Handler mainHandler;
 public Thread mainThread;
 public Looper mainLooper;
 private ArrayList pendingItems;
 private boolean loading = false;
 /**
  * Only positive values passed to setDuration replace the 2000 ms default.
  */
 public int displayDuration = 2000;
 public int closeType = 0;
 public String closeParam;
 /**
  * Maps a name to the set of names it depends on; addDependency keeps the sets flattened so it can
  * detect cycles.
  */
 private HashMap dependencies;
 /**
  * Videos by name, a subset of elements; resume, pauseAll, muteVideos and destroy walk every
  * entry.
  */
 private HashMap videos;
 
 /**
  * Starts from the configuration locale and lets the first entry of the system LocaleList override
  * it when that lookup works. Anything containing zh_CN collapses to exactly zh_CN, so a value
  * such as zh_CN_#Hans still matches strings_zh_CN.xml.
  */
 private static String resolveLocale(Context context) {
  String locale = context.getResources().getConfiguration().locale.toString();
  String systemLocale = getSystemLocale();
  if (systemLocale != null) {
   locale = systemLocale;
  }
  if (locale.contains("zh_CN")) {
   return "zh_CN";
  }
  return locale;
 }
 
 /**
  * Reads the whole file into memory and returns it as a byte stream, or null when opening or
  * reading throws. Only the first three bytes decide the format. With the header, those bytes are
  * dropped and every later byte is XORed with xorKey, the key index running on across 512-byte
  * reads. Without it, the three bytes are kept and the rest is copied unchanged.
  */
 private InputStream readDecryptedFile(String s) {
  InputStream result = null;
  FileInputStream fileInputStream = null;
  try {
   ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
   fileInputStream = new FileInputStream(new File(s));
   byte[] bytes = new byte[512];
   int keyPos = 0;
   int keyLen = xorKey.length;
   int length = fileInputStream.read(bytes, 0, 3);
   // files starting with the "enc" header are XOR-encrypted with xorKey
   if (length != -1 && bytes[0] == 101 && bytes[1] == 110 && bytes[2] == 99) {
    while ((length = fileInputStream.read(bytes)) != -1) {
     for (int i = 0; i < length; i++) {
      bytes[i] = (byte)(bytes[i] ^ xorKey[keyPos]);
      byteArrayOutputStream.write(bytes[i]);
      if (++keyPos == keyLen) {
       keyPos = 0;
      }
     }
    }
   } else {
    // Here the three bytes already read are plain content, so they are written before the rest of
    // the file.
    length = 3;
    do {
     byteArrayOutputStream.write(bytes, 0, length);
     length = fileInputStream.read(bytes);
    } while (length != -1);
   }
   result = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
  } catch (Throwable th) {
  }
  // When the open failed, fileInputStream is null and close throws, which this catch absorbs.
  try {
   fileInputStream.close();
  } catch (Throwable th) {
  }
  return result;
 }
 
 /**
  * Splits the value into tens and units, so 7 becomes 07 and 42 stays 42; callers pass values from
  * 0 to 59.
  */
 private String formatTwoDigits(int i) {
  int h = i / 10;
  int l = i % 10;
  return h + "" + l;
 }
 
 /**
  * Returns strings_<locale>.xml when a file with exactly that name exists in dir, for example
  * strings_zh_CN.xml. Otherwise it returns strings.xml even if that file is missing; loadStrings
  * then checks that it exists.
  */
 private static String findStringsFile(File dir, String locale) {
  String[] names = dir.list();
  if (names != null) {
   int count = names.length;

   for(int index = 0; index < count; ++index) {
    String s = names[index];
    if (s.equals("strings_" + locale + ".xml")) {
     return "strings_" + locale + ".xml";
    }
   }
  }

  return "strings.xml";
 }
 
 /**
  * Reads the number after manifest and one separator, up to .xml. For 16_9_manifest_105.xml the
  * first substring gives manifest_105.xml and the second gives 105. Names without manifest_, or
  * with a non-numeric part, yield 0.
  */
 public static int parseManifestVersion(String name) {
  int version = 0;
  
  if (name.contains("manifest_")) {
   try {
    name = name.substring(name.indexOf("manifest"));
    version = Integer.parseInt(name.substring("manifest".length() + 1, name.indexOf(".xml")));
   } catch (Exception e) {
   }
  }

  return version;
 }

 // Picks the highest manifestNNN.xml whose version lies between 100 and 109
 private String findManifestFile(String dir, String defaultManifest) {
  File[] files = new File(dir).listFiles();
  if (files == null) {
   return defaultManifest;
  }
  File bestFile = null;
  int bestVersion = 0;
  for (File file : files) {
   if (!file.isDirectory()) {
    String name = file.getName();
    if (name.startsWith("manifest") && name.endsWith(".xml") && !name.equals("manifest.xml")) {
     try {
      // Index 9 skips the eight letters of manifest plus one separator, so manifest_105.xml gives
      // 105; names that don't parse are skipped by the catch.
      int version = Integer.parseInt(name.substring(9, name.indexOf(".xml")));
      // version / 100 == 1 together with version < 110 accepts 100 through 109; the highest of
      // those wins, so 103 and 107 give 107.
      if (version < 110 && (version / 100 == 1 && bestVersion < version)) {
       bestFile = file;
       bestVersion = version;
      }
     } catch (Exception e) {
     }
    }
   }
  }
  return bestFile != null ? bestFile.getName() : defaultManifest;
 }
 
 // Picks the ratio-specific manifest (such as 16_9_manifest.xml) closest to the screen's aspect ratio
 private String findBestManifest(String dir, String defaultManifest) {
  // Accepts names that contain manifest but don't start with it, which leaves out plain
  // manifest.xml and versioned manifest_NNN.xml.
  File[] manifests = new File(dir).listFiles(new FileFilter() {
   @Override
   public boolean accept(File file) {
    String name = file.getName();
    return !name.startsWith("manifest") && name.contains("manifest") && name.endsWith(".xml");
   }
  });
  if (manifests != null && manifests.length > 0) {
   // Height over width, with width the shorter side; 1080x2340 gives about 2.167.
   float screenRatio = (float)deviceHeight / (float)deviceWidth;
   // The 16:9 ratio is the starting baseline, so a candidate must fit the screen strictly better
   // than 16:9. On 1080x2340 the baseline diff is 0.389, and a 19.5_9 file at 2.167 has diff 0 and
   // wins.
   float bestDiff = Math.abs(screenRatio - 1.7777778F);
   String bestManifest = defaultManifest;
   File[] candidates = manifests;
   int count = manifests.length;

   for(int index = 0; index < count; ++index) {
    File manifest = candidates[index];

    try {
     String filename = manifest.getName();
     // The text before manifest, minus its trailing separator, is split on underscores, so
     // 19.5_9_manifest.xml gives 19.5 and 9; a name with fewer than two numeric parts throws and
     // is skipped.
     String[] parts = filename.substring(0, filename.indexOf("manifest") - 1).split("_");
     float ratio1 = Float.parseFloat(parts[0]);
     float ratio2 = Float.parseFloat(parts[1]);
     float diff = Math.abs(screenRatio - ratio1 / ratio2);
     if (diff < bestDiff) {
      bestManifest = manifest.getName();
      bestDiff = diff;
     } else if (diff == bestDiff) {
      int currentVersion = parseManifestVersion(bestManifest);
      int newVersion = parseManifestVersion(manifest.getName());
      if (newVersion > currentVersion) {
       bestManifest = manifest.getName();
      }
     }
    } catch (Throwable th) {
    }
   }

   // Returns null rather than the default when nothing beat the baseline, which tells
   // resolveManifestName to try the versioned files.
   if (!bestManifest.equals(defaultManifest)) {
    return bestManifest;
   }
  }
  return null;
 }
 
 /**
  * Buttons go into the touch list and the name map but not into rootLayout; a button whose parse
  * returns false is dropped.
  */
 private void parseButton(XmlPullParser parser) {
  com.zk.adengine.lk_command.ViewElement button = new com.zk.adengine.lk_command.ViewElement(this);
  if (button.parseElement(parser, "Button")) {
   this.interactiveViews.add(button);
   if (button.getName() != null) {
    this.elements.put(button.getName(), button);
   }
  }
 }
 
 /**
  * Empties every registry filled while parsing and recycles each loaded bitmap and each non-null
  * entry in animatedViews. It also drops externalCommands, so later pause or resume calls skip it.
  * tagParsers is emptied too, so a later loadLayout on this instance would dispatch no tags.
  */
 private void clearResources() {
  this.variables.clear();
  this.animations.clearAnimations();
  this.elements.clear();
  this.videos.clear();
  this.interactiveViews.clear();
  this.sliders.clear();
  this.viewBindings.clear();
  this.externalCommands = null;
  Iterator bitmapIter = this.bitmaps.iterator();

  while(bitmapIter.hasNext()) {
   Bitmap bitmap = (Bitmap)bitmapIter.next();
   bitmap.recycle();
  }
  this.bitmaps.clear();
  this.tagParsers.clear();
  
  int animatedViewsSize = this.animatedViews.size();
  for(int i = 0; i < animatedViewsSize; ++i) {
   if (this.animatedViews.get(i) != null) {
    // Each entry in animatedViews is cast to BrushPainter; any other type would fail this cast.
    com.zk.adengine.lk_view.BrushPainter view = (com.zk.adengine.lk_view.BrushPainter)this.animatedViews.get(i);
    view.recycle();
   }
  }
  this.animatedViews.clear();
 }
 
 /**
  * A failed parse leaves externalCommands null, and every fire call elsewhere checks for null
  * first.
  */
 private void parseExternalCommands(XmlPullParser parser) {
  this.externalCommands = new com.zk.adengine.lk_command.TriggerGroup(this);
  if (!this.externalCommands.parseTriggers(parser, "ExternalCommands")) {
   this.externalCommands = null;
  }
 }
 
 /**
  * Videos are added as real child views of rootLayout instead of through addTarget, and only named
  * ones are reachable by the id-based video methods.
  */
 private void parseVideo(XmlPullParser parser) {
  com.zk.adengine.lk_view.MediaContainerView video = new com.zk.adengine.lk_view.MediaContainerView(this);
  if (video.parseXml(parser, "Video")) {
   this.rootLayout.addChildView(video);
   if (video.getName() != null) {
    this.videos.put(video.getName(), video);
    this.elements.put(video.getName(), video);
   }
  }
 }
 
 /**
  * Frame, Group, Image, Text and ImageNumber all follow this pattern: build the element, let it
  * read its own attributes, then add it to rootLayout and, if it has a name, to elements.
  */
 private void parseFrame(XmlPullParser parser) {
  ClickableFrameView view = new ClickableFrameView(this);
  if (view.parseXml(parser, "Frame")) {
   this.rootLayout.addTarget(view);
   if (view.getName() != null) {
    this.elements.put(view.getName(), view);
   }
  }
 }
 
 /**
  * Tries a ratio-specific manifest first, then manifest_110.xml, then the highest version from 100
  * to 109, and finally manifest.xml. basePath already ends in a slash from prepareBasePath, so
  * plain concatenation forms the path.
  */
 private String resolveManifestName(String basePath) {
  String manifest = findBestManifest(basePath, "manifest.xml");
  if (!TextUtils.isEmpty(manifest)) {
   return manifest;
  } else {
   File f = new File(basePath + ("manifest_" + 110 + ".xml"));
   return f.exists()?f.getName():findManifestFile(basePath, "manifest.xml");  
  }
 }
 
 private void parseGroup(XmlPullParser parser) {
  LkGroup view = new LkGroup(this);
  if (view.parseContent(parser, "Group")) {
   this.rootLayout.addTarget(view);
   if (view.getName() != null) {
    this.elements.put(view.getName(), view);
   }
  }
 }
 
 /**
  * Starts from DisplayMetrics, which may leave out system bars, then asks Display.getRealSize
  * through reflection for the full size; if that lookup fails, the metrics values stay. The two
  * values are swapped when needed so width is the shorter side whatever the rotation; 2340x1080 in
  * landscape is stored as 1080x2340.
  */
 private void initScreenSize() {
  WindowManager wm = (WindowManager)this.context.getSystemService("window");
  Display display = wm.getDefaultDisplay();
  DisplayMetrics metrics = new DisplayMetrics();
  display.getMetrics(metrics);
  int screenWidth = metrics.widthPixels;
  int screenHeight = metrics.heightPixels;

  try {
   Method getRealSize = Display.class.getMethod("getRealSize", new Class[]{Point.class});
   Point point = new Point();
   getRealSize.invoke(display, new Object[]{point});
   screenWidth = point.x;
   screenHeight = point.y;
  } catch (Exception e) {
   e.printStackTrace();
  }

  if (screenWidth > screenHeight) {
   int tmp = screenWidth;
   screenWidth = screenHeight;
   screenHeight = tmp;
  }

  deviceWidth = screenWidth;
  deviceHeight = screenHeight;
 }
 
 /**
  * Passes the message, prefixed with parser error:, to the listener's onUrlLoad on the main
  * thread; a call from the loader thread is posted to mainHandler. Any throwable is swallowed.
  */
 private void reportError(final String msg) {
  try {
   Runnable runnable = new Runnable() {
    @Override
    public void run() {
     if (listener != null) {
      listener.onUrlLoad("parser error:" + msg);
     }
    }
   };
   if (Thread.currentThread() != mainThread) {
    mainHandler.post(runnable);
   } else {
    runnable.run();
   }
  } catch(Throwable th) {}
 }
 
 private void parseUnlockerView(XmlPullParser parser) {
  try {
   String className = parser.getAttributeValue(null, "class");
   Class clazz = Class.forName(className);
   ResponseHandler.handle(clazz.newInstance());
   parser.getAttributeValue(null, "params");

   throw null;
  } catch(Throwable th) {
   th.printStackTrace();
  }
 }
 
 /**
  * Called from the loader thread after a successful parse. Off the main thread, it posts
  * refreshDisplay and, if show already ran, resume, because show skipped resume while
  * pendingRefresh was set. On the main thread it only refreshes.
  */
 private void updateOnMainThread() {
  if (!this.destroyed) {
   if (Thread.currentThread() == this.mainThread) {
    this.refreshDisplay();
   } else {
    Runnable r = new Runnable() {
     @Override
     public void run() {
      refreshDisplay();
      if (visible) {
       resume();
      }
     }
    };
    this.mainHandler.post(r);
   }
  }
 }
 
 /**
  * Screen size is measured first because the wideScreen test needs it. Handlers are bound to the
  * main looper, so posted work and clock ticks run on the UI thread.
  */
 public LayoutEngine(Context context, com.zk.adengine.lk_interfaces.AdEngineListener _host) {
  this.context = context;
  this.host = _host;
  this.initScreenSize();
  // A width-to-height ratio of at least 0.562 sets wideScreen: 1080x1920 gives 0.5625 and
  // qualifies, while 1080x2340 gives 0.46 and does not.
  if ((float)deviceWidth / (float)deviceHeight >= 0.562F) {
   this.wideScreen = true;
  }

  this.variables = new VariableRegistry(this);
  this.animations = new com.zk.adengine.lk_animation.AnimationDriver(this);
  this.elements = new HashMap();
  this.videos = new HashMap();
  this.interactiveViews = new CopyOnWriteArrayList<com.zk.adengine.lk_sdk.interfaces.TouchListener>();
  this.sliders = new ArrayList();
  this.viewBindings = new HashMap();
  this.bitmaps = new ArrayList();
  this.animatedViews = new ArrayList();
  this.dependencies = new HashMap();
  this.mainLooper = Looper.getMainLooper();
  this.mainThread = this.mainLooper.getThread();
  this.mainHandler = new Handler(this.mainLooper);
  this.pendingItems = new ArrayList();
  // -1 never equals a real clock field, so the first update publishes all of them.
  this.lastMinute = -1;
  this.lastHour = -1;
  this.lastWeekDay = -1;
  this.lastMonthDay = -1;
  this.lastMonth = -1;
  this.lastYear = -1;
  this.registerParsers();
 }
 
 private void parseImage(XmlPullParser parser) {
  com.zk.adengine.lk_view.ImageView2 view = new com.zk.adengine.lk_view.ImageView2(this);
  if (view.parseImageAttributes(parser, "Image")) {
   this.rootLayout.addTarget(view);
   if (view.getName() != null) {
    this.elements.put(view.getName(), view);
   }
  }
 }
 
 /**
  * Runs on the load_view thread. Strings load before the manifest so Var entries see them. Each
  * START_TAG (event 2) looks up a handler by tag name, and tags without one are ignored. The loop
  * ends at END_DOCUMENT (event 1) or once destroy sets destroyed. Any throwable, including a null
  * stream from readDecryptedFile, sets parseFailed and is reported instead of refreshing.
  */
 private void loadLayout() {
  this.loadStrings(this, this.basePath, this.context, this.variables);
  String defaultManifest = resolveManifestName(this.basePath);
  InputStream inputStream = null;

  try {
   XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
   // Document type declarations are not processed.
   factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);
   XmlPullParser parser = factory.newPullParser();
   inputStream = this.readDecryptedFile(this.basePath + defaultManifest);
   parser.setInput(inputStream, "utf-8");
   int eventType = parser.getEventType();

   while(eventType != 1 && !this.destroyed) {
    if (eventType == 2) {
     String tag = parser.getName();
     com.zk.adengine.lk_sdk.interfaces.ValueTransformer transformer = (com.zk.adengine.lk_sdk.interfaces.ValueTransformer)this.tagParsers.get(tag);
     if (transformer != null) {
      transformer.transform(parser);
     }
    }

    eventType = parser.next();
   }
  } catch (Throwable th) {
   this.parseFailed = true;
   th.printStackTrace();
   this.reportError(th.getMessage());
  } finally {
   // inputStream stays null when reading failed; the exception that close then throws is ignored.
   try {
    inputStream.close();
   } catch (Throwable closeError) {
   }
  }

  if (!this.parseFailed) {
   this.updateOnMainThread();
  }
 }
 
 /**
  * Restarts animations, external resume commands and every named video. Sending message 0 starts
  * the second ticker: the handler created by startSecondTicker then reschedules itself every
  * second.
  */
 private void resume() {
  if (!this.destroyed) {
   this.animations.resumeAll();
   if (this.timeHandler != null) {
    this.timeHandler.sendEmptyMessage(0);
   }
   if (this.externalCommands != null) {
    this.externalCommands.fire("resume");
   }
   Iterator videoIter = this.videos.entrySet().iterator();
   while(videoIter.hasNext()) {
    Map.Entry videoEntry = (Map.Entry)videoIter.next();
    ((com.zk.adengine.lk_view.MediaContainerView)videoEntry.getValue()).startPlayback();
   }
   
   Iterator itemIter = this.pendingItems.iterator();
   if (itemIter.hasNext()) {
    ResponseHandler.handle(itemIter.next());

    throw null;
   }
  }
 }
 
 private void parseVarArray(XmlPullParser parser) {
  com.zk.adengine.lk_variable.VarArrayBinder varArray = new com.zk.adengine.lk_variable.VarArrayBinder(this);
  varArray.parse(parser);
 }
 
 private void parseVar(XmlPullParser parser) {
  String name = parser.getAttributeValue(null, "name");
  com.zk.adengine.lk_variable.Variable variable = this.variables.find(name);
  if (variable == null) {
   variable = new com.zk.adengine.lk_variable.Variable(this, name);
   this.variables.put(variable);
  }
  variable.parse(parser);
 }
 
 /**
  * Runs once on the main thread after parsing. Clock sources start only when the manifest declared
  * a matching variable. Date, hour, weekday or minute variables register the broadcast receiver;
  * second creates the per-second handler; time adds a TimeAnimation. Finally pendingRefresh is
  * cleared and host.onStop is called, pairing the host.onReady from prepareBasePath.
  */
 private void refreshDisplay() {
  if (!this.destroyed) {
   if (this.listener != null) {
    this.listener.onReady();
   }
   if (this.hasDateVar() || this.hasHourVar() || this.hasWeekOrMinuteVar()) {
    this.startTimeUpdates();
   }
   if (this.variables.find("second") != null) {
    this.startSecondTicker();
   }
   if (this.variables.find("time") != null) {
    TimeAnimation timeAnimation = new TimeAnimation(this);
    this.animations.addAnimation(timeAnimation);
   }
   // External commands receive pause once the layout is ready; resume fires their counterpart when
   // the engine becomes visible.
   if (this.externalCommands != null) {
    this.externalCommands.fire("pause");
   }
   if (this.pendingRefresh) {
    this.pendingRefresh = false;
    this.host.onStop();
   }
  }
 }
 
 private void parseVariableBinders(XmlPullParser parser) {
  com.zk.adengine.lk_variable.VariableBinderParser binder = new com.zk.adengine.lk_variable.VariableBinderParser(this);
  binder.parseBinders(parser, "VariableBinders");
 }
 
 /**
  * Registers at most one receiver, for the minute tick, manual time changes and time zone changes;
  * each of these republishes the clock variables. It is registered in code because TIME_TICK is
  * not delivered to receivers declared in the manifest.
  */
 private void registerTimeReceiver() {
  if (this.timeReceiver == null) {
   this.timeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
     if ("android.intent.action.TIME_TICK".equals(intent.getAction()) || "android.intent.action.TIME_SET".equals(intent.getAction()) || "android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) {
      updateTimeVariables();
     }
    }
   };
   IntentFilter filter = new IntentFilter();
   filter.addAction("android.intent.action.TIME_TICK");
   filter.addAction("android.intent.action.TIME_SET");
   filter.addAction("android.intent.action.TIMEZONE_CHANGED");
   if (context != null) {
    context.registerReceiver(this.timeReceiver, filter);
   }
  }
 }
 
 /**
  * Raises host.onReady only once per pending load. It appends a slash to basePath because every
  * later path is built by plain concatenation, such as basePath plus strings.
  */
 private void prepareBasePath() {
  if (!this.pendingRefresh) {
   this.pendingRefresh = true;
   this.host.onReady();
  }

  if (!this.basePath.endsWith("/")) {
   this.basePath = this.basePath + "/";
  }
 }
 
 /**
  * Nulls the field only after a successful unregister, so registerTimeReceiver can add a new
  * receiver later; if unregister throws, the field keeps the old receiver.
  */
 private void unregisterTimeReceiver() {
  if (this.context != null && this.timeReceiver != null) {
   try {
    this.context.unregisterReceiver(this.timeReceiver);
    this.timeReceiver = null;
   } catch (Throwable th) {
    th.printStackTrace();
   }
  }
 }
 
 /**
  * Each handler adapts the generic transform call to one parse method. Lockscreen and Root both
  * map to parseRoot, so a manifest may use either name for its root tag. Tag names are matched
  * exactly and case-sensitively.
  */
 private void registerParsers() {
 tagParsers = new HashMap();
  tagParsers.put("Lockscreen", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseRoot(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Root", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseRoot(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Var", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseVar(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("ExternalCommands", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseExternalCommands(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("VarArray", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseVarArray(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Group", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseGroup(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Image", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseImage(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Frame", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseFrame(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("ImageNumber", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseImageNumber(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Text", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseText(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Button", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseButton(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Slider", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseSlider(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("VariableBinders", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseVariableBinders(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("UnlockerView", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseUnlockerView(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("Video", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseVideo(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
  tagParsers.put("ParticleView", new com.zk.adengine.lk_sdk.interfaces.ValueTransformer() {
   public Void handle(XmlPullParser parser) {
    parseParticleView(parser);
    return null;
   }
 @Override
 public Object transform(Object input) {
  return this.handle((XmlPullParser)input);
 }
  });
 }
 
 /**
  * Derives scale from the real shorter screen side and the manifest's screenWidth, 720 if absent.
  * For 1080x2340, not wide, scale is 1.5 and the design size is 720x1560. On a wide screen the
  * height comes from width*16/9 instead: 1200x1920 gives 2133 pixels by integer division, a scale
  * of about 1.667 and a design height of about 1280.
  */
 private void parseRoot(XmlPullParser parser) {
  String widthStr = parser.getAttributeValue(null, "screenWidth");
  int screenWidth = 720;
  if (widthStr != null) {
   screenWidth = Integer.parseInt(widthStr);
  }

  int realWidth = deviceWidth;
  int realHeight = deviceHeight;
  if (realWidth > realHeight) {
   int tmp = realWidth;
   realWidth = realHeight;
   realHeight = tmp;
  }

  int bgHeight = realHeight;
  if (this.wideScreen) {
   bgHeight = realWidth * 16 / 9;
  }

  this.scale = (float)realWidth / (float)screenWidth;
  designWidth = realWidth / this.scale;
  designHeight = bgHeight / this.scale;
  // Published as float text, such as 720.0.
  this.variables.setValueAsync("screen_width", "" + designWidth);
  this.variables.setValueAsync("screen_height", "" + designHeight);
  // Defaults to the design size; the displayWidth and displayHeight attributes below can override
  // it.
  this.displayWidth= (int)(realWidth / this.scale);
  this.displayHeight = (int)(bgHeight / this.scale);
  widthStr = parser.getAttributeValue(null, "displayWidth");
  if (widthStr != null) {
   this.displayWidth = Integer.parseInt(widthStr);
  }

  widthStr = parser.getAttributeValue(null, "displayHeight");
  if (widthStr != null) {
   this.displayHeight = Integer.parseInt(widthStr);
  }

  widthStr = parser.getAttributeValue(null, "frameRate");
  // A frameRate of 0 is skipped to avoid dividing by zero; 30 gives 1000 / 30 = 33 ms by integer
  // division.
  if (widthStr != null && !widthStr.equals("0")) {
   this.frameDelay = (long)(1000 / Integer.parseInt(widthStr));
  }

  parser.getAttributeValue(null, "id");
  // Vibration stays on unless the attribute is present and not true, since Boolean.parseBoolean
  // returns false for anything but true, ignoring case.
  widthStr = parser.getAttributeValue(null, "vibrate");
  if (widthStr != null) {
   this.vibrateEnabled = Boolean.parseBoolean(widthStr);
  } else {
   this.vibrateEnabled = true;
  }

  widthStr = parser.getAttributeValue(null, "pressure");
  if (widthStr != null) {
   this.hasPressure = Boolean.parseBoolean(widthStr);
  }

  widthStr = parser.getAttributeValue(null, "closeType");
  // closeParam is read only together with closeType; otherwise it keeps its earlier value.
  if (widthStr != null) {
   this.closeType = Integer.parseInt(widthStr);
   this.closeParam = parser.getAttributeValue(null, "closeParam");
  }
 }
 
 private void parseText(XmlPullParser parser) {
  TextElement view = new TextElement(this);
  if (view.parseAttributes(parser, "Text")) {
   this.rootLayout.addTarget(view);
   if (view.getName() != null) {
    this.elements.put(view.getName(), view);
   }
  }
 }
 
 private void parseImageNumber(XmlPullParser parser) {
  NumberView view = new NumberView(this);
  if (view.parseNumberAttributes(parser, "ImageNumber")) {
   this.rootLayout.addTarget(view);
   if (view.getName() != null) {
    this.elements.put(view.getName(), view);
   }
  }
 }
 
 private void parseSlider(XmlPullParser parser) {
  com.zk.adengine.lk_unlock.SlideUnlockView item = new com.zk.adengine.lk_unlock.SlideUnlockView(this);
  if (item.parseXml(parser, "Slider")) {
   this.interactiveViews.add(item);
   if (item.getName() != null) {
    this.elements.put(item.getName(), item);
   }
  }
 }
 
 /**
  * Mirrors resume. Removing message 0 breaks the second ticker's rescheduling loop, so second
  * stops updating while hidden; external commands get pause and every named video pauses.
  */
 private void pauseAll() {
  this.animations.pauseAll();
  if (this.timeHandler != null) {
   this.timeHandler.removeMessages(0);
  }

  if (this.externalCommands != null) {
   this.externalCommands.fire("pause");
  }
    Iterator videoIter = this.videos.entrySet().iterator();
    while(videoIter.hasNext()) {
     Map.Entry videoEntry = (Map.Entry)videoIter.next();
     ((com.zk.adengine.lk_view.MediaContainerView)videoEntry.getValue()).pausePlayback();
    }
 
  Iterator itemIter = this.pendingItems.iterator();
  if (itemIter.hasNext()) {
   ResponseHandler.handle(itemIter.next());

   throw null;
  }
 }
 
 /**
  * This check and the two below decide, in refreshDisplay, whether clock updates start at all.
  */
 private boolean hasDateVar() {
  return this.variables.find("year") != null || this.variables.find("month") != null || this.variables.find("date") != null;
 }
 
 private boolean hasHourVar() {
  return this.variables.find("hour") != null || this.variables.find("hour24") != null || this.variables.find("hour12") != null;
 }
 
 /**
  * Builds bounds from the view's position plus its width and height values, truncating each edge
  * to int on its own: x 10.7 with width 20.6 gives left 10 and right 30.
  */
 public Rect getRect(com.zk.adengine.lk_view.BaseElementView view) {
  Rect rect = new Rect();
  rect.left = (int)view.getX();
  rect.top = (int)view.getY();
  rect.right = (int)((float)rect.left + view.getWidthValue());
  rect.bottom = (int)((float)rect.top + view.getHeightValue());
  return rect;
 }
 
 /**
  * Same bounds as getRect, but read from the media view's own position values.
  */
 public Rect getVideoRect(com.zk.adengine.lk_view.MediaContainerView view) {
  Rect rect = new Rect();
  rect.left = (int)view.getXValue();
  rect.top = (int)view.getYValue();
  rect.right = (int)((float)rect.left + view.getWidthValue());
  rect.bottom = (int)((float)rect.top + view.getHeightValue());
  return rect;
 }
 
 /**
  * Returns rootLayout at once while a load_view thread parses into it; rootLayout starts empty and
  * fills as tags are parsed. If an earlier load has not finished, it returns null without starting
  * another.
  */
 public View loadView(String basePath, com.zk.adengine.lk_interfaces.AdEventCallback _listener) {
  if (this.loading) {
   return null;
  } else {
   this.loading = true;
   this.listener = _listener;
   this.rootLayout = new com.zk.adengine.lk_view.TouchLayout(this);
   this.basePath = basePath;
   this.prepareBasePath();
   final Runnable loadTask = new Runnable() {
    @Override
    public void run() {
     loadLayout();
     loading = false;
    }
   };
   Thread thread = new Thread("load_view") {
    @Override
    public void run() {
     loadTask.run();
    }
   };
   // 10 is Thread.MAX_PRIORITY.
   thread.setPriority(10);
   thread.start();
   return this.rootLayout;
  }
 }
 
 /**
  * Uses the layout scale from parseRoot; before the Root tag is parsed, the field's default of 0
  * is passed.
  */
 public com.zk.adengine.lk_interfaces.AdAnimator createBinding(String file, View view, int offset) {
  return this.createScaledBinding(file, view, this.scale, offset);
 }
 
 /**
  * Asks the host for an animator for a file under basePath and records the view against it. When
  * the host returns an equal animator for another view, both views share one set and
  * invalidateBinding redraws them together.
  */
 public com.zk.adengine.lk_interfaces.AdAnimator createScaledBinding(String file, View view, float scale, int offset) {
  com.zk.adengine.lk_interfaces.AdAnimator animator = this.host.createAnimator(this.basePath + file, scale, offset);
  HashSet views = (HashSet)this.viewBindings.get(animator);
  if (views == null) {
   views = new HashSet();
   this.viewBindings.put(animator, views);
  }
  views.add(view);

  return animator;
 }
 
 /**
  * vibrateEnabled comes from the Root vibrate attribute; the duration goes to host.onDelay.
  */
 public void vibrate(long duration) {
  if (this.vibrateEnabled) {
   this.host.onDelay(duration);
  }

 }
 
 /**
  * Reads the system time_12_24 setting first: any non-null value other than 24 means 12-hour. With
  * no value it falls back to DateFormat.is24HourFormat, and if that throws the clock stays
  * 24-hour. It then republishes hour, ishour12, hour24 and hour12, and records lastHour so
  * updateTimeVariables won't republish until the hour changes.
  */
 public void updateClockFormat() {
  String timeFormat = Settings.System.getString(this.context.getContentResolver(), "time_12_24");
  boolean is12Hour;
  if (timeFormat != null && !timeFormat.equals("24")) {
   is12Hour = true;
  } else {
   is12Hour = false;

   try {
    is12Hour = !DateFormat.is24HourFormat(this.context);
   } catch (Exception e) {
   }
  }

  this.time = new Time();
  this.time.setToNow();
  this.variables.setValueAsync("hour", "" + this.time.hour);
  this.lastHour = this.time.hour;
  this.is12Hour = is12Hour;
  this.variables.setValueAsync("ishour12", "" + is12Hour);
  VariableRegistry registry;
  int hour;
  // In 12-hour mode, hour24 and hour12 both get the 12-hour value: 15:00 gives 03, while 0:00 and
  // 12:00 give 12 because hour % 12 is 0. In 24-hour mode both get the two-digit 24-hour value,
  // such as 15.
  if (this.is12Hour) {
   hour = this.time.hour % 12;
   if (hour == 0) {
    this.variables.setValueAsync("hour24", this.formatTwoDigits(12));
    registry = this.variables;
    registry.setValueAsync("hour12", this.formatTwoDigits(12));
   } else {
    this.variables.setValueAsync("hour24", this.formatTwoDigits(hour));
    registry = this.variables;
    hour = this.time.hour % 12;
    registry.setValueAsync("hour12", this.formatTwoDigits(hour));
   }
  } else {
   this.variables.setValueAsync("hour24", this.formatTwoDigits(this.time.hour));
   registry = this.variables;
   hour = this.time.hour;
   registry.setValueAsync("hour12", this.formatTwoDigits(hour));
  }

 }
 
 public void addAnimation(com.zk.adengine.lk_animation.Animation2 animation) {
  this.animations.addAnimation(animation);
 }
 
 /**
  * Redraws every view that createScaledBinding recorded for this animator; an unknown animator
  * does nothing.
  */
 public void invalidateBinding(com.zk.adengine.lk_interfaces.AdAnimator cachedFile) {
  HashSet views = (HashSet)this.viewBindings.get(cachedFile);
  if (views != null) {
   Iterator iterator = views.iterator();

   while(iterator.hasNext()) {
    View view = (View)iterator.next();
    view.invalidate();
   }
  }

 }
 /**
  * Looks in basePath/strings for the locale-specific file, falling back to strings.xml, and turns
  * each string tag's name and value into a variable, reusing one that already exists. Unlike the
  * manifest, this file is read as plain bytes. A parse error ends the loop silently and keeps the
  * values set so far; a missing directory or file leaves variables untouched.
  */
 public void loadStrings(LayoutEngine engine, String basePath, Context context, VariableRegistry variables) {
  File strDir = new File(basePath + "strings");
  if (strDir.exists() && strDir.isDirectory()) {
   String locale = resolveLocale(context);
   String fileName = findStringsFile(strDir, locale);
   File strFile = new File(basePath + "strings/" + fileName);
   if (strFile.exists()) {
    InputStream inputStream = null;

    try {
     XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
     XmlPullParser parser = parserFactory.newPullParser();
     inputStream = new FileInputStream(strFile);
     parser.setInput(inputStream, "utf-8");

     for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
      if (eventType == 2 && parser.getName().equals("string")) {
       String name = parser.getAttributeValue(null, "name");
       com.zk.adengine.lk_variable.Variable variable = variables.find(name);
       if (variable == null) {
        variable = new com.zk.adengine.lk_variable.Variable(engine, name);
        variables.put(variable);
       }

       String value = parser.getAttributeValue(null, "value");
       variable.setValue(value);
      }
     }
    } catch (Throwable t) {
    } finally {
     try {
      inputStream.close();
     } catch (Throwable ignored) {
     }
    }

   }
  }
 }
 
 /**
  * If the given slider reports isAlways, it gets pause(true) and every other slider in sliders
  * gets pause(false). Otherwise every listed slider gets pause(true).
  */
 public void updateSliderState(com.zk.adengine.lk_unlock.SlideUnlockView slider) {

  if (slider.isAlways()) {
    slider.pause("true");
   for(int i = 0; i < this.sliders.size(); ++i) {
    com.zk.adengine.lk_unlock.SlideUnlockView _slider = (com.zk.adengine.lk_unlock.SlideUnlockView)this.sliders.get(i);
    if (_slider != slider) {
     _slider.pause("false");
    }
   }
  } else {
   for(int i = 0; i < this.sliders.size(); ++i) {
    com.zk.adengine.lk_unlock.SlideUnlockView _slider = (com.zk.adengine.lk_unlock.SlideUnlockView)this.sliders.get(i);
    _slider.pause("true");
   }
  }

 }
 
 /**
  * Registers the listener for changes of varName in the shared registry.
  */
 public void bindVariable(String varName, com.zk.adengine.lk_variable.VariableListener listener) {
  this.variables.addListener(varName, listener);
 }
 
 /**
  * This method and the video methods below look the id up in videos, so only named Video elements
  * can be reached; unknown ids are ignored.
  */
 public void setSoundVolume(String id, float value) {
  com.zk.adengine.lk_view.MediaContainerView video = (com.zk.adengine.lk_view.MediaContainerView)this.videos.get(id);
  if (video != null) {
   video.setSound(value);
  }

 }
 
 public void setVideoParams(String id, String videoPath, String param, final int fillType, String fillColor, String extra) {
  com.zk.adengine.lk_view.MediaContainerView video = (com.zk.adengine.lk_view.MediaContainerView)this.videos.get(id);
  if (video != null) {
   video.playMedia(videoPath, fillType, param, fillColor, extra);
  }

 }
 
 public void setVideoPlayback(String id, boolean autoPlay, boolean loop) {
  com.zk.adengine.lk_view.MediaContainerView video = (com.zk.adengine.lk_view.MediaContainerView)this.videos.get(id);
  if (video != null) {
   video.setPlayState(autoPlay, loop);
  }

 }
 
 /**
  * Applies to every named video; a throwable from any video is swallowed and ends the loop at that
  * point.
  */
 public void muteVideos(boolean mute) {
  try {
   if (this.videos != null) {
    Iterator iterator = this.videos.entrySet().iterator();

    while(iterator.hasNext()) {
     Map.Entry entry = (Map.Entry)iterator.next();
     com.zk.adengine.lk_view.MediaContainerView video = (com.zk.adengine.lk_view.MediaContainerView)entry.getValue();
     video.setVideoMute(mute);
    }
   }
  } catch (Throwable e) {
  }

 }
 /**
  * Records that name depends on the names in source and returns false instead when that would make
  * a cycle. Sets are stored flattened: each known name in source is replaced by its own set, and
  * each existing entry that held name gets source in its place. With b -> {c}, adding a on b
  * stores a -> {c}; adding c on a then fails, since a's set contains c. The caller's set is
  * modified and kept as the stored value.
  */
 public boolean addDependency(String name, HashSet source) {
  // A name listed in its own source is a direct cycle.
  if (source != null && source.contains(name)) {
   return false;
  }
  Iterator iterator;
  HashSet keySet = new HashSet();
  String key;
  iterator = source.iterator();

  while(iterator.hasNext()) {
   key = (String)iterator.next();
   if (this.dependencies.containsKey(key)) {
    // A source name that already depends on name would close a loop.
    if (((HashSet)this.dependencies.get(key)).contains(name)) {
     return false;
    }

    keySet.add(key);
   }
  }

  iterator = keySet.iterator();

  while(iterator.hasNext()) {
   key = (String)iterator.next();
   HashSet dependentsSet = (HashSet)this.dependencies.get(key);
   source.remove(key);
   source.addAll(dependentsSet);
  }

  keySet.clear();
  iterator = this.dependencies.entrySet().iterator();

  while(iterator.hasNext()) {
   Map.Entry dependencyEntry = (Map.Entry)iterator.next();
   // An entry that depends on name, such as x -> {name}, must not also appear in source, or x and
   // name would depend on each other.
   if (((HashSet)dependencyEntry.getValue()).contains(name)) {
    if (source.contains(dependencyEntry.getKey())) {
     return false;
    }

    keySet.add(dependencyEntry.getKey());
   }
  }

  iterator = keySet.iterator();

  while(iterator.hasNext()) {
   key = (String)iterator.next();
   HashSet dependentsSet = (HashSet)this.dependencies.get(key);
   dependentsSet.remove(name);
   dependentsSet.addAll(source);
  }

  this.dependencies.put(name, source);
  return true;
 }
 
 /**
  * Returns the numeric variable times scale, or 0 when it is unset: 100 at scale 1.5 gives 150. A
  * non-numeric value makes Float.parseFloat throw NumberFormatException.
  */
 public float getScaledFloat(String varName) {
  String value = this.variables.getValue(varName);
  return value == null ? 0.0F : Float.parseFloat(value) * this.scale;
 }
 
 public void onTick(int weightedPosition) {
 }

 public void onValueChanged(String name, float value) {
 }
 
 public float getDesignHeight() {
  return designHeight;
 }
 
 /**
  * Scans only the direct children of rootLayout and matches those implementing Playable by exact
  * name; the first match wins.
  */
 public View findChildView(String name) {
  if (this.rootLayout == null) {
   return null;
  } else {
   for(int i = 0; i < this.rootLayout.getMyChildCount(); ++i) {
    View view = this.rootLayout.getMyChildAt(i);
    if (view instanceof com.zk.adengine.lk_sdk.interfaces.Playable) {
     String _name = ((com.zk.adengine.lk_sdk.interfaces.Playable)view).getName();
     if (_name != null && _name.equals(name)) {
      return view;
     }
    }
   }

   return null;
  }
 }
 
 public void setDuration(int milliseconds) {
  if (milliseconds > 0) {
   this.displayDuration = milliseconds;
  }

 }
 
 /**
  * Runs the registry update on the main thread, posting it when called from another thread, so any
  * thread can set values.
  */
 public void setVariable(final String name, final String value) {
  Runnable task = new Runnable() {
   @Override
   public void run() {
    variables.setValueAsync(name, value);
   }
  };
  if (Thread.currentThread() != this.mainThread) {
   this.mainHandler.post(task);
  } else {
   task.run();
  }

 }
 
 public float getDesignWidth() {
  return designWidth;
 }
 
 /**
  * destroyed is set first so the parse loop and posted refresh runnables stop. hide then pauses if
  * visible, each video is released, every registry is cleared and the time receiver is removed. An
  * error while releasing videos is swallowed, and the rest of the cleanup still runs.
  */
 public void destroy() {
  this.destroyed = true;
  this.hide();

  try {
   Iterator iterator = this.videos.entrySet().iterator();

   while(iterator.hasNext()) {
    Map.Entry entry = (Map.Entry)iterator.next();
    com.zk.adengine.lk_view.MediaContainerView video = (com.zk.adengine.lk_view.MediaContainerView)entry.getValue();
    video.release();
   }
  } catch (Throwable e) {
  }

  this.clearResources();
  this.unregisterTimeReceiver();
 }
 
 /**
  * Does nothing when already hidden. With a host view it only hides that view; without one it
  * pauses everything, unless loading is still pending.
  */
 public void hide() {
  if (this.visible) {
   this.visible = false;
   if (this.hostView != null) {
    this.hostView.setVisibility(View.INVISIBLE);
   } else if (!this.pendingRefresh) {
    this.pauseAll();
   }
  }
 }
 
 /**
  * Refreshes the clock format on every show once the second ticker exists, which picks up a
  * 12/24-hour change made while hidden. Becoming visible resumes animations, tickers and videos
  * unless a load is pending; in that case updateOnMainThread resumes later.
  */
 public void show() {
  if (this.timeHandler != null) {
   this.updateClockFormat();
  }

  if (!this.visible) {
   this.visible = true;
   if (this.hostView != null) {
    this.hostView.setVisibility(View.VISIBLE);
   } else if (!this.pendingRefresh) {
    this.resume();
   }
  }
 }
 
 /**
  * Creates the per-second handler only once and publishes the current second right away. The
  * handler does nothing until resume sends message 0; after that, each message republishes second
  * and schedules the next one 1000 ms later.
  */
 public void startSecondTicker() {
  final String value;
  if (this.timeHandler == null) {
   this.time = new Time();
   this.time.setToNow();
   this.timeHandler = new Handler(this.mainLooper) {
    @Override
    public void handleMessage(Message msg) {
     time.setToNow();
     String value = formatTwoDigits(time.second);
     variables.setValueAsync("second", value);
     sendEmptyMessageDelayed(0, 1000L);
    }
   };
   value = this.formatTwoDigits(this.time.second);
   this.variables.setValueAsync("second", value);
  }
 }
 
 /**
  * Takes a fresh time sample, listens for minute ticks and clock changes, then publishes the
  * 12/24-hour state and every changed date and time field.
  */
 public void startTimeUpdates() {
  this.time = new Time();
  this.time.setToNow();
  this.registerTimeReceiver();
  this.updateClockFormat();
  this.updateTimeVariables();
 }
 
 /**
  * Publishes only the fields that differ from the last published value, so a minute tick often
  * changes just minute. Values follow android.text.format.Time: month is 0-based and published as
  * is, so March gives 2. date and hour are not padded; minute has two digits.
  */
 private void updateTimeVariables() {
  this.time.setToNow();
  String value;
  int number;
  if (this.lastYear != this.time.year) {
   this.lastYear = this.time.year;
   number = this.time.year;
   value =  number + "";
   this.variables.setValueAsync("year", value);
  }

  if (this.lastMonth != this.time.month) {
   this.lastMonth = this.time.month;
   number = this.time.month;
   value =  number + "";
   this.variables.setValueAsync("month", value);
  }

  if (this.lastMonthDay != this.time.monthDay) {
   this.lastMonthDay = this.time.monthDay;
   number = this.time.monthDay;
   value =  number + "";
   this.variables.setValueAsync("date", value);
  }

  if (this.lastWeekDay != this.time.weekDay) {
   this.lastWeekDay = this.time.weekDay;
   // weekDay starts at 0 for Sunday, so day_of_week runs from 1 to 7 with Sunday as 1.
   number = this.time.weekDay + 1;
   value =  number + "";
   this.variables.setValueAsync("day_of_week", value);
  }

  String hour12Str;
  if (this.lastHour != this.time.hour) {
   this.lastHour = this.time.hour;
   number = this.time.hour;
   value =  number + "";
   this.variables.setValueAsync("hour", value);
   int hour;
   String hour24;
   // 12-hour mode maps both hour24 and hour12 into 1 to 12: 13 gives 01, and 0 or 12 give 00,
   // which is replaced by 12.
   if (this.is12Hour) {
    hour = this.time.hour % 12;
    hour24 = this.formatTwoDigits(hour);
    if (hour24.equals("00")) {
     this.variables.setValueAsync("hour24", "12");
     this.variables.setValueAsync("hour12", "12");
    } else {
     this.variables.setValueAsync("hour24", hour24);
     this.variables.setValueAsync("hour12", hour24);
    }
   } else {
    hour = this.time.hour;
    hour24 = this.formatTwoDigits(hour);
    this.variables.setValueAsync("hour24", hour24);
    this.variables.setValueAsync("hour12", hour24);
   }
  }

  if (this.lastMinute != this.time.minute) {
   this.lastMinute = this.time.minute;
   hour12Str = this.formatTwoDigits(this.time.minute);
   this.variables.setValueAsync("minute", hour12Str);
  }

 }
 /**
  * Calls LocaleList.getDefault().get(0) through reflection and returns its text. Any failure, such
  * as the class being absent on older platforms, returns null, and the configuration locale is
  * used.
  */
 private static String getSystemLocale() {
  try {
   Class localeListClass = Class.forName("android.os.LocaleList");
   Method getDefaultMethod = localeListClass.getDeclaredMethod("getDefault");
   getDefaultMethod.setAccessible(true);
   Object localeList = getDefaultMethod.invoke(null);
   Method getMethod = localeListClass.getDeclaredMethod("get", new Class[]{Integer.TYPE});
   Object firstLocale = getMethod.invoke(localeList, new Object[]{Integer.valueOf(0)});
   return firstLocale.toString();
  } catch (Throwable e) {
   return null;
  }
 }
 /**
  * Particle views are only added to the touch list here, not to rootLayout or to elements.
  */
 private void parseParticleView(XmlPullParser parser) {
  ParticleView view = new ParticleView(this);
  if (view.parseAttributes(parser, "ParticleView")) {
   this.interactiveViews.add(view);
  }

 }
 
 /**
  * Together with hasDateVar and hasHourVar, decides whether refreshDisplay starts clock updates.
  */
 private boolean hasWeekOrMinuteVar() {
  return this.variables.find("day_of_week") != null || this.variables.find("minute") != null;
 }
}

/*
 * Looks up a playable video link for an underscore-separated id string in two stages, each on its
 * own new thread. fetchPlayUrl queries the player API with the id parts; apart from an empty id,
 * every path out of it, including a 200 response, ends in fetchVideoUrlFromPage. That method loads
 * the video web page with a mobile browser user-agent and pulls out the text between
 * "readyVideoUrl: '" and "',". Results reach the VideoCallback as JSON with code, msg and data:
 * code "0" with the link on success, and code "1" with empty data otherwise.
 */
package zensalio.video;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.config2.UrlResolver;
import app.update.base.UpdateBase;
import zensalio.response.ResponseHandler;
import app.update.checker.DataUtils;
import zensalio.util4.StringUtils;

/**
 * Holds only static methods; being abstract keeps it from being instantiated.
 */
public abstract class VideoUrlFetcher {

    /**
     * Returns at once, and the callback fires later from background work, so the callback must
     * cope with being called off the UI thread.
     */
    public static void fetchPlayUrl(final String ids, VideoCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Prepares the failure payload up front; code "1", the message and empty
                        // data are what the callback receives when the id is empty.
                        final Map map = new HashMap<>();
                        map.put("code", "1");
                        map.put("msg", "请求失败");
                        map.put("data", "");
                        if (StringUtils.isEmpty(ids)) {
                            callback.fail(new Gson().toJson(map));
                            return;
                        }
                        // Parts are taken by position after splitting on '_'. Index 0 is ignored
                        // here, index 1 is the bvid, 2 the cid and 3 the aid, and missing parts
                        // become empty strings. For "x_BV1ab_123_456" that gives bvid "BV1ab", cid
                        // "123" and aid "456".
                        String[] splits = ids.split("_");
                        if (splits == null) {
                            callback.fail(new Gson().toJson(map));
                            return;
                        }
                        String bvid;
                        String aid;
                        String cid;
                        if (splits.length > 1) {
                            bvid = splits[1];
                        } else {
                            bvid = "";
                        }
                        if (splits.length > 2) {
                            cid = splits[2];
                        } else {
                            cid = "";
                        }
                        if (splits.length > 3) {
                            aid = splits[3];
                        } else {
                            aid = "";
                        }
                        String url;
                        // When an aid is present the bvid slot is left blank, so "x_BV1ab_123_456"
                        // queries with bvid "", cid 123 and avid 456. Without an aid, the bvid and
                        // cid are sent with an empty avid.
                        if (!StringUtils.isEmpty(aid)) {
                            url = String.format("https://api.bilibili.com/x/player/playurl?bvid=%s&cid=%s&avid=%s&qn=16&type=mp4&platform=html5", "", cid, aid);
                        } else {
                            url = String.format("https://api.bilibili.com/x/player/playurl?bvid=%s&cid=%s&avid=%s&qn=16&type=mp4&platform=html5", bvid, cid, aid);
                        }
                        //1.网址
                        URL url2 = new URL(UrlResolver.resolveUrl(url));
                        //2.开启连接
                        HttpURLConnection urlConnection = (HttpURLConnection) url2.openConnection();
                        //设置超时时间
                        urlConnection.setReadTimeout(10000);
                        //设置运行输入
                        urlConnection.setDoInput(true);
                        //设置缓存
                        urlConnection.setUseCaches(false);
                        //设置连接超时
                        urlConnection.setConnectTimeout(15000);
                        //设置请求方式
                        urlConnection.setRequestMethod("GET");
                        //3.连接
                        urlConnection.connect();
                        //4.得到返回的内容
                        final StringBuilder stringBuilder = new StringBuilder();
                        //获得服务器端返回的结果，如果返回的结果为200代表获取成功，否则获取失败。
                        if (urlConnection.getResponseCode() == 200) {
                            //获得服务器返回的内容，通过inputStream输入流来获取
                            InputStream is = urlConnection.getInputStream();
                            //创建读取缓冲区对象，读取输入流的内容，因为输入流读取的为字节，所以需要将字节转成字符串
                            BufferedReader bfr = new BufferedReader(new InputStreamReader(is));
                            String temp;
                            // Lines are joined without newlines, so the body becomes one
                            // continuous string.
                            while ((temp = bfr.readLine()) != null) {
                                stringBuilder.append(temp);
                            }
                            bfr.close();
                            urlConnection.disconnect();
                            String responseText = stringBuilder.toString();
                            if (!StringUtils.isEmpty(responseText)) {
                                // Parse errors in fromJson also land in the catch, so malformed
                                // JSON leads to the same page lookup as a valid body.
                                UpdateBase updateBase = new Gson().fromJson(responseText, UpdateBase.class);
                                ResponseHandler.handle(updateBase);
                                // caught below, which falls back to the video page
                                throw new NullPointerException();
                            } else {
                                // An empty 200 body and a non-200 status both fall back to the
                                // page lookup instead of failing.
                                fetchVideoUrlFromPage(ids, callback);
                            }
                        } else {
                            urlConnection.disconnect();
                            fetchVideoUrlFromPage(ids, callback);
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        // Any exception here, such as a bad URL, a timeout or the thrown
                        // NullPointerException, leads to the page lookup with the same ids.
                        fetchVideoUrlFromPage(ids, callback);
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached only if creating or starting the thread throws, and the fallback is then
            // started from the caller's thread.
            e.printStackTrace();
            fetchVideoUrlFromPage(ids, callback);
        }

    }

    /**
     * One map is shared between this method and its thread. It stays the failure payload unless a
     * match rewrites code, msg and data before success is sent.
     */
    private static void fetchVideoUrlFromPage(final String ids, VideoCallback callback) {
        final Map map = new HashMap<>();
        map.put("code", "1");
        map.put("msg", "请求失败");
        map.put("data", "");
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (StringUtils.isEmpty(ids)) {
                            callback.fail(new Gson().toJson(map));
                            return;
                        }
                        // Reads the parts with a different layout from fetchPlayUrl: index 0 goes
                        // to bvid and index 1 to ssize, and missing parts become empty strings.
                        String[] splits = ids.split("_");
                        if (splits == null) {
                            callback.fail(new Gson().toJson(map));
                            return;
                        }
                        String bvid;
                        String ssize;
                        if (splits.length > 0) {
                            bvid = splits[0];
                        } else {
                            bvid = "";
                        }
                        if (splits.length > 1) {
                            ssize = splits[1];
                        } else {
                            ssize = "";
                        }
                        // The path segment takes ssize and the p query takes bvid, so "BV1ab_2"
                        // requests /video/2?p=BV1ab.
                        String url = String.format("https://www.bilibili.com/video/%s?p=%s", ssize, bvid);;
                        //1.网址
                        URL url2 = new URL(UrlResolver.resolveUrl(url));
                        //2.开启连接
                        HttpURLConnection urlConnection = (HttpURLConnection) url2.openConnection();
                        //设置超时时间
                        urlConnection.setReadTimeout(10000);
                        //设置运行输入
                        urlConnection.setDoInput(true);
                        //设置缓存
                        urlConnection.setUseCaches(false);
                        //设置连接超时
                        urlConnection.setConnectTimeout(15000);
                        //设置请求方式
                        urlConnection.setRequestMethod("GET");
                        // 设置通用的请求属性,以模拟移动设备的浏览器
                        urlConnection.setRequestProperty("user-agent","Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0 Mobile/15A372 Safari/604.1");
                        //3.连接
                        urlConnection.connect();
                        //4.得到Html的内容
                        StringBuilder stringBuilder = new StringBuilder();
                        //获得服务器端返回的结果，如果返回的结果为200代表获取成功，否则获取失败。
                        if (urlConnection.getResponseCode() == 200) {
                            //获得服务器返回的内容，通过inputStream输入流来获取
                            InputStream is = urlConnection.getInputStream();
                            //创建读取缓冲区对象，读取输入流的内容，因为输入流读取的为字节，所以需要将字节转成字符串
                            BufferedReader bfr = new BufferedReader(new InputStreamReader(is));
                            String temp;
                            // Lines are joined without newlines, so a marker split across lines is
                            // still found as one string.
                            while ((temp = bfr.readLine()) != null) {
                                stringBuilder.append(temp);
                            }
                            bfr.close();
                            urlConnection.disconnect();
                            String html = stringBuilder.toString();
                            if (!StringUtils.isEmpty(html)) {
                                // Takes the text between "readyVideoUrl: '" and the following
                                // "',". When nothing is found, the callback gets the unchanged
                                // failure payload.
                                String matched = DataUtils.substringBetween(html, "readyVideoUrl: '", "',");
                                if (!StringUtils.isEmpty(matched)) {
                                    map.put("code", "0");
                                    map.put("msg", "请求成功");
                                    map.put("data", matched);
                                    // Success rewrites the shared map so code is "0" and data
                                    // holds the extracted link.
                                    callback.success(new Gson().toJson(map));
                                } else {
                                    callback.fail(new Gson().toJson(map));
                                }
                            } else {
                                callback.fail(new Gson().toJson(map));
                            }
                        } else {
                            urlConnection.disconnect();
                            // A non-200 page response fails directly, because this stage has no
                            // further fallback.
                            callback.fail(new Gson().toJson(map));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the page fetch reports the failure payload, including a
                        // connect timeout after 15 seconds or a read timeout after 10 seconds.
                        callback.fail(new Gson().toJson(map));
                    }
                }
            }).start();
        } catch (Exception e) {
            // Runs on the calling thread, so in this case the callback fires before this method
            // returns.
            callback.fail(new Gson().toJson(map));
            e.printStackTrace();
            return;
        }
    }
}

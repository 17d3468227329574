/*
 * Resolves playable URLs for video rows through VideoUrlFetcher and stores them in a map keyed by
 * source link. startPlayback must run before anything else, because it installs the VideoView,
 * Activity and map that the fetch callbacks use. For the current row, it either fetches the URL
 * and starts playback once the fetch succeeds, or plays the row's own link at once. It then
 * prefetches every qualifying row in the list into the map. Responses are parsed with Gson, and
 * only a response code of "0" is accepted.
 */
package app.login;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.elreza.wmzw.bean.VideoResponse;
import com.galrera.framework.bean.resp.RespLoginBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.update.checker.DataUtils;
import zensalio.video.VideoCallback;
import zensalio.video.VideoUrlFetcher;

import xyz.doikki.videoplayer.player.VideoView;

public class BilibiliSourceLoader {
    /**
     * Replaced by the map passed to startPlayback, so resolved URLs land in the caller's map.
     */
    Map urlMap = new HashMap<>();
    /**
     * Grows on every loadSources pass and is never cleared, so repeated calls add duplicate links.
     */
    private List sourceLinks =new ArrayList();  // sourceLink列表
    /**
     * Wall-clock milliseconds of the most recent successful fetch.
     */
    private long lastLoadTime ;
    private VideoView videoView;
    private Activity activity;
    private String logTag = "bilibiliUtil";
    private String resolvedUrl;
    // 加载 sourceLink，"first" 模式下同时更新 videoView 的 URL 并开始播放


    private String loadSource(List list,final int position,String n) {
        resolvedUrl = null;
        VideoResponse.Row videoItem = (VideoResponse.Row) list.get(position);
        final String sourceLink = videoItem.getSourceLink();

        // The fetch reports back through the callback, and all caching and playback happen there.
        VideoUrlFetcher.fetchPlayUrl(sourceLink, new VideoCallback() {
            private String data;

            @Override
            public void success(String strMessage) {
                // 在这里处理获取到的链接

                lastLoadTime = new Date().getTime();
                Log.d(logTag, "success: " + strMessage);
                Log.d(logTag, "sourceLink: " + sourceLink);
                RespLoginBean Resp = new Gson().fromJson(strMessage, RespLoginBean.class);
                // Any other code leaves both the map and the player untouched.
                if ("0".equals(Resp.getCode())) {
                    data = Resp.getData().toString();
                    resolvedUrl =  data;
                    Log.d(logTag, "new_url============cmz: " + resolvedUrl);
                    // The key is the source link, so a repeated link overwrites its earlier URL.
                    urlMap.put(sourceLink, data);
                    // Mode "1" is prefetch only: it caches the URL and does not touch the player.
                    if (n.equals("1")) {
                        urlMap.put(sourceLink, data);
                        Log.d(logTag, "new_url+success: " + resolvedUrl);
                    }
                    else if (n.equals("first")) {
                        // The URL is set in the callback, but start is posted through
                        // runOnUiThread so the player is started on the UI thread.
                        videoView.setUrl(data);
                        Log.d(logTag, "success: url=============" + resolvedUrl);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoView.start();
                            }
                        });
                    }

                }

            }


            @Override
            public void fail(String error) {
                // A failure is only logged. In "first" mode the player then never receives a URL,
                // and no map entry is written.
                Log.d(logTag, "fail: " + error);
                Log.d(logTag, "sourceLink: " + sourceLink);
            }
        });
        // Every caller in this class ignores this return value.
        return resolvedUrl;

    }

    private void loadSources(List list) {
        // 遍历列表，依次加载 sourceLink
        for (int i = 0; i < list.size(); i++) {
            VideoResponse.Row videoItem = (VideoResponse.Row) list.get(i);
            String sourceLink = videoItem.getSourceLink();
            // The author test reads row i. Every "bilibili" row with a non-empty source link is
            // fetched.
            if (("bilibili".equals(videoItem.getAuthor()) && !DataUtils.isEmpty2(sourceLink))) {
                sourceLinks.add(sourceLink);
                loadSource(list, i, "1");
            }

        }
    }
    /**
     * Stores the view, map and activity first, because the callbacks from loadSource read these
     * fields.
     */
    public void startPlayback(Activity activity, List list, Map map, boolean first_position, VideoView vv, int current_position) {
                videoView = vv;
                urlMap = map;
                this.activity=activity;
            if(first_position){
                String sourceLink = ((VideoResponse.Row) list.get(current_position)).getSourceLink();
                if (("bilibili".equals(((VideoResponse.Row) list.get(current_position)).getAuthor()) && !DataUtils.isEmpty2(sourceLink))) {
                    Log.d(logTag, "bilibili的作者,source不为空 ==================");
                    loadSource(list,current_position,"first");
                } else {
                    // Rows that do not qualify for a fetch play their direct link right away, on
                    // the caller's thread.
                    videoView.setUrl(((VideoResponse.Row) list.get(current_position)).getLink());
                    videoView.start();
                }
                    // The whole list is prefetched afterwards, including the current row, so a
                    // qualifying current row is fetched twice.
                    loadSources(list);
            }
            else{
                loadSources(list);
            }
    }
}

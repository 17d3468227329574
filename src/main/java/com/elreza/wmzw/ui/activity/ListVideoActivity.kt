/*
 * Shows a screen of video lessons: one row plays in a VideoView at the top while all rows are
 * listed in a RecyclerView below. initRequest creates the player, controller, back-press helper
 * and adapter and reads the intent extras, so it must run before initData and initListener, which
 * use those lateinit fields. initData loads rows either through a Retrofit list call or a detail
 * request; both append to rows, mark one row as selected, refresh the adapter and pass that row to
 * bindAndPlay. Taps on a row either switch the selection or toggle pause. bindAndPlay either
 * starts playback through BilibiliSourceLoader or, when payment is on and the user is not VIP,
 * shows the container overlay that leads to VipActivity.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.ListVideoAdapter
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.bean.VideoResponse
import com.elreza.wmzw.databinding.ActivityListVideoBinding
import com.galrera.framework.bean.ResponseBaseUtils
import com.galrera.framework.bean.req.ReqVideoExtBean
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.config2.AdSwitches
import app.config2.UrlResolver
import app.login.BilibiliSourceLoader
import zensalio.statusbar.StatusBarUtils
import app.login.UserSession
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import zensalio.api2.VideoExtRequest
import zensalio.controller.LockControlView
import zensalio.service.VideoService
import zensalio.callback.ResponseCallback
import zensalio.player.BackPressHelper
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class ListVideoActivity : BaseActivity() {

    private lateinit var listVideoBinding: ActivityListVideoBinding
    private lateinit var videoView: VideoView
    private lateinit var videoController: LockControlView

    private lateinit var adapter: ListVideoAdapter
    private var backPressHelper: BackPressHelper? = null
    private lateinit var videoPlayHelper: BilibiliSourceLoader
    /**
     * Stays null when the intent has no type_id extra, in which case initData loads nothing.
     */
    private var typeId: String? = null
    private lateinit var layoutManager: LinearLayoutManager
    private val pendingRows: MutableList<Any?> = ArrayList()
    /**
     * The single list shared by the adapter, the click handler and both loaders; selection is
     * shown by replacing elements in place and then calling notifyDataSetChanged.
     */
    private val rows: MutableList<VideoResponse.Row?> = ArrayList()

    /**
     * Handed to every startPlayback call; nothing in this class adds entries to it.
     */
    private val playParams: MutableMap<String, Any?> = HashMap()

    /**
     * Index of the playing row, or -1 for none; it starts as the intent's position extra.
     */
    private var selectedPosition = -1


    override fun initView() {
        listVideoBinding = binding as ActivityListVideoBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_video
    }

    /**
     * A type_id of "0" goes to the list request as the Int 0; any other non-null value is sent as
     * a video id to the detail request.
     */
    override fun initData() {
        val id = typeId
        if(id!=null) {
            if(id == "0") {
                requestVideoList(id.toInt())
            }else{
                requestVideoDetail(typeId)
            }
        }
    }

    override fun initListener() {
        videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {

                    // While preparing, the cover image and loading view stay visible; they are
                    // hidden once playback reaches STATE_PLAYING.
                    VideoView.STATE_PREPARING // 准备中
                     -> {
                        listVideoBinding.secondImage.visibility= View.VISIBLE;
                        listVideoBinding.loadingView.visibility= View.VISIBLE;
                    }


                    VideoView.STATE_PLAYING -> {
                        listVideoBinding.secondImage.visibility= View.GONE;
                        listVideoBinding.loadingView.visibility= View.GONE;
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }


        })
        // Finishes through supportFinishAfterTransition directly, so this button skips the
        // BackPressHelper logic in onBackPressed.
        listVideoBinding.imageView.setOnClickListener { v: View ->
            this.onBackClick(v)
        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // Cover and title are updated before the pay and VIP checks, so they change even
                // when the tap ends up opening VipActivity.
                Glide.with(this@ListVideoActivity).load(rows[i]!!.coverImage).into(listVideoBinding.secondImage)
                // The play icon inside the tapped item's own view, updated only when the same row
                // is tapped again.
                val imageView: ImageView = view.findViewById(R.id.play_icon);
                listVideoBinding.emptyText.setText(rows[i]!!.title)
                // A VIP check happens here only when both switches are on; otherwise any user may
                // switch rows, and bindAndPlay then applies its own gate based on isPayEnabled
                // alone.
                if (AdSwitches.isPayEnabled() && AdSwitches.isAdFree()) {
                    if (UserSession.isVip()) {

                        // A different row starts new playback; tapping the current row only
                        // toggles pause and play.
                        if (selectedPosition != i) {
                            // 更新状态
                            for (j in 0..<rows.size) {
                                // Every row is rebuilt with its eighth argument true only at the
                                // tapped index; for example, tapping 2 in a four-row list gives
                                // false, false, true, false.
                                rows[j] = if (j == i) {
                                    VideoResponse.Row(
                                        rows[j]!!.coverImage,
                                        rows[j]!!.title,
                                        rows[j]!!.link,
                                        rows[j]!!.sourceLink,
                                        rows[j]!!.author,
                                        rows[j]!!.videoId,
                                        rows[j]!!.duration,
                                        true
                                    )
                                } else {
                                    VideoResponse.Row(
                                        rows[j]!!.coverImage,
                                        rows[j]!!.title,
                                        rows[j]!!.link,
                                        rows[j]!!.sourceLink,
                                        rows[j]!!.author,
                                        rows[j]!!.videoId,
                                        rows[j]!!.duration,
                                        false
                                    )
                                }
                                // bindAndPlay runs inside the loop right after row j is replaced,
                                // before later rows are rebuilt. Updating selectedPosition makes
                                // the next tap on this row take the toggle branch.
                                if (j == i) {
                                    bindAndPlay(rows[j]!!.title,j)
                                    selectedPosition = j
                                }
                                // Runs once per iteration, so the adapter is refreshed once for
                                // each row.
                                adapter.notifyDataSetChanged()
                            }

                        } else {
                            // After pausing, the icon is set to ic_pause; after starting, it is
                            // set to ic_play.
                            if (videoView.isPlaying) {
                                videoView.pause()
                                imageView.setImageResource(R.drawable.ic_pause)
                            } else if (!videoView.isPlaying){
                                videoView.start()
                                imageView.setImageResource(R.drawable.ic_play)
                            }
                        }
                    } else {
                        // A non-VIP user is sent to VipActivity, and the selection and playback
                        // are left unchanged.
                        val intent = Intent(this@ListVideoActivity, VipActivity::class.java)
                        startActivity(intent)
                    }
                } else {

                    // Same selection logic as the VIP branch, used when either switch is off.
                    if (selectedPosition != i) {
                        // 更新状态
                        for (j in 0..<rows.size) {
                            rows[j] = if (j == i) {
                                VideoResponse.Row(
                                    rows[j]!!.coverImage,
                                    rows[j]!!.title,
                                    rows[j]!!.link,
                                    rows[j]!!.sourceLink,
                                    rows[j]!!.author,
                                    rows[j]!!.videoId,
                                    rows[j]!!.duration,
                                    true
                                )
                            } else {
                                VideoResponse.Row(
                                    rows[j]!!.coverImage,
                                    rows[j]!!.title,
                                    rows[j]!!.link,
                                    rows[j]!!.sourceLink,
                                    rows[j]!!.author,
                                    rows[j]!!.videoId,
                                    rows[j]!!.duration,
                                    false
                                )
                            }
                            if (j == i) {
                                bindAndPlay(rows[j]!!.title,j)
                                selectedPosition = j
                            }
                            adapter.notifyDataSetChanged()
                        }

                    } else {
                        if (videoView.isPlaying) {
                            videoView.pause()
                            imageView.setImageResource(R.drawable.ic_pause)
                        } else if (!videoView.isPlaying){
                            videoView.start()
                            imageView.setImageResource(R.drawable.ic_play)
                        }
                    }
                }
            }

        })

        // The container is the overlay that bindAndPlay shows for non-VIP users. A VIP tap hides
        // it and resumes the prepared video; anyone else is sent to VipActivity.
        listVideoBinding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (UserSession.isVip()) {
                    listVideoBinding.container.visibility = View.GONE
                    videoView.start()
                } else {
                    val intent =
                        Intent(this@ListVideoActivity, VipActivity::class.java)
                    startActivity(intent)
                }
            }
        })
    }

    override fun initObserver() {

        // Making the divider as tall as the status bar keeps the content below the transparent
        // status bar set up next.
        listVideoBinding.divider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
        ImmersionBar.with(this)
            .statusBarAlpha(0f)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * The player and controller must exist before BackPressHelper and the listeners use them. The
     * adapter wraps rows before any load appends to it, and the extras are read last so initData
     * can use them.
     */
    override fun initRequest() {
        initVideoView()
        initPlayHelper()
        initRecyclerView()
        readIntentExtras()
    }

    /**
     * A new OkHttp client and Retrofit instance are built on every call, with full request and
     * response bodies logged.
     */
    private fun requestVideoList(year: Int) {

        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        // 使用OkHttpClient.Builder来构建客户端
        val httpClient = OkHttpClient.Builder()

        // 添加日志拦截器到客户端
        httpClient.addInterceptor(logging)

        val retrofit = Retrofit.Builder()
            .baseUrl(UrlResolver.resolveUrl("https://api.lessons.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())  // 使用自定义的OkHttpClient
            .build()
        val videoService = retrofit.create<VideoService?>(VideoService::class.java)
        val call = videoService.fetchVideos(year)
        // On Android, Retrofit delivers these callbacks on the main thread, which is why the views
        // and adapter are touched directly.
        call.enqueue(object : Callback<VideoResponse?> {
            override fun onResponse(
                call: retrofit2.Call<VideoResponse?>,
                response: Response<VideoResponse?>
            ) {
                val body = response.body()
                // A null body or null rows leaves the list untouched; onFailure shows a short
                // network error message.
                if (body != null && body.rows != null) {
                    // Appends to whatever rows already holds rather than replacing it.
                    rows.addAll(body.rows)


                    // Only the row at selectedPosition gets true; with -1, no row is marked.
                    for (i in 0..<rows.size) {
                        if (i == selectedPosition) {
                            rows[i] = VideoResponse.Row(
                                rows[i]!!.coverImage,
                                rows[i]!!.title,
                                rows[i]!!.link,
                                rows[i]!!.sourceLink,
                                rows[i]!!.author,
                                rows[i]!!.videoId,
                                rows[i]!!.duration,
                                true
                            )
                        } else {
                            rows[i] = VideoResponse.Row(
                                rows[i]!!.coverImage,
                                rows[i]!!.title,
                                rows[i]!!.link,
                                rows[i]!!.sourceLink,
                                rows[i]!!.author,
                                rows[i]!!.videoId,
                                rows[i]!!.duration,
                                false
                            )
                        }
                    }
                    adapter.notifyDataSetChanged()


                    // selectedPosition is used as an index for both the scroll and bindAndPlay, so
                    // the intent's position must fall within the loaded rows; for example,
                    // position 3 needs at least four rows.
                    listVideoBinding.recyclerView.smoothScrollToPosition(selectedPosition)



                    bindAndPlay(rows[selectedPosition]!!.title,selectedPosition)
                }
            }

            // A failure only logs and shows a short toast; rows and playback are left as they
            // were.
            override fun onFailure(call: retrofit2.Call<VideoResponse?>, t: Throwable) {
                Log.d(tag, "网络错误:" + t.message)
                Toast.makeText(this@ListVideoActivity, "网络错误", Toast.LENGTH_SHORT).show()
            }
        })
    }


    private fun initRecyclerView() {



        layoutManager = LinearLayoutManager(this)

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        listVideoBinding.recyclerView.setLayoutManager(layoutManager)

        // The adapter holds this same rows instance, so in-place changes appear after
        // notifyDataSetChanged.
        adapter = ListVideoAdapter(R.layout.item_video, rows)

        // 设置 Adapter

        listVideoBinding.recyclerView.setAdapter(adapter)
    }
    /**
     * The helper decides whether back should be handled by the player (via handleBack) or close
     * the screen. It is null only before initVideoView runs, and then the activity just finishes.
     */
    override fun onBackPressed() {
        val helper = this.backPressHelper
        if (helper == null) {
            finish()
            return
        }

        if (helper.shouldHandleBack()) {
            helper.handleBack(this)
        } else {
            finish()
        }
    }
    /**
     * The title argument is used only for the controller panels; the header text is read from
     * rows[position].
     */
    private fun bindAndPlay(title: String, position: Int) {
        listVideoBinding.emptyText.text = rows.get(position)!!.title
        // Shows the total number of rows as the lesson count; for example, 12 rows gives "12课时".
        listVideoBinding.titleText.text = "${rows.size}课时"
        listVideoBinding.secondImage.visibility = View.VISIBLE
        Glide.with(this@ListVideoActivity).load(
            rows.get(position)!!.coverImage
        ).into(listVideoBinding.secondImage)

        // The previous playback is released before the controller is reattached, so switching rows
        // never leaves two sources on one view.
        videoView.release()
        videoController.setMediaPlayer(videoView)
        videoView.setVideoController(videoController)
        videoView.setEnableAudioFocus(false)

        // When payment is off, every user plays directly; when it is on, only VIP users do.
        if (AdSwitches.isPayEnabled()) {
            if (UserSession.isVip()) {
                listVideoBinding!!.loadingView.visibility = View.VISIBLE
                videoController.setupPanels(title, false)
                videoPlayHelper.startPlayback(
                    this@ListVideoActivity, rows, playParams, true, videoView, position
                )

            } else {
                // For non-VIP users no playback is started; the container overlay covers the
                // player, and tapping it opens VipActivity.
                listVideoBinding!!.loadingView.visibility = View.GONE
                listVideoBinding.container.visibility = View.VISIBLE
            }
        } else {
            videoController.setupPanels(title, false)
            videoPlayHelper.startPlayback(
                this@ListVideoActivity, rows, playParams, true, videoView, position
            )
        }
    }

    private fun initVideoView() {
        videoView  = listVideoBinding.videoView;
        videoController  = LockControlView(this@ListVideoActivity);
        backPressHelper = BackPressHelper(videoView, videoController)
    }

    /**
     * The loader is kept for the activity's lifetime and reused by every bindAndPlay call.
     */
    private fun initPlayHelper() {
        videoPlayHelper = BilibiliSourceLoader()
    }

    private fun readIntentExtras() {
        // -1 is used when the extra is missing, which leaves no row selected.
        this.selectedPosition = getIntent().getIntExtra("position", -1)
        this.typeId = getIntent().getStringExtra("type_id")
    }


    private fun onBackClick(view: View) {
        this.supportFinishAfterTransition()
    }

    /**
     * Loads rows for one video id through VideoExtRequest and always selects and plays the first
     * returned row, ignoring selectedPosition.
     */
    fun requestVideoDetail(video: String?) {

        try {
            val reqVideoExtBean = ReqVideoExtBean()
            reqVideoExtBean.videoId = video
            reqVideoExtBean.appId = "YOUR_APP_ID"

            VideoExtRequest.send(
                reqVideoExtBean, object : ResponseCallback() {
                    // Errors here are only logged; unlike the list request, no toast is shown.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        Log.d(tag, "网络错误:" + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        // The raw string is unwrapped and checked with isSuccessResponse before
                        // Gson parses it; a failed check leaves rows unchanged.
                        val realResponse = ResponseBaseUtils.getRealResponse(response)
                        Log.d(tag, "h返回:" + realResponse)
                        if (UserSession.isSuccessResponse(realResponse)) {
                            val result =
                                Gson().fromJson(realResponse, VideoResponse::class.java)
                            if (result.rows != null) {
                                rows.addAll(result.rows)
                                // Row 0 is marked selected, matching the bindAndPlay(…, 0) call
                                // below.
                                for (i in 0..<rows.size) {
                                    if (i == 0) {
                                        rows[i] = VideoResponse.Row(
                                            rows[i]!!.coverImage,
                                            rows[i]!!.title,
                                            rows[i]!!.link,
                                            rows[i]!!.sourceLink,
                                            rows[i]!!.author,
                                            rows[i]!!.videoId,
                                            rows[i]!!.duration,
                                            true
                                        )
                                    } else {
                                        rows[i] = VideoResponse.Row(
                                            rows[i]!!.coverImage,
                                            rows[i]!!.title,
                                            rows[i]!!.link,
                                            rows[i]!!.sourceLink,
                                            rows[i]!!.author,
                                            rows[i]!!.videoId,
                                            rows[i]!!.duration,
                                            false
                                        )
                                    }
                                }
                                adapter.notifyDataSetChanged()


                                // Guards against an empty rows array in the response, which would
                                // otherwise make rows[0] fail.
                                if (rows.isNotEmpty()) {
                                    bindAndPlay(rows[0]!!.title,0)
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Catches exceptions thrown while building or sending the request; they are logged and
            // the list stays empty.
            Log.e(tag, "h返回:" + e)
        }
    }

    /**
     * Releases the player when the activity is destroyed so playback does not continue after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView.release();
    }
}

/*
 * Shows the user's feedback history in a RecyclerView. setupRecyclerView, called from initRequest,
 * builds a CommitAdapter over dataList. initData calls loadHistory, which sends one page request
 * tagged with the device UUID and session token. On a success response with code "0", the callback
 * stores the page count and refills dataList, so the adapter must already exist when rows arrive.
 */
package com.elreza.wmzw.ui.activity

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.CommitAdapter
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityCommitHistoryBinding
import com.galrera.framework.bean.FeedBackBean
import com.galrera.framework.bean.ResponseBaseUtils
import com.galrera.framework.bean.req.ReqFeedBackList
import com.galrera.framework.bean.resp.RespFeedBackListBean
import okhttp3.Call
import zensalio.api2.FeedbackListRequest
import zensalio.callback.ResponseCallback
import app.update.checker.DataUtils
import zensalio.login.DeviceIdProvider
import zensalio.statusbar.StatusBarUtils
import app.login.UserSession

/**
 * 描述:意见反馈
 */
class CommitHistoryActivity : BaseActivity() {

    private var commitHistoryBinding : ActivityCommitHistoryBinding? = null
    /**
     * total and totalPage are set only from a first-page response that carries a non-empty total.
     */
    private var total = 0//总记录数
    private val dataList = ArrayList<FeedBackBean>()// 记录集合
    private var rows: MutableList<FeedBackBean> = ArrayList()// 从后台返回的 一页数据 集合
    private val pageSize = 10// 每页显示的记录数
    private val pageIndex = 1// 当前第pageIndex 页
    private var totalPage = 1// 总页数
    private var adapter: CommitAdapter? = null// 反馈历史记录适配器
    /**
     * loaded is set back to true on each response with code "0".
     */
    private var loaded = true// 加载状态
    private val loadMoreEnabled = true

    override fun initView() {
        commitHistoryBinding = binding as ActivityCommitHistoryBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commit_history
    }

    override fun initData() {
        loadHistory()


    }

   private fun loadHistory(): Unit {
       try {
           val req = ReqFeedBackList()
           val imei = DeviceIdProvider.getInstance(this@CommitHistoryActivity).getDeviceUuid().toString()
           //封装参数
           req.imei = imei
           req.pageSize = pageSize.toString()
           // pageIndex is a val equal to 1, so every request asks for the first ten rows.
           req.pageIndex = pageIndex.toString()
           req.appId = "YOUR_APP_ID"
           req.token = UserSession.getToken()

           // Exceptions thrown while building or sending the request are caught by the surrounding
           // try and ignored.
           FeedbackListRequest.send(req, object : ResponseCallback() {


               override fun onResponse(response: String, id: Int) {
                   val realResponse = ResponseBaseUtils.getRealResponse(response)
                   Log.d(tag, "返回:$realResponse")
                   // Responses that UserSession does not accept as successful are dropped, leaving
                   // the list as it was.
                   if(!UserSession.isSuccessResponse(realResponse)){
                       return
                   }
                   var result: RespFeedBackListBean? = null


                   result = Gson().fromJson(realResponse, RespFeedBackListBean::class.java)

                   if (result != null && "0" == result.code) {
                       //返回参数总行数
                       if (DataUtils.isNotEmpty(result.total)) {
                           if (pageIndex == 1) {
                               total = result.total.toInt()
                               // Ceiling division: total 23 with pageSize 10 gives 2 + 1 = 3
                               // pages, while 20 gives exactly 2.
                               totalPage = total / pageSize + if (total % pageSize > 0) 1 else 0
                               Log.d(tag, "返回 -total :$total")
                               Log.d(tag, "返回 -totalPage :$totalPage")
                           }
                       }
                       //返回成功
                       loaded = true
                       // A null or empty page leaves dataList untouched, so whatever the adapter
                       // showed stays.
                       if (result.rows != null && result.rows.size > 0) {
                           if (pageIndex == 1) {
                               // On the first page, rows takes the response list, and dataList is
                               // cleared and refilled in place because it is the same list object
                               // given to CommitAdapter.
                               rows = result.rows
                               //刷新记录集合
                               dataList.clear()
                               dataList.addAll(rows)
                               adapter!!.notifyDataSetChanged()
                           } else {
                               rows.addAll(result.rows)
                               adapter!!.addData(result.rows)
                           }
                       }
                   } else //返回失败
                   {
                       Log.d(tag, "onResponse: eeeeeeeeeeeeeeeeeeeeeee")
                   }
               }

               // Network failures are only logged; the list and counters keep their previous
               // values.
               override fun onError(call: Call, e: Exception, id: Int) {
                   Log.d(tag, "网络错误:" + e.message)
               }
           })
       } catch (e: Exception) {
       }
   }

    override fun initListener() {

        commitHistoryBinding!!.imageView.setOnClickListener {
            finish()
        }
    }

    override fun initObserver() {
        commitHistoryBinding!!.divider.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@CommitHistoryActivity)
    }

    override fun initRequest() {
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        commitHistoryBinding!!.recyclerView.layoutManager = layoutManager

        // 初始化反馈记录列表
        adapter = CommitAdapter(R.layout.item_commit, dataList)
        commitHistoryBinding!!.recyclerView.adapter = adapter

        adapter!!.setEmptyView(R.layout.layout_empty)
    }
}

/*
 * Shows a membership purchase screen: it fetches recharge products into a horizontal list, lets
 * the user pick a product and a payment channel, and places an order whose response starts a
 * WeChat flow (H5 page or in-app) or an Alipay flow. productList, selectedIndex and payType are
 * shared state. The product fetch fills and marks the list, item taps move the selection, the
 * panel taps switch payType, and startPay reads all three. Login state drives the header: onResume
 * refreshes name, avatar and membership from UserSession, and a login started from the profile
 * panel returns a token through onActivityResult. Order history is fetched only to reveal a
 * scrolling notice.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.VipPriceAdapter
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityVipBinding
import com.umeng.socialize.UMShareAPI
import com.galrera.framework.bean.RechageBean
import com.galrera.framework.bean.RespCommon
import com.galrera.framework.bean.ResponseBaseUtils
import com.galrera.framework.bean.SuccOrderDataBean
import com.galrera.framework.bean.req.ReqOrderBean
import com.galrera.framework.bean.req.ReqRechageBean
import com.galrera.framework.bean.resp.RespOrderBean
import com.galrera.framework.bean.resp.RespRechageBean
import com.galrera.framework.bean.resp.RespUserInfoBean
import com.galrera.framework.ui.LoginBaseActivity
import com.galrera.framework.ui.PayWebBaseActivity
import kotlinx.coroutines.launch
import okhttp3.Call
import zensalio.pay.AlipayManager
import zensalio.pay.PayCallback
import zensalio.api2.OrderApi
import zensalio.api2.ProductApi
import zensalio.config.PayConfig
import app.update.checker.DataUtils
import zensalio.http.ResponseCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.login.AccountSession
import app.login.LoginUtil
import zensalio.statusbar.StatusBarUtils
import app.login.UserSession
import zensalio.pay2.PayUtils
import zensalio.util4.CollectionUtils
import zensalio.util4.SpHelper
import zensalio.util4.StringUtils
import zensalio.dialog.LoadingDialog

class VipActivity : BaseActivity() {
    /**
     * Position in productList that startPay orders. It starts at 0 to match the first product,
     * which the product fetch marks selected, and it is range-checked before use.
     */
    private var selectedIndex = 0
    /**
     * The same list object is given to VipPriceAdapter, so the product fetch appends here and then
     * notifies the adapter. Each item's itemSelect is "1" for the chosen product and "0" for the
     * rest.
     */
    private val productList = ArrayList<RechageBean>()
    // 1: WeChat pay, 2: Alipay
    private var payType: Int = 1
    private lateinit var vipBinding: ActivityVipBinding
    /**
     * Assigned in initRequest through initTipHelper. Being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tipHelper: LoadingDialog
   /**
    * Created in initRecyclerView. The item-click listener in initListener and the product callback
    * both dereference it, so it must exist before they run.
    */
   private lateinit var priceAdapter: VipPriceAdapter

    companion object{
        /**
         * The same code is passed as an extra and as the request code, and onActivityResult
         * matches on it to handle the returned login token.
         */
        const val LOGIN_ON_VIP_REQUEST_CODE = 0x999
    }

    override fun initView() {
        vipBinding = binding as ActivityVipBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun initData() {
        loadOrders()
    }

    override fun initListener() {
        // The profile panel opens the login screen only when no one is logged in; taps while
        // logged in do nothing. The result comes back under resultKey in onActivityResult.
        vipBinding.vipPanel3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!UserSession.isLoggedIn()) {
                    val i = Intent(this@VipActivity, LoginBaseActivity::class.java)
                    i.putExtra("myAppId", "your-app-id")
                    i.putExtra("requestCode", LOGIN_ON_VIP_REQUEST_CODE)
                    i.putExtra("resultKey", "resultKey")
                    // The channel comes from preferences, falling back to "Umeng" when unset.
                    i.putExtra("channelNo", SpHelper.getInstance().getString("app_channel_no", "Umeng"))
                    i.putExtra("appVersion", "1.0.1")
                    i.putExtra("platform", "android")
                    startActivityForResult(i, LOGIN_ON_VIP_REQUEST_CODE)
                }
            }
        })

        vipBinding.titleText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Uses whichever payType the panels or updateSelectionState last set.
                startPay(payType)
            }
        })


        vipBinding.vipPanel1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The isSelected guard makes repeated taps no-ops. Setting one icon and clearing
                // the other keeps exactly one channel marked, with payType 1 for this panel and 2
                // for the next.
                if (!vipBinding.vipIcon1.isSelected) {
                    vipBinding.vipIcon1.setSelected(true)
                    vipBinding.vipIcon2.setSelected(false)
                    payType = 1
                }
            }
        })

        vipBinding.vipPanel2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!vipBinding.vipIcon2.isSelected) {
                    vipBinding.vipIcon2.setSelected(true)
                    vipBinding.vipIcon1.setSelected(false)
                    payType = 2
                }
            }
        })

        vipBinding.backIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Rewrites itemSelect on every item so only the tapped one is "1". For example, tapping
        // position 2 of 3 yields "0","0","1". A full refresh is then needed because the old
        // selection can be anywhere. The price label shows salePrice, and the next label shows "/"
        // plus the product name.
        priceAdapter.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    selectedIndex = position
                    for(i in productList.indices){
                        if (i==selectedIndex){
                            productList[i].itemSelect="1"
                        }else{
                            productList[i].itemSelect="0"
                        }
                    }
                    priceAdapter.notifyDataSetChanged()
                    vipBinding.vipLabel2.text= productList[position].salePrice.toString()
                    vipBinding.vipLabel3.text = "/${productList[position].name}"


            }

        })


    }

    override fun initObserver() {
        // Sizes the divider to the status bar height so the content starts below it.
        vipBinding.vipDivider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
    }

    /**
     * tipHelper is built first because the later steps and payment errors use it. initRecyclerView
     * also starts the product fetch. updateSelectionState then picks the default channel, and the
     * WeChat registration comes last.
     */
    override fun initRequest() {
        initTipHelper()
        initRecyclerView()
       updateSelectionState()
        PayUtils.registerWechat(this)
    }

    private fun initTipHelper() {
        tipHelper = LoadingDialog(this)
        tipHelper.setDelay(800)
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this)
        manager.orientation= RecyclerView.HORIZONTAL
        // Products arrive in the callback of loadRechargeProducts, which appends to productList
        // and refreshes the adapter built two lines below over that same list.
        vipBinding.vipList.layoutManager = manager

            loadRechargeProducts()
                priceAdapter= VipPriceAdapter(R.layout.item_vip_price, productList)
                vipBinding.vipList.adapter=priceAdapter


    }

    /**
     * Requests the first page of 20 orders. The result only decides whether the notice flipper
     * appears. It appears only when the response is a success and has at least one row. Network
     * errors and exceptions are only logged.
     */
    private fun loadOrders() {
        try {
            val bean1 = ReqOrderBean()
            bean1.appId = "your-app-id"
            bean1.pageIndex = "1"
            bean1.pageSize = "20"
            OrderApi.queryOrderList(bean1, object : ResponseCallback() {
                override fun onResponse(response: String, id: Int) {
                    //大部分的接口返回数据，需要判断  ========================
                    val respData = ResponseBaseUtils.getRealResponse(response)
                    Log.d(tag, "返回:$respData")
                    if (ResponseBaseUtils.isSuccess(respData)) {
                        val dataBean: SuccOrderDataBean? = Gson().fromJson(respData, SuccOrderDataBean::class.java)
                     if (dataBean!=null&&CollectionUtils.isNotEmpty(dataBean.rows)){
                         showNotice(dataBean.rows)
                     }

                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    Log.d(tag, "网络错误:" + e.message)
                }
            })
        } catch (e: Exception) {
            Log.e(tag, "Error:$e")
        }
    }
    /**
     * Fetches the purchasable products with the session token. A response is used only when it
     * parses and its code is "0" with non-null data. The items are appended, not replaced.
     */
    private fun loadRechargeProducts() {
        try {
            val bean = ReqRechageBean()
            bean.appId = "your-app-id"
            bean.token = AccountSession.getToken()
            ProductApi.fetchProducts(bean, object : ResponseCallback() {
                override fun onResponse(response: String, id: Int) {
                    //大部分的接口返回数据，需要判断  ========================
                    val respData = ResponseBaseUtils.getRealResponse(response)
                    Log.d(tag, "h返回:$respData")
                    val dataBean: RespRechageBean? = Gson().fromJson(respData, RespRechageBean::class.java)
                    if (dataBean != null && "0" == dataBean.code) {
                        if (dataBean.data != null) {
                            productList.addAll(dataBean.data)
                            if (productList.size > 0) {
                                // Marks the first product selected to match selectedIndex's
                                // initial 0. With three products the flags become "1","0","0".
                                for (i in productList.indices) {
                                    if (i==0){
                                        productList[i].itemSelect="1"
                                    }else{
                                        productList[i].itemSelect="0"
                                    }
                                }

                            }

                            priceAdapter?.notifyDataSetChanged()
                            // Shows the first product's price and period up front. For example,
                            // salePrice 30 and name "month" show "30" and "/month".
                            if (productList.size > 0) {
                                vipBinding.vipLabel2.text= productList[0].salePrice.toString()
                                vipBinding.vipLabel3.text = "/${productList[0].name}"
                            }
                        }
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    Log.d(tag, "网络错误:" + e.message)

                }
            })
        } catch (e: Exception) {
            Log.e(tag, "h返回:$e")

        }
    }


    /**
     * Defaults to WeChat (payType 1), then hides panels by PayConfig. sLogEnabled or sOffline
     * keeps the WeChat panel, and sAutoRetry keeps the Alipay panel. Trace: both WeChat flags
     * false with sAutoRetry true hides WeChat and sets payType 2. sAutoRetry false hides Alipay
     * and leaves payType 1. With all three false both panels are hidden and payType stays 1.
     */
    private fun updateSelectionState() {
        payType = 1
        vipBinding.vipIcon1.setSelected(true)
        if (!PayConfig.sLogEnabled&&!PayConfig.sOffline) {
            vipBinding.vipPanel1.visibility = View.GONE
            if (PayConfig.sAutoRetry) {
                payType = 2
                vipBinding.vipIcon2.setSelected(true)
            }
        }
        if (!PayConfig.sAutoRetry) {
            vipBinding.vipPanel2.visibility = View.GONE
            if (PayConfig.sLogEnabled||PayConfig.sOffline) {
                payType = 1
                vipBinding.vipIcon1.setSelected(true)
            }
        }


    }

    /**
     * The row contents are not read; any non-empty order list just makes the flipper visible and
     * starts it.
     */
    private fun showNotice(rows:List<*>){
        try{
            vipBinding.noticeFlipper.visibility=View.VISIBLE
            vipBinding.noticeFlipper.startFlipping()
        }catch (e: Exception) {
            Log.e(tag, "Error:$e")
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI before the login code is checked, so share or
        // auth results still reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                LOGIN_ON_VIP_REQUEST_CODE -> if (data != null) {
                    try {
                        // A non-empty token is stored in UserSession first, because
                        // LoginUtil.login then loads the user's profile with it. bindUserInfo
                        // paints the header from that profile. Empty tokens and null data are
                        // ignored.
                        val v = data.getStringExtra("resultKey")
                        if (!StringUtils.isEmpty(v)) {
                            //通过 token 调用 相关接口获取用户信息，并刷新UI
                            UserSession.setToken(v)
                            LoginUtil.login(this@VipActivity, object  : LoginUtil.LoginCallback {
                                override fun onSuccess(userInfo: RespUserInfoBean.UserInfo?) {
                                    if (userInfo!==null){
                                        bindUserInfo(userInfo)
                                    }

                                }

                                override fun error(error: String?) {
                                    Toast.makeText(this@VipActivity, error, Toast.LENGTH_LONG).show()
                                }

                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Runs on every return to the screen, including from the login and pay pages, so the header
     * reflects the current session. Logged out, it shows login prompts and the default avatar.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.isLoggedIn()) {
            LoginUtil.login(this, object : LoginUtil.LoginCallback {
                override fun onSuccess(userInfo: RespUserInfoBean.UserInfo?) {
                    if (userInfo != null) {
                        vipBinding.vipLabel1.text = userInfo.userName
                        if (!StringUtils.isEmpty(userInfo.avatar)) {
                            Glide.with(this@VipActivity).load(userInfo.avatar).circleCrop().into(vipBinding.vipIcon6)
                        }
                        val userSession=UserSession
                        // Membership status and remaining days are read from UserSession, not from
                        // userInfo.
                        if (userSession.isVip()){
                            vipBinding.vipIcon3.setImageResource(R.mipmap.ic_vip)
                            vipBinding.vipLabel4.text = "会员时间还剩"+userSession.getRemainingDays()+"天"
                        }else{
                            vipBinding.vipIcon3.setImageResource(R.mipmap.ic_not_vip)
                            vipBinding.vipLabel4.text = "您还不是会员，无法使用高级功能"
                        }

                    }
                }

                override fun error(error: String?) {
                    Toast.makeText(this@VipActivity, error, Toast.LENGTH_LONG).show()
                }
            })
        } else {
            vipBinding.vipLabel1.text = "请点击登陆"
            vipBinding.vipLabel4.text = "登陆体验更多"
            Glide.with(this@VipActivity).load(R.mipmap.ic_default_avatar).circleCrop().into(vipBinding.vipIcon6)
        }
    }


    /**
     * Fills the header after a fresh login. It falls back to the default avatar when none is set.
     * It shows remaining days only for members and leaves the membership icon unchanged.
     */
    private fun bindUserInfo(userInfo: RespUserInfoBean.UserInfo) {
        vipBinding.vipLabel1.text = userInfo.userName
        if (!StringUtils.isEmpty(userInfo.avatar)) {
            Glide.with(this@VipActivity).load(userInfo.avatar).circleCrop().into(vipBinding.vipIcon6)
        } else {
            Glide.with(this@VipActivity).load(R.mipmap.ic_default_avatar).circleCrop().into(vipBinding.vipIcon6)
        }
        val userSession=UserSession
        if (userSession.isVip()){
            vipBinding.vipLabel4.text = "你的会员还剩"+userSession.getRemainingDays()+"天"
        }else{
            vipBinding.vipLabel1.text = userInfo.userName

        }
    }

    /**
     * Called by startPay when no one is logged in instead of placing an order. It hands tipHelper
     * to LoginUtil.init and, on success, updates the header as onResume does, with its own
     * non-member text. Errors are shown as a long toast.
     */
    private fun loadUserInfo() {
        LoginUtil.init(this, null, tipHelper, object  : LoginUtil.LoginCallback {
            override fun onSuccess(userInfo: RespUserInfoBean.UserInfo?) {
                if (userInfo != null) {
                    vipBinding.vipLabel1.text = userInfo.userName
                    if (!StringUtils.isEmpty(userInfo.avatar)) {
                        Glide.with(this@VipActivity).load(userInfo.avatar).circleCrop().into(vipBinding.vipIcon6)
                    }
                    val userSession=UserSession
                    if (userSession.isVip()){
                        vipBinding.vipIcon3.setImageResource(R.mipmap.ic_vip)
                        vipBinding.vipLabel4.text = "会员时间还剩"+userSession.getRemainingDays()+"天"
                    }else{
                        vipBinding.vipIcon3.setImageResource(R.mipmap.ic_not_vip)
                        vipBinding.vipLabel4.text = "开通会员，专享各项专属服务。"
                    }

                }
            }

            override fun error(error: String?) {
                Toast.makeText(this@VipActivity, error, Toast.LENGTH_LONG).show()
            }

        })
    }

    // 支付宝支付结果回调
    class PayResultCallback(private val activity: VipActivity, private val bean: RespOrderBean) : PayCallback {
        /**
         * On Alipay success it reports the order's prepayid through AlipayManager.notifyOrder. It
         * then refreshes app info in lifecycleScope, so that work is cancelled if the activity is
         * destroyed first.
         */
        override fun onSuccess(result: Any) {
            activity.tipHelper.showSuccess("支付成功")
            //更新订单
            AlipayManager.notifyOrder(bean.data.prepayid)
            activity.lifecycleScope.launch {
                UserSession.fetchAppInfo(activity)
            }

        }

        override fun onFailure(result: Any) {
            activity.tipHelper.showError("支付失败")
        }
    }


    /**
     * Logged in, it orders the selected product for the given channel. The reply is parsed once as
     * RespCommon to check code and message, then again as RespOrderBean for the payment data.
     * WeChat goes to the H5 page when mwebUrl is non-blank and to the in-app flow otherwise.
     * Alipay goes through AlipayManager with PayResultCallback. Any non-"0" code shows its
     * message.
     */
    private fun startPay(payType: Int) {
        try {
            // With no products the error is shown, and the range check below also skips ordering,
            // since 0 < 0 is false.
            if (productList.size==0){
               tipHelper.showError("获取不到支付产品")
            }
            val userSession=UserSession
            if (userSession.isLoggedIn()) {
                if (selectedIndex>=0&&selectedIndex<productList.size){
                    val product = productList[selectedIndex]
                    val bean = ReqOrderBean()
                    bean.payType=payType
                    bean.token=userSession.getToken()
                    bean.appId= "your-app-id"
                    // Unlike the login extras, there is no default channel here.
                    bean.channelNumber=SpHelper.getInstance().getString("app_channel_no")
                    bean.productId=product.productId
                    OrderApi.addOrder(bean, object  : ResponseCallback() {
                        override fun onResponse(response: String, id: Int) {
                            //大部分的接口返回数据，需要判断  ========================
                            val respData = ResponseBaseUtils.getRealResponse(response)
                            Log.d(tag, "getPrepayId success=====" + respData)
                            //获取到支付参数的
                            if (DataUtils.isNotEmpty(respData)){
                                val respBeanCommon = Gson().fromJson(respData, RespCommon::class.java)
                                if (respBeanCommon != null && "0" == respBeanCommon.code) {
                                    val mBean = Gson().fromJson(respData, RespOrderBean::class.java)
                                    if (mBean != null) {
                                        if (payType == 1) {
                                            //微信支付
                                            if (!StringUtils.isTrimmedEmpty(mBean.data.mwebUrl)) {
                                                //需要H5支付页面
                                                val intent = Intent(this@VipActivity, PayWebBaseActivity::class.java)
                                                intent.putExtra("appId", "your-app-id")
                                                intent.putExtra("title", "正在支付...")
                                                intent.putExtra("url", mBean.data.mwebUrl)
                                                intent.putExtra("outTradeNo", mBean.data.outTradeNo)
                                                intent.putExtra("domain", mBean.data.payDomain)
                                                // 0x888 is used both as an extra and as the request
                                                // code for the H5 pay page.
                                                intent.putExtra("requestCode", 0x888)
                                                intent.putExtra("resultKey", "resultKey")
                                                startActivityForResult(intent, 0x888)
                                            } else {
                                                PayUtils.startWechatPay(mBean, product)
                                            }
                                        } else if (payType == 2) {
                                            //支付宝支付
                                            AlipayManager(this@VipActivity, PayResultCallback(this@VipActivity, mBean))
                                                    .startAlipayPay(mBean, product)
                                        }
                                    }
                                }else{
                                    tipHelper.showError(respBeanCommon.msg)
                                }
                            }else{
                                tipHelper.showError("支付异常")
                            }
                        }

                        override fun onError(call: Call, e: Exception, id: Int) {
                            Log.e(tag, "getPrepayId error=====" + e.message)
                            tipHelper.showError("支付失败，请稍后重试")
                        }
                    })
                }


            } else {
                // A missing session triggers the login and profile load rather than payment; the
                // user must tap pay again afterwards.
                loadUserInfo()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            tipHelper.showError("支付失败，请稍后重试")
        }
    }
}

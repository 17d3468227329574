/*
 * Runs an account-and-password login and hands the resulting token back to whoever started this
 * screen. initRequest reads the caller's requestCode and resultKey, and the submit handler
 * validates the form, posts it from a lifecycleScope coroutine and, on status 200, returns the
 * token under resultKey. The register button passes the same requestCode and resultKey on to
 * RegisterActivity. onActivityResult then relays that screen's matching result upward, so a token
 * from registration reaches the original caller through this activity.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityLoginBinding
import app.api.ApiClient
import kotlinx.coroutines.launch
import zensalio.list.JsonMap
import zensalio.toast.ToastUtils

class LoginActivity : BaseActivity() {
    /**
     * Serves both as the request code sent to RegisterActivity and as the result code this screen
     * reports; it stays -1 until initRequest replaces it.
     */
    private var requestCode = -1
    /**
     * Extra name under which the token is returned; it becomes null when the caller supplied no
     * "resultKey".
     */
    private var resultKey: String? = ""
    private var loginBinding: ActivityLoginBinding? = null
    override fun initView() {
        loginBinding = binding as ActivityLoginBinding
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun initData() {

    }

    override fun initListener() {
        // loginBinding is null until initView runs, so the safe calls skip any listener set before
        // then.
        loginBinding?.button1?.setOnClickListener {
            lifecycleScope.launch {
                // Inside this block, bare view names resolve on the binding, so the activity must
                // be named as this@LoginActivity.
                with(loginBinding!!)
                {
                    val account = editText2.text.trim().toString()
                    val password = editText1.text.trim().toString()
                    // Checks run in order (account, password, privacy box); the first failure
                    // shows its toast and return@launch ends only this coroutine.
                    if (account.isEmpty()) {
                        ToastUtils.show(this@LoginActivity, "请输入账号~~")
                        return@launch
                    }
                    if (password.isEmpty()) {
                        ToastUtils.show(this@LoginActivity, "请输入密码~~")
                        return@launch
                    }
                    if (!checkBox1.isChecked) {
                        ToastUtils.show(this@LoginActivity, "请勾选隐私协议~~")
                        return@launch
                    }
                    val params = JsonMap()
                    params.put("account", account)
                    params.put("password", password)
                    val jsonMap = ApiClient.getInstance(this@LoginActivity).post("auth/login_by_account", params, JsonMap::class.java)
                    // A null response, rather than a non-200 status, is what produces the generic
                    // failure toast below.
                    if (jsonMap != null) {
                        val code = jsonMap.getInt("status")
                        if (code == 200) {
                            val intent = Intent()
                            intent.putExtra(resultKey, jsonMap.getMap("data").getString("token"))
                            // The result code is requestCode itself: a caller that passed 7
                            // receives resultCode 7 with the token extra.
                            setResult(requestCode, intent)
                            this@LoginActivity.finish()
                        } else {
                            ToastUtils.show(this@LoginActivity, jsonMap.getString("msg").toString())
                        }
                    } else {
                        ToastUtils.show(this@LoginActivity, "登录失败~~")
                    }
                }
            }
        }
        loginBinding?.imageView1?.setOnClickListener {
            finish()
        }
        loginBinding?.textView3?.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", "app.privacy.url").putExtra("ysorxy", "隐私政策"))
        }
        loginBinding?.textView2?.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", "app.protocol.url").putExtra("ysorxy", "用户协议"))
        }
        loginBinding?.button2?.setOnClickListener {
            val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
            intent.putExtra("requestCode", this.requestCode)
            intent.putExtra("resultKey", this.resultKey)
            // The request code is reused so onActivityResult can recognise the reply.
            startActivityForResult(intent, this.requestCode)
        }
    }

    override fun initObserver() {

    }

    override fun initRequest() {
        // Falls back to 2457 when the caller passes no "requestCode".
        requestCode = intent.getIntExtra("requestCode", 2457)
        resultKey = intent.getStringExtra("resultKey")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both codes must equal requestCode; with the default 2457, RegisterActivity finishing via
        // setResult(2457) passes, while a back press (RESULT_CANCELED, 0) does not.
        if (requestCode == this.requestCode && resultCode == this.requestCode) {
            // Forwards RegisterActivity's intent as is, so its token stays under the same
            // resultKey.
            setResult(requestCode, intent)
            finish()
        }
    }
}

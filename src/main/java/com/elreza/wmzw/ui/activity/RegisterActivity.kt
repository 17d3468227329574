/*
 * Registers an account and returns the new token to the activity that started it, using the
 * requestCode and resultKey extras read in initRequest. Submitting validates three non-empty
 * fields and the privacy box. It then posts account, password and password_confirmation from a
 * lifecycleScope coroutine. On status 200 the token from "data" is put under resultKey, and the
 * activity finishes with requestCode as its result code, the pair LoginActivity's onActivityResult
 * matches.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityRegisterBinding
import app.api.ApiClient
import kotlinx.coroutines.launch
import zensalio.list.JsonMap
import zensalio.toast.ToastUtils

class RegisterActivity : BaseActivity() {
    /**
     * Used as the result code on success; -1 until initRequest reads the extra.
     */
    private var requestCode = -1
    /**
     * Extra name for the returned token; null if the launching intent omits "resultKey".
     */
    private var resultKey: String? = ""
    private var registerBinding: ActivityRegisterBinding? = null
    override fun initView() {
        registerBinding = binding as ActivityRegisterBinding
    }

    override fun getLayoutId() = R.layout.activity_register

    override fun initData() {

    }

    override fun initListener() {
        registerBinding?.button1?.setOnClickListener {
            lifecycleScope.launch {
                val account = registerBinding!!.editText3.text.trim().toString()
                val password = registerBinding!!.editText1.text.trim().toString()
                val pwdSure = registerBinding!!.editText2.text.trim().toString()
                // Fields are checked in order (account, password, confirmation, privacy box), and
                // the first failure ends the coroutine. The two passwords are sent as entered
                // without being compared here.
                if (account.isEmpty()) {
                    ToastUtils.show(this@RegisterActivity, "请输入账号~~")
                    return@launch
                }
                if (password.isEmpty()) {
                    ToastUtils.show(this@RegisterActivity, "请输入密码~~")
                    return@launch
                }
                if (pwdSure.isEmpty()) {
                    ToastUtils.show(this@RegisterActivity, "请输入确认密码~~")
                    return@launch
                }
                if (!registerBinding!!.checkBox1.isChecked) {
                    ToastUtils.show(this@RegisterActivity, "请勾选隐私协议~~")
                    return@launch
                }
                val params = JsonMap()
                params.put("account", account)
                params.put("password", password)
                params.put("password_confirmation", pwdSure)
                val jsonMap = ApiClient.getInstance(this@RegisterActivity).post("auth/reg_by_account", params, JsonMap::class.java)
                // A null response shows the generic toast, while a non-200 status shows the
                // server's "msg" text.
                if (jsonMap != null) {
                    val code = jsonMap.getInt("status")
                    if (code == 200) {
                        val intent = Intent()
                        intent.putExtra(resultKey, jsonMap.getMap("data").getString("token"))
                        // With requestCode 2457, the caller sees resultCode 2457 and the token
                        // under resultKey.
                        setResult(requestCode, intent)
                        this@RegisterActivity.finish()
                    } else {
                        ToastUtils.show(this@RegisterActivity, jsonMap.getString("msg").toString())
                    }
                } else {
                    ToastUtils.show(this@RegisterActivity, "登录失败~~")
                }
            }

        }
        registerBinding?.imageView1?.setOnClickListener {
            finish()
        }
        registerBinding?.textView3?.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", "app.privacy.url").putExtra("ysorxy", "隐私政策"))
        }
        registerBinding?.textView2?.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", "app.protocol.url").putExtra("ysorxy", "用户协议"))
        }
    }

    override fun initObserver() {

    }

    override fun initRequest() {
        // Defaults to 2457, the same fallback LoginActivity uses, so both screens agree when the
        // extra is absent.
        requestCode = intent.getIntExtra("requestCode", 2457)
        resultKey = intent.getStringExtra("resultKey")
    }
}

/*
 * Runs a feedback screen: the user types a suggestion and an 11-digit mobile number, and leaving
 * with unsent text offers to keep it as a draft in the "cache" preferences, which restoreDraft
 * reads back into the two fields. Submitting passes local checks, a confirmation dialog, then
 * submitFeedback, which posts both fields to "user/feedback" inside lifecycleScope and, on status
 * 200, drops the draft keys and closes. Both exit paths, the image button and back, share one
 * dialog shape: onPositive wipes the fields and the whole "cache" file, and onNegative saves a
 * draft. Either way the activity finishes.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityIdeaBinding
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import app.api.ApiClient
import app.login.LogUtil
import zensalio.statusbar.StatusBarUtils
import zensalio.dialog.ConfigurableDialog
import zensalio.dialog.ConfirmDialog
import zensalio.list.JsonMap
import zensalio.toast.ToastUtils

class IdeaActivity : BaseActivity() {
    private lateinit var ideaBinding: ActivityIdeaBinding
    /**
     * Reused for every confirmation; each click or back press replaces it with a new dialog.
     */
    var confirmDialog: ConfirmDialog? = null
    /**
     * Stays null until the submit confirmation's onNegative runs; submitFeedback dereferences it
     * with !!, so it must only be called after that assignment.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_idea
    }

    override fun initView() {
        ideaBinding = binding as ActivityIdeaBinding
    }

    override fun initData() {}

    override fun initListener() {
        ideaBinding.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only whitespace-trimmed text counts, so a field holding only spaces exits
                // without asking.
                val idea = ideaBinding.contentEdit.text.toString().trim { it <= ' ' }
                // 如果有未保存的数据，弹出信息框
                if (idea.isNotEmpty()) {
                    confirmDialog = ConfirmDialog(this@IdeaActivity, object : ConfigurableDialog.ButtonCallback {
                        override fun onPositive() {
                            ideaBinding.contentEdit.setText("")
                            ideaBinding.contactEdit.setText("")
                            // clear() empties the whole "cache" file, not just the idea and phone
                            // keys that saveDraft writes.
                            getSharedPreferences("cache", MODE_PRIVATE).edit().clear().apply()
                            finish()
                        }

                        override fun onNegative() {
                            saveDraft()
                            finish()
                        }
                    }, "是否保存后再退出？")
                    confirmDialog?.show()
                    confirmDialog?.setDetailText("温馨提示")
                    // Labels are set after show(); the positive button, whose callback discards,
                    // reads 取消, and the negative button, whose callback saves, reads 确定.
                    confirmDialog?.setPositiveText("取消")
                    confirmDialog?.setNegativeText("确定")
                } else {
                    finish()
                }
            }

        })
        ideaBinding.submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val idea = ideaBinding.contentEdit.text.toString().trim { it <= ' ' }
                if (idea.isEmpty()) {
                    Toast.makeText(this@IdeaActivity, "请输入反馈信息", Toast.LENGTH_SHORT).show()
                    return
                }
                // The contact is checked twice: first that the trimmed value is non-empty, then
                // against isValidPhone.
                val input = ideaBinding.contactEdit.text.toString().trim { it <= ' ' }
                if (input.isEmpty()) {
                    Toast.makeText(this@IdeaActivity, "请输入您的联系方式", Toast.LENGTH_SHORT)
                        .show()
                    return
                } else if (!isValidPhone(ideaBinding.contactEdit.getText().toString())) {
                    Toast.makeText(this@IdeaActivity, "请输入正确的手机格式", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                confirmDialog = ConfirmDialog(this@IdeaActivity, object : ConfigurableDialog.ButtonCallback {
                    // Left empty, so choosing this button starts no submission.
                    override fun onPositive() {
                    }

                    override fun onNegative() {
                        // A fresh LoadingDialog is built on every confirmed submit and assigned
                        // before submitFeedback runs, since that method needs it.
                        loadingDialog = LoadingDialog(this@IdeaActivity)
                        loadingDialog!!.OooOOoo("提交中")
                            .OooOo0o("提交成功")
                            .OooOOOO("提交失败")
                            .OooOOOo(true)
                            .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                            .OooOoO0()
                        submitFeedback()
                    }
                }, "是否确认提交？")
                confirmDialog?.show()
                confirmDialog?.setDetailText("提示")
                confirmDialog?.setPositiveText("取消")
                confirmDialog?.setNegativeText("确定")
            }

        })
        ideaBinding.labelFirst.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@IdeaActivity, CommitHistoryActivity::class.java))
            }
        })
    }

    private fun submitFeedback() {
        try {
            lifecycleScope.launch {
                // The fields are read again inside the coroutine, so the values sent are those
                // present when it runs. The empty checks repeat the click handler's guards.
                val content = ideaBinding.contentEdit.text.trim().toString()
                val phone = ideaBinding.contactEdit.text.trim().toString()

                if (content.isEmpty()) {
                    ToastUtils.show(this@IdeaActivity, "请输入建议~~")
                    return@launch
                }

                if (phone.isEmpty()) {
                    ToastUtils.show(this@IdeaActivity, "请输入联系方式~~")
                    return@launch
                }

                val params = JsonMap()
                params.put("content", content)
                params.put("phone", phone)
                val response = ApiClient.getInstance(this@IdeaActivity)
                    .post("user/feedback", params, JsonMap::class.java)
                LogUtil.info("##response:${response}")
                // A null response, a missing status and a non-200 status all lead to the failure
                // calls on loadingDialog; only status 200 leads to clearing and finish.
                if(response != null){
                    val status = response.getInteger("status")
                    if(status != null && status == 200){
                        loadingDialog!!.OooOOO()
                        ideaBinding.contactEdit.setText("")
                        ideaBinding.contentEdit.setText("")
                        // Unlike the discard path, success removes only the two draft keys and
                        // leaves other entries in "cache" untouched.
                        getSharedPreferences("cache", MODE_PRIVATE).edit().remove("idea").remove("phone").apply()
                        finish()
                    }else{
                        loadingDialog!!.OooOOO0()
                        loadingDialog!!.OooO0o()
                        ToastUtils.show(this@IdeaActivity, response.get("msg").toString())
                    }

                }else{
                    loadingDialog!!.OooOOO0()
                    loadingDialog!!.OooO0o()
                    ToastUtils.show(this@IdeaActivity, "提交失败~~")
                }
            }
        } catch (e: Exception) {
            loadingDialog!!.OooOOO0()
            loadingDialog!!.OooO0o()
        }
    }

    // 手机正则表达式
    private fun isValidPhone(phone: String): Boolean {
        // Accepts exactly 11 digits whose first two are 13 to 19. For example, "13812345678"
        // matches, "12812345678" fails on the prefix, and "1381234567" fails because it has only
        // ten digits.
        val p = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$")
        val m = p.matcher(phone)
        return m.matches()
    }

    override fun initObserver() {
        // The divider is as high as the status bar.
        ideaBinding.divider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initRequest() {
        // Fills the fields from any stored draft.
        restoreDraft()
    }

    private fun restoreDraft() {
        val preferences = getSharedPreferences("cache", MODE_PRIVATE)
        // Missing keys default to empty text, so with no draft both fields start blank.
        ideaBinding.contentEdit.setText(preferences.getString("idea", ""))
        ideaBinding.contactEdit.setText(preferences.getString("phone", ""))
        ideaBinding.contentEdit.requestFocus()
        // Places the cursor at the end of the restored text. Because saveDraft stores trimmed
        // text, the trimmed length equals the field's length, so "hello" puts the cursor at 5; the
        // index never exceeds the text length.
        ideaBinding.contentEdit.setSelection(ideaBinding.contentEdit.getText().toString().trim { it <= ' ' }.length)
    }

    override fun onBackPressed() {
        val idea = ideaBinding.contentEdit.text.toString().trim { it <= ' ' }
        if (idea.isEmpty()) {
            // With no trimmed content the default back handling runs and no dialog appears.
            super.onBackPressed()
        } else {
            // Offers the same choice as the image button's dialog, but without the detail text.
            confirmDialog = ConfirmDialog(this, object : ConfigurableDialog.ButtonCallback {
                override fun onPositive() {
                    ideaBinding.contentEdit.setText("")
                    ideaBinding.contactEdit.setText("")
                    getSharedPreferences("cache", MODE_PRIVATE).edit().clear().apply()
                    finish()
                }

                override fun onNegative() {
                    saveDraft()
                    finish()
                }
            }, "是否保存后再退出？")
            confirmDialog?.show()
            confirmDialog?.setPositiveText("取消")
            confirmDialog?.setNegativeText("确定")
        }
    }

    private fun saveDraft() {
        val editor = getSharedPreferences("cache", MODE_PRIVATE).edit()
        // Both values are trimmed before storing, so restoreDraft gets no surrounding whitespace
        // back.
        editor.putString("idea", ideaBinding.contentEdit.getText().toString().trim { it <= ' ' })
        // apply() writes asynchronously, which lets finish() follow right away.
        editor.putString("phone", ideaBinding.contactEdit.getText().toString().trim { it <= ' ' }).apply()
    }
}

/*
 * The Home tab: a form that adds a person and the list of saved people. The sex options set a
 * field, and the date and time pickers write their choice into text views. save checks those
 * values and inserts a row. loadPeople reloads the whole list from the entity DAO on the main
 * thread and refreshes the adapter; it runs after each insert or delete and from initRequest. A
 * tap passes the person to AllActivity, and a long press opens a delete popup.
 */
package com.elreza.wmzw.ui.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.MyHomeAdapter
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.databinding.FragmentHomeBinding
import com.elreza.wmzw.db.MyDataBase
import com.elreza.wmzw.ui.activity.AllActivity
import com.elreza.wmzw.view.AddFilePopup
import app.ads.BannerItem
import zensalio.statusbar.StatusBarUtils
import zensalio.toast.ToastUtils
import java.util.Calendar

/**
 * The Home tab: the people saved with their birth data. A tap opens the person's hub, a long press offers delete.
 */
class HomeFragment : BaseFragment() {
    private lateinit var homeBinding: FragmentHomeBinding
    private val beanList: MutableList<BannerItem> = ArrayList()
    private lateinit var adapter: MyHomeAdapter
    /**
     * Stays 男 until an option is tapped.
     */
    private var sex = "男"

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        homeBinding = binding as FragmentHomeBinding
    }

    override fun initListener() {
        homeBinding.firstOptionLayout.setOnClickListener { chooseSex("男") }
        homeBinding.secondOptionLayout.setOnClickListener { chooseSex("女") }
        homeBinding.searchText.setOnClickListener {
            val c = Calendar.getInstance()
            // Opens at today's date. The picker's month is 0-based, hence m + 1: March 5 1990
            // arrives as m = 2 and becomes 1990-03-05.
            DatePickerDialog(requireActivity(), { _, y, m, d ->
                homeBinding.searchText.text = String.format("%04d-%02d-%02d", y, m + 1, d)
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }
        homeBinding.extraText.setOnClickListener {
            // Opens at 12:00 in 24-hour mode.
            TimePickerDialog(requireActivity(), { _, h, min ->
                homeBinding.extraText.text = String.format("%02d:%02d", h, min)
            }, 12, 0, true).show()
        }
        homeBinding.footerText.setOnClickListener { save() }

        // The adapter wraps beanList itself, so loadPeople refreshes it by changing that list in
        // place rather than replacing it.
        adapter = MyHomeAdapter(R.layout.item_my_home, beanList)
        homeBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        homeBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(requireActivity(), AllActivity::class.java).putExtra("bean", beanList[i]))
        }
        adapter.setOnItemLongClickListener { _, _, i ->
            val popup = AddFilePopup(requireActivity())
            popup.setOnDeleteListen {
                // i is the long-pressed row; reloading afterwards brings the list positions back
                // in line with the table.
                MyDataBase.getInstance(requireActivity()).entityDao().delete(beanList[i])
                popup.dismiss()
                loadPeople()
            }
            popup.show()
            true
        }
    }

    private fun chooseSex(choice: String) {
        sex = choice
        homeBinding.firstOptionImage.setImageResource(if (choice == "男") R.drawable.ic_option_checked else R.drawable.ic_option_unchecked)
        homeBinding.secondOptionImage.setImageResource(if (choice == "女") R.drawable.ic_option_checked else R.drawable.ic_option_unchecked)
    }

    private fun save() {
        val name = homeBinding.searchEdit.text.toString().trim()
        val date = homeBinding.searchText.text.toString()
        val time = homeBinding.extraText.text.toString()
        if (name.isEmpty()) {
            ToastUtils.show(requireActivity(), "请输入姓名~~")
            return
        }
        // An empty date or time stops the save; only the name is trimmed.
        if (date.isEmpty() || time.isEmpty()) {
            ToastUtils.show(requireActivity(), "请选择出生日期和时间~~")
            return
        }
        MyDataBase.getInstance(requireActivity()).entityDao().insert(BannerItem(0, name, sex, date, time))
        // Only the name is cleared; the date, time and sex stay for the next entry.
        homeBinding.searchEdit.setText("")
        loadPeople()
    }

    private fun loadPeople() {
        beanList.clear()
        // Reads every row synchronously on the calling thread, which MyDataBase allows on the main
        // thread.
        beanList.addAll(MyDataBase.getInstance(requireActivity()).entityDao().getAll())
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        homeBinding.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireActivity())
    }

    override fun initRequest() {
        loadPeople()
    }

    override fun initObserver() {}
}

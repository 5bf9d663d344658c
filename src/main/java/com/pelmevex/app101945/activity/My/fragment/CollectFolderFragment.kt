/*
 * Shows the user's collect folders in a pull-to-refresh list backed by MyCollectFolderViewModel.
 * initView registers for event-bus events and observes the view state to drive the loading view.
 * It then wires the adapter, observes the folder list and finally triggers the first load. Every
 * reload goes through refreshFolders, and it is the folderList observer that ends the refresh
 * spinner. Edit, remove and move events posted elsewhere reload the list, and onDestroy undoes the
 * event-bus registration made in initView.
 */
package com.pelmevex.app101945.activity.My.fragment

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.My.CollectFolderItemsActivity
import com.pelmevex.app101945.activity.My.adapter.MyCollectFolderAdapter
import com.pelmevex.app101945.activity.My.viewmodel.MyCollectFolderViewModel
import com.pelmevex.app101945.databinding.FragmentCollectFolderBinding
import com.qianfanyun.base.base.BaseBindingFragment
import com.qianfanyun.base.base.kt.ViewState
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent
import com.qianfanyun.base.entity.event.my.RemoveCollectEvent
import com.qianfanyun.base.util.EventBusHelper
import com.qianfanyun.base.wedgit.dialog.collect.CollectFolderMenuDialog

class CollectFolderFragment :
    BaseBindingFragment<FragmentCollectFolderBinding, MyCollectFolderViewModel>() {

    var adapter: MyCollectFolderAdapter? = null

    /**
     * Turns the spinner on before reloading so the user sees the refresh happen; the other event
     * handlers reload without showing it.
     */
    fun onEvent(event: EditCollectFolderEvent) {
        mBinding.swipeRefreshLayout.isRefreshing = true
        refreshFolders()
    }

    fun onEvent(event: RemoveCollectEvent) {
        refreshFolders()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusHelper.Companion.unregister(this)
    }

    fun onEvent(event: MoveCollectFolderEvent) {
        refreshFolders()
    }

    override fun initView() {
        EventBusHelper.Companion.register(this)

        mBinding.swipeRefreshLayout.setColorSchemeResources(
            R.color.holo_blue_bright,
            R.color.holo_green_light,
            R.color.holo_orange_light,
            R.color.holo_red_light
        )

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshFolders()
        }

        // 1 observe state
        mViewModel.viewState.observe(this) { state ->
            when (state) {
                is ViewState.Success -> {
                    mLoadingView.dismissLoadingView()
                }
                is ViewState.Loading -> {
                    mLoadingView.showLoading(false)
                }
                is ViewState.Error -> {
                    mLoadingView.showFailed(false, state.errorMessage)
                }

                is ViewState.Empty -> {
                    mLoadingView.showEmpty(false)
                }
            }
        }

        // 2 set up list and observe it
        adapter = MyCollectFolderAdapter().apply {
            // Tapping a row opens that folder's item screen, passing its id and name under the
            // favorite_id and favorite_name extras.
            setOnRecyclerViewItemClickListener { _, position ->
                val item = data[position]
                val intent = Intent(this@CollectFolderFragment.mContext, CollectFolderItemsActivity::class.java)
                intent.putExtra("favorite_id", item.id)
                intent.putExtra("favorite_name", item.name)
                startActivity(intent)
            }
            listener = { item, position ->
                CollectFolderMenuDialog(item).apply {
                    setOnDeleteListener {
                        // Removes the row locally at the position captured when the menu was
                        // opened, without asking the view model to reload.
                        this@CollectFolderFragment.adapter?.remove(position)
                    }
                }.show(childFragmentManager, "")
            }
        }
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mViewModel.folderList.observe(this) {
            adapter?.setNewData(it)
            // Each new list replaces the adapter data and stops the spinner, whether the reload
            // came from a swipe, an event or the first load.
            mBinding.swipeRefreshLayout.isRefreshing = false
        }

        refreshFolders()
    }

    private fun refreshFolders() {
        mViewModel.loadFolders()
    }
}

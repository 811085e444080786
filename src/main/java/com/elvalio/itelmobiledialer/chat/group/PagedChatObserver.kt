/*
 * Feeds each new paged search result to the adapter of GroupInCommonActivity while keeping the
 * scroll position. It records the first visible row, submits the list, switches the empty-state
 * layout, and posts a ScrollToPositionRunnable back to that row after a 100 ms delay.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatui.ChatListItem
import com.elvalio.itelmobiledialer.util.UiHandler
import app.viewids.ViewIds

class PagedChatObserver(val activity: GroupInCommonActivity) :
    Observer<PagedList<ChatListItem>> {
    override fun onChanged(searchResult: PagedList<ChatListItem>) {
        val pos: Int
        // With an empty adapter there is nothing to preserve, so the position defaults to 0.
        if (activity.adapter.getItemCount() > 0) {
            val lm: LinearLayoutManager =
                activity.findViewById<RecyclerView>(ViewIds.list).getLayoutManager() as LinearLayoutManager
            pos = lm.findFirstVisibleItemPosition()
        } else {
            pos = 0
        }
        activity.adapter.submitList(searchResult)
        if (searchResult.size == 0) {
            activity.findViewById<LinearLayout>(ViewIds.empty_chat_layout).setVisibility(View.VISIBLE)
        } else {
            activity.findViewById<LinearLayout>(ViewIds.empty_chat_layout).setVisibility(View.GONE)
        }
        // findFirstVisibleItemPosition returns -1 when no row is visible, and in that case no
        // scroll is posted.
        if (pos >= 0) {
            UiHandler.getInstance().postDelayed(ScrollToPositionRunnable(activity, pos), 100)
        }
    }
}

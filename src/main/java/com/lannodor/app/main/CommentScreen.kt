package com.lannodor.app.main

import com.lannodor.app.adapter.CommentAdapter

/**
 * A screen that lists an app's comments: DetailActivity and AnotherDetailActivity. The reply
 * callbacks (FetchRepliesResponse, ClickReplyResponse, FetchRepliesForUserResponse) serve both.
 */
interface CommentScreen {
    val commentAdapter: CommentAdapter
    fun runOnUiThread(action: Runnable)
}

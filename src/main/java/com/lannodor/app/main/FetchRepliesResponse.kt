/*
 * Callback for a plain reply fetch. On success it reverses the response's reply list in place,
 * copies it into the comment with a matching count, and marks the comment expanded and no longer
 * loading. On error it only clears the loading flag. Either way, the row is refreshed on the UI
 * thread.
 */
package com.lannodor.app.main

import com.lannodor.app.api.ApiResponse
import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.Reply

class FetchRepliesResponse(
    private val commentItem: CommentItem,
    private val activity: CommentScreen,
    private val position: Int
) : ApiResponse {

    override fun onSuccess(response: Any) {
        val reply = (response as Reply).success.also {
            it.reverse()
        }
        commentItem.replyList.clear()
        commentItem.replies_count = reply.size
        commentItem.replyList.addAll(reply)
        commentItem.inProgress = false
        commentItem.canExpand = true
        commentItem.expand = true
        activity.runOnUiThread {
            activity.commentAdapter.notifyItemChanged(position)
        }

    }

    override fun onError(response: Any) {
        commentItem.inProgress = false
        activity.runOnUiThread {
            activity.commentAdapter.notifyItemChanged(position)
        }
    }
}

/*
 * Handles the result of a reply fetch for one comment and refreshes that comment's row. On success
 * it reverses the returned replies in place, replaces the comment's replies with them and marks
 * the comment expanded. On error it only clears the loading flag.
 */
package com.lannodor.app.main

import com.lannodor.app.api.ApiResponse
import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.Reply

class ClickReplyResponse(
    private val commentItem: CommentItem,

    private val activity: CommentScreen,
    private val position: Int
) : ApiResponse {

    override fun onSuccess(response: Any) {
        val reply = (response as Reply).success.also {
            it.reverse()
        }
        commentItem.replyList.clear()
        // The count is reset to the fetched size, replacing any earlier total.
        commentItem.replies_count = reply.size
        commentItem.replyList.addAll(reply)
        commentItem.inProgress = false
        commentItem.canExpand = true
        commentItem.expand = true
        // runOnUiThread keeps all adapter updates on the main thread.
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

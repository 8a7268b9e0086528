/*
 * Loads a comment's replies from the server response and moves the reply that a notification
 * points to so it appears first. After reversing the list, it replaces the comment's replies with
 * it and marks the comment expanded. On error it only clears the loading flag. Both paths refresh
 * the row on the UI thread.
 */
package com.lannodor.app.main

import com.lannodor.app.api.ApiResponse
import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.NotificationItem
import com.lannodor.app.models.Reply

class FetchRepliesForUserResponse(
    private val commentItem: CommentItem,
    private val notificationItem: NotificationItem,
    private val activity: CommentScreen,
    private val position: Int
) : ApiResponse {

    override fun onSuccess(response: Any) {
        val reply = (response as Reply).success.also {
            it.reverse()
        }
        commentItem.replyList.clear()
        commentItem.replies_count = reply.size
        //change position of selected comment to top
        var indexToCheck = reply.size - 1
        while (indexToCheck >= 0) {
            val item = reply[indexToCheck]
            if (item.id == notificationItem.comment_reply_id) {
                reply.removeAt(indexToCheck)
                reply.add(0, item)
            }
            indexToCheck--
        }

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

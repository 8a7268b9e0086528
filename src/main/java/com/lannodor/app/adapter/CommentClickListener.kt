/*
 * Callbacks a comment list sends up when a comment is replied to, clicked or deleted, or a reply
 * is deleted.
 */
package com.lannodor.app.adapter

import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.ReplyItem

interface CommentClickListener {
    fun onReply(commentItem: CommentItem, position: Int)
    fun onClick(commentItem: CommentItem, position: Int)
    fun onDelete(commentItem: CommentItem, position: Int)
    fun onDelete(replyItem: ReplyItem, position: Int)
}

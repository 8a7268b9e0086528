/*
 * A bottom sheet that shows one comment and lets the user post a reply to it. newInstance packs
 * the app id, the comment and its list position into arguments, and onCreate unpacks them. The
 * fragment therefore has to be created through newInstance, because commentItem is lateinit and is
 * read with a non-null assertion. onViewCreated fills the comment card through fillOComment and
 * sends the typed text through addReply, which calls ShelfAPI with the stored user id. On success
 * the original comment and its position go back through onAddClick; on failure an "Error!" toast
 * is shown.
 */
package com.lannodor.app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.devs.readmoreoption.ReadMoreOption
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentDialogReplyBinding
import com.lannodor.app.models.CommentItem
import com.lannodor.app.util.MyPreference
import kotlin.jvm.JvmStatic

class DialogReplyFragment : BottomSheetDialogFragment() {

    private val binding by lazy {
        FragmentDialogReplyBinding.inflate(layoutInflater)
    }

    /**
     * Receives the replied-to comment and its position, not the reply text, so the caller must
     * refresh its own data.
     */
    var onAddClick: ((CommentItem, Int) -> Unit)? = null
    @JvmName("onAddClickListener") fun setOnAddClick(listener: (CommentItem, Int) -> Unit) { onAddClick = listener }
    private lateinit var commentItem: CommentItem
    /**
     * Position of the comment in the caller's list; it stays 0 if the argument is absent.
     */
    private var pos: Int = 0
    private var appId = ""


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.behavior.isDraggable = false
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the "C" argument is missing, so the fragment cannot be created without a
            // comment.
            commentItem = it.getParcelable("C")!!
            pos = it.getInt("P")
            appId = it.getString("A_ID","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Colours are applied again on every resume, not only once when the view is created.
            cardMain.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_back_color
                )
            )
            cardComment.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_back_light
                )
            )
            cardEdit.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_back_light
                )
            )
        }
        // Reads the colour set on cardMain just above, so the navigation bar matches the sheet.
        dialog?.window?.navigationBarColor = binding.cardMain.cardBackgroundColor.defaultColor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Hack to prevent NestedScrollView from scrolling when inside a bottomsheet
        binding.reply.setOnTouchListener { v, event ->
            // Disallow ScrollView to intercept touch events.
            v.parent.requestDisallowInterceptTouchEvent(true)

            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // always return false for EditText to handle touch event.
            false
        }

        binding.submit.setOnClickListener {
            if (binding.reply.text.toString().isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "Please enter reply before sending.",
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                addReply(appId,commentItem, pos, binding.reply.text.toString())
            }
            // Runs after either branch, so the sheet closes 250 ms after any tap on submit. A
            // successful send is reported later through onAddClick, a failed one by a toast.
            Handler(Looper.getMainLooper()).postDelayed({
                dismiss()
            }, 250)

        }
        // Posting delays the focus request until the view is attached and laid out.
        binding.reply.post {
            binding.reply.requestFocus()
        }

        // Fills the card with the comment from the arguments.
        fillOComment()
    }

    fun fillOComment() {
        Glide.with(requireContext())
            .load(commentItem.user.photoUrl)
            .circleCrop()
            .into(binding.userIcon)
        binding.userName.text = commentItem.user.name

        // createdAt is treated as seconds and scaled to milliseconds for TimeAgo; for example,
        // 1700000000 becomes 1700000000000.
        binding.time.text = TimeAgo.using(commentItem.createdAt.toLong() * 1000)

        // The counts are inserted unchanged, so a count of 1 reads "1 Likes".
        binding.likesCount.text = "${commentItem.comment_like_count} Likes"
        binding.commentCount.text = "${commentItem.replies_count} Comments"
        binding.rating.text = commentItem.ratingValue.toString()
        // Shows the comment cut to two lines, with a "Read More" label that expands it.
        binding.comment.readMoreCommentBuilder(commentItem.comment)
        binding.reply.setText("")
    }

    fun addReply(
        appId: String,
        commentItem: CommentItem,
        position: Int,
        comment: String
    ) {
        // The user id is read from preferences each time a reply is sent, not cached.
        val user_id =
            MyPreference.newInstance(requireContext()).user.id.toString()
        // Kept for the error toast, which may come after the sheet has closed.
        val context = requireContext()
        // The comment's id is sent as the parent of the reply. appId is an empty string if that
        // argument was missing.
        ShelfAPI.addCommentReply(user_id, appId, commentItem.id.toString(),
            comment, object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // This can run after the sheet has already been dismissed; the callback is
                    // still invoked if one is set.
                    onAddClick?.invoke(commentItem, position)
                }

                override fun onError(response: Any) {
                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show()
                }
            })
    }


    /**
     * Declared inside the fragment so it can call requireContext(), which means it only works
     * while the fragment is attached.
     */
    fun TextView.readMoreCommentBuilder(text: String) {
        val readMoreOption: ReadMoreOption = ReadMoreOption.Builder(requireContext())
            .textLength(2, ReadMoreOption.TYPE_LINE)
            .moreLabel(" Read More")
            .lessLabel(" Read Less")
            .moreLabelColor(ContextCompat.getColor(requireContext(), R.color.purple_200))
            .lessLabelColor(ContextCompat.getColor(requireContext(), R.color.purple_200))
            .labelUnderLine(false)
            .expandAnimation(true)
            .build()

        readMoreOption.addReadMoreTo(this, text)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }


    companion object {

        /**
         * The keys "C", "P" and "A_ID" must match the ones onCreate reads.
         */
        @JvmStatic
        fun newInstance(
            appId: String,
            commentItem: CommentItem,
            position: Int
        ) =
            DialogReplyFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("C", commentItem)
                bundle.putInt("P", position)
                bundle.putString("A_ID", appId)
                arguments = bundle
            }
    }

}

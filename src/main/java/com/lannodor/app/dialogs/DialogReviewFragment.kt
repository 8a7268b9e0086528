/*
 * A bottom sheet where the user writes a new review or edits an existing one, with a star rating,
 * and hands the result back through callbacks. newInstance packs the id, rating and comment into
 * the arguments, and onCreate reads them back into fields. onViewCreated fills the form when a
 * comment exists and wires the submit button. Submit rejects text shorter than 40 characters;
 * otherwise it calls the add or update callback and dismisses. Callbacks must be set before
 * submit, because a null callback is skipped without notice.
 */
package com.lannodor.app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lannodor.app.R
import com.lannodor.app.databinding.FragmentDialogReviewBinding
import com.lannodor.app.util.MyPreference

class DialogReviewFragment : BottomSheetDialogFragment() {
    private val binding by lazy { FragmentDialogReviewBinding.inflate(layoutInflater) }
    /**
     * "0" marks a new review, and any other id marks an existing one to update; it is the default
     * when the argument is missing.
     */
    private var id = "0"
    private var rating = "0"
    private var comment = ""

    companion object {
        @JvmStatic
        fun newInstance(id: String, rating: String, comment: String) =
            DialogReviewFragment().apply {
                arguments = Bundle().apply {
                    putString("COMMENT", comment)
                    putString("RATING", rating)
                    putString("ID", id)
                }
            }
    }

    /**
     * Ratings reach these callbacks as Float strings, so a rating of 4 arrives as "4.0".
     */
    var onAddClick: ((String, String) -> Unit)? = null
    var onUpdateClick: ((String, String, String) -> Unit)? = null
    @JvmName("onAddClickListener") fun setOnAddClick(listener: (String, String) -> Unit) { onAddClick = listener }
    @JvmName("onUpdateClickListener") fun setOnUpdateClick(listener: (String, String, String) -> Unit) { onUpdateClick = listener }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded, skips the collapsed state and cannot be dragged, so a
        // swipe cannot close it.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isDraggable = false
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString("ID", "0")
            rating = it.getString("RATING", "0")
            comment = it.getString("COMMENT", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val myPref = MyPreference.newInstance(requireContext())
        val user = myPref.user
        binding.run {
            // The form is filled only when editing, and the stored rating is parsed with toFloat,
            // so "3.5" sets three and a half stars.
            if (comment.isNotEmpty()) {
                review.setText(comment)
                simpleRatingBar.rating = rating.toFloat()
            }

            // Keep the parent sheet from stealing scroll gestures while the review box is touched
            review.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer index bits before the comparison; when the finger
                // lifts, the sheet may intercept gestures again.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the text box still handle the touch itself, for cursor
                // placement and scrolling.
                false
            }

            requireContext().let { Glide.with(it).load(user.photoUrl).placeholder(R.drawable.placeholder).into(userIcon) }
            submit.setOnClickListener {
                if (review.text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), "Please enter review before submitting", Toast.LENGTH_SHORT).show()
                } else if (review.text.toString().length < 40) {
                    Toast.makeText(requireContext(), "Review needs to be at least 40 characters long.", Toast.LENGTH_SHORT).show()
                } else {
                    // The id is the only check that picks between add and update; the rating bar's
                    // current value is sent in both cases.
                    if (id == "0")
                        onAddClick?.let { it(simpleRatingBar.rating.toString(), review.text.toString()) }
                    else
                        onUpdateClick?.let { it(id, simpleRatingBar.rating.toString(), review.text.toString()) }
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume and sets the system navigation bar to the card's default
        // background colour, so the two match.
        dialog?.window?.navigationBarColor = binding.cardMain.cardBackgroundColor.defaultColor
    }

    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
}

/*
 * A bottom sheet that collects an app URL, a written review and a star rating, and passes them to
 * the caller. onCreateDialog builds a sheet that stays fully expanded, using the theme from
 * getTheme. onViewCreated clears both text fields, wires the cancel and add buttons and loads the
 * signed-in user's photo from MyPreference. The caller should set onAddClick before the add button
 * is tapped; if it is still null, a valid submission only closes the sheet.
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
import com.lannodor.app.databinding.FragmentDialogAppBinding
import com.lannodor.app.util.MyPreference
import kotlin.jvm.JvmStatic

class DialogAppFragment : BottomSheetDialogFragment() {

    /**
     * Inflated once, on first access, so onCreateView, onViewCreated and onResume all work on the
     * same view hierarchy.
     */
    private val binding by lazy {
        FragmentDialogAppBinding.inflate(layoutInflater)
    }

    /**
     * Arguments in order are the trimmed URL, the untrimmed review and the rating as text.
     */
    var onAddClick: ((String, String, String) -> Unit)? = null
    /**
     * The JvmName keeps this function from clashing on the JVM with the property's own generated
     * setter, which has the same name and parameter type.
     */
    @JvmName("onAddClickListener") fun setOnAddClick(listener: (String, String, String) -> Unit) { onAddClick = listener }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opening expanded, skipping the collapsed state and disabling dragging keeps the sheet at
        // full height, so the user cannot drag it down.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.behavior.isDraggable = false
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        val user = MyPreference.newInstance(requireContext()).user
        //Hack to prevent NestedScrollView from scrolling when inside a bottomsheet
        binding.review.setOnTouchListener { v, event ->
            // Disallow ScrollView to intercept touch events.
            v.parent.requestDisallowInterceptTouchEvent(true)

            // Masking removes the pointer-index bits so only the action code is compared; once the
            // finger lifts, the parent may intercept touches again.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // always return false for EditText to handle touch event.
            false
        }

        // Both fields are emptied each time the view is created.
        binding.appUrl.setText("")
        binding.review.setText("")

        binding.cancelApp.setOnClickListener {
            dismiss()
        }

        binding.addApp.setOnClickListener {
            // An empty review gets a long toast, and 1 to 39 characters get a short one. The
            // length counts spaces, so a 39-character review is rejected and a 40-character one is
            // accepted.
            if (binding.review.text.toString().isEmpty()) {
                showToast("Please add a review.")
                return@setOnClickListener
            }
            if (binding.review.text.toString().length < 40) {
                Toast.makeText(requireContext(), "Review needs to be at least 40 characters long.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The Float rating is turned into text, so four stars becomes "4.0" and three and a
            // half becomes "3.5".
            onAddClick?.invoke(binding.appUrl.text.toString().trim(), binding.review.text.toString(),
                binding.simpleRatingBar.rating.toString())
            dismiss()
        }
        // The placeholder drawable stays in the icon until the user's photo loads.
        Glide.with(requireContext()).load(user.photoUrl).placeholder(R.drawable.placeholder).into(binding.userIcon)
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar takes the card's background colour so it blends with the sheet.
        dialog?.window?.navigationBarColor = binding.cardMain.cardBackgroundColor.defaultColor
    }


    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Also used by onCreateDialog when it builds the BottomSheetDialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }


    companion object {

        /**
         * Attaches an empty argument bundle; the fragment reads no arguments.
         */
        @JvmStatic
        fun newInstance(
        ) =
            DialogAppFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

}

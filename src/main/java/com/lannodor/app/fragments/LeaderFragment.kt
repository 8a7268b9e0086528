/*
 * Shows this month's winners in a list. The list starts from a cached copy in MyPreference and is
 * reloaded from the server on every resume. onViewCreated wires four click targets, creates the
 * adapter and builds a skeleton placeholder. getMonthlyWinners swaps the skeleton for the list,
 * toggles the empty-state animation, caches the result and its size, and shows a winner popup when
 * the new list is longer than the cached size. Every winners request uses the tag "M_W", so a new
 * load or onDestroy cancels the one in flight.
 */
package com.lannodor.app.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.button.MaterialButton
import com.lannodor.app.R
import com.lannodor.app.adapter.UserWinnerAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentLeaderBinding
import com.lannodor.app.main.AnotherUserActivity
import com.lannodor.app.main.LeaderActivity
import com.lannodor.app.main.PromoCodeActivity
import com.lannodor.app.main.ReviewActivity
import com.lannodor.app.models.WinnerItem
import com.lannodor.app.models.WinnerResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton
import org.apache.commons.text.WordUtils

class LeaderFragment : Fragment() {
    private lateinit var userWinnerAdapter: UserWinnerAdapter

    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView returns this
     * same root view each time.
     */
    private val binding: FragmentLeaderBinding by lazy {
        FragmentLeaderBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun newInstance() = LeaderFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rules.setOnClickListener {
            showRules()
        }

        binding.cardLeader.setOnClickListener {
            startLeaderActivity()
        }

        binding.cardGift.setOnClickListener {
            startPromoActivity()
        }

        binding.cardRatings.setOnClickListener {
            startReviewActivity()
        }

        // The adapter is lateinit and getMonthlyWinners reads it from onResume. It must be
        // assigned here, since onViewCreated runs before onResume.
        userWinnerAdapter = UserWinnerAdapter(requireContext())
        binding.recyclerView.adapter = userWinnerAdapter
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()

        // This is the list saved by the last successful load, shown right away so the screen isn't
        // blank while the network call runs.
        val items = MyPreference.newInstance(requireContext()).winnerList

        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        // The skeleton fills recyclerSkeleton with 11 placeholder rows built from
        // item_app_list_skeleton.
        val skeleton = RecyclerViewSkeleton.Builder(binding.recyclerSkeleton.context, R.layout.item_app_list_skeleton)
            .target(binding.recyclerSkeleton)
            .apply { itemCount(11) }
            .build()
        skeletonLoader.load(skeleton)

        // With a cached list, the skeleton is hidden at once. With none, it stays until
        // getMonthlyWinners gets a success or an error.
        if (items.isNotEmpty()) {
            showSkeleton(false)
            userWinnerAdapter.submitList(items)
        }

    }

    override fun onResume() {
        // Reloading here also refreshes the list after returning from any of the activities this
        // screen opens.
        getMonthlyWinners()
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels a winners request still in flight. onError returns early for cancelled
        // responses, so nothing is redrawn from it.
        ShelfAPI.cancel("M_W", true)
        super.onDestroy()
    }

    private fun startLeaderActivity() {
        val intent = Intent(requireContext(), LeaderActivity::class.java)
        TransformationCompat.startActivity(binding.lTransform, intent)
    }

    private fun startPromoActivity() {
        val intent = Intent(requireContext(), PromoCodeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        TransformationCompat.startActivity(binding.gTransform, intent)
    }

    private fun startReviewActivity() {
        val user = MyPreference.newInstance(requireContext()).user
        val intent = Intent(requireContext(), ReviewActivity::class.java)
        // The user id goes as a string, and "TAG" carries the possessive first name from getName.
        intent.putExtra("U_ID", user.id.toString())
        intent.putExtra("TAG", getName(user.name))
        TransformationCompat.startActivity(binding.rTransform, intent)
    }

    // Possessive form of the first name, e.g. "John's"
    private fun getName(name: String): String {
        // For example, "mary ANN" becomes "Mary Ann", which contains a space, giving "Mary's".
        // "bob" gives "Bob's".
        val capitalized = WordUtils.capitalizeFully(name)
        return if (capitalized.contains(" "))
            capitalized.substringBefore(" ") + "'s"
        else
            capitalized + "'s"
    }

    /**
     * When loading, the skeleton fades in and the list fades out over 150 ms. When done, the list
     * fades in over 1500 ms and the skeleton fades out over 500 ms.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn().duration(150)
                .onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }.start()
            ViewAnimator.animate(binding.recyclerView).fadeOut().duration(150)
                .onStop {
                    // The list is only hidden if it is still empty when the fade ends. Otherwise
                    // it stays in place, faded out.
                    if (userWinnerAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }.start()
        } else {
            ViewAnimator.animate(binding.recyclerView).fadeIn().duration(1500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }.start()
            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut().duration(500)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }.start()
        }
    }

    fun getMonthlyWinners() {
        // The skeleton appears only when nothing is shown, so a cached list stays visible during
        // the refresh.
        if (userWinnerAdapter.currentList().isEmpty())
            showSkeleton(true)
        // Dropping the earlier request under the same tag keeps repeated resumes from stacking
        // calls.
        ShelfAPI.cancel("M_W", true)
        ShelfAPI.getWinners("M_W", object : ApiResponse {
            override fun onSuccess(response: Any) {
                val result = (response as WinnerResponse).success
                // Reverses the list in place. After this, result[0] is the last entry the server
                // sent, and it is the one the popup shows.
                result.reverse()
                // Checked before submitList, so only the first fill of an empty list hides the
                // skeleton.
                if (userWinnerAdapter.currentList().isEmpty())
                    showSkeleton(false)
                userWinnerAdapter.submitList(result)

                if (result.isNotEmpty()) {
                    binding.lottie.visibility = View.GONE
                    // winSize is the size saved by the previous load. For example, with 4 stored
                    // and 5 received, the popup shows result[0].
                    if (result.size > MyPreference.newInstance(requireContext()).winSize) {
                        showWinner(result[0])
                    }
                } else
                    binding.lottie.visibility = View.VISIBLE

                // Both values are saved after the size check, so the next load compares against
                // this response.
                MyPreference.newInstance(requireContext()).winnerList = result
                MyPreference.newInstance(requireContext()).winSize = result.size

            }

            // A failed load with nothing on screen shows the empty-state animation.
            override fun onError(response: Any) {
                if (ShelfAPI.isCancelled(response)) return
                // An error leaves any list already on screen untouched.
                if (userWinnerAdapter.currentList().isEmpty()) {
                    showSkeleton(false)
                    binding.lottie.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun showWinner(winnerItem: WinnerItem) {
        // The popup can't be cancelled by back or an outside touch. Only the close button
        // dismisses it. The winner button opens that user's profile and leaves the popup open.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_winner_popup)

        val mClose = dialog.findViewById(R.id.close) as MaterialButton
        val mWinner = dialog.findViewById(R.id.winner) as MaterialButton

        mWinner.setOnClickListener {
            val intent = Intent(requireContext(), AnotherUserActivity::class.java)
            intent.putExtra("U_ID", winnerItem.user.userId)
            startActivity(intent)
            AndroidUtils.slideUp(requireContext())
        }

        mClose.setOnClickListener {
            dialog.dismiss()
        }

        // The window's current attributes are copied so that only the width changes. The
        // transparent background lets the layout's own shape show at full width.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun showRules() {
        // Same dialog setup as showWinner, and the okay button is its only way out.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_included_rules)

        val mOkay = dialog.findViewById(R.id.okay) as MaterialButton
        mOkay.setOnClickListener {
            dialog.dismiss()
        }

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

}

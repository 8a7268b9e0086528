/*
 * Shows the signed-in user's liked apps in a list. Users with no id see a sign-in prompt instead,
 * and an empty state appears when the list is empty or the first load fails. onViewCreated sets up
 * the adapter and a skeleton placeholder, checkUser chooses between the list and the prompt, and
 * onResume calls getAllApps, which fetches under the "FF" tag and swaps the skeleton for the list.
 * Pending "FF" requests are cancelled before each fetch and in onDestroy. Tapping an app opens its
 * detail screen, and the shelve button hands the current list to the shelves screen.
 */
package com.lannodor.app.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppListAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentFavouriteBinding
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.ShelvesActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class FavouriteFragment : Fragment(), ClickListener {

    /**
     * The binding is inflated lazily on first access and kept for the fragment's whole life, so
     * onCreateView returns the same root each time it runs.
     */
    private val binding by lazy {
        FragmentFavouriteBinding.inflate(layoutInflater)
    }
    private lateinit var appListAdapter: AppListAdapter
    /**
     * Stays true only until the first onResume, so only the first fetch shows the skeleton and
     * later refetches update the list in place.
     */
    private var isFirstTime = true


    companion object {

        @JvmStatic
        fun newInstance(): FavouriteFragment {
            return FavouriteFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appListAdapter = AppListAdapter(requireContext(), this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter

        // Fills recyclerSkeleton with 11 placeholder rows built from item_app_list_skeleton, to be
        // shown while the first fetch runs.
        Koleton.skeletonLoader(binding.recyclerSkeleton.context)
            .load(
                RecyclerViewSkeleton.Builder(
                    binding.recyclerSkeleton.context,
                    R.layout.item_app_list_skeleton
                ).target(binding.recyclerSkeleton).itemCount(11).build()
            )

        checkUser()

        binding.includedSign.sign.setOnClickListener {
            startLoginActivity()
        }


        binding.shelve.setOnClickListener {
            val items = arrayListOf<ShelfItem>()
            // Each liked app becomes an unsaved shelf entry with id 0, isCustom false, a fixed
            // colour code and empty timestamps, so the shelves screen gets only the apps currently
            // in the adapter.
            val user_id = MyPreference.newInstance(requireContext()).user.id.toString()
            appListAdapter.currentList().forEach { appItem ->
                items.add(
                    ShelfItem(
                        id = 0, userId = user_id,
                        categoryName = appItem.category,
                        appId = appItem.appId,
                        appName = appItem.appName,
                        appThumb = appItem.appIcon,
                        isCustom = false,
                        colorCode = "#456456",
                        updatedAt = "", createdAt = ""
                    )
                )
            }
            // Passes the user id, the "Your" tag, OPEN set to 1 and the built list, and animates
            // the launch from transformFav.
            Intent(requireContext(), ShelvesActivity::class.java).apply {
                putExtra("U_ID", user_id)
                putExtra("TAG", "Your")
                putExtra("OPEN", 1)
                putExtra("S_LIST", items)
                TransformationCompat.startActivity(binding.transformFav, this)
            }

        }

    }

    fun startLoginActivity() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        startActivity(intent)
    }


    override fun onDestroy() {
        ShelfAPI.cancel("FF", true)
        super.onDestroy()
    }

    /**
     * With true, the skeleton fades in over 150 ms while the list fades out; the list is set GONE
     * only if the adapter is empty. With false, after a 150 ms delay the list fades in over 500 ms
     * and the skeleton fades out and ends GONE, which is the state that onSuccess and onError
     * test.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn()
                .duration(150).onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }.start()
            ViewAnimator.animate(binding.recyclerView).fadeOut()
                .duration(150).onStop {
                    if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }.start()
        } else {
            ViewAnimator.animate(binding.recyclerView).fadeIn()
                .duration(500).onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }.startDelay(150).start()
            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut()
                .duration(150)
                .startDelay(150).onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }.start()
        }
    }

    /**
     * Refetches on every resume so likes changed in other screens show up, after checking the
     * user again so a sign-in made meanwhile hides the sign-in prompt.
     */
    override fun onResume() {
        // Rechecks the user only while the prompt is showing, so a sign-in made on another screen
        // reveals the list.
        if (binding.includedSign.root.visibility == View.VISIBLE) checkUser()
        getAllApps(isFirstTime)
        isFirstTime = false
        super.onResume()
    }

    /**
     * A stored user id of 0 means nobody is signed in. In that case the list container is hidden
     * and the sign-in prompt is shown; otherwise the reverse.
     */
    fun checkUser() {
        val user_id = MyPreference.newInstance(requireContext()).user.id
        if (user_id == 0) {
            binding.relative.visibility = View.GONE
            binding.includedSign.root.visibility = View.VISIBLE
        } else {
            binding.relative.visibility = View.VISIBLE
            binding.includedSign.root.visibility = View.GONE
        }
    }

    fun getAllApps(isFirst: Boolean) {
        val preference = MyPreference.newInstance(requireContext())
        val user = preference.user
        // Without a signed-in user there is nothing to fetch, and the skeleton is never shown.
        if (user.id == 0) return
        if (isFirst) showSkeleton(true)

        // Cancels any earlier "FF" request so an older response cannot overwrite a newer one. The
        // user id is passed as both id arguments.
        ShelfAPI.cancel("FF", true)
        ShelfAPI.getLikedApps("FF",
            user.id.toString(), user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val list = (response as AppsResponse).appsList
                    // All view and adapter changes are posted to the UI thread rather than relying
                    // on the thread that runs the callback.
                    requireActivity().runOnUiThread {
                        appListAdapter.submitList(list)
                        val preference = MyPreference.newInstance(requireContext())
                        // Stores the number of liked apps, for example 4 for a four-item response.
                        preference.favCount = list.size
                        if (list.isNotEmpty()) {
                            binding.includedEmpty.root.visibility = View.GONE
                            binding.relative.visibility = View.VISIBLE
                            // A skeleton that is not yet GONE means this is the first load, so
                            // only then is it animated away.
                            if (binding.recyclerSkeleton.visibility != View.GONE) {
                                showSkeleton(false)
                            }
                        } else {
                            binding.relative.visibility = View.GONE
                            binding.includedEmpty.root.visibility = View.VISIBLE
                        }
                        appListAdapter.submitList(list)
                    }
                }

                // A failed first load shows the empty state in place of the skeleton.
                override fun onError(response: Any) {
                    if (binding.recyclerSkeleton.visibility != View.GONE) {
                        binding.relative.visibility = View.GONE
                        binding.includedEmpty.root.visibility = View.VISIBLE
                    }
                }

            })


    }

    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {

        Intent(requireActivity(), DetailActivity::class.java).apply {
            putExtra("app", appItem)
            TransformationCompat.startActivity(transformationLayout, this)
        }

        val preference = MyPreference.newInstance(requireContext())
        // The count read before the increment decides the ad. Counts 0, 3, 6 and so on pass the
        // check, so the first click and every third click after it show an ad one second later,
        // and only for users who are not upgraded.
        val count = preference.favSearchClickCount
        // Show an ad every third click for users who have not upgraded
        if (count.rem(3) == 0) {
            if (!preference.isUpgraded) {
                // The ad is posted after a 1000 ms delay so the detail transition starts first.
                // The host activity is cast to MainActivity to show it.
                Handler(Looper.getMainLooper()).postDelayed({
                    (requireActivity() as MainActivity).showAd()
                }, 1000)

            }
        }
        // The click is counted whether or not an ad was shown.
        preference.favSearchClickCount = count + 1


    }

    /**
     * Curation clicks are ignored on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {

    }

}

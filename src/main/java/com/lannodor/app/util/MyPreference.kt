/*
 * Persists the app's settings, counters, flags and cached model lists in one private
 * SharedPreferences file, with one key per property or get/set pair. Scalar values read back a
 * fixed fallback when their key is absent. They are written with apply(), which updates memory at
 * once and disk in the background. The user and the lists are stored as Gson JSON and rebuilt by
 * each model's own converter on every read, so a list that is taken out and changed is saved only
 * when assigned back. Setting appTheme also writes themeToggle, which prevTheme copies, and
 * per-user entries use keys built from the user id.
 */
package com.lannodor.app.util

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.MonthlyComment
import com.lannodor.app.models.PromoCode
import com.lannodor.app.models.PromoItem
import com.lannodor.app.models.Shelves
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.WinnerItem

/**
 * The key strings below are the stored format: renaming one leaves earlier saved data under the
 * old key, where no property reads it.
 */
class MyPreference(context: Context) {
    /**
     * The file name is fixed and opened in private mode, so every instance, from any Context of
     * the app, reads and writes the same entries.
     */
    private var preference: SharedPreferences =
        context.getSharedPreferences("PREFERENCE_SHELF", Context.MODE_PRIVATE)

    /*For Theme Settings*/
    var appTheme: String
        get() = preference.getString("appTheme", "auto")!!
        // The screens read the choice as themeToggle (0 light, 1 auto, 2 dark), kept in step here.
        set(appTheme) = preference.edit().putString("appTheme", appTheme)
            .putInt("themeToggle", listOf("light", "auto", "dark").indexOf(appTheme)).apply()
    /*For Theme Settings*/

    /*For User Details*/
    private val defaultUser: UserDetail = UserDetail()
    private val defaultUserList: MutableList<UserDetail> = arrayListOf()
    /**
     * With no saved data, the getter parses the JSON of a default-constructed UserDetail, so
     * callers get that default user.
     */
    var user: UserDetail
        get() {
            val userData: String = preference.getString("user_data", Gson().toJson(defaultUser))!!
            return UserDetail.convertJsonToUser(userData)
        }
        set(userDataObject) {
            // The whole object replaces the stored JSON; its fields are not merged with what was
            // saved before.
            val userData = Gson().toJson(userDataObject)
            preference.edit().putString("user_data", userData).apply()
        }
    /**
     * Empty string until a URL is saved.
     */
    var webUrl: String
        get() = preference.getString("web_url", "")!!
        set(webUrl) = preference.edit().putString("web_url", webUrl).apply()
    /*For User Details*/

    /*For App Item List*/
    var shelfUId: String
        get() = preference.getString("shelfUId", "")!!
        set(shelfUId) = preference.edit().putString("shelfUId", shelfUId).apply()

    /**
     * Shared by the four AppItem lists: when a key is missing, this list is serialized to an empty
     * JSON array, so the getter parses an empty list.
     */
    private val defaultAppList: MutableList<AppItem> = arrayListOf()
    /**
     * Each getter call reads and parses the stored JSON anew; appending to the returned list
     * stores nothing until the list is assigned to this property.
     */
    var appList: MutableList<AppItem>
        get() {
            val myApps: String = preference.getString("app_list", Gson().toJson(defaultAppList))!!
            return AppItem.convertJsonToAppList(myApps)
        }
        set(myApps) = preference.edit().putString("app_list", Gson().toJson(myApps)).apply()

    /**
     * Kept apart from appList under its own key; the two lists are never merged here.
     */
    var secretAppList: MutableList<AppItem>
        get() {
            val mySecretApps: String =
                preference.getString("secretAppList", Gson().toJson(defaultAppList))!!
            return AppItem.convertJsonToAppList(mySecretApps)
        }
        set(mySecretApps) = preference.edit()
            .putString("secretAppList", Gson().toJson(mySecretApps)).apply()

    var adminAppList: MutableList<AppItem>
        get() {
            val myAdminApps: String =
                preference.getString("admin_app_list", Gson().toJson(defaultAppList))!!
            return AppItem.convertJsonToAppList(myAdminApps)
        }
        set(myAdminApps) = preference.edit()
            .putString("admin_app_list", Gson().toJson(myAdminApps)).apply()

    var reviewedAppList: MutableList<AppItem>
        get() {
            val myApps: String =
                preference.getString("reviewedAppList", Gson().toJson(defaultAppList))!!
            return AppItem.convertJsonToAppList(myApps)
        }
        set(myApps) = preference.edit().putString("reviewedAppList", Gson().toJson(myApps)).apply()
    /*For App Item List*/

    /*For Shelves Details*/
    private val defaultShelves: MutableList<Shelves> = arrayListOf()
    /**
     * Assigning replaces the whole saved list, so removing one shelf means reading, editing and
     * writing the full list back.
     */
    var shelves: MutableList<Shelves>
        get() {
            val myShelves: String = preference.getString("shelves_list", Gson().toJson(defaultShelves))!!
            return Shelves.convertJsonToShelvesList(myShelves)
        }
        set(myShelves) = preference.edit().putString("shelves_list", Gson().toJson(myShelves)).apply()
    /*For Shelves Details*/

    /*For Monthly Comments*/
    private val defaultMonthlyCommentList: MutableList<MonthlyComment> = arrayListOf()
    /**
     * Stored under the short key mCList; as with the other lists, an absent key reads as an empty
     * list.
     */
    var monthlyCommentList: MutableList<MonthlyComment>
        get() {
            val myData: String = preference.getString("mCList", Gson().toJson(defaultMonthlyCommentList))!!
            return MonthlyComment.convertJsonToMCList(myData)
        }
        set(myData) = preference.edit().putString("mCList", Gson().toJson(myData)).apply()
    /*For Monthly Comments*/

    /*For Promo Codes (Offers)*/
    private val defaultPromoCodeList: MutableList<PromoCode> = arrayListOf()
    /**
     * Stored under pCList, separate from the item list kept under pItemList.
     */
    var promoCodeList: MutableList<PromoCode>
        get() {
            val myData: String = preference.getString("pCList", Gson().toJson(defaultPromoCodeList))!!
            return PromoCode.convertJsonToPromoList(myData)
        }
        set(myData) = preference.edit().putString("pCList", Gson().toJson(myData)).apply()
    /*For Promo Codes (Offers)*/

    /*For Promo Codes Items (Offers Items)*/
    private val defaultPromoItemList: MutableList<PromoItem> = arrayListOf()
    var promoItemList: MutableList<PromoItem>
        get() {
            val myData: String = preference.getString("pItemList", Gson().toJson(defaultPromoItemList))!!
            return PromoItem.convertJsonToPromoList(myData)
        }
        set(myData) = preference.edit().putString("pItemList", Gson().toJson(myData)).apply()
    /*For Promo Codes Items (Offers Items)*/

    var rate: Int
        get() = preference.getInt("rate", 1)
        set(rate) = preference.edit().putInt("rate", rate).apply()
    /**
     * Starts at 0 when unset; rate, ratingCount, favCount, shelvesCount, homeClickCount and
     * favSearchClickCount instead start at 1.
     */
    var appOpenCount: Int
        get() = preference.getInt("appOpenCount", 0)
        set(appOpenCount) = preference.edit().putInt("appOpenCount", appOpenCount).apply()

    var cTag: String
        get() = preference.getString("cTag", "AU")!!
        set(cTag) = preference.edit().putString("cTag", cTag).apply()
    var page: Int
        get() = preference.getInt("page", 0)
        set(page) = preference.edit().putInt("page", page).apply()

    /*For Notification Count*/
    var notificationCount: Int
        get() = preference.getInt("notification_count", 0)
        set(notificationCount) = preference.edit().putInt("notification_count", notificationCount)
            .apply()
    /*For Notification Count*/

    var themeToggle: Int
        get() = preference.getInt("themeToggle", 1)
        set(themeToggle) = preference.edit().putInt("themeToggle", themeToggle).apply()
    // Stores the current themeToggle value; the assigned value is ignored
    var prevTheme: Int
        get() = preference.getInt("prevTheme", 1)
        set(prevTheme) = preference.edit().putInt("prevTheme", themeToggle).apply()
    /**
     * Saved under the key upgrade, not isUpgraded.
     */
    var isUpgraded: Boolean
        get() = preference.getBoolean("upgrade", false)
        set(isUpgraded) = preference.edit().putBoolean("upgrade", isUpgraded).apply()
    var ratingCount: Int
        get() = preference.getInt("ratingCount", 1)
        set(ratingCount) = preference.edit().putInt("ratingCount", ratingCount).apply()
    /**
     * Saved under the key guest; false until set.
     */
    var isGuestMode: Boolean
        get() = preference.getBoolean("guest", false)
        set(isGuestMode) = preference.edit().putBoolean("guest", isGuestMode).apply()

    /**
     * Compares the given date string with the one saved by the previous call, and always saves the
     * new one. For example, with nothing saved the fallback is 0, so the first call with a real
     * date returns true; a repeat with the same date returns false.
     */
    fun isPopup(date: String): Boolean {

        // Read before the write below, so the comparison uses the previous value.
        val lastDate = preference.getString("date", "0")

        //write new date:
        preference.edit().putString("date", date).apply()
        // Plain string equality, so two spellings of the same day count as different.
        return date != lastDate
    }

    var localDay: Int
        get() = preference.getInt("day", 0)
        set(day) = preference.edit().putInt("day", day).apply()

    /**
     * 0 when unset; nothing in this class resets it.
     */
    var dailyCCount: Int
        get() = preference.getInt("dailyCCount", 0)
        set(dailyCCount) = preference.edit().putInt("dailyCCount", dailyCCount).apply()

    var isCommentLimitDialogShown: Boolean
        get() = preference.getBoolean("isCommentLimitDialogShown", false)
        set(isCommentLimitDialogShown) =
            preference.edit().putBoolean("isCommentLimitDialogShown", isCommentLimitDialogShown)
                .apply()

    var installedAppsCount: Int
        get() = preference.getInt("installedAppsCount", 0)
        set(count) = preference.edit().putInt("installedAppsCount", count).apply()
    var favCount: Int
        get() = preference.getInt("favCount", 1)
        set(count) = preference.edit().putInt("favCount", count).apply()
    var shelvesCount: Int
        get() = preference.getInt("shelvesCount", 1)
        set(count) = preference.edit().putInt("shelvesCount", count).apply()
    var homeClickCount: Int
        get() = preference.getInt("homeClickCount", 1)
        set(count) = preference.edit().putInt("homeClickCount", count).apply()
    var favSearchClickCount: Int
        get() = preference.getInt("favSearchClickCount", 1)
        set(count) = preference.edit().putInt("favSearchClickCount", count).apply()

    /**
     * Per-user flag stored under the id followed by UP, e.g. id 7 reads key 7UP; true when nothing
     * is saved for that user.
     */
    fun isUp(userId: Int): Boolean {
        return preference.getBoolean("${userId}UP", true)
    }

    /**
     * This overload writes the same key that the one-argument isUp reads.
     */
    fun isUp(userId: Int, isUp: Boolean) {
        preference.edit().putBoolean("${userId}UP", isUp).apply()
    }

    /**
     * The key is just the id as decimal text, e.g. id 7 reads key 7; returns -1 when no position
     * is saved.
     */
    fun getWinPosition(userId: Int): Int {
        return preference.getInt(userId.toString(), -1)
    }

    fun setWinPosition(userId: Int, winPosition: Int) {
        preference.edit().putInt(userId.toString(), winPosition).apply()
    }

    var isWinnerShown: Boolean
        get() = preference.getBoolean("isWinnerShown", false)
        set(isShow) = preference.edit().putBoolean("isWinnerShown", isShow).apply()

    private val defaultWinnerList: MutableList<WinnerItem> = arrayListOf()
    /**
     * An absent key reads as an empty winner list; assigning saves the whole list as JSON.
     */
    var winnerList: MutableList<WinnerItem>
        get() {
            val myWinnerList: String =
                preference.getString("winnerList", Gson().toJson(defaultWinnerList))!!
            return WinnerItem.convertJsonToWinnerList(myWinnerList)
        }
        set(myWinnerList) = preference.edit().putString("winnerList", Gson().toJson(myWinnerList))
            .apply()

    var winSize: Int
        get() = preference.getInt("winSize", 10000)
        set(winSize) = preference.edit().putInt("winSize",winSize).apply()

    /*For Features*/
    var isNewFeatureShown: Boolean
        get() = preference.getBoolean("isNewFeatureShown", false)
        set(isShow) = preference.edit().putBoolean("isNewFeatureShown", isShow).apply()
    /*For Features*/

    companion object {
        // Builds a new wrapper on each call; all instances share the same file.
        fun newInstance(context: Context): MyPreference {
            return MyPreference(context)
        }
    }

}

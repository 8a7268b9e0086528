/*
 * Exercises ShelfAPI and ScrapIt against the Backend test server with no screen: an app lookup by
 * numeric key or by package, shelves created and deleted in batches, a store page read into an
 * AppItem, and a review update. Backend.call runs each API call and returns its answer, which is
 * cast to the expected response type.
 */
package com.lannodor.app

import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.models.ShelfResponse
import com.lannodor.app.start.Backend
import com.lannodor.app.util.ScrapIt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own rules on its way to the server: lookups, shelf batches and the store page reader. */
@RunWith(RobolectricTestRunner::class)
class ServerPathTest {
    @Before
    fun setUp() {
        // Only start(), with no fresh(), so each test checks just the rows it reads or creates.
        Backend.start()
    }

    @Test
    fun getAppsByAppIdTakesTheKeyOrThePackageBranch() {
        // "K" looks up by numeric id and "P" by package; each answer is checked against the other
        // lookup's key.
        val byKey = Backend.call { ShelfAPI.getAppsByAppId("K", "2", "12", it) } as AppsResponse
        val byPackage = Backend.call { ShelfAPI.getAppsByAppId("P", "com.example.stridecoach", "12", it) } as AppsResponse
        assertEquals("com.example.stridecoach", byKey.appsList.single().appId)
        assertEquals(2, byPackage.appsList.single().id)
    }

    @Test
    fun shelvesAreSentInBatchesOneAfterAnotherEndingInSuccess() {
        val items = listOf("com.example.pocketbudget", "com.example.skycast", "com.example.framecut").map {
            // Three shelves for user 13 in one category named Batch, differing only in the
            // package.
            ShelfItem(0, "13", "Batch", it, it, "", false, "#3F51B5", "", "")
        }
        Backend.call { ShelfAPI.createShelves(items, it) }
        fun batch() = (Backend.call { ShelfAPI.getUserShelves("13", it) } as ShelfResponse).success
            .filter { it.categoryName == "Batch" }
        // The server must keep the batch in the order it was sent.
        assertEquals(items.map { it.appId }, batch().map { it.appId })
        Backend.call { ShelfAPI.deleteShelves(batch(), it) }
        // Deleting the same rows leaves no Batch shelf for 13.
        assertEquals(0, batch().size)
    }

    @Test
    fun scrapItReadsTheStorePageIntoAnAppItem() {
        // fetchAppDetail suspends, so runBlocking waits for its result.
        val app = runBlocking { ScrapIt().fetchAppDetail("com.example.mealmap") }
        assertEquals("com.example.mealmap", app.appId)
        assertEquals("Meal Map", app.appName)
        assertEquals("Food & Drink", app.category)
        assertEquals(false, app.isFree)
        assertTrue(app.appUrl.endsWith("/store/apps/details?id=com.example.mealmap"))
    }

    @Test
    fun updateReviewAnswersItsCaller() {
        Backend.call { ShelfAPI.updateReview("1", "12", "1", "5", "Clear categories; the monthly chart makes budgeting painless.", it) }
        // A delta of 0.0 requires the stored rating to be exactly 5.
        assertEquals(5.0, Backend.table("comments").map { it.asJsonObject }.single { it["id"].asInt == 1 }["ratingValue"].asDouble, 0.0)
    }
}

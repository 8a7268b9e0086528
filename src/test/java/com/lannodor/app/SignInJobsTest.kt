/*
 * Drives the sign-in screens end to end under Robolectric: each test opens a screen, presses its
 * views, moves the main looper's clock forward and checks errors, toasts, started activities and
 * what Backend's server and MyPreference end up holding. The @Before step gives every test a new
 * server and a signed-out FirebaseAuth, and the tests themselves run in no set order. Most waits
 * hand a condition to Screens.idle, which Backend.call also relies on to keep running until the
 * condition holds. press, later, user and checkUsername carry the shared click, clock and polling
 * steps.
 */
package com.lannodor.app

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.gson.JsonObject
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.liquid.LiquidActivity
import com.lannodor.app.login.EditActivity
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.login.SignupActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.models.UserDetail
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** J2 onboarding, J3 sign-in and sign-out, J4 sign-up, J5 profile edit, through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    /**
     * nanoTime makes the address differ from run to run, so createUserWithEmailAndPassword does
     * not meet an account left by an earlier run; JUnit builds a new instance for each test
     * method, so each test also gets its own address.
     */
    private val mail = "tester${System.nanoTime()}@mail.example"

    @Before
    fun signedOut() {
        // Replaces the server so users, uploads and usernames written by one test do not show up
        // in the next one.
        Backend.fresh()
        // FirebaseAuth.getInstance is shared by the whole run, so a user signed in by an earlier
        // test would otherwise still be current here.
        auth.signOut()
    }

    @Test
    fun onboardingShowsTheIntroPagesThenSignIn() {
        val liquid = Screens.open(Intent(app, LiquidActivity::class.java))
        val pager = liquid.findViewById<ViewPager>(R.id.liquidPager)
        val titles = listOf(R.string.curate_applications, R.string.explore_shelf, R.string.mode_shelf, R.string.curate_shelf)
        // Each page is selected in turn, and then 100 ms of looper time lets its fragment resume;
        // single throws unless exactly one fragment is resumed, so a page that failed to switch,
        // or two resumed pages, fail the check.
        titles.forEachIndexed { page, title ->
            pager.currentItem = page
            later(100)
            val shown = (liquid as FragmentActivity).supportFragmentManager.fragments.single { it.isResumed }
            assertTrue(Screens.texts(shown.requireView()).contains(app.getString(title)))
        }
        click(liquid, R.id.next)
        val login = Screens.follow(liquid)
        // The intro's Next button must lead to LoginActivity with the "play" extra set to true.
        assertTrue(login is LoginActivity && login.intent.getBooleanExtra("play", false))
        // The login form is checked only after 750 ms, because the test waits that long before
        // expecting constraintLayout to be visible.
        later(750)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.constraintLayout).visibility)
    }

    @Test
    fun signInByMailProvidersAndGuestThenSignOutFromSettings() {
        // The account is created and then signed out, so that the login screen meets an existing
        // but unverified account.
        mailAccount("Jo Mail")
        auth.signOut()
        val login = Screens.open(Intent(app, LoginActivity::class.java))
        click(login, R.id.login)
        // Pressing login on an empty form must mark both fields and send nothing.
        assertEquals("Email required", error(login, R.id.emailTextLayout))
        assertEquals("Password required", error(login, R.id.passwordTextLayout))

        login.findViewById<TextInputLayout>(R.id.emailTextLayout).editText!!.setText(mail)
        // Forgot copies the typed address into the reset form, and the reset form checks the
        // address before it sends.
        click(login, R.id.forgot)
        val reset = login.findViewById<View>(R.id.includedPassword)
        val resetMail = reset.findViewById<EditText>(R.id.email)
        assertEquals(mail, resetMail.text.toString())
        resetMail.setText("tester.mail.example")
        press(reset.findViewById(R.id.send))
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast())
        resetMail.setText(mail)
        press(reset.findViewById(R.id.send))
        assertEquals("Email sent successfully. Check your spam folder.", ShadowToast.getTextOfLatestToast())

        // Guest sign-in starts MainActivity without an account: the preference is in guest mode
        // and its user id stays 0.
        click(login, R.id.guest)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(MyPreference(app).isGuestMode && MyPreference(app).user.id == 0)

        login.findViewById<TextInputLayout>(R.id.passwordTextLayout).editText!!.setText("wrong-pass")
        click(login, R.id.login)
        // The toast for a wrong password carries the sign-in service's own error text, so only
        // part of it is matched.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password is invalid"))
        login.findViewById<TextInputLayout>(R.id.passwordTextLayout).editText!!.setText("secret-pass")
        click(login, R.id.login)
        // With the right password but an unverified address, the screen must sign the user out
        // again and hide its progress.
        assertEquals("Please verify your email before signing.", ShadowToast.getTextOfLatestToast())
        assertTrue(auth.currentUser == null && login.findViewById<View>(R.id.progress).visibility == View.GONE)
        auth.signInWithEmailAndPassword(mail, "secret-pass")
        auth.currentUser!!.sendEmailVerification() // the link in the mail, followed
        Backend.unreachable() // signed in, but the server's add-user request fails
        click(login, R.id.login)
        // Screens.shows is left to wait until the progress view is hidden after the failed
        // request.
        Screens.shows(View.GONE) { login.findViewById<View>(R.id.progress).visibility }
        assertEquals("Could not signup, please try again later.", ShadowToast.getTextOfLatestToast())
        // start reuses the server that is already running and only points the address setting back
        // at it.
        Backend.start()
        click(login, R.id.login)
        entersMain(login)
        // Once MainActivity is reached, the app list is also fetched and stored in the preference.
        Screens.idle { MyPreference(app).appList.isNotEmpty() }

        // Only Google is given an account picker result here; Facebook and Twitter go straight to
        // waiting for MainActivity.
        for (provider in listOf(R.id.google, R.id.facebook, R.id.twitter)) {
            val screen = Screens.open(Intent(app, LoginActivity::class.java))
            click(screen, provider)
            if (provider == R.id.google) {
                // Cancelled in the account picker: a toast, and the screen is no longer busy; then picked.
                shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
                assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
                assertEquals("Login Exception", ShadowToast.getTextOfLatestToast())
                click(screen, provider)
                val asked = shadowOf(screen).nextStartedActivityForResult.intent
                // The picker activity is built from the very intent the screen asked for, and its
                // result is fed back as that request's answer.
                val picker = Robolectric.buildActivity(SignInHubActivity::class.java, asked).setup().get()
                shadowOf(screen).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            }
            entersMain(screen)
        }

        // Sign-out goes through two dialogs in turn, settings and then logout, before the login
        // screen starts after 125 ms.
        val main = Screens.open(Intent(app, MainActivity::class.java))
        click(main, R.id.profileLayout)
        click(main, R.id.settings)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.signOutLayout))
        press(ShadowDialog.getLatestDialog().findViewById(R.id.logout))
        later(125)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // After sign-out the stored user is reset to id 0 and FirebaseAuth has no current user.
        assertEquals(0, MyPreference(app).user.id)
        assertNull(auth.currentUser)
    }

    @Test
    fun signUpChecksTheFormAndTheUsernameUploadsAPictureAndCreatesTheAccount() {
        // The controller is kept so that the login screen can be paused and resumed at the end of
        // the test.
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        click(loginScreen.get(), R.id.signup)
        val signup = Screens.open(shadowOf(loginScreen.get()).nextStartedActivity)
        assertTrue(signup is SignupActivity)
        click(signup, R.id.login)
        for (field in listOf(R.id.nameTextLayout, R.id.emailTextLayout, R.id.passwordTextLayout)) {
            assertTrue(error(signup, field)!!.endsWith("required"))
        }
        // Three answers are checked in turn: a name that is too short, a name the server already
        // holds, and a new name; for example, a nanoTime of 123456789012 gives jo_89012.
        checkUsername(signup, "ab", "Username must be at least 3 characters long.")
        checkUsername(signup, "maya", "Oops, username is already taken.")
        val username = "jo_${System.nanoTime() % 100000}"
        checkUsername(signup, username, "Good news! Username is available.")
        type(signup, R.id.name, "Jo Signup")
        type(signup, R.id.email, mail)
        type(signup, R.id.website, "https://jo.example")
        // "short" has 5 characters, below the 8-character minimum.
        type(signup, R.id.password, "short")
        type(signup, R.id.confirmPassword, "short")
        click(signup, R.id.login)
        assertEquals("Password must contain at least 8 characters", error(signup, R.id.passwordTextLayout))
        // The confirmation is typed before the password, so "secret-pass2" and "secret-pass"
        // differ and the mismatch error is shown.
        type(signup, R.id.confirmPassword, "secret-pass")
        type(signup, R.id.password, "secret-pass2")
        click(signup, R.id.login)
        assertEquals("Password doesn't match", error(signup, R.id.confirmPasswordTextLayout))
        val picture = pickPicture(signup)

        type(signup, R.id.password, "secret-pass")
        click(signup, R.id.login)
        // The screen closing is the sign that the account was created; the server row is then
        // found by the new username.
        Screens.idle { signup.isFinishing }
        val stored = user { it["username"].asString == username }
        assertEquals(listOf("Jo Signup", mail, "https://jo.example", picture),
            listOf("name", "email", "webUrl", "photoUrl").map { stored[it].asString })
        // The server's row is tied to the FirebaseAuth user through its uid.
        assertEquals(auth.currentUser!!.uid, stored["userId"].asString)

        // Pausing and resuming the login screen makes it show its included view once 250 ms have
        // passed.
        loginScreen.pause().resume()
        later(250)
        assertEquals(View.VISIBLE, loginScreen.get().findViewById<View>(R.id.included).visibility)
    }

    @Test
    fun editProfileSavesTheFormAPictureAndANewPassword() {
        mailAccount("jo edit")
        // The server's user is made first and stored in the preference, so MainActivity and
        // EditActivity show this account.
        val signedIn = Backend.call { ShelfAPI.addUser(auth.currentUser!!, "", it) } as UserDetail
        MyPreference(app).user = signedIn
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(mainScreen.get(), R.id.profileLayout)
        click(mainScreen.get(), R.id.editProfile)
        later(100)
        val edit = Screens.open(shadowOf(mainScreen.get()).nextStartedActivity)
        assertTrue(edit is EditActivity)
        // The account was given the name "jo edit", but the form is expected to show "Jo Edit".
        assertEquals(listOf("Jo Edit", signedIn.username, mail, "@" + signedIn.username),
            listOf(R.id.name, R.id.username, R.id.email, R.id.usernameTag).map { edit.findViewById<TextView>(it).text.toString() })

        type(edit, R.id.name, "")
        click(edit, R.id.update)
        assertEquals("Name required", error(edit, R.id.nameTextLayout))
        // A taken username only shows an error; the update is still sent, and the server refuses
        // it.
        checkUsername(edit, "omar", "Oops, username is already taken.")
        type(edit, R.id.name, "Jo Edited")
        click(edit, R.id.update) // the server refuses the taken username
        Screens.shows(View.GONE) { edit.findViewById<View>(R.id.progress).visibility }
        assertEquals("Could not update, please try again later :(", ShadowToast.getTextOfLatestToast())
        val username = "jo_${System.nanoTime() % 100000}"
        checkUsername(edit, username, "Good news! Username is available.")
        type(edit, R.id.website, "https://edited.example")
        val picture = pickPicture(edit)
        // The old and new password fields make the update also change the password, and
        // FirebaseAuth then accepts only the new one.
        type(edit, R.id.passwordOld, "secret-pass")
        type(edit, R.id.confirmPassword, "newer-pass")
        click(edit, R.id.update)
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast())
        Screens.idle { later(250); edit.isFinishing } // saved, then closed 250 ms later

        val stored = user { it["id"].asInt == signedIn.id }
        assertEquals(listOf("Jo Edited", username, "https://edited.example", picture),
            listOf("name", "username", "webUrl", "photoUrl").map { stored[it].asString })
        auth.signOut()
        assertTrue(auth.signInWithEmailAndPassword(mail, "newer-pass").isSuccessful)

        // Resuming MainActivity reloads the profile, so the edited name appears.
        mainScreen.pause().resume()
        val profileName = mainScreen.get().findViewById<TextView>(R.id.name)
        Screens.idle { profileName.text.toString() == "Jo Edited" }

        // Name and email changed together: the name is saved as well (the new email waits for its verification).
        val again = Screens.open(Intent(app, EditActivity::class.java))
        type(again, R.id.name, "Jo Renamed")
        type(again, R.id.email, "new.$mail")
        click(again, R.id.update)
        // The server's row is polled until its name changes, while the new email waits for
        // verification.
        Screens.shows("Jo Renamed") { user { it["id"].asInt == signedIn.id }["name"].asString }
        Screens.idle { later(250); again.isFinishing }
    }

    /** An account as sign-up leaves it in the sign-in service, with its name and picture. */
    private fun mailAccount(name: String) {
        // The new account is left signed in with a display name and a photo address.
        auth.createUserWithEmailAndPassword(mail, "secret-pass")
        auth.currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name)
            .setPhotoUri(Uri.parse("https://cdn.example/media/blank.png")).build())
    }

    /** Waits for the sign-in's answers: the user stored here and on the server, then MainActivity. */
    private fun entersMain(login: Activity) {
        // Waits in order: the preference holds the Firebase user, the server has its row, and
        // after 5000 ms of looper time MainActivity has been started.
        Screens.idle { MyPreference(app).user.userId == auth.currentUser?.uid }
        user { it["userId"].asString == auth.currentUser!!.uid }
        Screens.idle()
        later(5000)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    private fun checkUsername(screen: Activity, name: String, message: String) {
        type(screen, R.id.username, name)
        // The username check answers after a delay, so 1500 ms of looper time pass before its
        // message is polled.
        later(1500)
        Screens.idle { error(screen, R.id.usernameTextLayout) == message }
    }

    /** Picks a picture from the gallery, crops it and waits for its upload; answers its address. */
    private fun pickPicture(screen: Activity): String {
        // Granting the permission lets the screen open the gallery without asking.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        // The upload count is taken first, so that a growing list shows this picture's upload.
        val uploads = Backend.state()["uploads"].asJsonArray.size()
        click(screen, R.id.imageEdit)
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val photo = File(app.cacheDir, "photo.png")
        // A 60 by 40 PNG in the cache directory stands for the picked image.
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        val crops = ArrayList<View>()
        // The cropper's button is found by its text; single fails unless exactly one view says
        // "Crop".
        cropper.window.decorView.findViewsWithText(crops, "Crop", View.FIND_VIEWS_WITH_TEXT)
        press(crops.single())
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        Screens.idle { Backend.state()["uploads"].asJsonArray.size() > uploads }
        // The newest upload is this picture, since the count grew after the crop.
        val name = Backend.state()["uploads"].asJsonArray.last().asString
        // The server has it; its answer reaches the screen's main thread a moment later.
        repeat(20) { Thread.sleep(25); Screens.idle() }
        // start returns the running server's base address, so this matches the address the app
        // stored.
        return Backend.start() + "/media/" + name
    }

    private fun user(match: (JsonObject) -> Boolean): JsonObject {
        var found: JsonObject? = null
        // The match is kept in found inside the condition, so the row outlives the polling loop.
        Screens.idle { found = Backend.table("users").map { it.asJsonObject }.firstOrNull(match); found != null }
        return found!!
    }

    private fun click(screen: Activity, id: Int) = press(screen.findViewById(id))

    /**
     * Idling after each click runs the handlers the click posted before the next check.
     */
    private fun press(view: View) {
        view.performClick()
        Screens.idle()
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /**
     * Answers null when the layout shows no error.
     */
    private fun error(screen: Activity, id: Int) = screen.findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due in that time.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

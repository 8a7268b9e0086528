/*
 * Lets a signed-in user edit their profile photo, name, username, website, email and, optionally,
 * password. A photo goes gallery permission → gallery pick → square crop → upload, and the
 * uploaded URL is kept in profileUrl for the next save. Username edits are debounced, checked
 * against a pattern, then checked for availability on the server. The update button runs
 * updatePassword, which either re-authenticates and changes the password first or goes straight to
 * updateEmailEtc. That method saves the Firebase profile, then the backend user, then closes the
 * screen. mUser must be loaded from preferences in onCreate before fillData runs or any text
 * watcher fires.
 */
package com.lannodor.app.login

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener
import com.google.firebase.auth.UserProfileChangeRequest
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityEditBinding
import com.lannodor.app.models.FileResponse
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.FileUtil
import com.lannodor.app.util.MyPreference
import java.io.File
import org.apache.commons.text.WordUtils

class EditActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    internal val binding by lazy {
        ActivityEditBinding.inflate(layoutInflater)
    }
    /**
     * Stays empty until an upload succeeds; updateEmailEtc then falls back to the stored photoUrl.
     */
    private var profileUrl = ""

    private lateinit var mAuth: FirebaseAuth
    private var mAuthListener: AuthStateListener? = null
    /**
     * Holds the user as stored at startup and is the baseline for the username and email
     * comparisons; it is not refreshed after saving.
     */
    private lateinit var mUser: UserDetail

    /**
     * A grant continues straight to the gallery, so the user does not have to tap again.
     */
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            pickImageFromGallery()
        } else {
            showToast("Storage permission denied. Failed to choose setup image from gallery.")
        }
    }
    /**
     * Only a RESULT_OK result that carries a non-null URI goes on to cropping; a cancelled pick is
     * ignored.
     */
    private val imageSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val imageUri: Uri? = result.data?.data
            imageUri?.let { startCrop(it) }
        }
    }

    /**
     * Cropping is fixed to a 1:1 square and output as JPEG at quality 75, so the uploaded avatar
     * is always square.
     */
    private fun startCrop(imageUri: Uri) {
        cropImage.launch(
            options(imageUri) {
                setGuidelines(CropImageView.Guidelines.ON)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setMaxZoom(4)
                setAutoZoomEnabled(true)
                setCenterMoveEnabled(true)
                setAllowFlipping(true)
                setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                setOutputCompressQuality(75)
                setAspectRatio(1, 1)
                setActivityTitle("Profile")
                setFixAspectRatio(true)
            }
        )
    }


    /**
     * As a property initializer, this registration happens at construction, before the activity
     * starts, as registerForActivityResult requires. On success the cropped URI is turned into a
     * File and uploaded; a failed crop shows nothing.
     */
    private val cropImage = registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent
            uploadMedia(FileUtil.from(this, uriContent)!!)
        } else {
            // an error occurred
            val exception = result.error
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These flags, the decor-fits call and the transparent bar colours let the layout draw
        // edge to edge behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        mUser = MyPreference.newInstance(this).user

        binding.imageEdit.setOnClickListener {
            startImageSelectionProcess()
        }

        binding.update.setOnClickListener {
            updatePassword()
        }

        // Clears any username message and sets red as the default error colour.
        changeError("", R.color.red_active)

        binding.username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                ShelfAPI.printMessage("ERT", "running")
                val text = binding.username.text.toString()
                // Typing back the current username clears the message and returns before a new
                // availability check is scheduled.
                if (mUser.username == text) {
                    changeError("", R.color.red_active)
                    return
                }
                // The progress and status change is posted to the view so it runs after the
                // current text-change callback.
                binding.username.post {
                    if (text.isNotEmpty()) {
                        binding.userProgress.visibility = View.VISIBLE
                        binding.lottie.visibility = View.GONE
                        changeError("Checking if username is available.", R.color.purple_200)
                    } else {
                        changeError("", R.color.red_active);
                    }
                }
                // This is the debounce: each change cancels the pending check and re-posts it 1500
                // ms later. For example, typing "bob" quickly yields one check, 1.5 s after the
                // last letter.
                handler.removeCallbacks(runnable)
                handler.postDelayed(
                    runnable,
                    1500
                )
            }
        })
        initFirebaseAuth()
        fillData()
    }

    /**
     * Storage permission is requested only on API 23 and above, and only when it is currently
     * denied; otherwise the gallery opens directly.
     */
    private fun startImageSelectionProcess() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED)) {

            permReqLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            pickImageFromGallery()
        }
    }

    private fun pickImageFromGallery() {

        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        imageSelectLauncher.launch(galleryIntent)
    }

    /**
     * The local file is shown at once as a circle, so the user sees the new photo before the
     * upload finishes.
     */
    private fun uploadMedia(file: File) {
        Glide.with(this)
            .load(file)
            .circleCrop()
            .into(binding.imageProfile)

        ShelfAPI.uploadFileRequestAysnc("UPLOAD", file, object : ApiResponse {
            override fun onSuccess(response: Any) {
                response as FileResponse
                // The success field of the cast FileResponse is taken as the remote URL, and the
                // save step later sends it as photoUrl.
                profileUrl = response.success
                ShelfAPI.printMessage(
                    profileUrl
                )
                // The remote image is loaded with the local file as its thumbnail, so no blank
                // frame appears while it downloads.
                runOnUiThread {
                    Glide.with(this@EditActivity)
                        .load(profileUrl)
                        .thumbnail(
                            Glide.with(this@EditActivity)
                                .load(file)
                                .circleCrop()
                        )
                        .circleCrop()
                        .into(binding.imageProfile)
                }
            }

            // On failure profileUrl is unchanged, so a later save uses the earlier upload or the
            // stored photo.
            override fun onError(response: Any) {
                showToast("Try again.")
            }
        })
    }

    fun showToast(msg: String = "Login Exception") {
        Toast.makeText(
            this, msg, Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds a listener that only logs whether a user is signed in.
     */
    fun initFirebaseAuth() {
        mAuth = FirebaseAuth.getInstance()
        mAuthListener = object : AuthStateListener {
            override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
                val user = firebaseAuth.currentUser
                if (user != null) {
                    // User is signed in
                    Log.d("TAG", "onAuthStateChanged:signed_in:" + user.uid)
                } else {
                    // User is signed out
                    Log.d("TAG", "onAuthStateChanged:signed_out")
                }
            }
        }
    }

    /**
     * Name, username and email are required, while the website may be empty. When a required field
     * is empty, each such field gets its own error and nothing is sent.
     */
    fun updateEmailEtc() {
        val name = binding.name.text.toString().trim()
        val username = binding.username.text.toString().trim()
        val web = binding.website.text.toString().trim()
        val email = binding.email.text.toString().trim()
        if (name.isNotEmpty() && username.isNotEmpty() && email.isNotEmpty()) {
            if (profileUrl.isEmpty()) {
                profileUrl = mUser.photoUrl
            }

            val userProfileChangeRequest = UserProfileChangeRequest.Builder()
                .setDisplayName(name)
                .setPhotoUri(Uri.parse(profileUrl))
                .build()

            // The Firebase display name and photo are saved first, and the backend update runs
            // only after that succeeds.
            mAuth.getCurrentUser()!!.updateProfile(userProfileChangeRequest)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // If the email changed, a verification mail is sent for it; the rest of the
                        // form is saved to the backend below either way.
                        if (email != mUser.email) {
                            mAuth.getCurrentUser()!!.verifyBeforeUpdateEmail(email)
                                .addOnCompleteListener { t ->
                                    if (t.isSuccessful) {
                                        showToast(
                                            "Verify your new email, check the spam folder."
                                        )
                                    } else {
                                        showToast(
                                            "Could not update, please try again later :("
                                        )
                                    }
                                }
                        }
                        // The user is re-read from preferences and overwritten with the form
                        // values before being sent. A changed email waits for its verification, so
                        // the stored email is kept.
                        val user = MyPreference.newInstance(this).user
                        user.name = name
                        user.username = username
                        user.webUrl = web
                        user.photoUrl = profileUrl
                        // After a successful backend save, the progress is hidden and the screen
                        // closes after 250 ms.
                        ShelfAPI.updateUser(user, object : ApiResponse {
                            override fun onSuccess(response: Any) {
                                binding.progress.visibility = View.GONE
                                Handler(Looper.getMainLooper())
                                    .postDelayed(
                                        {
                                            onBackPressed()
                                        },
                                        250
                                    )
                            }

                            override fun onError(response: Any) {
                                binding.progress.visibility = View.GONE
                                showToast(
                                    "Could not update, please try again later :("
                                )
                            }
                        })
                    } else {
                        binding.progress.visibility = View.GONE
                        showToast(
                            "Could not update, please try again later :("
                        )
                    }
                }
        } else {
            if (name.isEmpty()) {
                binding.nameTextLayout.error = "Name required"
            }

            if (username.isEmpty()) {
                binding.usernameTextLayout.error = "Username required"
            }

            if (email.isEmpty()) {
                binding.emailTextLayout.error = "Email required"
            }
        }
    }

    /**
     * Progress is shown up front because both paths end in asynchronous calls. A password change
     * happens only when both password fields are filled. If only one is filled, it is ignored and
     * just the profile is saved.
     */
    fun updatePassword() {
        binding.progress.visibility = View.VISIBLE
        val oldPassword:String = binding.passwordOld.text.toString().trim()
        val newPassword:String = binding.confirmPassword.text.toString().trim()

        if (oldPassword.isNotEmpty() && newPassword.isNotEmpty()) {
            // The credential uses the account's own email, not a new one typed in the field.
            reAuthenticate(
                mAuth.currentUser?.email ?: binding.email.text.toString(), oldPassword, newPassword
            )
        } else {
            updateEmailEtc()
        }
    }

    /**
     * Firebase needs a fresh sign-in before updatePassword. After the password changes,
     * updateEmailEtc runs, so one tap saves both the password and the profile.
     */
    fun reAuthenticate(email:String, oldPassword:String, newPassword:String) {
        val credential = EmailAuthProvider.getCredential(email, oldPassword)
        mAuth.currentUser!!.reauthenticate(credential).addOnCompleteListener { t ->
            if (t.isSuccessful) {
                mAuth.currentUser!!.updatePassword(newPassword).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        showToast("Password updated")
                        updateEmailEtc()
                    } else {
                        Log.d("TAG", "Error password not updated")
                        binding.progress.visibility = View.GONE
                        showToast("Error password not updated")
                    }
                }
            } else {
                showToast("Error auth failed")
            }
        }
    }

    /**
     * Accepts 3 to 25 word characters (letters, digits, underscore) with at least one ASCII
     * letter: "a12" passes, while "123" and "ab" fail.
     */
    var regularExpression = Regex(
        "^(?=.*[a-zA-Z])\\w{3,25}\$"
    )

    /**
     * One error slot shows red, purple or green status by setting both the error text colour and
     * the box stroke colour; an empty string clears the text.
     */
    fun changeError(error: String, color: Int) {
        binding.usernameTextLayout.setErrorTextColor(ContextCompat.getColorStateList(this, color))
        binding.usernameTextLayout.setBoxStrokeErrorColor(
            ContextCompat.getColorStateList(
                this,
                color
            )
        )
        binding.usernameTextLayout.error = error
    }

    /**
     * Bound to the main looper, so the debounced runnable can touch views directly.
     */
    private var handler: Handler = Handler(
        Looper.getMainLooper()
    )
    /**
     * Reads the username when it runs, not when it was scheduled, so only the final text after the
     * pause is checked. Text that fails the pattern is reported locally with no server call.
     */
    private var runnable = Runnable {
        val userName = binding.username.text.toString()
        if (!userName.matches(regularExpression)) {
            binding.userProgress.visibility = View.GONE
            binding.lottie.visibility = View.GONE
            changeError("Username must be at least 3 characters long.", R.color.red_active)
            ShelfAPI.printMessage("USN", "Invalid")
            return@Runnable
        }
        ShelfAPI.checkUsername(
            userName,
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    runOnUiThread {
                        // A response string containing "true" is treated as taken; any other
                        // string is treated as available.
                        if ((response as String).contains("true")) {
                            binding.userProgress.visibility = View.GONE
                            binding.lottie.visibility = View.GONE
                            changeError(
                                "Oops, username is already taken.",
                                R.color.red_active
                            )
                        } else {
                            binding.userProgress.visibility = View.GONE
                            binding.lottie.visibility = View.VISIBLE
                            changeError(
                                "Good news! Username is available.",
                                R.color.green_active
                            )
                        }
                    }
                }

                // On error nothing changes, so the purple checking message stays shown.
                override fun onError(response: Any) {}
            }
        )
    }

    /**
     * The slide-down transition is applied after super.finish, so it replaces the default exit
     * animation.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    /**
     * Back is routed through finish so it uses the same slide-down exit.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Name fields are shown fully capitalized, for example "hello WORLD" becomes "Hello World",
     * and the username tag gets an "@" prefix. Setting the username field fires the text watcher,
     * but the text equals mUser.username, so no check is scheduled.
     */
    fun fillData() {
        binding.apply {
            Glide.with(this@EditActivity)
                .load(mUser.photoUrl)
                .placeholder(R.drawable.placeholder)
                .circleCrop()
                .into(imageProfile)
            nameTag.setText(WordUtils.capitalizeFully(mUser.name))
            usernameTag.setText("@" + mUser.username)
            name.setText(WordUtils.capitalizeFully(mUser.name))
            username.setText(mUser.username)
            website.setText(mUser.webUrl)
            email.setText(mUser.email)
        }
    }

}

/*
 * Runs a signup screen that checks the entered fields, creates a Firebase email and password
 * account, sets its display name and photo, then calls ShelfAPI.signupUser before leaving. While
 * the user types a username, a debounced Runnable on a main-thread Handler checks the name against
 * the regex and, if it matches, asks ShelfAPI whether it is taken. Picking a profile photo runs a
 * chain of result launchers: permission request, gallery pick, square crop, then upload. The
 * upload callback stores the returned URL in profileUrl, and updateUI reads it later, so the
 * upload has to finish before signup completes or a default image is used.
 */
package com.lannodor.app.login

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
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
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivitySignupBinding
import com.lannodor.app.models.FileResponse
import com.lannodor.app.util.FileUtil
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationAppCompatActivity
import java.io.File

class SignupActivity : TransformationAppCompatActivity() {
    /**
     * Inflated on first access; onCreate passes its root to setContentView, and every listener and
     * the Runnable read views through it.
     */
    private val binding: ActivitySignupBinding by lazy {
        ActivitySignupBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Stays empty until an upload succeeds; updateUI replaces an empty value with a default image
     * URL before building the profile request.
     */
    private var profileUrl = ""

    private var mAuthListener: FirebaseAuth.AuthStateListener? = null
    /**
     * Assigned in initFirebaseAuth at the end of onCreate, so it is set before any click can reach
     * createUserWithEmailAndPassword.
     */
    private lateinit var mAuth: FirebaseAuth

    private val TAG = "SIGNUP"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        setContentView(binding.root)

        // These window settings, with decor fitting turned off and transparent bars, let the
        // layout draw behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(
            this,
            android.R.color.transparent
        )

        window.navigationBarColor = ContextCompat.getColor(
            this,
            android.R.color.transparent
        )

        binding.back.setOnClickListener {

            super.onBackPressed()
        }

        binding.imageEdit.setOnClickListener {

            startImageSelectionProcess()
        }


        binding.login.setOnClickListener {

            // checkFields writes its own error messages onto the layouts, so a failed check needs
            // no further handling here.
            if (checkFields()) {
                var email = binding.email.text.toString().trim()
                var username = binding.username.text.toString().trim()
                var name = binding.name.text.toString().trim()
                var password = binding.password.text.toString().trim()

                // The progress view is hidden again on each failure path of the signup chain, or
                // when signupUser succeeds.
                binding.progress.visibility = View.VISIBLE

                createUserWithEmailAndPassword(email, password, name, username)
            }

        }

        // Starts with an empty username error in red, so the field shows no message until the user
        // types.
        changeError("", R.color.red_active)
        binding.username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ShelfAPI.printMessage("ERT", "running")
                val username = binding.username.text.toString()

                // Posting defers the view changes to the next main-loop turn; an empty field
                // clears the message rather than starting a check.
                binding.username.post {
                    if (username.isNotEmpty()) {
                        binding.userProgress.visibility = View.VISIBLE
                        binding.lottie.visibility = View.GONE
                        changeError("Checking if username is available.", R.color.purple_200)
                    } else {

                        changeError("", R.color.red_active)
                    }

                }

                // Debounce the availability check until typing pauses
                handler.removeCallbacks(runnable)
                // Each edit cancels the pending check and reschedules it, so typing "abc" then
                // "abcd" within 1.5 s runs a single check for "abcd" 1500 ms after the last
                // change.
                handler.postDelayed(runnable, 1500)
            }
        })

        initFirebaseAuth()
    }

    /**
     * Bound to the main looper, so the Runnable below runs on the UI thread and may touch views
     * directly.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var runnable = Runnable {
        // Reads the field when the Runnable fires, not when it was scheduled, and does not trim it
        // as checkFields does.
        val username = binding.username.text.toString()

        if (regularExpression.matches(username)) {

            ShelfAPI.checkUsername(username, object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // The API callback thread is not known here, so the view updates are moved
                    // onto the UI thread.
                    runOnUiThread {
                        response as String

                        // Any response containing "true" counts as taken; anything else, such as
                        // "false", counts as available.
                        if (response.contains("true")) {

                            binding.userProgress.visibility = View.GONE
                            binding.lottie.visibility = View.GONE
                            changeError("Oops, username is already taken.", R.color.red_active)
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

                override fun onError(response: Any) {
                }
            })

        } else {

            binding.userProgress.visibility = View.GONE
            binding.lottie.visibility = View.GONE
            changeError("Username must be at least 3 characters long.", R.color.red_active)
            ShelfAPI.printMessage("USN", "Invalid")
        }

    }

    /**
     * The lookahead needs at least one ASCII letter, and \w{3,25} needs the whole string to be 3
     * to 25 letters, digits or underscores: "a_1" passes, "123" fails for lacking a letter, and
     * "ab" fails as too short.
     */
    var regularExpression = Regex("^(?=.*[a-zA-Z])\\w{3,25}$")
    /**
     * Sets the message colour and the box error stroke colour from the same resource; an empty
     * error string clears the message.
     */
    fun changeError(error: String, color: Int) {
        binding.usernameTextLayout.setErrorTextColor(
            ContextCompat.getColorStateList(this, color))

        binding.usernameTextLayout.boxStrokeErrorColor =
            ContextCompat.getColorStateList(this, color)
        binding.usernameTextLayout.error = error
    }

    /**
     * When any trimmed field is empty, every empty field gets its own error and the method returns
     * false; only when all are filled does it check password length and then equality. Errors set
     * by earlier calls are not cleared here.
     */
    fun checkFields(): Boolean {
        val name = binding.name.text.toString().trim()
        val username = binding.username.text.toString().trim()
        val email = binding.email.text.toString().trim()
        val password = binding.password.text.toString().trim()
        val confirmPassword = binding.confirmPassword.text.toString().trim()

        if (name.isNotEmpty() && username.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()) {

            // Length is measured after trimming, so "  abc1234 " counts as 7 and fails; the
            // trimmed value is also what gets sent to Firebase.
            if (password.length < 8) {

                binding.passwordTextLayout.error = "Password must contain at least 8 characters"
                binding.confirmPasswordTextLayout.error =
                    "Password must contain at least 8 characters"
                return false
            }

            if (password != confirmPassword) {

                binding.passwordTextLayout.error = "Password doesn't match"
                binding.confirmPasswordTextLayout.error = "Password doesn't match"
                return false
            }

            return true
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

            if (password.isEmpty()) {

                binding.passwordTextLayout.error = "Password required"
            }

            if (confirmPassword.isEmpty()) {

                binding.confirmPasswordTextLayout.error = "Password required"
            }
        }

        // Reached only through the branch with empty fields, since the other branch always
        // returns.
        return false
    }

    fun showToast(msg: String = "Login Exception") {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        if (isGranted) {
            // Open a gallery to select image
            pickImageFromGallery()
        } else {
            showToast("Storage permission denied. Failed to choose setup image from gallery.")
        }
    }

    private fun startImageSelectionProcess() {
        // Runtime permission requests exist only from Android M; below that the gallery opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this, READ_EXTERNAL_STORAGE
                ) == android.content.pm.PackageManager.PERMISSION_DENIED
            ) {
                permReqLauncher.launch(READ_EXTERNAL_STORAGE)
            } else {
                pickImageFromGallery()
            }
        } else {
            pickImageFromGallery()
        }
    }

    private fun pickImageFromGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        imageSelectLauncher.launch(pickIntent)
    }

    private val imageSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                // A missing data URI ends the flow quietly, with no crop and no upload.
                val contentUri = result.data?.data
                contentUri?.let { startCrop(it) }
            }
        }

    private fun startCrop(imageUri: Uri) {
        // Crops to a fixed 1:1 square, allows zoom up to 4x and flipping, and writes a JPEG at
        // quality 75.
        cropImage.launch(options(imageUri) {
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
        })
    }

    private val cropImage = registerForActivityResult(CropImageContract()) { result ->

        if (result.isSuccessful) {
            // Use the returned uri.
            val resultUri = result.uriContent
            // FileUtil.from turns the cropped content URI into a File that both Glide and the
            // upload can use.
            val file = FileUtil.from(this, resultUri)!!
            uploadMedia(file)
        } else {
            // An error occurred.
            val exception = result.error
        }
    }

    private fun uploadMedia(file: File) {

        // Shows the cropped local file at once, before the upload answers.
        Glide.with(this)
            .load(file)
            .circleCrop()
            .into(binding.imageProfile)

        // On success the response is cast to FileResponse, and its success field becomes the
        // profile URL; profileUrl is assigned inside the callback before the switch to the UI
        // thread.
        ShelfAPI.uploadFileRequestAysnc("UPLOAD", file, object : ApiResponse {
            override fun onSuccess(response: Any) {
                response as FileResponse

                profileUrl = response.success
                ShelfAPI.printMessage(profileUrl)

                runOnUiThread {


                    // Loads the uploaded URL with the local file as a thumbnail, so the circle
                    // image stays filled while the remote copy loads.
                    Glide.with(this@SignupActivity)
                        .load(profileUrl)
                        .thumbnail(Glide.with(this@SignupActivity).load(file).circleCrop())
                        .circleCrop()
                        .into(binding.imageProfile)

                }
            }

            override fun onError(response: Any) {
                showToast("Try again.")
            }
        })

    }

    /**
     * Sets mAuth and builds a listener that only logs the signed-in or signed-out state.
     */
    fun initFirebaseAuth() {

        mAuth = FirebaseAuth.getInstance()

        mAuthListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
            val user = firebaseAuth.currentUser
            if (user != null) {
                // User is signed in
                Log.d(
                    TAG,
                    "onAuthStateChanged:signed_in:" + user.uid
                )
            } else {
                // User is signed out
                Log.d(
                    TAG,
                    "onAuthStateChanged:signed_out"
                )
            }
        }
    }

    fun createUserWithEmailAndPassword(
        email: String,
        password: String, name: String, username: String
    ) {

        // When creation succeeds, Firebase signs the new account in, which is why currentUser is
        // read as that user in the listener.
        mAuth.createUserWithEmailAndPassword(
            email,
            password
        )
            .addOnCompleteListener { task ->
                Log.d(TAG, "signInWithEmail:onComplete:" + task.isSuccessful)
                if (task.isSuccessful) {

                    val user = mAuth.currentUser!!
                    // Starts the verification email without waiting for it to finish.
                    user.sendEmailVerification()

                    // The website text is stored in preferences here and read back in updateUI
                    // before calling signupUser.
                    MyPreference.newInstance(this).webUrl = binding.website.text.toString()
                    updateUI(user, name, username)
                } else { // If sign up fails, display a message to the user.
                    task.exception?.let {

                        showToast(it.message.toString())
                    }

                    Log.d(TAG, "Error: " + task.exception)
                    binding.progress.visibility = View.GONE
                }
            }
    }

    /**
     * Chains the profile update, then ShelfAPI.signupUser, then leaving the screen; each failure
     * along the way shows a toast and hides the progress view.
     */
    fun updateUI(user: FirebaseUser?, name: String, username: String) {
        if (user != null) {

            // Covers signups where no photo was picked or the upload has not yet returned.
            if (profileUrl.isEmpty()) {

                profileUrl = "https://cdn.example/media/blank.png"
            }

            val profileChangeRequest = UserProfileChangeRequest.Builder()
                .setDisplayName(name)
                .setPhotoUri(Uri.parse(profileUrl))
                .build()

            user.updateProfile(profileChangeRequest).addOnCompleteListener {
                if (it.isSuccessful) {
                    val webUrl = MyPreference.newInstance(this).webUrl

                    ShelfAPI.signupUser(user, webUrl, username, object : ApiResponse {
                        override fun onSuccess(response: Any) {

                            binding.progress.visibility = View.GONE

                            // Sets the flag on LoginActivity before leaving through onBackPressed.
                            LoginActivity.isEmailVerify = true
                            onBackPressed()

                        }

                        override fun onError(response: Any) {

                            showToast("Could not signup, please try again later :(")
                            binding.progress.visibility = View.GONE
                        }
                    })

                } else {
                    showToast("Could not signup, please try again later :(")
                    binding.progress.visibility = View.GONE
                }
            }
        } else {
            showToast("Could not signup, please try again later.")
            binding.progress.visibility = View.GONE
        }
    }
}

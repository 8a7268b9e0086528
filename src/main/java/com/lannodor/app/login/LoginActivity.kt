/*
 * Runs the sign-in screen, where the user picks Google, Facebook, Twitter, email and password, or
 * guest mode. Each social path turns its provider token into a Firebase credential and passes it
 * to signInWithCredential. The email path goes through signInWithEmailAndPassword and lets only
 * verified accounts continue. After a successful Firebase sign-in, updateUI registers the user
 * through ShelfAPI, stores the returned UserDetail in MyPreference and then opens MainActivity as
 * a fresh task. The progress indicator is shown when a flow starts and hidden in its failure and
 * cancel branches. onCreate must run the init methods before onStart, because onStart reads mAuth
 * and mAuthListener.
 */
package com.lannodor.app.login

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.TwitterAuthProvider
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityLoginBinding
import com.lannodor.app.main.MainActivity
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.onTransformationStartContainer
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

/**
 * Hosts the login form, the forgot-password overlay and the email-verification overlay, all inside
 * one ActivityLoginBinding.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * The shared log tag for every Log call in this class.
     */
    private val TAG = "SIGNIN"

    private val Req_Code_Facebook: Int = 1
    /**
     * signInWithGoogle passes this code to startActivityForResult, and onActivityResult matches it
     * to pick out the Google result.
     */
    private val Req_Code_Google: Int = 2
    private val Req_Code_Twitter: Int = 3
    private val Req_Code_Email: Int = 4
    private val Req_Code_Microsoft: Int = 5
    private val Req_Code_Apple: Int = 6

    /**
     * These lateinit fields are assigned by the init methods at the end of onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var mAuth: FirebaseAuth
    private lateinit var callbackManager: CallbackManager
    private lateinit var mAuthListener: FirebaseAuth.AuthStateListener

    /**
     * Inflated lazily on first access, so setContentView and every click listener use the same
     * view instance.
     */
    private val binding: ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets up this activity as the start container for TransformationCompat.startActivity,
        // which the sign-up button uses; it is called before super.onCreate.
        onTransformationStartContainer()
        super.onCreate(savedInstanceState)
        // A light status bar gives dark icons, which suits the transparent bars set below.
        window.decorView.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        setContentView(binding.root)
        // Together with setDecorFitsSystemWindows(false) and the transparent bar colours, this
        // draws the layout edge to edge behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // When the launching intent carries play=true, the vector animation runs and the form
        // appears 750 ms later; otherwise the animation view is removed and the form is shown at
        // once.
        if (intent.getBooleanExtra("play", false)) {
            setWaveEffect()
        } else {
            binding.avdAnim.visibility = View.GONE
            binding.constraintLayout.visibility = View.VISIBLE
        }

        binding.signup.setOnClickListener {
            val intent = Intent(this, SignupActivity::class.java)
            TransformationCompat.startActivity(binding.transLayout, intent)
        }

        // The progress indicator is shown before the account picker opens; handleGoogleTaskResult
        // or signInWithCredential hides it on failure.
        binding.google.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            signInWithGoogle()
        }

        // The visible buttons forward the tap to the SDK login buttons, whose results arrive
        // through the callbacks registered in initFacebookLogin and initTwitterLogin.
        binding.facebook.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            binding.facebookLogin.performClick()
        }

        binding.twitter.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            binding.twitterLogin.performClick()
        }

        binding.login.setOnClickListener {
            signInWithEmailAndPassword()
        }

        // Guest mode skips authentication; the flag is saved in MyPreference before MainActivity
        // starts.
        binding.guest.setOnClickListener {
            MyPreference.newInstance(this).isGuestMode = true
            startActivity()
        }

        binding.forgot.setOnClickListener {
            // Opens the reset overlay with the address already typed in the main form.
            AndroidUtils.fadeIn(arrayOf(binding.includedPassword.root))

            binding.includedPassword.apply {
                email.setText(binding.email.text.toString().trim())

                // A tap on the overlay background dismisses it.
                root.setOnClickListener {
                    AndroidUtils.fadeOut(arrayOf(root))
                }

                send.setOnClickListener {
                    val email = email.text.toString().trim()
                    // This check is only basic: "a@" passes, while "abc" shows "Invalid Email".
                    // The overlay fades out right away without waiting for the result, and only a
                    // successful send shows a toast.
                    if (email.isNotEmpty() && email.contains("@")) {
                        val firebaseAuth = FirebaseAuth.getInstance()
                        firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                showToast("Email sent successfully. Check your spam folder.")
                            }
                        }
                        AndroidUtils.fadeOut(arrayOf(root))
                    } else {
                        showToast("Invalid Email")
                    }

                }
            }
        }

        // These run last in onCreate, so the listeners above find the fields assigned by the time
        // a click happens.
        initFirebaseAuth()
        initGoogleLogin()
        initFacebookLogin()
        initTwitterLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to both the Twitter button and the Facebook callback manager, whatever
        // its requestCode; only Google's result is routed by code.
        binding.twitterLogin.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Req_Code_Google) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleTaskResult(task)
        }
    }

    override fun onResume() {
        // isEmailVerify is a companion flag that lives for the whole process. It shows the
        // verification notice once and is then reset, so later resumes skip it.
        if (isEmailVerify) {
            AndroidUtils.fadeIn(arrayOf(binding.included.root))
            binding.included.root.setOnClickListener {
                AndroidUtils.fadeOut(arrayOf(binding.included.root))
            }
            binding.included.okay.setOnClickListener {
                AndroidUtils.fadeOut(arrayOf(binding.included.root))
            }

            isEmailVerify = false
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The listener is added in onStart and removed in onStop, so it only fires while the
        // activity is started; it only logs.
        mAuth.addAuthStateListener(mAuthListener)
    }

    override fun onStop() {
        super.onStop()
        mAuth.removeAuthStateListener(mAuthListener)
    }

    fun initFirebaseAuth() {
        mAuth = FirebaseAuth.getInstance()
        mAuthListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
            firebaseAuth.currentUser?.let {
                Log.d(TAG, "onAuthStateChanged:signed_in:" + it.uid)
            } ?: run {
                Log.d(TAG, "onAuthStateChanged:signed_out")
            }
        }
    }

    fun initGoogleLogin() {
        // requestIdToken with the web client id makes the account carry the ID token that
        // handleGoogleAccessToken needs; requestEmail adds the email address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.web_client_id)).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun signInWithGoogle() {
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, Req_Code_Google)
    }


    private fun initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        // The Facebook button asks for these read permissions when it logs in.
        binding.facebookLogin.setReadPermissions("email", "public_profile", "user_friends")
        binding.facebookLogin.registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                Log.d(TAG, "facebook:onSuccess:$result")
                handleFacebookAccessToken(result.accessToken)
            }

            override fun onCancel() {
                Log.d(TAG, "facebook:onCancel")
                binding.progress.visibility = View.GONE
            }

            override fun onError(error: FacebookException) {
                Log.d(TAG, "facebook:onError: " + error.message)
                binding.progress.visibility = View.GONE
                showToast("Could not signup, please try again later.")
            }
        })
    }

    private fun initTwitterLogin() {
        binding.twitterLogin.callback = object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>?) {
                result?.let {
                    handleTwitterAccessToken(it.data)
                }
            }

            override fun failure(exception: TwitterException?) {
                Log.d(TAG, "Twitter Error: $exception")
                binding.progress.visibility = View.GONE
                showToast("Could not signup, please try again later.")
            }
        }
    }

    private fun handleGoogleTaskResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows the task's ApiException, for example when the picker is
            // dismissed, and the catch block turns it into a toast.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                handleGoogleAccessToken(account.idToken!!)
            } else {
                binding.progress.visibility = View.GONE
                showToast()
            }
        } catch (e: ApiException) {
            Log.w(TAG, "signInResult:failed code=" + e.statusCode)
            binding.progress.visibility = View.GONE
            showToast()
        }
    }


    private fun handleGoogleAccessToken(idToken: String) {
        // Only the ID token is used; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        signInWithCredential(credential)
    }


    private fun handleFacebookAccessToken(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        signInWithCredential(credential)
    }

    private fun handleTwitterAccessToken(session: TwitterSession) {
        // Twitter credentials need both the OAuth token and its secret from the session.
        val credential = TwitterAuthProvider.getCredential(
            session.authToken.token,
            session.authToken.secret
        )
        signInWithCredential(credential)
    }

    /**
     * The three social providers all end here. On success the signed-in user goes to updateUI; on
     * failure the exception message is shown and the progress indicator is hidden.
     */
    fun signInWithCredential(credential: AuthCredential) {
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                Log.d(TAG, "signInWithEmailCredential:onComplete:" + task.isSuccessful)
                if (task.isSuccessful)
                    updateUI(mAuth.currentUser)
                else {
                    task.exception?.let {
                        showToast(it.message.toString())
                    }
                    Log.d(TAG, "Error: ${task.exception}")
                    binding.progress.visibility = View.GONE
                }
            }
    }

    /**
     * Both fields are trimmed and checked separately, so both error labels can appear at once; for
     * example, empty email with empty password sets both.
     */
    fun signInWithEmailAndPassword() {
        val email = binding.email.text.toString().trim()
        val password = binding.password.text.toString().trim()

        if (email.isNotEmpty() && password.isNotEmpty()) {
            binding.progress.visibility = View.VISIBLE
            signInWithEmailAndPasswordCredential(email, password)
        } else {
            if (email.isEmpty()) {
                binding.emailTextLayout.error = "Email required"
            }

            if (password.isEmpty()) {
                binding.passwordTextLayout.error = "Password required"
            }
        }
    }

    fun signInWithEmailAndPasswordCredential(email: String, password: String) {
        // A successful result still has to pass the email-verification check below before updateUI
        // runs.
        mAuth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                Log.d(TAG, "signInWithEmail:onComplete:" + task.isSuccessful)
                if (task.isSuccessful)
                    // A verified user proceeds. An unverified user is signed out again and gets a
                    // toast. If currentUser is null, nothing further happens.
                    mAuth.currentUser?.let { user ->
                        if (user.isEmailVerified) {
                            updateUI(user)
                        } else {
                            mAuth.signOut()
                            binding.progress.visibility = View.GONE
                            showToast("Please verify your email before signing.")
                        }
                    }
                else {
                    task.exception?.let {
                        showToast(it.message.toString())
                    }
                    Log.d(TAG, "Error: ${task.exception}")
                    binding.progress.visibility = View.GONE
                }
            }
    }

    /**
     * Registers the Firebase user with the backend at the stored webUrl. On success the UserDetail
     * is saved and apps are requested for its id with "0" as the first argument, then navigation
     * waits 5000 ms on the main looper. A null user goes straight to the failure toast.
     */
    fun updateUI(user: FirebaseUser?) {
        if (user != null) {
            val webUrl = MyPreference.newInstance(this).webUrl
            ShelfAPI.addUser(user, webUrl, object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // The cast throws ClassCastException if the response is not a UserDetail.
                    response as UserDetail
                    MyPreference.newInstance(this@LoginActivity).user = response

                    // The id is read back from the stored preference, not from the response.
                    val id = MyPreference.newInstance(this@LoginActivity).user.id.toString()
                    ShelfAPI.getAppsByUserId("0", id, this@LoginActivity)

                    runOnUiThread {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.progress.visibility = View.GONE
                            startActivity()
                        }, 5000)
                    }
                }


                override fun onError(response: Any) {
                    binding.progress.visibility = View.GONE
                    showToast("Could not signup, please try again later.")
                }
            })
        } else {
            binding.progress.visibility = View.GONE
            showToast("Could not signup, please try again later.")
        }
    }

    fun startActivity() {
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this activity and everything beneath it, so
        // pressing Back in MainActivity does not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The default message is used by the Google failure branches.
     */
    fun showToast(msg: String = "Login Exception") {
        Toast.makeText(
            this,
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setWaveEffect() {
        // The post waits until the view is attached before starting the drawable; the cast throws
        // if avdAnim's drawable is not an AnimatedVectorDrawable.
        binding.avdAnim.post {
            (binding.avdAnim.drawable as AnimatedVectorDrawable).start()
        }
        // The form fades in 750 ms after the animation starts, while it is still running.
        Handler(Looper.getMainLooper()).postDelayed({ binding.constraintLayout.visibility = View.VISIBLE }, 750)
    }

    companion object {
        /**
         * This lives at process level, so it outlasts activity recreation but not process death;
         * onResume reads it and clears it.
         */
        var isEmailVerify = false
    }
}

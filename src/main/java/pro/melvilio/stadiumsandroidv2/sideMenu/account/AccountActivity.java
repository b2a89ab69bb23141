/*
 * Login screen that signs a user in with email and password, or by linking a Facebook account,
 * then opens ProfileActivity and closes itself. onCreate must create the Facebook callback manager
 * before setView registers with it, and setUI must run before the listeners and the login callback
 * that use its views and progress dialog. onActivityResult hands results to the callback manager,
 * which is how the Facebook login reaches onSuccess. Each onResume replays slide-in animations
 * that bring the logo, form fields and bottom buttons from off screen.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;

public class AccountActivity extends INStadiumsActivity {

    private static final String TAG = "AccountActivity";

    private EditText etEmail, etPassword;
    private Button enterButton;
    private TextView tvRegister;
    private ProfileTracker profileTracker;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private LinearLayout linearLayout;
    /**
     * Offset in pixels each animated view starts from before sliding to its place.
     */
    private final float animationTransitionStartPos = 4000;
    /**
     * Durations by index: 0 logo, 1 email, 2 password, 3 enter button, 4 Facebook button, 5
     * register link; the rising values make the views arrive one after another.
     */
    private final long[] animationDurations = {500, 600, 700, 850, 900, 1000};
    private Animation shakeEditText;

    /**
     * Created in setUI, shown while the Facebook account is linked, and dismissed in the link
     * callback or in onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any read of it during the base class's onCreate sees
        // 0.
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        callbackManager = CallbackManager.Factory.create();
        setUI();
        setView();
        setOnClickListeners();
        // Relies on linearLayout, which is only set by setUI above.
        setINStadiumsCommonViews(R.string.account_login, AccountActivity.this, linearLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from registration replays the animations too.
        playAnimations();
    }

    private void setView() {

        LoginButton loginButton = findViewById(R.id.facebook_login_button);
        // Asks Facebook for the user's email along with the login.
        loginButton.setReadPermissions("email");

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // The dialog is shown before the asynchronous link call, and its completion
                // dismisses it first, whatever the result.
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                progressDialog.show();

                // Sends the Facebook access token to the INCore service to link the social
                // account; the third argument is passed as null.
                INCore.getInstance().getService().linkSocialAccount("facebook", loginResult.getAccessToken().getToken(), null,
                        (result) -> {
                                progressDialog.dismiss();
                                // A null result counts as a failed link: a toast is shown and the
                                // user stays on this screen.
                                if (result == null) {
                                    toastMaker("Не удалось войти через Facebook");
                                    return;
                                }
                                Log.d(TAG, "onSuccess: " + INCore.getInstance().getService().currentProfile);
                                Log.d(TAG, "onSuccess: access token received");
                                Intent profileIntent = new Intent(AccountActivity.this, ProfileActivity.class);
                                startActivity(profileIntent);
                                // Finishing removes the login screen from the back stack, so Back
                                // from the profile does not return here.
                                finish();
                        });
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; the user sees no message in either case.
                Log.d("FB_CALLBACK", "onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("FB_CALLBACK", "onError : exception = " + exception.getMessage());
            }
        });
    }

    @Override
    protected void setUI(){
        etEmail = findViewById(R.id.activityLoginEmail);
        etPassword = findViewById(R.id.activityLoginPassword);
        enterButton = findViewById(R.id.btnEnterProfile);
        // Pre-fills the email from the "AccountEmail" extra; without that extra the field is left
        // empty.
        etEmail.setText(getIntent().getStringExtra("AccountEmail"));
        tvRegister = findViewById(R.id.register);
        linearLayout = findViewById(R.id.accountGuts);
        progressDialog = new ProgressDialog(this);
        loginButton = findViewById(R.id.facebook_login_button);
        // Loaded once and reused for both fields' shake feedback.
        shakeEditText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shivering);
    }

    private void setOnClickListeners(){

        enterButton.setOnClickListener(view -> {

            // The email check runs first and returns, so one click shows at most one error toast
            // and shakes one field.
            if(!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()){
                toastMaker("Введите корректный e-mail");
                shakeEmail();
                return;
            }
            // Fewer than 8 characters is rejected: "1234567" fails, "12345678" passes on to
            // sign-in.
            if(etPassword.getText().toString().length() < 8){
                toastMaker("Пароль слишком короткий");
                shakePassword();
                return;
            }

            // Signs in to the current application with the text exactly as typed; no trimming is
            // done.
            INCore.getInstance().getService().authenticateInApplication
                    (INCore.getInstance().getService().currentApplication,
                            etEmail.getText().toString(),
                            etPassword.getText().toString(),
                            new INCompletionBlock() {
                                @Override
                                public void onComplete(Object result) {
                                    Log.d(TAG, "onComplete: login success: " + result);
                                    // The result is cast to boolean: true opens the profile and
                                    // closes this screen, false asks the user to check the
                                    // credentials.
                                    if((boolean)result){
                                        Intent profileIntent = new Intent(AccountActivity.this, ProfileActivity.class);
                                        startActivity(profileIntent);
                                        finish();
                                    } else {
                                        toastMaker("Проверьте логин или/и пароль");
                                    }

                                }
                            });
        });

        tvRegister.setOnClickListener(view -> {
            // The login screen is not finished here, so Back from registration returns to it.
            Intent register = new Intent(AccountActivity.this, RegistrationActivity.class);
            startActivity(register);
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing stops it from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void toastMaker(String toastText){
        Toast.makeText(AccountActivity.this, toastText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the Facebook SDK never delivers the login result to the callback
        // registered in setView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void shakeEmail(){
        etEmail.startAnimation(shakeEditText);
    }

    private void shakePassword(){
        etPassword.startAnimation(shakeEditText);
    }


    // анимации для экрана авторизации
    private void playAnimations(){
        playLogoAnimation();
        playRegistrationFormAnimation();
        playBottomPartAnimation();
    }

    private void playLogoAnimation(){
        ImageView logo = findViewById(R.id.imageView_logo);
        // The logo is optional in the layout, so its animation is skipped when the view is not
        // found.
        if(logo != null) {
            logo.setVisibility(View.INVISIBLE);
            logo.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(logo, "translationY", -animationTransitionStartPos, 0);
            objectAnimator.setDuration(animationDurations[0]);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        }
    }

    private void playRegistrationFormAnimation(){
        // The email field slides in from 4000 px to the left over 600 ms and the password field
        // over 700 ms, so the password lands last.
        ObjectAnimator oa = ObjectAnimator.ofFloat(etEmail, "translationX",
                -animationTransitionStartPos, 0);
        oa.setDuration(animationDurations[1]);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(etPassword, "translationX",
                -animationTransitionStartPos, 0);
        oa2.setDuration(animationDurations[2]);
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa2.start();
    }
    private void playBottomPartAnimation(){
        // Runs only when all three bottom views exist; if any is missing, none of them is
        // animated.
        if(enterButton != null && tvRegister != null && loginButton != null) {
            enterButton.setVisibility(View.INVISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
            tvRegister.setVisibility(View.INVISIBLE);

            enterButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);

            // The three bottom views rise from 4000 px below in 850, 900 and 1000 ms.
            ObjectAnimator oa4 = ObjectAnimator.ofFloat(enterButton, "translationY",
                    animationTransitionStartPos, 0);
            oa4.setDuration(animationDurations[3]);
            oa4.setInterpolator(new AccelerateDecelerateInterpolator());
            oa4.start();

            ObjectAnimator oa5 = ObjectAnimator.ofFloat(loginButton, "translationY",
                    animationTransitionStartPos, 0);
            oa5.setDuration(animationDurations[4]);
            oa5.setInterpolator(new AccelerateDecelerateInterpolator());
            oa5.start();

            ObjectAnimator oa6 = ObjectAnimator.ofFloat(tvRegister, "translationY",
                    animationTransitionStartPos, 0);
            oa6.setDuration(animationDurations[5]);
            oa6.setInterpolator(new AccelerateDecelerateInterpolator());
            oa6.start();
        }
    }
}

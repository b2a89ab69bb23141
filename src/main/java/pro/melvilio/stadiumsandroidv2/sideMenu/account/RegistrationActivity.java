/*
 * Shows a sign-up form for name, surname, email and password, slides it into view on every resume,
 * and checks the input when the register button is tapped. setViews runs once from onCreate, binds
 * the views and wires the buttons. onResume then runs the label fade and the field slide-in, which
 * read those views and share the durations table. A tap runs the checks in a fixed order and stops
 * at the first failure with a shake. Only when every check passes does it send the data to the
 * service, whose callback either opens the account screen or keeps the form open.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;

public class RegistrationActivity extends AppCompatActivity {
    private static final String TAG = "RegistrationActivity";
    private EditText etEmail;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private EditText etName;
    private EditText etSurname;
    private Button toRegisterButton;
    private TextView tv_name;
    private TextView tv_surname;
    private TextView tv_email;
    private TextView tv_password;
    private TextView tv_passwordConfirm;
    private EditText[] editTexts;
    /**
     * Durations in milliseconds, 100 apart so items arrive one after another. playAnimations uses
     * all six, from the name field at 400 to the register button at 900. playFadeAnimation uses
     * the first five, one per label, so both loops must stay within this array's length.
     */
    private final int[] durations = {400, 500, 600, 700, 800, 900};
    /**
     * One shake animation, loaded once in setViews and shared by every field; the mismatch branch
     * starts it on both password fields at once.
     */
    private Animation shakeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must run before onResume, because both animation methods read the fields bound here.
        setViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fade and the slide start together, and neither waits for the other. Both replay on
        // every resume, including a return from another screen.
        playFadeAnimation();
        playAnimations();
    }

    private void setViews(){

        ConstraintLayout l = findViewById(R.id.toolbar);
        l.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        ToolbarHelper.setToolbarRegistration(getResources().getString(R.string.registration), this);
        TextView toolbarTitle = findViewById(R.id.title);
        toolbarTitle.setText(R.string.registration);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        etName = findViewById(R.id.nameRegAccount);
        etSurname = findViewById(R.id.surnameRegAccount);
        etEmail = findViewById(R.id.emailRegAccount);
        etPassword = findViewById(R.id.passwordRegAccount);
        etPasswordConfirm = findViewById(R.id.passwordConfirmRegAccount);
        editTexts = new EditText[]{etName, etEmail, etPassword, etPasswordConfirm, etSurname};
        tv_name = findViewById(R.id.tv_name);
        tv_surname = findViewById(R.id.tv_surname);
        tv_email = findViewById(R.id.tv_email);
        tv_password = findViewById(R.id.tv_password);
        tv_passwordConfirm = findViewById(R.id.tv_passwordConfirm);
        shakeEditText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shivering);
        ImageButton button = findViewById(R.id.backButton);
        button.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as the system back key, so the form closes like any other back
                // navigation.
                onBackPressed();
            }
        });
        toRegisterButton = findViewById(R.id.toRegister);
        toRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: is mail " + etEmail.getText().toString() + " correct: " + Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches());
                // Checks run top to bottom and stop at the first failure, so each tap reports only
                // one problem. An empty name or surname gets a shake but no toast.
                if (etName.getText().toString().isEmpty())
                    etName.startAnimation(shakeEditText);
                else if (etSurname.getText().toString().isEmpty())
                    etSurname.startAnimation(shakeEditText);
                else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
                    //we are filtering here possible cases in which user inserted wrong email
                    //and need to correct his errors
                    etEmail.startAnimation(shakeEditText);
                    Toast.makeText(RegistrationActivity.this, R.string.enter_correct_email, Toast.LENGTH_SHORT).show();
                }
                else if (etPassword.getText().toString().length() < 8) {
                    etPassword.startAnimation(shakeEditText);
                    Toast.makeText(RegistrationActivity.this, R.string.password_must_not_be_shorter_than_eight_symbols, Toast.LENGTH_SHORT).show();
                }
                else if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {

                    etPassword.startAnimation(shakeEditText);
                    etPasswordConfirm.startAnimation(shakeEditText);
                    Toast.makeText(RegistrationActivity.this, R.string.passwords_do_not_match, Toast.LENGTH_SHORT).show();
                }
                else if (Pattern.compile(".*[а-яА-Я]+.*").matcher(etPassword.getText().toString()).matches()) {
                    etPassword.startAnimation(shakeEditText);
                    Toast.makeText(RegistrationActivity.this, R.string.there_must_be_no_cyrillic_symbols, Toast.LENGTH_SHORT).show();
                }
                else if (!Pattern.compile(".*[a-zA-Z]+.*").matcher(etPassword.getText().toString()).matches()) {
                    etPassword.startAnimation(shakeEditText);
                    Toast.makeText(RegistrationActivity.this, R.string.in_password_there_have_to_be_at_least_one_latin_symbol, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The form has no phone number field.
                    INCore.getInstance().getService().registerWithEmail(etEmail.getText().toString(), etPassword.getText().toString(),
                            etName.getText().toString(), etSurname.getText().toString(),
                            null, new INCompletionBlock() {
                        @Override
                        public void onComplete(Object obj) {
                            // The callback's object is read as a Boolean success flag. True leads
                            // to the account screen; false keeps the form open with a hint to try
                            // another email.
                            Boolean wasSuccessfull = (Boolean) obj;
                            if (wasSuccessfull) {
                                Log.d(TAG, "onComplete: was successfull for " + etEmail.getText().toString() + " :" + wasSuccessfull);
                                Toast.makeText(RegistrationActivity.this, R.string.verification_letter_was_sent_to_your_email, Toast.LENGTH_SHORT).show();
                                Intent toAccountActivity = new Intent(RegistrationActivity.this, AccountActivity.class);
                                // The account screen gets the email under the key AccountEmail,
                                // read from the field when the callback runs.
                                toAccountActivity.putExtra("AccountEmail", etEmail.getText().toString());
                                startActivity(toAccountActivity);
                                // finish() removes this form from the back stack, so going back
                                // from the account screen does not return to registration.
                                finish();
                            }
                            else{
                                Toast.makeText(RegistrationActivity.this, R.string.try_to_use_another_email, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

    }

    private void playAnimations(){

        // Each field starts 4000 px left of its layout position and slides to translationX 0,
        // where it rests.
        ObjectAnimator animator = ObjectAnimator.ofFloat(etName, "translationX", -4000f, 0f);
        animator.setDuration(durations[0]);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(etSurname, "translationX", -4000f, 0f);
        animator2.setDuration(durations[1]);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(etEmail, "translationX", -4000f, 0f);
        animator3.setDuration(durations[2]);
        animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        animator3.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(etPassword, "translationX", -4000f, 0f);
        animator1.setDuration(durations[3]);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(etPasswordConfirm, "translationX", -4000f, 0f);
        animator4.setDuration(durations[4]);
        animator4.setInterpolator(new AccelerateDecelerateInterpolator());
        animator4.start();

        // The register button comes from the right instead, and arrives last.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(toRegisterButton, "translationX", 4000f, 0f);
        animator5.setDuration(durations[5]);
        animator5.setInterpolator(new AccelerateDecelerateInterpolator());
        animator5.start();

    }

    private void playFadeAnimation(){

        //setting fade in animation for the text views
        TextView[] labels = {tv_name, tv_surname, tv_email, tv_password, tv_passwordConfirm};
        // Labels are in the same order as the fields slide in, so label i fades over durations[i]
        // together with its field, from name at 400 ms to password confirm at 800 ms.
        for (int i = 0; i < labels.length; i++) {
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setInterpolator(new DecelerateInterpolator());
            alpha.setDuration(durations[i]);
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(alpha);
            // setAnimation only attaches the set, which plays when the label is next drawn; the
            // shake uses startAnimation instead. AnimationSet(false) lets the alpha keep its own
            // decelerate interpolator.
            labels[i].setAnimation(set);
        }

    }
}

/*
 * Shows a privacy-policy and terms consent screen where both checkboxes must be ticked before the
 * main button leads on to EBTE_SplashActivity. Consent is stored as the checked-in flag in the
 * shared EBTE_WelcomeActivity.appPrefs. A user who already checked in is sent straight on from
 * onCreate. The two Boolean fields mirror the checkboxes only to restyle the button, while the
 * button click itself rereads the checkboxes.
 */
package com.lorridor.mcpe.textures.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityPrivacyBinding;

import com.lorridor.mcpe.textures.R;

public class EBTE_PrivacyActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityPrivacyBinding binding;
    /**
     * Tracks checkbox state for button styling; both fields start false, matching unchecked boxes.
     */
    Boolean privacyAccepted = false;
    Boolean termsAccepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClickListeners();
        setupCheckboxes();
    }

    private void setupClickListeners() {
        binding.btnPrivacy.setOnClickListener(this);
        binding.privacyText.setOnClickListener(this);
        binding.termText.setOnClickListener(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupCheckboxes() {
        // Users who already consented are forwarded at once. The listeners below are still
        // attached, because nothing returns early here.
        if (Boolean.TRUE.equals(EBTE_WelcomeActivity.appPrefs.isCheckedIn())) {
            Intent splashIntent = new Intent(EBTE_PrivacyActivity.this, EBTE_SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(splashIntent);
            overridePendingTransition(0, 0);
            finish();
        }

        binding.privacyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onPrivacyCheckedChanged(compoundButton, isChecked));

        binding.termCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onTermsCheckedChanged(compoundButton, isChecked));
    }

    /**
     * The button switches to the enabled look only when both boxes are ticked, and back to the
     * disabled look as soon as either is cleared; onTermsCheckedChanged mirrors this.
     */
    private void onPrivacyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            privacyAccepted = true;
            if (!termsAccepted) return;

            binding.btnPrivacy.setTextColor(getResources().getColor(R.color.white));
            binding.btnPrivacy.setBackground(getResources().getDrawable(R.drawable.start_button_true));
        } else {
            privacyAccepted = false;
            binding.btnPrivacy.setTextColor(getResources().getColor(R.color.black));
            binding.btnPrivacy.setBackground(getResources().getDrawable(R.drawable.start_button_false));
        }
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            termsAccepted = true;
            if (!privacyAccepted) return;

            binding.btnPrivacy.setTextColor(getResources().getColor(R.color.white));
            binding.btnPrivacy.setBackground(getResources().getDrawable(R.drawable.start_button_true));
        } else {
            termsAccepted = false;
            binding.btnPrivacy.setTextColor(getResources().getColor(R.color.black));
            binding.btnPrivacy.setBackground(getResources().getDrawable(R.drawable.start_button_false));
        }
    }

    /**
     * Back is ignored, so the user leaves this screen forward only through the accept button.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnPrivacy:
                // Reads the checkboxes directly rather than the tracked flags.
                if (binding.privacyCheckBox.isChecked() && binding.termCheckBox.isChecked()) {
                    Intent splashIntent = new Intent(EBTE_PrivacyActivity.this, EBTE_SplashActivity.class);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(splashIntent);
                    overridePendingTransition(0, 0);
                    // Stored after the splash screen is started; on the next visit setupCheckboxes
                    // forwards past this screen.
                    EBTE_WelcomeActivity.appPrefs.setCheckedIn(true);
                    finish();
                } else {
                    Toast.makeText(this, "You must accept Privacy Policy and Terms.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacyText:
                // Opens the policy address from string resources in whichever app handles
                // ACTION_VIEW; the terms case below works the same way.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_main_privacy)));
                startActivity(intent);
                break;
            case R.id.termText:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_main_terms)));
                startActivity(intent);
                break;
            default:
        }
    }
}

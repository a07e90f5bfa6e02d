/*
 * Collects sign-up or profile-update details: avatar, first and last name, email, password, gender
 * and birthday. Small listener classes in this package handle clicks and touches and write back
 * into the package-private fields and views, such as gender and avatarFilePath. In update mode the
 * form is prefilled from the shared user settings and the password is hidden and not required.
 * onSaveInstanceState and restoreState carry the avatar path, gender and birthday across
 * recreation, and callers read the getters once validate, which marks every problem it finds,
 * returns true.
 */
package com.dradatro.android.common.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.Colors;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.util.StringUtils;
import com.makeramen.RoundedImageView;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SignUpFragment extends SherlockFragment implements DatePickerDialog.OnDateSetListener {

    private FrameLayout maleContainer, femaleContainer;
    private TextView maleLabel, femaleLabel;
    private Drawable maleIcon, femaleIcon;
    private int neutralColor, maleColor, femaleColor;

    /**
     * Taken from the shared view model when the fragment is constructed; used for prefilling and
     * for deciding whether a gender tap should replace the default avatar.
     */
    final User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();

    RoundedImageView avatarView;
    private EditText firstNameField, lastNameField;
    AutoCompleteTextView emailField;
    EditText passwordField;
    private TextView birthdayLabel;
    private ImageView showPasswordButton;
    private ViewGroup emailContainer, passwordContainer, birthdayContainer;
    DatePickerDialog birthdayDialog;

    /**
     * Tri-state: null until chosen, true for male, false for female; saved as "M", "F" or an empty
     * string.
     */
    Boolean gender = null;
    /**
     * Null until a date is picked, prefilled or restored; validate reports a birthday error while
     * it is null.
     */
    private Long birthdayMillis = null;
    /**
     * Local path of the chosen or cached avatar image; empty while none has been picked.
     */
    String avatarFilePath = "";

    /**
     * Set by fillFromUser; while true, validate skips the password length rule.
     */
    private boolean updateOnly = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(CommonLayouts.fragment_signup, container, false);

        avatarView = (RoundedImageView) view.findViewById(CommonIds.signup_avatar);
        firstNameField = (EditText) view.findViewById(CommonIds.signup_first_name);
        lastNameField = (EditText) view.findViewById(CommonIds.signup_last_name);
        emailField = (AutoCompleteTextView) view.findViewById(CommonIds.signup_email);
        passwordField = (EditText) view.findViewById(CommonIds.signup_password);
        birthdayLabel = (TextView) view.findViewById(CommonIds.signup_birthday);
        showPasswordButton = (ImageView) view.findViewById(CommonIds.signup_show_password);
        emailContainer = (ViewGroup) view.findViewById(CommonIds.signup_email_container);
        passwordContainer = (ViewGroup) view.findViewById(CommonIds.signup_password_container);
        birthdayContainer = (ViewGroup) view.findViewById(CommonIds.signup_birthday_container);

        firstNameField.addTextChangedListener(new SignUpTextWatcher(this, firstNameField));
        lastNameField.addTextChangedListener(new SignUpTextWatcher(this, lastNameField));
        emailField.addTextChangedListener(new SignUpTextWatcher(this, emailField));
        passwordField.addTextChangedListener(new SignUpTextWatcher(this, passwordField));

        emailField.setAdapter(EmailLoginFragment.buildAccountAdapter(getActivity()));

        TextView termsAndConditions = (TextView) view.findViewById(CommonIds.signup_terms);
        termsAndConditions.setText(this.getText(Strings.terms_and_conditions));
        termsAndConditions.setOnClickListener(new TermsClickListener(this));

        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());

        avatarView.setOnClickListener(new AvatarClickListener(this));

        // The picker first shows the date thirteen years before today plus one day; fillFromUser
        // and restoreState replace this dialog with one set to a known birthday.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.add(Calendar.YEAR, -13);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        birthdayDialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        birthdayContainer.setOnClickListener(new BirthdayClickListener(this));
        emailContainer.setOnClickListener(new EmailFocusListener(this));
        passwordContainer.setOnClickListener(new PasswordFocusListener(this));
        showPasswordButton.setOnTouchListener(new PasswordTouchListener(this));

        // Must run before fillFromUser and restoreState, since both call updateGenderViews, which
        // uses the labels, icons and colors set up here.
        bindViews(view);

        // newInstance supplies an empty bundle, so every instance needs arguments and this branch
        // runs only when a caller adds an updateOnly key; fillFromUser then acts on any non-empty
        // bundle.
        if (this.getArguments().containsKey("updateOnly")) {
            fillFromUser(this.getArguments());
        }

        // Runs after prefilling, so a saved avatar path, gender and birthday take precedence over
        // the stored user values.
        restoreState(savedInstanceState);

        return view;
    }

    private void fillFromUser(Bundle args) {
        if ((args != null) && !args.isEmpty()) {
            updateOnly = true;

            // In update mode the password field is hidden; validate skips its check through
            // updateOnly.
            passwordField.setVisibility(View.GONE);

            emailField.setText(user.email.get());
            // Email editing is turned off when the stored address contains proxymail.facebook.com.
            emailField.setEnabled(!user.email.get().toString().contains("proxymail.facebook.com"));

            firstNameField.setText(user.firstName.get());
            lastNameField.setText(user.lastName.get());
            String genderKey = user.gender.get();
            // Stored gender is compared with lowercase "m" and "f"; any other value leaves gender
            // null, so validate will ask for one.
            if (genderKey.equals("M".toLowerCase())) {
                gender = true;
            }
            else if (genderKey.equals("F".toLowerCase())) {
                gender = false;
            }

            // The dialog is rebuilt so it opens on the stored birthday instead of the default
            // date.
            birthdayMillis = user.birthday.get().getTimeInMillis();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(birthdayMillis);
            birthdayDialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // An empty or null stored URL shows the default avatar for the gender just read.
            loadAvatar(user.avatarUrl.get());

            updateGenderViews();
            updateBirthdayLabel();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved path can be empty, in which case the avatar view keeps what it already
            // shows.
            avatarFilePath = savedInstanceState.getString("avatarFilePath");

            String genderKey = savedInstanceState.getString("gender");
            // Saved gender uses the uppercase keys written by onSaveInstanceState; an empty key
            // leaves gender as it was.
            if (genderKey.equals("M")) {
                gender = true;
            } else if (genderKey.equals("F")) {
                gender = false;
            }

            if (!StringUtils.isEmpty(avatarFilePath)) {
                avatarView.setImageDrawable(new BitmapDrawable(getResources(), avatarFilePath));
            }
            updateGenderViews();

            // The key exists only when a birthday was set before saving, since onSaveInstanceState
            // writes it only then.
            if (savedInstanceState.containsKey("birthdayMillis")) {
                birthdayMillis = savedInstanceState.getLong("birthdayMillis");
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(birthdayMillis);
                birthdayDialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                updateBirthdayLabel();
            }
        }
    }

    public static SignUpFragment newInstance() {
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle args = new Bundle();
        // An empty bundle marks sign-up mode; onCreateView reads the arguments to tell it from
        // update mode.
        signUpFragment.setArguments(args);
        return signUpFragment;
    }

    /**
     * A null or empty url shows the default image for the current gender, the male one (as in the
     * layout) while no gender is known. Otherwise the image is fetched and AvatarLoadListener
     * records its file.
     */
    void loadAvatar(String url) {
        if (url == null || "".equals(url)) {
            Drawable defaultAvatar = getResources().getDrawable(gender == null || gender ? DrawableRes.default_avatar_male : DrawableRes.default_avatar_female);
            avatarView.setImageDrawable(defaultAvatar);
        } else {
            ImageLoader.getInstance().displayImage(url, avatarView, new AvatarLoadListener(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Mirrors getGender: true gives "M", false "F" and null an empty string.
        String genderKey = "";
        if (gender != null && gender)
            genderKey = "M";
        else if (gender != null && !gender)
            genderKey = "F";

        outState.putString("avatarFilePath", avatarFilePath);
        outState.putString("gender", genderKey);
        if (birthdayMillis != null)
            outState.putLong("birthdayMillis", birthdayMillis);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 128 is the request code AvatarClickListener uses; any result other than OK leaves the
        // avatar unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 128) {
            String photoPath = data.getStringExtra("photoPath");
            // The photo is accepted only if the returned path names an existing file.
            File photoFile = new File(photoPath);
            if (photoFile.exists()) {
                avatarFilePath = photoPath;
                avatarView.setImageDrawable(new BitmapDrawable(getResources(), photoPath));
            }
        }
    }

    private void bindViews(View view) {
        maleContainer = (FrameLayout) view.findViewById(CommonIds.signup_gender_male);
        femaleContainer = (FrameLayout) view.findViewById(CommonIds.signup_gender_female);
        maleLabel = (TextView) view.findViewById(CommonIds.signup_gender_male_text);
        femaleLabel = (TextView) view.findViewById(CommonIds.signup_gender_female_text);

        maleIcon = getResources().getDrawable(DrawableRes.ic_gender_male);
        femaleIcon = getResources().getDrawable(DrawableRes.ic_gender_female);
        // mutate gives these drawables their own state, so the color filters set in
        // updateGenderViews do not tint other uses of the same resources.
        maleIcon.mutate();
        femaleIcon.mutate();

        neutralColor = getResources().getColor(Colors.gender_neutral);
        maleColor = getResources().getColor(Colors.gender_male);
        femaleColor = getResources().getColor(Colors.gender_female);

        maleContainer.setOnClickListener(new MaleClickListener(this));
        femaleContainer.setOnClickListener(new FemaleClickListener(this));

        updateGenderViews();
    }

    /**
     * Highlights the chosen gender's label and icon in its color and shows both in the neutral
     * color while none is chosen; safe to call repeatedly.
     */
    final void updateGenderViews() {
        // first, update the states
        if (gender == null) {
            maleLabel.setTextColor(neutralColor);
            femaleLabel.setTextColor(neutralColor);
            maleIcon.setColorFilter(neutralColor, PorterDuff.Mode.SRC_ATOP);
            femaleIcon.setColorFilter(neutralColor, PorterDuff.Mode.SRC_ATOP);
        } else if (gender) {
            maleLabel.setTextColor(maleColor);
            femaleLabel.setTextColor(neutralColor);
            maleIcon.setColorFilter(maleColor, PorterDuff.Mode.SRC_ATOP);
            femaleIcon.setColorFilter(neutralColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            maleLabel.setTextColor(neutralColor);
            femaleLabel.setTextColor(femaleColor);
            maleIcon.setColorFilter(neutralColor, PorterDuff.Mode.SRC_ATOP);
            femaleIcon.setColorFilter(femaleColor, PorterDuff.Mode.SRC_ATOP);
        }

        // then add to layout
        maleLabel.setCompoundDrawablesWithIntrinsicBounds(maleIcon, null, null, null);
        femaleLabel.setCompoundDrawablesWithIntrinsicBounds(femaleIcon, null, null, null);
    }

    private void updateBirthdayLabel() {
        // Formats the date with year and abbreviated month in the device's locale style;
        // birthdayMillis must be set before this is called.
        birthdayLabel.setText(DateUtils.formatDateTime(getActivity(), birthdayMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = GregorianCalendar.getInstance();
        // set changes only the date fields, so the stored instant keeps the current time of day on
        // the picked date; validate compares that full instant.
        calendar.set(year, monthOfYear, dayOfMonth);
        birthdayMillis = calendar.getTimeInMillis();
        updateBirthdayLabel();
    }

    public String getFirstName() {
        return firstNameField.getText().toString();
    }

    public String getLastName() {
        return lastNameField.getText().toString();
    }

    public String getGender() {
        // "M", "F" or an empty string when no gender was chosen.
        return gender != null ? (gender ? "M" : "F") : "";
    }

    public String getEmail() {
        return emailField.getText().toString();
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }

    public long getBirthdayMillis() {
        // Unboxes birthdayMillis, so call it only once a birthday is set, which a true result from
        // validate ensures.
        return birthdayMillis;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    /**
     * Checks each field and marks every failure, so several field errors can show at once; returns
     * true only when all pass. The gender toast and the age toast appear only when every earlier
     * check passed, while the missing-birthday toast appears whenever no date is set.
     */
    public boolean validate() {
        boolean ok = true;
        // Names need at least two characters: "A" fails, "Al" passes.
        if (TextUtils.isEmpty(firstNameField.getText()) || firstNameField.getText().length() < 2) {
            firstNameField.setError(getString(Strings.error_first_name));
            ok = false;
        }
        if (TextUtils.isEmpty(lastNameField.getText()) || lastNameField.getText().length() < 2) {
            lastNameField.setError(getString(Strings.error_last_name));
            ok = false;
        }
        // Whole-text match against the platform email pattern, the same test as
        // EmailLoginFragment.isValidEmail.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
            emailField.setError(getString(Strings.error_email));
            ok = false;
        }
        // Password length is checked only in sign-up mode, with the same six-character minimum as
        // the login form.
        if (!updateOnly && passwordField.getText().length() < 6) {
            passwordField.setError(getString(Strings.error_password_length));
            ok = false;
        }
        if (ok && gender == null) {
            Toast.makeText(getActivity(), Strings.error_gender, Toast.LENGTH_LONG).show();
            ok = false;
        }
        if (birthdayMillis == null) {
            Toast.makeText(getActivity(), Strings.error_birthday, Toast.LENGTH_LONG).show();
            ok = false;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(birthdayMillis);
            Calendar limit = Calendar.getInstance();
            // limit is this moment thirteen years ago; a birthday after it fails, so a date twelve
            // years back is rejected and one fourteen years back passes, as does any nonzero
            // earlier instant.
            limit.add(Calendar.YEAR, -13);

            if (ok && (birthdayMillis == 0 || calendar.after(limit))) {
                Toast.makeText(getActivity(), Strings.error_birthday, Toast.LENGTH_LONG).show();
                ok = false;
            }
        }
        return ok;
    }
}

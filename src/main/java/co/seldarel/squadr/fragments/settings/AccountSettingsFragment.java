/*
 * Builds the account settings screen. onCreateView takes the logged-in user from
 * LoggedUserProvider, paints the labels from that user and from static PreferenceStore fields, and
 * wires click handlers. Each toggle pair (units, pace/speed, audio, privacy) recolours its two
 * labels with the accent or grey colour, writes the choice into PreferenceStore, and sends a
 * ParamsRunner through sendRunnerSettings to SRService.editRunner. A user returned by the server
 * is pushed into the provider's behaviour subject. The helpers share binding, currentUser and
 * subscriptions, so they must be called only after onCreateView has set those fields.
 */
package co.seldarel.squadr.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner;
import co.seldarel.squadr.databinding.FragmentSettingsProfileBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.connect.ConnectAppFragment;
import co.seldarel.squadr.fragments.dialogs.PickerDialogFragment;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class AccountSettingsFragment extends BaseFragment {
    private FragmentSettingsProfileBinding binding;

    @Inject LoggedUserProvider userProvider;
    @Inject MainNavigator navigator;
    @Inject ChallengeProfile challengeProfile;
    @Inject Retrofit retrofit;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject GoogleFitTracker googleFitTracker;

    /**
     * Collects the editRunner requests started from this view; a new instance is created on every
     * onCreateView.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Snapshot of the provider's user, taken in onCreateView; null when nobody is logged in, in
     * which case user-dependent labels keep their layout defaults and sendRunnerSettings sends
     * nothing.
     */
    private User currentUser = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AccountSettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsProfileBinding.inflate(inflater, container, false);
        subscriptions = new rx.subscriptions.CompositeSubscription();

        currentUser =  userProvider.getUser();

        // The gender icon is set only when user, profile and gender are all non-null; any value
        // other than exactly "male", for example "Male", shows the female icon.
        if(currentUser != null && currentUser.profile !=null && currentUser.profile.gender != null){
            if(currentUser.profile.gender.equals("male")){
                binding.genderButton.setImageResource(R.drawable.sr_male);
            }else {
                binding.genderButton.setImageResource(R.drawable.sr_female);
            }
        }

        // The THEME string resource picks the palette: "dark" gives dark headers and dark logout
        // text, and any other value gives light headers and white text.
        if(getString(R.string.THEME).equals("dark")){
            binding.activityHeader.setBackgroundResource(R.color.dark_header);
            binding.aboutHeader.setBackgroundResource(R.color.dark_header);
            binding.logoutButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_background));
        }else{
            binding.activityHeader.setBackgroundResource(R.color.light_header);
            binding.aboutHeader.setBackgroundResource(R.color.light_header);
            binding.logoutButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }

        int blueColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        int greyColor = ContextCompat.getColor(getContext(), R.color.sr_grey7);

        // greyColor starts as sr_grey7 and is replaced by the theme's colorBackgroundText
        // attribute only when the activity theme resolves it.
        TypedValue typedValue = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, typedValue, true)) {
            greyColor = typedValue.data;
        }

        // Editing is enabled by the same THEME test, so it is true only for "dark".
        binding.setEditable(getString(R.string.THEME).equals("dark"));

        if(currentUser != null)
            binding.setUser(currentUser);

        // Each apply helper both paints the current choice and attaches its click handlers;
        // applySpeedPaceStyle and applyGpsStyle also write "pace" and "on" into PreferenceStore
        // when the stored value is null.
        updateLanguageLabel();
        applyUnitSystemStyle(blueColor, greyColor);
        applySpeedPaceStyle(blueColor, greyColor);
        applyGpsStyle(blueColor, greyColor);

        // The privacy row is wired only when the challenge profile name is exactly "SquadRunner";
        // otherwise the row and its divider are hidden, but the other handlers still send whatever
        // PreferenceStore.defaultPrecision holds as statsPrivacy.
        if(challengeProfile.getName().contentEquals("SquadRunner")) {
            applyModeStyle(blueColor, greyColor);
        }else{
            binding.privacyContainer.setVisibility(View.GONE);
            binding.divider7.setVisibility(View.GONE);
        }

        binding.divider2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sr_main_gradient));
        binding.divider8.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sr_main_gradient));

        binding.logoutButton.setBackgroundColor(blueColor);

        binding.profileImage.setOnClickListener(view -> {
            navigator.showScreen(new ProfileEditFragment());
        });

        binding.nameContainer.setOnClickListener(view -> {
            navigator.showScreen(new ProfileEditFragment());
        });

        binding.languageButton.setOnClickListener(view -> {
            showOptionPicker("language");
        });

        binding.applicationsButton.setOnClickListener(view -> {
            analyticsTracker.trackEvent("Settings", "Cliquer", "Tracker", 1L);
            navigator.showScreenWithSlideAnimation(new ConnectAppFragment());
        });

        // resolveActivity returns null when no app can open the link; in that case nothing is
        // started, which avoids ActivityNotFoundException.
        binding.termsButton.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_cgu)));
            if(browserIntent.resolveActivity(getActivity().getPackageManager()) != null)
                startActivity(browserIntent);
        });

        // The email body is the device summary from buildDeviceInfo with this package's
        // versionName, and the recipient is the user's company support address, so currentUser,
        // its profile, company and support must all be non-null.
        binding.contactButton.setOnClickListener(view -> {
            try {
                String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                String info = buildDeviceInfo(getString(R.string.version) + " " + versionName);
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{currentUser.profile.company.support.getEmail(), ""});

                emailIntent.putExtra(Intent.EXTRA_TEXT, info);
                if(emailIntent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_aboutus_contactus)));
            } catch (PackageManager.NameNotFoundException e) {
                timber.log.Timber.e(e, "onCreateView");
            }
        });

        // Logout order: stop the Google Fit service, clear the session through MainActivity, which
        // must be the host activity, then open LoginActivity and finish the current activity.
        binding.logoutButton.setOnClickListener(view -> {
            googleFitTracker.stopService(getActivity());

            ((MainActivity) getActivity()).logOut();

            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });

        return binding.getRoot();
    }

    /**
     * Maps the user's language code to its localised name. An unmatched code such as "pt" keeps
     * the literal "English", a null code sets "English" directly, and a null user leaves the label
     * untouched.
     */
    private void updateLanguageLabel(){
        String language = "English";

        if(currentUser != null){
            if(currentUser.language== null) {
                binding.setLanguage("English");
                return;
            }

            switch(currentUser.language){
                case "fr":
                    language = getResources().getString(R.string.language_fr);
                    break;
                case "en":
                    language = getResources().getString(R.string.language_en);
                    break;
                case "es":
                    language = getResources().getString(R.string.language_es);
                    break;
                case "de":
                    language = getResources().getString(R.string.language_de);
                    break;
                case "it":
                    language = getResources().getString(R.string.language_it);
                    break;
            }
            binding.setLanguage(language);
        }
    }

    /**
     * The highlight comes from getUnitSystem() compared with the enum labels. When unit_system is
     * null, meters is highlighted but PreferenceStore.defaultUnit is left as it was. A value that
     * matches neither label changes neither the colours nor defaultUnit.
     */
    private void applyUnitSystemStyle(int blueColor, int greyColor){
        if(currentUser != null) {
            if (currentUser.unit_system != null) {
                if (currentUser.getUnitSystem().equals(FragmentSettings.UnitSystem.METERS.getLabel())) {
                    binding.metersLabel.setTextColor(blueColor);
                    binding.milesLabel.setTextColor(greyColor);
                    PreferenceStore.defaultUnit = FragmentSettings.UnitSystem.METERS.getLabel();
                } else if (currentUser.getUnitSystem().equals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    binding.metersLabel.setTextColor(greyColor);
                    binding.milesLabel.setTextColor(blueColor);
                    PreferenceStore.defaultUnit = FragmentSettings.UnitSystem.MILES.getLabel();
                }
            } else {
                binding.metersLabel.setTextColor(blueColor);
                binding.milesLabel.setTextColor(greyColor);
            }
        }

        // Each unit click sends the new unitSystem together with the current speech and privacy
        // values, so the request restates those settings.
        binding.metersLabel.setOnClickListener(view -> {
            binding.metersLabel.setTextColor(blueColor);
            binding.milesLabel.setTextColor(greyColor);

            PreferenceStore.defaultUnit = FragmentSettings.UnitSystem.METERS.getLabel();
            // defaultYesNo is non-null here because applyGpsStyle has already run during
            // onCreateView and replaces null with "on". Example: "on" sends speechOn = 1, anything
            // else sends 0.
            ParamsRunner body = new ParamsRunner();
            body.unitSystem = FragmentSettings.UnitSystem.METERS.getLabel();
            body.speechOn = PreferenceStore.defaultYesNo.equals("on")?1:0;
            body.statsPrivacy = PreferenceStore.defaultPrecision;

            sendRunnerSettings(body);
        });

        binding.milesLabel.setOnClickListener(view -> {
            binding.metersLabel.setTextColor(greyColor);
            binding.milesLabel.setTextColor(blueColor);

            PreferenceStore.defaultUnit = FragmentSettings.UnitSystem.MILES.getLabel();
            ParamsRunner body = new ParamsRunner();
            body.unitSystem = FragmentSettings.UnitSystem.MILES.getLabel();
            body.speechOn = PreferenceStore.defaultYesNo.equals("on")?1:0;
            body.statsPrivacy = PreferenceStore.defaultPrecision;

            sendRunnerSettings(body);
        });
    }

    /**
     * A null defaultMode counts as "pace" and is written back. Any value other than "pace" or
     * "speed" leaves both labels in their layout colours.
     */
    private void applySpeedPaceStyle(int blueColor, int greyColor){
        if(PreferenceStore.defaultMode == null || (PreferenceStore.defaultMode != null && PreferenceStore.defaultMode.equals("pace"))){
            binding.paceLabel.setTextColor(blueColor);
            binding.speedLabel.setTextColor(greyColor);
            PreferenceStore.defaultMode = "pace";
        }else{
            if(PreferenceStore.defaultMode.equals("speed")){
                binding.paceLabel.setTextColor(greyColor);
                binding.speedLabel.setTextColor(blueColor);
            }
        }

        // Pace and speed clicks assign speedStyle, speechOn and statsPrivacy only; unitSystem is
        // not assigned in these bodies.
        binding.paceLabel.setOnClickListener(view -> {
            binding.paceLabel.setTextColor(blueColor);
            binding.speedLabel.setTextColor(greyColor);

            PreferenceStore.defaultMode = "pace";
            ParamsRunner body = new ParamsRunner();
            body.speedStyle = "pace";
            body.speechOn = PreferenceStore.defaultYesNo.equals("on") ? 1 : 0;
            body.statsPrivacy = PreferenceStore.defaultPrecision;
            sendRunnerSettings(body);
        });

        binding.speedLabel.setOnClickListener(view -> {
            binding.paceLabel.setTextColor(greyColor);
            binding.speedLabel.setTextColor(blueColor);

            PreferenceStore.defaultMode = "speed";
            ParamsRunner body = new ParamsRunner();
            body.speedStyle = "speed";
            body.speechOn = PreferenceStore.defaultYesNo.equals("on") ? 1 : 0;
            body.statsPrivacy = PreferenceStore.defaultPrecision;
            sendRunnerSettings(body);
        });
    }

    /**
     * Drives the audio on/off pair through PreferenceStore.defaultYesNo. Null counts as "on" and
     * is stored as "on", and a value other than "on" or "off" leaves both labels in their layout
     * colours.
     */
    private void applyGpsStyle(int blueColor, int greyColor){
        if(PreferenceStore.defaultYesNo == null || (PreferenceStore.defaultYesNo != null && PreferenceStore.defaultYesNo.equals("on"))){
            binding.audioOnLabel.setTextColor(blueColor);
            binding.audioOffLabel.setTextColor(greyColor);
            PreferenceStore.defaultYesNo = "on";
        }else{
            if(PreferenceStore.defaultYesNo.equals("off")){
                binding.audioOnLabel.setTextColor(greyColor);
                binding.audioOffLabel.setTextColor(blueColor);
            }
        }

        // The audio handlers set speechOn directly to 1 or 0 instead of deriving it from
        // defaultYesNo.
        binding.audioOnLabel.setOnClickListener(view -> {
            binding.audioOnLabel.setTextColor(blueColor);
            binding.audioOffLabel.setTextColor(greyColor);

            PreferenceStore.defaultYesNo = "on";
            ParamsRunner body = new ParamsRunner();
            body.speechOn = 1;
            body.statsPrivacy = PreferenceStore.defaultPrecision;
            sendRunnerSettings(body);
        });

        binding.audioOffLabel.setOnClickListener(view -> {
            binding.audioOnLabel.setTextColor(greyColor);
            binding.audioOffLabel.setTextColor(blueColor);

            PreferenceStore.defaultYesNo = "off";
            ParamsRunner body = new ParamsRunner();
            body.speechOn = 0;
            body.statsPrivacy = PreferenceStore.defaultPrecision;
            sendRunnerSettings(body);
        });
    }

    /**
     * A defaultPrecision of 0 highlights the all label; any other stored value, for example 1 or
     * 2, highlights the me label. The clicks store and send only 0 or 2.
     */
    private void applyModeStyle(int blueColor, int greyColor){
        if(PreferenceStore.defaultPrecision == 0){
            binding.privacyAllLabel.setTextColor(blueColor);
            binding.privacyMeLabel.setTextColor(greyColor);
        }else{
            binding.privacyAllLabel.setTextColor(greyColor);
            binding.privacyMeLabel.setTextColor(blueColor);
        }

        binding.privacyAllLabel.setOnClickListener(view -> {
            binding.privacyAllLabel.setTextColor(blueColor);
            binding.privacyMeLabel.setTextColor(greyColor);

            PreferenceStore.defaultPrecision = 0;
            ParamsRunner body = new ParamsRunner();

            body.speechOn =  PreferenceStore.defaultYesNo.equals("on")?1:0;
            body.statsPrivacy =  0;
            sendRunnerSettings(body);

        });

        binding.privacyMeLabel.setOnClickListener(view -> {
            binding.privacyAllLabel.setTextColor(greyColor);
            binding.privacyMeLabel.setTextColor(blueColor);

            PreferenceStore.defaultPrecision = 2;
            ParamsRunner body = new ParamsRunner();
            body.speechOn = PreferenceStore.defaultYesNo.equals("on")?1:0;
            body.statsPrivacy = 2;
            sendRunnerSettings(body);
        });
    }

    /**
     * Produces the support email body: three newlines, a separator, the challenge (company
     * description), app name with version, device and model on one line, the Android release, and
     * the display size. Example: a 1080 by 1920 display gives "Resolution : 1080X1920". getSize
     * reports the area available to the app, which can be smaller than the physical panel.
     */
    private String buildDeviceInfo(String version){
        String company = currentUser.profile.company.description;
        String blankParagraph = "\n";

        String appName = getString(R.string.app_name);
        String appVersion = appName + ": " + version;;

        String manufacturer = "Device : " + Build.DEVICE;
        String deviceName =   "  model : " + Build.MODEL;

        String androidVersion = "Android : " + Build.VERSION.RELEASE;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        String resolution = "Resolution : " + width + "X" + height;

        String padding = "___________________________________";
        return blankParagraph + blankParagraph + blankParagraph + padding +
                blankParagraph + "Challenge : " + company + blankParagraph + appVersion + blankParagraph +
                manufacturer + deviceName + blankParagraph +
                androidVersion + blankParagraph + resolution;
    }

    /**
     * Confirm passes the dialog's selected index to handleOptionSelected and then dismisses;
     * cancel only dismisses.
     */
    private void showOptionPicker(String type){
        PickerDialogFragment df = PickerDialogFragment.newInstance(type);
        df.setConfirmListener(view -> {
            handleOptionSelected(type, df.getValue());
            df.dismiss();
        });
        df.setCancelListener(view -> df.dismiss());
        df.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Only "language" is handled, and other types do nothing. Picker positions map to de, en, es,
     * fr, it in that order, and any other index, such as 5, falls back to "en". currentUser must
     * be non-null here.
     */
    private void handleOptionSelected(String type, int position){
        switch(type){
            case "language":
                ParamsRunner body = new ParamsRunner();
                String language;
                switch(position){
                    case 0:
                        language = "de";
                        break;
                    case 1:
                        language = "en";
                        break;
                    case 2:
                        language = "es";
                        break;
                    case 3:
                        language = "fr";
                        break;
                    case 4:
                        language = "it";
                        break;
                    default:
                        language = "en";
                }

                body.userId = currentUser.getId();
                body.language = language;
                body.speechOn = PreferenceStore.defaultYesNo.equals("on")?1:0;
                body.statsPrivacy = PreferenceStore.defaultPrecision;
                // On success with a user, that user is published and the app restarts at
                // LoginActivity; a null result does nothing. On failure, the chosen language is
                // still applied to currentUser locally, published, and the app restarts, so the
                // change shows on the device either way. The restart is skipped when the fragment
                // is detached or the activity is finishing by the time the callback arrives.
                subscriptions.add(retrofit.create(SRService.class).editRunner(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(u -> {
                                    if (u != null) {
                                        userProvider.getUserBehaviorSubject().onNext(u);
                                        if(getActivity() != null && !getActivity().isFinishing()) {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            getActivity().finish();
                                        }
                                    }
                                }, t -> {
                                    currentUser.language = language;
                                    userProvider.getUserBehaviorSubject().onNext(currentUser);
                                    if(getActivity() != null && !getActivity().isFinishing()) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        getActivity().finish();
                                    }
                                })
                );
                break;
        }
    }

    /**
     * Shared sender for the toggle handlers: it fills userId, calls editRunner on the io
     * scheduler, delivers on the main thread and publishes a non-null returned user. Errors are
     * only logged, so the labels and PreferenceStore keep the new choice even when the request
     * fails.
     */
    private void sendRunnerSettings(ParamsRunner params){
        if (currentUser == null) return;
        params.userId = currentUser.getId();
        subscriptions.add(retrofit.create(SRService.class).editRunner(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(u -> {
                            if (u != null) {
                                userProvider.getUserBehaviorSubject().onNext(u);
                            }
                        }, t -> {
                            timber.log.Timber.e(t, "setServerData");
                        })
        );
    }
}

/*
 * Displays a quiz in a dialog, first as a question with up to four answers and then as the result
 * once an answer exists. The quiz runner comes from the JSON that newInstance stores in the
 * arguments, or, when there is none, from popupManager's current quiz; bindRunner then fills the
 * bonus header and picks showQuestion or showResult. Validating sends the chosen letter through
 * router.saveQuizz off the main thread, stores the returned runner in popupManager and redraws as
 * a result. On dismissal popupManager.resetAndDisplay gets the activity's fragment manager, and
 * onDestroy cancels any pending save.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.FragmentPopUpQuizzBinding;
import co.seldarel.squadr.models.Translation;
import co.seldarel.squadr.models.quizz.Quizz;
import co.seldarel.squadr.models.quizz.QuizzRunner;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.AppUtils;
import co.seldarel.squadr.views.popups.QuizMissionPopupDialog;

import com.bluelinelabs.logansquare.LoganSquare;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.io.IOException;
import java.util.List;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class QuizPopupFragment extends DaggerAppCompatDialogFragment {
    private FragmentPopUpQuizzBinding binding;

    /**
     * Holds the current choice, 'A' to 'D', or '0' before any is made; selectAnswer reads it to
     * find the previous choice to restyle.
     */
    private char selectedAnswer;
    private boolean darkTheme;

    /**
     * Taken from loggedUserProvider when the view is created, and used by setAnswerText to pick
     * each answer's language.
     */
    private User user;
    /**
     * Kept so onDestroy can unsubscribe from a save request still in flight.
     */
    private Subscription subscription;

    /**
     * This field and the three below are package-private so QuizPopupFragmentInjector can assign
     * them; none is null-checked where used.
     */
    LoggedUserProvider loggedUserProvider;

    SRRouter router;

    PopupManager popupManager;

    AnalyticsTracker tools;

    /**
     * The runner is serialized with LoganSquare and stored as a string under "quiz user". If
     * serialization throws, the error is logged and no arguments are set, so onCreateView falls
     * back to popupManager's current quiz.
     */
    public static QuizPopupFragment newInstance(QuizzRunner runner){
        QuizPopupFragment fragment = new QuizPopupFragment();

        Bundle args = new Bundle();
        try {
            args.putString("quiz user", LoganSquare.serialize(runner));
            fragment.setArguments(args);
        } catch (IOException e) {
            timber.log.Timber.e(e, "newInstance");
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_pop_up_quizz, container, false);
        user = loggedUserProvider.getUser();

        darkTheme = getString(R.string.THEME).equals("dark");
        binding.setDarkTheme(darkTheme);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The multiplication runs before the integer division, so a 1080-pixel-wide display gives
        // 1080 * 4 / 5 = 864 pixels of minimum width.
        int width = ((displayMetrics.widthPixels)*4)/5;
        binding.getRoot().setMinimumWidth(width);

        // Only the arguments path records the "quiz_popup_page_activities" screen. A parse failure
        // is logged and leaves only the close button wired.
        if (getArguments() != null && getArguments().containsKey("quiz user")){
            try {
                QuizzRunner runner = LoganSquare.parse(getArguments().getString("quiz user"), QuizzRunner.class);
                bindRunner(runner);
                tools.trackScreen("quiz_popup_page_activities");
            } catch (IOException e) {
                timber.log.Timber.e(e, "onCreateView");
            }
        }
        else{
            bindRunner(popupManager.getCurrentQuiz());
        }

        binding.closeButton.setOnClickListener(view -> dismiss());

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * A null runner, or a runner without a quiz, leaves the layout as inflated. The bonus header
     * is drawn only when the quiz has an image, and uses the sponsored variant only when the
     * sponsor's flag is explicitly true. A null answer means no reply yet and shows the question;
     * any answer shows the result.
     */
    private void bindRunner(QuizzRunner runner) {
        if(runner == null || runner.getQuizz() == null)
            return;
        Quizz quizz = runner.getQuizz();
        // Stays null when the quiz has no bonus, and buildBonusText receives it as is.
        String currentBonus = quizz.getBonus() != null ? String.valueOf(quizz.getBonus()) : null;

        List <Translation> extraBonus = quizz.getExtraBonus();
        if(quizz.getImage() != null) {
            if (quizz.getSponsor() != null && quizz.getSponsor().getSponsored() != null && quizz.getSponsor().getSponsored()) {
                showSponsoredBonus(quizz.getSponsor().getName(), currentBonus, extraBonus, quizz.getImage().getImageid());

            } else {
                showBonus(currentBonus, extraBonus, quizz.getImage().getImageid());
            }
        }
        if(runner.getAnswer() == null){
            showQuestion(quizz);
        }
        else {
            showResult(runner);
        }
    }

    @Override
    public void onDestroy() {
        // Null until the first validation, so dialogs closed before any answer is sent skip the
        // unsubscribe.
        if(subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() is null once the fragment is detached, and a finishing activity is skipped
        // too, so the hand-off to popupManager runs only while the activity is alive.
        if(getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager() != null)
            popupManager.resetAndDisplay(getActivity().getSupportFragmentManager());
    }

    /**
     * The title combines the base bonus with the extra bonus translated into the user's language.
     * Unlike showSponsoredBonus, this variant reveals the special badge and sets a fixed subtitle.
     */
    private void showBonus(String currentBonus, List<Translation> extraBonus, String imageId) {
        binding.title.setText(QuizMissionPopupDialog.Companion.buildBonusText(getContext(), false, currentBonus, AppUtils.Companion.findTranslatedName(extraBonus, loggedUserProvider.getUser().language)));
        binding.specialBadge.setVisibility(View.VISIBLE);
        binding.subtitle.setText(R.string.special_boogie);
        // The image is only shown on screens taller than 800 pixels
        if(AppUtils.Companion.getScreenSize(getContext())[1] > 800 && !TextUtils.isEmpty(imageId)){
            binding.setImageId(imageId);
            binding.imageLayout.setVisibility(View.VISIBLE);
        }
        else{
            binding.imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The title is built as in showBonus. The subtitle changes only when a sponsor name is
     * present; otherwise it keeps its earlier text. Without an extra bonus it is the
     * sponsored-subtitle string followed by the name. With one it is the lowercased chez_word
     * string followed by the name. Either way the name is bolded.
     */
    private void showSponsoredBonus(String sponsorName, String currentBonus, List<Translation> extraBonus, String imageId) {
        binding.title.setText(QuizMissionPopupDialog.Companion.buildBonusText(getContext(), false, currentBonus, AppUtils.Companion.findTranslatedName(extraBonus, loggedUserProvider.getUser().language)));

        String text;
        SpannableString spannableString;
        SpannableString spannableString2;
        int start;
        int end;

        if(!TextUtils.isEmpty(sponsorName)) {
            if(extraBonus == null){
                text = getString(R.string.popup_quiz_sponso_subtitle)+" "+sponsorName;

                 spannableString = new SpannableString(text);
                 // indexOf takes the first match of the name; for example a 10-character prefix, a
                 // space and a 4-character name give start 11 and end 15.
                 start = spannableString.toString().indexOf(sponsorName);

                 end = start + sponsorName.length();

                 spannableString2 = new SpannableString(spannableString);
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.subtitle.setText(spannableString2);
                binding.subtitle.setHighlightColor(Color.TRANSPARENT);
            }
            else{
                text = getString(R.string.chez_word).toLowerCase()+" "+sponsorName;

                 spannableString = new SpannableString(text);
                 start = spannableString.toString().indexOf(sponsorName);

                 end = start + sponsorName.length();

                 spannableString2 = new SpannableString(spannableString);
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.subtitle.setText(spannableString2);
                binding.subtitle.setHighlightColor(Color.TRANSPARENT);
            }

        }

        if(AppUtils.Companion.getScreenSize(getContext())[1] > 800 && !TextUtils.isEmpty(imageId)){
            binding.setImageId(imageId);
            binding.imageLayout.setVisibility(View.VISIBLE);
        }
        else{
            binding.imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the choices screen, then shows the question layout and writes the question and all
     * four answers in the user's language.
     */
    private void showQuestion(Quizz quizz){
        tools.trackScreen("quiz_popup_choices");

        binding.questionLayout.setVisibility(View.VISIBLE);
        binding.resultLayout.setVisibility(View.GONE);

        binding.question.setText(AppUtils.Companion.findTranslatedName(quizz.getQuestion(), loggedUserProvider.getUser().language));
        setAnswerText(user, binding.answerA, quizz.getAnswerA());
        setAnswerText(user, binding.answerB, quizz.getAnswerB());
        setAnswerText(user, binding.answerC, quizz.getAnswerC());
        setAnswerText(user, binding.answerD, quizz.getAnswerD());
        // Only INVISIBLE counts here, the state setAnswerText leaves when an answer's entries have
        // empty text. An answer hidden with GONE because its list is missing does not collapse the
        // row.
        if(binding.answerC.getVisibility() == View.INVISIBLE && binding.answerD.getVisibility() == View.INVISIBLE){
            binding.answersBottomRow.setVisibility(View.GONE);
        }

        // '0' means that no answer is selected yet
        selectedAnswer = '0';
        // selectedAnswer was reset to '0' just above, so each drawing of the question starts
        // unselected, and tapping the letter already chosen does nothing. selectAnswer runs before
        // selectedAnswer changes because it uses the old letter to reset the previous choice;
        // swapping the two lines would restyle the wrong view. The B, C and D handlers follow the
        // same order.
        binding.answerA.setOnClickListener(view -> {
            if(selectedAnswer!='A') {
                selectAnswer((TextView) view);
                selectedAnswer = 'A';
            }
        });
        binding.answerB.setOnClickListener(view -> {
            if(selectedAnswer!='B') {
                selectAnswer((TextView) view);
                selectedAnswer = 'B';
            }
        });
        binding.answerC.setOnClickListener(view -> {
            if(selectedAnswer!='C') {
                selectAnswer((TextView) view);
                selectedAnswer = 'C';
            }
        });
        binding.answerD.setOnClickListener(view -> {
            if(selectedAnswer!='D') {
                selectAnswer((TextView) view);
                selectedAnswer = 'D';
            }
        });
        binding.validateButton.updateTheme();
        // Taps are ignored until a letter is chosen. validateButton.show() runs before the
        // request, and hide() runs on success and on error alike, so a failed save leaves the
        // question on screen for another try.
        binding.validateButton.setOnClickListener(view -> {
            if(selectedAnswer != '0'){
                Params params = new Params();
                params.userId = loggedUserProvider.getUser().getId();
                params.quizzId = quizz.getId();
                params.answer = String.valueOf(selectedAnswer);
                binding.validateButton.show();
                // The save runs on the io scheduler, and its result is handled on the Android main
                // thread, where the views may be touched.
                subscription = router.saveQuizz(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    quizzRunnerResponse -> {
                        // A null response leaves the question displayed. Storing the response in
                        // popupManager lets onCreateView's fallback path bind the answered runner
                        // if the dialog is rebuilt.
                        if(quizzRunnerResponse != null){
                            popupManager.setCurrentQuiz(quizzRunnerResponse);
                            showResult(quizzRunnerResponse);
                        }
                        binding.validateButton.hide();
                    },
                    e -> {
                        timber.log.Timber.e(e, "initQuestionView");
                        binding.validateButton.hide();
                    }
                );
            }
        });
    }

    /**
     * Swaps to the result layout and sets a bottom margin of 10 * 4 = 40 on the content;
     * setMargins takes pixels. With a null quiz, only the dismiss button gets a listener.
     */
    private void showResult(QuizzRunner runner){
        Quizz quizz = runner.getQuizz();

        binding.questionLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.setMargins(0,0,0, 10*4);
        binding.contentLayout.setLayoutParams(params);
        if(quizz != null){
            binding.title.setTypeface(Typeface.DEFAULT_BOLD);
            binding.bonusLayout.setVisibility(View.GONE);
            binding.resultQuestion.setVisibility(View.VISIBLE);
            binding.resultQuestion.setText(AppUtils.Companion.findTranslatedName(quizz.getQuestion(), loggedUserProvider.getUser().language));
            //winning answer
            if(runner.getGoodAnswer() != null && runner.getGoodAnswer()){
                // Reached only when goodAnswer is explicitly true; a null flag takes the losing
                // branch.
                tools.trackScreen("quiz_popup_results_true");
                binding.title.setText(R.string.mission_popup_end_successHeader);
                binding.subtitle.setVisibility(View.GONE);

                // The bonus text is the bonus value, a space and the points word, for example "50
                // points". The whole result sentence is bolded, and the first occurrence of that
                // text gets the accent color. Without a bonus, resultText keeps its earlier text.
                if(quizz.getBonus() != null) {
                    String bonus = quizz.getBonus() + " " + getString(R.string.settings_help_points_title);
                    String resultText = String.format(getString(R.string.popup_quiz_success_result),bonus);
                    SpannableString spannableString = new SpannableString(resultText);
                    int start = spannableString.toString().indexOf(bonus);

                    int end = start + bonus.length();

                    SpannableString spannableString2 = new SpannableString(spannableString);
                    spannableString2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, resultText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), start ,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.resultText.setText(spannableString2);
                    binding.resultText.setHighlightColor(Color.TRANSPARENT);
                }

                String winMsg = AppUtils.Companion.findTranslatedName(quizz.getWinMsg(), loggedUserProvider.getUser().language);
                if(!TextUtils.isEmpty(winMsg)){
                    // From API 24 the flagged fromHtml overload is used with
                    // FROM_HTML_MODE_LEGACY, and older devices use the one-argument form. An empty
                    // message leaves resultMessage unchanged.
                    if(Build.VERSION.SDK_INT >= 24){
                        binding.resultMessage.setText(Html.fromHtml(AppUtils.Companion.simplifyHtml(winMsg), Html.FROM_HTML_MODE_LEGACY));
                    }
                    else {
                        binding.resultMessage.setText(Html.fromHtml(AppUtils.Companion.simplifyHtml(winMsg)));
                    }
                }

                binding.goodAnswer.setVisibility(View.GONE);
                binding.explanation.setText(AppUtils.Companion.findTranslatedName(quizz.getAnswer(), loggedUserProvider.getUser().language));
            }
            //lose answer
            else{
                tools.trackScreen("quiz_popup_results_false");
                binding.title.setText(R.string.popup_quiz_fail_title);
                binding.subtitle.setVisibility(View.GONE);
                binding.resultText.setText(R.string.popup_quiz_fail_result);

                String loseMsg = AppUtils.Companion.findTranslatedName(quizz.getLoseMsg(), loggedUserProvider.getUser().language);
                if(!TextUtils.isEmpty(loseMsg)){
                    if(Build.VERSION.SDK_INT >= 24){
                        binding.resultMessage.setText(Html.fromHtml(AppUtils.Companion.simplifyHtml(loseMsg), Html.FROM_HTML_MODE_LEGACY));
                    }
                    else {
                        binding.resultMessage.setText(Html.fromHtml(AppUtils.Companion.simplifyHtml(loseMsg)));
                    }
                }

                // The quiz's goodAnswer letter picks which answer's translation to quote. A null
                // or unmatched letter leaves the text null, and goodAnswer keeps its earlier text.
                String goodAnswerText = null;
                if(quizz.getGoodAnswer() != null) {
                    switch (quizz.getGoodAnswer()) {
                        case "A":
                            goodAnswerText = AppUtils.Companion.findTranslatedName(quizz.getAnswerA(), loggedUserProvider.getUser().language);
                            break;
                        case "B":
                            goodAnswerText = AppUtils.Companion.findTranslatedName(quizz.getAnswerB(), loggedUserProvider.getUser().language);
                            break;
                        case "C":
                            goodAnswerText = AppUtils.Companion.findTranslatedName(quizz.getAnswerC(), loggedUserProvider.getUser().language);
                            break;
                        case "D":
                            goodAnswerText = AppUtils.Companion.findTranslatedName(quizz.getAnswerD(), loggedUserProvider.getUser().language);
                            break;
                    }
                }
                if(!TextUtils.isEmpty(goodAnswerText)){
                    binding.goodAnswer.setText(String.format(getString(R.string.popup_quiz_fail_answer), goodAnswerText));
                }
                String explanationText = AppUtils.Companion.findTranslatedName(quizz.getAnswer(), loggedUserProvider.getUser().language);
                if(explanationText != null){
                    binding.explanation.setText(explanationText);
                }
            }
            // For a sponsored quiz the action button opens the sponsor's site, and the dismiss
            // button stays visible for closing. The label names the sponsor only when the quiz has
            // an extra bonus.
            if(quizz.getSponsor() != null && quizz.getSponsor().getSponsored() != null && quizz.getSponsor().getSponsored()){
                if(quizz.getExtraBonus() != null) {
                    String text = getString(R.string.challenge_sponso_button_site) + " " + quizz.getSponsor().getName();
                    binding.actionButton.setText(text);

                }
                binding.actionButton.setOnClickListener(view -> {
                    // The URL is read at tap time. The event is tracked and the intent started
                    // only when some activity resolves it, otherwise the tap does nothing. A null
                    // URL shows an error toast.
                    String url = quizz.getSponsor().getUrl();
                    if(url != null){
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (i.resolveActivity(getActivity().getPackageManager()) != null) {

                            // Fire that intent
                            tools.trackEvent("quiz", "See website", "event_quiz_page_results", 1L);
                            startActivity(i);
                        }
                    }
                    else{
                        Toast.makeText(getContext(), getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else{

                // Without a sponsor the action button closes the dialog, its wording depends on
                // whether the answer was right, and the separate dismiss button is hidden.
                if(runner.getGoodAnswer() != null && runner.getGoodAnswer()){
                    binding.actionButton.setText(R.string.popup_quiz_success_button);

                }
                 else{
                    binding.actionButton.setText(R.string.button_understood);
                }
                binding.actionButton.setOnClickListener(view -> dismiss());
                binding.dismissButton.setVisibility(View.GONE);
            }
            // MULTIPLY tints the existing background drawable with the accent color rather than
            // replacing it.
            binding.actionButton.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        }
        binding.dismissButton.setOnClickListener(view -> dismiss());
    }

    /**
     * A missing or empty list hides the view with GONE. Otherwise the loop returns at the first
     * entry in the user's language. An "en" entry sets the text but keeps looking, so the user's
     * language wins and the last English entry is the fallback. For example, with entries en
     * "Paris" and fr "Paris-FR", a fr user sees "Paris-FR" and a de user sees "Paris". An entry
     * with empty text makes the view INVISIBLE unless a later match shows it again.
     */
    private void setAnswerText(User user, TextView textView, List<Translation> translationList){
        if(translationList == null || translationList.size() == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        for (Translation translation : translationList) {
            String text = translation.getName();
            if(text == null || TextUtils.isEmpty(text)){
                textView.setVisibility(View.INVISIBLE);
            }
            else if(translation.getLanguage().equals(user.language)){
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            else if(translation.getLanguage().equals("en")){
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Highlights the tapped answer with the theme's selected background, bold text and the accent
     * color. It runs while selectedAnswer still holds the previous letter, which picks the view to
     * restore to normal weight and the theme's plain colors. On the first pick the value is '0',
     * which matches no case, so nothing is restored. The validate button then takes its accent
     * look.
     */
    private void selectAnswer(TextView textView) {
        textView.setBackground(ContextCompat.getDrawable(getContext(), darkTheme ? R.drawable.sr_layout_button_answer_quizz_selected_dark : R.drawable.sr_layout_button_answer_quizz_selected_light));
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        TextView otherChar = null;
        switch (selectedAnswer){
            case 'A':
                otherChar = binding.answerA;
                break;
            case 'B':
                otherChar = binding.answerB;
                break;
            case 'C':
                otherChar = binding.answerC;
                break;
            case 'D':
                otherChar = binding.answerD;
                break;
        }
        if(otherChar != null){

            otherChar.setTypeface(null, Typeface.NORMAL);
            otherChar.setBackground(null);
            if(darkTheme){
                otherChar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_background));
                otherChar.setTextColor(Color.WHITE);
            }
            else{
                otherChar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_header));
                otherChar.setTextColor(Color.BLACK);
            }
        }
        binding.validateButton.applyAccentTheme();
    }
}

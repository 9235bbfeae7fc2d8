/*
 * Binds the fragment_pop_up_quizz layout. The constructor maps 24 id-bearing views plus the root
 * into typed fields. Only darkTheme and imageId feed back into views: setting either marks a dirty
 * bit and requests a rebind. The next executeBindings call consumes the bits, recolouring
 * contentLayout or loading the round picture into image. invalidateAll marks a bit that forces
 * both, so the first pass runs both updates with the defaults.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.RoundCornerButton;

/**
 * Binding for the quiz pop-up: the question with its four answers, then the result. darkTheme
 * colours the content panel; imageId loads the quiz picture.
 */
public class FragmentPopUpQuizzBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 24 ids fill slots 1 to 24 and slot 0 holds the root, hence the 25 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.special_badge, 5);
        sViewsWithIds.put(R.id.image_layout, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.question_layout, 8);
        sViewsWithIds.put(R.id.question, 9);
        sViewsWithIds.put(R.id.answer_a, 10);
        sViewsWithIds.put(R.id.answer_b, 11);
        sViewsWithIds.put(R.id.answers_bottom_row, 12);
        sViewsWithIds.put(R.id.answer_c, 13);
        sViewsWithIds.put(R.id.answer_d, 14);
        sViewsWithIds.put(R.id.validate_button, 15);
        sViewsWithIds.put(R.id.bonus_layout, 16);
        sViewsWithIds.put(R.id.result_layout, 17);
        sViewsWithIds.put(R.id.result_question, 18);
        sViewsWithIds.put(R.id.result_text, 19);
        sViewsWithIds.put(R.id.result_message, 20);
        sViewsWithIds.put(R.id.good_answer, 21);
        sViewsWithIds.put(R.id.explanation, 22);
        sViewsWithIds.put(R.id.action_button, 23);
        sViewsWithIds.put(R.id.dismiss_button, 24);
    }
    // views
    public final Button actionButton;
    public final TextView answerA;
    public final TextView answerB;
    public final TextView answerC;
    public final TextView answerD;
    public final LinearLayout answersBottomRow;
    public final LinearLayout bonusLayout;
    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    public final Button dismissButton;
    public final TextView explanation;
    public final TextView goodAnswer;
    public final ImageView image;
    public final RelativeLayout imageLayout;
    public final TextView question;
    public final LinearLayout questionLayout;
    public final LinearLayout resultLayout;
    public final TextView resultMessage;
    public final TextView resultQuestion;
    public final TextView resultText;
    public final ImageView specialBadge;
    public final TextView subtitle;
    public final TextView title;
    public final RoundCornerButton validateButton;
    /**
     * The root LinearLayout from slot 0; it has no id entry and is not exposed.
     */
    private final LinearLayout mboundView0;
    // variables
    private boolean darkTheme;
    private String imageId;

    /**
     * The bits are 0x1 for darkTheme, 0x2 for imageId and 0x4 for a full rebind. The starting
     * value of -1 holds only until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpQuizzBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[23];
        this.answerA = (TextView) bindings[10];
        this.answerB = (TextView) bindings[11];
        this.answerC = (TextView) bindings[13];
        this.answerD = (TextView) bindings[14];
        this.answersBottomRow = (LinearLayout) bindings[12];
        this.bonusLayout = (LinearLayout) bindings[16];
        this.closeButton = (ImageView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[1];
        this.dismissButton = (Button) bindings[24];
        this.explanation = (TextView) bindings[22];
        this.goodAnswer = (TextView) bindings[21];
        this.image = (ImageView) bindings[7];
        this.imageLayout = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.question = (TextView) bindings[9];
        this.questionLayout = (LinearLayout) bindings[8];
        this.resultLayout = (LinearLayout) bindings[17];
        this.resultMessage = (TextView) bindings[20];
        this.resultQuestion = (TextView) bindings[18];
        this.resultText = (TextView) bindings[19];
        this.specialBadge = (ImageView) bindings[5];
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[3];
        this.validateButton = (RoundCornerButton) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit that both masks in executeBindings share.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raises only bit 0x1, so the next pass repaints the panel but does not reload the picture.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 7 is both the notified property and the id that setVariable routes here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDarkTheme() {
        return darkTheme;
    }

    /**
     * Raises only bit 0x2. Repeated calls before a pass collapse into one load of the latest
     * value.
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Id 30 is both the notified property and the id that setVariable routes here.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // A null value fails when it is unboxed, and a value that is not a Boolean fails the
            // cast.
            setDarkTheme((Boolean) variable);
        } else if (30 == variableId) {
            setImageId((String) variable);
        } else {
            // Unmatched ids return false and leave state unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter running meanwhile marks the
        // next pass instead of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: setImageId then setDarkTheme before a pass leaves flags at 0x3. 0x3 & 0x5 is 1
        // and 0x3 & 0x6 is 2, so both the background and the image are updated in that single
        // pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // The colour resource chosen by darkTheme becomes a drawable that is set on
            // contentLayout only.
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(darkTheme
                    ? getColorFromResource(this.contentLayout, R.color.dark_background) : getColorFromResource(this.contentLayout, R.color.light_background)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // imageId goes to the loader unchanged, null included; the other arguments are fixed.
            RoundImageLoader.loadRoundImage(this.image, imageId, null, 200, false, 0, null);
        }
    }
    public static FragmentPopUpQuizzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPopUpQuizzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPopUpQuizzBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_quizz, root, attachToRoot, bindingComponent);
    }
    public static FragmentPopUpQuizzBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's root tag is rejected with a
        // RuntimeException.
        if (!"layout/fragment_pop_up_quizz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpQuizzBinding(bindingComponent, view);
    }
}

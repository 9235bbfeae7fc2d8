/*
 * Binds the sponsored challenge layout and pushes three results into it: a subtitle text color
 * picked by the dark flag, and two round images loaded from URLs. Callers set values through
 * setImageUrl(), setIsDark() and setLogoUrl(), or through setVariable(), which routes ids 68, 7
 * and 75 to them. Each setter stores the value, ORs its bit into mDirtyFlags under the lock and
 * requests a rebind. executeBindings() takes and clears the flags in one locked step and runs only
 * the updates whose mask meets a set bit, so a change to one value leaves the other views
 * untouched.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.TextColor;

/**
 * Binds the sponsored-challenge screen. This is the only class here with variables: an image URL,
 * a dark flag and a logo URL, all applied in executeBindings().
 */
public class ChallengeSponsoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnBack;
    public final RelativeLayout buttonWebsiteContainer;
    public final LinearLayout buttonsContainer;
    public final TextView description;
    public final View divider;
    public final TextView explanation;
    public final TextColor header;
    private String mImageUrl;
    // Bit 1: image URL, bit 2: dark mode, bit 4: logo URL, bit 8: full rebind
    private long mDirtyFlags = -1;
    private String mLogoUrl;
    private boolean mIsDark;
    public final ImageView logoImage;
    private final ConstraintLayout mboundView0;
    public final TextView presentation;
    public final ImageView sponsoImage;
    public final ConstraintLayout sponsoHeader;
    public final TextView subtitle;
    public final TextView remainingTime;
    public final TextView title;
    public final RelativeLayout topBar;

    static {
        // Slots 1 to 3 are not in this map. They hold sponsoImage, logoImage and subtitle, the
        // views executeBindings() writes to, and their tags are cleared like the root's.
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.sponso_header, 7);
        sViewsWithIds.put(R.id.remaining_time, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.presentation, 10);
        // title is looked up with the support library's R.id.title rather than this app's R, and
        // the description field is found by id desc.
        sViewsWithIds.put(android.support.v4.R.id.title, 11);
        sViewsWithIds.put(R.id.desc, 12);
        sViewsWithIds.put(R.id.explanation, 13);
        sViewsWithIds.put(R.id.buttons_container, 14);
        sViewsWithIds.put(R.id.button_website_container, 15);
    }

    public ChallengeSponsoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The casts below read each slot by the index the id map gives it. A view of the wrong
        // type throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[5];
        this.buttonWebsiteContainer = (RelativeLayout) bindings[15];
        this.buttonsContainer = (LinearLayout) bindings[14];
        this.description = (TextView) bindings[12];
        this.divider = (View) bindings[9];
        this.explanation = (TextView) bindings[13];
        this.header = (TextColor) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presentation = (TextView) bindings[10];
        this.sponsoImage = (ImageView) bindings[1];
        this.sponsoImage.setTag(null);
        this.remainingTime = (TextView) bindings[8];
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.sponsoHeader = (ConstraintLayout) bindings[7];
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[11];
        this.topBar = (RelativeLayout) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit. It makes the first executeBindings() after construction run all three
            // masks, since 10, 9 and 12 each include 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three ids handled below. Any other id leaves every field as it
        // was and returns false.
        boolean variableSet = true;
        if (68 == variableId) {
            setImageUrl((String) variable);
        } else if (7 == variableId) {
            // A null value for id 7 throws NullPointerException when unboxed. A value of the wrong
            // type for any of the three ids throws ClassCastException.
            setIsDark(((Boolean) variable).booleanValue());
        } else if (75 == variableId) {
            setLogoUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        // The field is written before the bit is set under the lock, so a executeBindings() that later takes the
        // lock and sees the bit also sees the new value.
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setIsDark(boolean IsDark) {
        // Follows the same pattern as setImageUrl(), with bit 2. notifyPropertyChanged(7) tells
        // registered property callbacks before the rebind is requested.
        this.mIsDark = IsDark;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setLogoUrl(String LogoUrl) {
        // Bit 4 marks the logo. executeBindings() reloads logoImage only when bit 4 or the
        // full-rebind bit 8 is set.
        this.mLogoUrl = LogoUrl;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setter that runs after this point sets
            // its bit again and earns another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String imageUrl = this.mImageUrl;
        boolean isDark = this.mIsDark;
        int dirtyFlagsOrSubtitleAndroidColorDark = 0;
        String logoUrl = this.mLogoUrl;
        // Mask 10 is bits 2 and 8, so the color is recomputed after setIsDark() or
        // invalidateAll(). Example: flags 2 from setIsDark(true) gives 10 & 2 = 2, so the subtitle
        // gets R.color.dark_background; with false it gets android.R.color.white.
        if ((10 & dirtyFlags) != 0) {
            if ((10 & dirtyFlags) != 0) {
                if (isDark) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (isDark) {
                // The color is resolved through the subtitle view's resources.
                dirtyFlagsOrSubtitleAndroidColorDark = getColorFromResource(this.subtitle, R.color.dark_background);
            } else {
                dirtyFlagsOrSubtitleAndroidColorDark = getColorFromResource(this.subtitle, android.R.color.white);
            }
        }
        if ((10 & dirtyFlags) != 0) {
            // This uses the same mask, so when only a URL changed the subtitle keeps its current
            // color instead of being set to 0.
            this.subtitle.setTextColor(dirtyFlagsOrSubtitleAndroidColorDark);
        }
        // Mask 9 is bits 1 and 8. Flags 1 from setImageUrl() reload sponsoImage, but flags 2 alone
        // do not, since 9 & 2 = 0.
        if ((9 & dirtyFlags) != 0) {
            RoundImageLoader.loadRoundImage(this.sponsoImage, imageUrl, (String) null, 0, false, 0, (Uri) null);
        }
        // Mask 12 is bits 4 and 8, so logoImage reloads after setLogoUrl() or a full rebind. A
        // null URL is passed on to the loader as it is.
        if ((12 & dirtyFlags) != 0) {
            RoundImageLoader.loadRoundImage(this.logoImage, logoUrl, (String) null, 0, false, 0, (Uri) null);
        }
    }

    /**
     * The boolean named root is forwarded as attachToParent, with DataBindingUtil's default
     * component.
     */
    public static ChallengeSponsoBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
        return inflate(inflater, viewGroup, root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChallengeSponsoBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (ChallengeSponsoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_sponso, viewGroup, attachToParent, bindingComponent);
    }

    public static ChallengeSponsoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_challenge_sponso_0 is accepted. Any other tag, null
        // included, throws.
        if ("layout/fragment_challenge_sponso_0".equals(view.getTag())) {
            return new ChallengeSponsoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the main screen's header images, search strip and five-tab bottom bar to nineteen bindable
 * values. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits and works out which tab is
 * selected from current (0 home, 1 newspaper, 2 cloud, 3 discovery, 4 I). It then pushes only the
 * drawables, colours, visibility and alpha whose inputs changed. Bit 0x80000 matches every update
 * mask, and the constructor sets it through invalidateAll so the first pass applies everything.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quararen.yum.k71d49.R;

/**
 * Exposes most views through the fields of ActivityMainBinding and keeps only the root layout and
 * mboundView5 as private fields here; all derived view state is recomputed from the m-prefixed
 * values in executeBindings.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view_pager_2 is located by its id and placed in slot 12, the last of the 13 slots;
        // slots 0 to 11 are found by mapBindings through the layout's tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager_2, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 13-element array indexed 0 to 12, which the
        // private constructor then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are tracked. The order of
        // the casts must match the parameter order of ActivityMainBinding's constructor, or views
        // land in the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, so those views' tags are free
        // again; the view pager in slot 12 was found by id and is not touched.
        this.ivBg.setTag(null);
        this.ivBgTop.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCloud.setTag(null);
        this.tvDiscovery.setTag(null);
        this.tvHome.setTag(null);
        this.tvI.setTag(null);
        this.tvLocation.setTag(null);
        this.tvNewspaper.setTag(null);
        this.viewSearch.setTag(null);
        // Records this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Schedules the first full pass so every view gets a value even though no setter has run
        // yet; until a setter runs, drawables are null and int colours are 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80000 is flag 19, and every mask tested in
                // executeBindings contains it, so this one bit makes each view update run; any
                // per-value bits pending are dropped because the full pass covers them.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll call until executeBindings copies and clears
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; an unknown id changes nothing and returns
        // false. A value of the wrong type throws ClassCastException at the cast, and null for an
        // int-backed id (54, 56, 9, 20, 55) throws NullPointerException when the Integer is
        // unboxed.
        boolean variableSet = true;
        if (26 == variableId) {
            setIcDiscovery((android.graphics.drawable.Drawable) variable);
        }
        else if (11 == variableId) {
            setBgTop((android.graphics.drawable.Drawable) variable);
        }
        else if (29 == variableId) {
            setIcHomeSelected((android.graphics.drawable.Drawable) variable);
        }
        else if (32 == variableId) {
            setIcLogo((android.graphics.drawable.Drawable) variable);
        }
        else if (33 == variableId) {
            setIcNewspaper((android.graphics.drawable.Drawable) variable);
        }
        else if (54 == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setIcNewspaperSelected((android.graphics.drawable.Drawable) variable);
        }
        else if (8 == variableId) {
            setBg((android.graphics.drawable.Drawable) variable);
        }
        else if (6 == variableId) {
            // Float, not float, so null is accepted here; safeUnbox turns it into 0f during the
            // next pass.
            setAlphaSearch((java.lang.Float) variable);
        }
        else if (28 == variableId) {
            setIcHome((android.graphics.drawable.Drawable) variable);
        }
        else if (27 == variableId) {
            setIcDiscoverySelected((android.graphics.drawable.Drawable) variable);
        }
        else if (56 == variableId) {
            setTextColorSelected((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setIcISelected((android.graphics.drawable.Drawable) variable);
        }
        else if (30 == variableId) {
            setIcI((android.graphics.drawable.Drawable) variable);
        }
        else if (9 == variableId) {
            setBgBottomBar((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            // Id 20 sets the selected tab index, which feeds every tab icon, every label colour
            // and the home-only visibility.
            setCurrent((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setIcCloud((android.graphics.drawable.Drawable) variable);
        }
        else if (25 == variableId) {
            setIcCloudSelected((android.graphics.drawable.Drawable) variable);
        }
        else if (55 == variableId) {
            setTextColorLocation((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcDiscovery(@Nullable android.graphics.drawable.Drawable IcDiscovery) {
        // Every setter keeps this order: store the field, set its bit inside the lock so
        // executeBindings sees the bit with the new value, notify listeners of the property id,
        // then request a rebind. Bit 0x1 lies in masks 0xbbe75, 0x88c21 and 0x88401, so only
        // tvDiscovery's top icon is recomputed.
        this.mIcDiscovery = IcDiscovery;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The number passed is the same id that setVariable maps to this setter, so listeners
        // keyed on that id hear about the change.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setBgTop(@Nullable android.graphics.drawable.Drawable BgTop) {
        this.mBgTop = BgTop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIcHomeSelected(@Nullable android.graphics.drawable.Drawable IcHomeSelected) {
        this.mIcHomeSelected = IcHomeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIcLogo(@Nullable android.graphics.drawable.Drawable IcLogo) {
        this.mIcLogo = IcLogo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIcNewspaper(@Nullable android.graphics.drawable.Drawable IcNewspaper) {
        this.mIcNewspaper = IcNewspaper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        // Bit 0x20 is in the shared label mask 0x88820, so all five tab labels are recoloured,
        // including the one that uses the selected colour.
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIcNewspaperSelected(@Nullable android.graphics.drawable.Drawable IcNewspaperSelected) {
        this.mIcNewspaperSelected = IcNewspaperSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setBg(@Nullable android.graphics.drawable.Drawable Bg) {
        this.mBg = Bg;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAlphaSearch(@Nullable java.lang.Float AlphaSearch) {
        this.mAlphaSearch = AlphaSearch;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIcHome(@Nullable android.graphics.drawable.Drawable IcHome) {
        this.mIcHome = IcHome;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIcDiscoverySelected(@Nullable android.graphics.drawable.Drawable IcDiscoverySelected) {
        this.mIcDiscoverySelected = IcDiscoverySelected;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTextColorSelected(int TextColorSelected) {
        // Like textColor, bit 0x800 falls under 0x88820 and repaints all five labels in the next
        // pass.
        this.mTextColorSelected = TextColorSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIcISelected(@Nullable android.graphics.drawable.Drawable IcISelected) {
        this.mIcISelected = IcISelected;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIcI(@Nullable android.graphics.drawable.Drawable IcI) {
        this.mIcI = IcI;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setBgBottomBar(int BgBottomBar) {
        // Bit 0x4000 appears only in mask 0x84000, so only the five tab backgrounds are rebuilt.
        this.mBgBottomBar = BgBottomBar;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCurrent(int Current) {
        // Bit 0x8000 is in every tab-related mask, so a change here recomputes all five
        // comparisons, icons, label colours and the visibility of the home-only views.
        this.mCurrent = Current;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIcCloud(@Nullable android.graphics.drawable.Drawable IcCloud) {
        this.mIcCloud = IcCloud;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIcCloudSelected(@Nullable android.graphics.drawable.Drawable IcCloudSelected) {
        this.mIcCloudSelected = IcCloudSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTextColorLocation(int TextColorLocation) {
        // Bit 0x40000 appears only in mask 0xc0000, so this setter affects tvLocation alone.
        this.mTextColorLocation = TextColorLocation;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The copy and clear happen under the lock. A setter that runs after this point sets its
        // bit in the now-empty mDirtyFlags and causes another pass instead of being lost. Fields
        // are then read outside the lock, so this pass may already apply a newer value whose bit
        // belongs to the next pass, and that pass simply applies it again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icDiscovery = mIcDiscovery;
        android.graphics.drawable.Drawable bgTop = mBgTop;
        android.graphics.drawable.Drawable icHomeSelected = mIcHomeSelected;
        android.graphics.drawable.Drawable icLogo = mIcLogo;
        android.graphics.drawable.Drawable icNewspaper = mIcNewspaper;
        int textColor = mTextColor;
        android.graphics.drawable.Drawable icNewspaperSelected = mIcNewspaperSelected;
        android.graphics.drawable.Drawable bg = mBg;
        java.lang.Float alphaSearch = mAlphaSearch;
        android.graphics.drawable.Drawable icHome = mIcHome;
        android.graphics.drawable.Drawable icDiscoverySelected = mIcDiscoverySelected;
        int textColorSelected = mTextColorSelected;
        android.graphics.drawable.Drawable icISelected = mIcISelected;
        android.graphics.drawable.Drawable icI = mIcI;
        int bgBottomBar = mBgBottomBar;
        int current = mCurrent;
        android.graphics.drawable.Drawable icCloud = mIcCloud;
        android.graphics.drawable.Drawable icCloudSelected = mIcCloudSelected;
        int textColorLocation = mTextColorLocation;

        // These locals keep their defaults unless their mask matches. Each view update reads them
        // only under the same mask or a narrower one, so a default never reaches a view.
        float javaDataBindingSafeUnboxUtilSafeUnboxAlphaSearch = 0f;
        boolean isDiscovery = false;
        boolean isCloud = false;
        boolean isNewspaper = false;
        boolean isI = false;
        boolean isHome = false;
        int homeVisibility = 0;
        int tvCloudTextColor = 0;
        int tvDiscoveryTextColor = 0;
        int tvHomeTextColor = 0;
        int tvITextColor = 0;
        int tvNewspaperTextColor = 0;

        // 0x80100 is alphaSearch (flag 8) plus the full-pass bit; safeUnbox maps a null Float to
        // 0f, which would make both search views fully transparent.
        if ((dirtyFlags & 0x80100L) != 0) {
            // read dataBindingSafeUnboxAlphaSearch
            javaDataBindingSafeUnboxUtilSafeUnboxAlphaSearch = androidx.databinding.ViewDataBinding.safeUnbox(alphaSearch);
        }

        // 0xbbe75 is the union of every mask that depends on current. It leaves out bgTop, icLogo,
        // bg, alphaSearch, bgBottomBar and textColorLocation, which never need a tab comparison.
        if ((dirtyFlags & 0xbbe75L) != 0) {

            // 0x88c21 covers current, textColor, textColorSelected, icDiscovery and
            // icDiscoverySelected, the inputs of both discovery outputs.
            if ((dirtyFlags & 0x88c21L) != 0) {
                    // read current == 3
                    isDiscovery = (current) == (3);
                if((dirtyFlags & 0x88820L) != 0) {
                    if(isDiscovery) {
                            // Branch bits above flag 19 are set only in this local copy;
                            // mDirtyFlags was already cleared, so they do not carry into the next
                            // pass.
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x88401L) != 0) {
                    if(isDiscovery) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xb8820L) != 0) {

                    // read current == 2
                    isCloud = (current) == (2);
                // 0xb8000 is current plus icCloud and icCloudSelected, the only inputs of the
                // cloud icon.
                if((dirtyFlags & 0xb8000L) != 0) {
                    if(isCloud) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x88820L) != 0) {
                    if(isCloud) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x88870L) != 0) {

                    // read current == 1
                    isNewspaper = (current) == (1);
                // 0x88050 is current plus icNewspaper and icNewspaperSelected, the inputs of the
                // newspaper icon.
                if((dirtyFlags & 0x88050L) != 0) {
                    if(isNewspaper) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x88820L) != 0) {
                    if(isNewspaper) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8b820L) != 0) {


                    // read current == 4
                    isI = (current) == (4);
                if((dirtyFlags & 0x8b000L) != 0) {
                    if(isI) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x88820L) != 0) {
                    if(isI) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x88a24L) != 0) {


                    // read current == 0
                    isHome = (current) == (0);
                // isHome is computed whenever the home icon, a label colour or the home-only
                // visibility needs it, under the broad mask 0x88a24.
                if((dirtyFlags & 0x88000L) != 0) {
                    if(isHome) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x88204L) != 0) {
                    if(isHome) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x88820L) != 0) {
                    if(isHome) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // For example, current 0 gives View.VISIBLE, while current 2, or any value outside
                // 0 to 4, gives View.GONE, which also takes these views out of the layout.
                if((dirtyFlags & 0x88000L) != 0) {
                    // visible only on the home page
                    homeVisibility = ((isHome) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // Each label gets textColorSelected when its tab index equals current and textColor
        // otherwise. For example, current 3 gives tvDiscovery the selected colour and the other
        // four the plain colour, while current 7 matches no tab and all five get textColor.
        if ((dirtyFlags & 0x88820L) != 0) {

            // read current == 3
            if (isDiscovery) {
                tvDiscoveryTextColor = textColorSelected;
            }
            else {
                tvDiscoveryTextColor = textColor;
            }
            // read current == 4
            if (isI) {
                tvITextColor = textColorSelected;
            }
            else {
                tvITextColor = textColor;
            }
            // read current == 0
            if (isHome) {
                tvHomeTextColor = textColorSelected;
            }
            else {
                tvHomeTextColor = textColor;
            }
            // read current == 1
            if (isNewspaper) {
                tvNewspaperTextColor = textColorSelected;
            }
            else {
                tvNewspaperTextColor = textColor;
            }
            // read current == 2
            if (isCloud) {
                tvCloudTextColor = textColorSelected;
            }
            else {
                tvCloudTextColor = textColor;
            }
        }

        android.graphics.drawable.Drawable tvCloudIsCloudIcCloudSelectedIcCloud = null;
        // The cloud tab shows icCloudSelected only when current is 2; whichever drawable is
        // chosen, null included, goes to setDrawableTop unchanged.
        if ((dirtyFlags & 0xb8000L) != 0) {

            if (isCloud) {
                tvCloudIsCloudIcCloudSelectedIcCloud = icCloudSelected;
            }
            else {
                tvCloudIsCloudIcCloudSelectedIcCloud = icCloud;
            }
        }
        android.graphics.drawable.Drawable nspaperIcNewspaperNewspaperSelectedIcNewspaperSelected3 = null;
        if ((dirtyFlags & 0x88050L) != 0) {

            if (isNewspaper) {
                nspaperIcNewspaperNewspaperSelectedIcNewspaperSelected3 = icNewspaperSelected;
            }
            else {
                nspaperIcNewspaperNewspaperSelectedIcNewspaperSelected3 = icNewspaper;
            }
        }
        android.graphics.drawable.Drawable iSelectedIsIIcISelectedIcI2 = null;
        if ((dirtyFlags & 0x8b000L) != 0) {

            if (isI) {
                iSelectedIsIIcISelectedIcI2 = icISelected;
            }
            else {
                iSelectedIsIIcISelectedIcI2 = icI;
            }
        }
        android.graphics.drawable.Drawable tvDiscoveryIsDiscoveryIcDiscoverySelectedIcDiscovery = null;
        if ((dirtyFlags & 0x88401L) != 0) {

            if (isDiscovery) {
                tvDiscoveryIsDiscoveryIcDiscoverySelectedIcDiscovery = icDiscoverySelected;
            }
            else {
                tvDiscoveryIsDiscoveryIcDiscoverySelectedIcDiscovery = icDiscovery;
            }
        }
        android.graphics.drawable.Drawable tvHomeIsHomeIcHomeSelectedIcHome = null;
        // With current 0, tvHome shows icHomeSelected and the other four tabs fall back to their
        // plain icons in their own blocks.
        if ((dirtyFlags & 0x88204L) != 0) {

            // read current == 0
            if (isHome) {
                tvHomeIsHomeIcHomeSelectedIcHome = icHomeSelected;
            }
            else {
                tvHomeIsHomeIcHomeSelectedIcHome = icHome;
            }
        }
        // Header images change only on their own flag or a full pass and do not depend on the
        // selected tab.
        if ((dirtyFlags & 0x80080L) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBg, bg);
        }
        if ((dirtyFlags & 0x80002L) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBgTop, bgTop);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLogo, icLogo);
        }
        // The logo, mboundView5, tvLocation and viewSearch share one visibility value, so they
        // appear and disappear together with the home tab.
        if ((dirtyFlags & 0x88000L) != 0) {
            // api target 1
            this.ivLogo.setVisibility(homeVisibility);
            this.mboundView5.setVisibility(homeVisibility);
            this.tvLocation.setVisibility(homeVisibility);
            this.viewSearch.setVisibility(homeVisibility);
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.mboundView5.setAlpha(javaDataBindingSafeUnboxUtilSafeUnboxAlphaSearch);
                this.viewSearch.setAlpha(javaDataBindingSafeUnboxUtilSafeUnboxAlphaSearch);
            }
        }
        // Each tab gets its own drawable from convertColorToDrawable rather than sharing one
        // instance; bgBottomBar is an int colour, so 0 yields a fully transparent background.
        if ((dirtyFlags & 0x84000L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCloud, androidx.databinding.adapters.Converters.convertColorToDrawable(bgBottomBar));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDiscovery, androidx.databinding.adapters.Converters.convertColorToDrawable(bgBottomBar));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHome, androidx.databinding.adapters.Converters.convertColorToDrawable(bgBottomBar));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvI, androidx.databinding.adapters.Converters.convertColorToDrawable(bgBottomBar));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvNewspaper, androidx.databinding.adapters.Converters.convertColorToDrawable(bgBottomBar));
        }
        if ((dirtyFlags & 0xb8000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvCloud, tvCloudIsCloudIcCloudSelectedIcCloud);
        }
        // Unlike the icon updates, the five label colours are written together under 0x88820, so
        // any change to current, textColor or textColorSelected repaints all of them.
        if ((dirtyFlags & 0x88820L) != 0) {
            // api target 1

            this.tvCloud.setTextColor(tvCloudTextColor);
            this.tvDiscovery.setTextColor(tvDiscoveryTextColor);
            this.tvHome.setTextColor(tvHomeTextColor);
            this.tvI.setTextColor(tvITextColor);
            this.tvNewspaper.setTextColor(tvNewspaperTextColor);
        }
        if ((dirtyFlags & 0x88401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvDiscovery, tvDiscoveryIsDiscoveryIcDiscoverySelectedIcDiscovery);
        }
        if ((dirtyFlags & 0x88204L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvHome, tvHomeIsHomeIcHomeSelectedIcHome);
        }
        if ((dirtyFlags & 0x8b000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvI, iSelectedIsIIcISelectedIcI2);
        }
        // 0xc0000 is textColorLocation or the full-pass bit; tvLocation's icon tint and text use
        // the same colour.
        if ((dirtyFlags & 0xc0000L) != 0) {
            // api target 1

            com.quararen.yum.k71d49.util.BindingUtilsKt.setDrawableTint(this.tvLocation, textColorLocation);
            this.tvLocation.setTextColor(textColorLocation);
        }
        if ((dirtyFlags & 0x88050L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvNewspaper, nspaperIcNewspaperNewspaperSelectedIcNewspaperSelected3);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observable fields, so there is no field change to react to
        // and false is returned.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icDiscovery
        flag 1 (0x2L): bgTop
        flag 2 (0x4L): icHomeSelected
        flag 3 (0x8L): icLogo
        flag 4 (0x10L): icNewspaper
        flag 5 (0x20L): textColor
        flag 6 (0x40L): icNewspaperSelected
        flag 7 (0x80L): bg
        flag 8 (0x100L): alphaSearch
        flag 9 (0x200L): icHome
        flag 10 (0x400L): icDiscoverySelected
        flag 11 (0x800L): textColorSelected
        flag 12 (0x1000L): icISelected
        flag 13 (0x2000L): icI
        flag 14 (0x4000L): bgBottomBar
        flag 15 (0x8000L): current
        flag 16 (0x10000L): icCloud
        flag 17 (0x20000L): icCloudSelected
        flag 18 (0x40000L): textColorLocation
        flag 19 (0x80000L): null
    flag mapping end*/
}

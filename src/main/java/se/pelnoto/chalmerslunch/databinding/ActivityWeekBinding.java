/*
 * Holds typed references to the views of the activity_week layout and shows the upper-cased name
 * of a Data object in the layout's title TextView. The constructor maps the layout's views into a
 * 13-slot array and then marks the bindings dirty. setSharedData stores the Data and raises a
 * dirty bit, and executeBindings reads and clears the bits under the object's lock and then writes
 * the text. Instances come from the static inflate and bind methods, which check the root view's
 * layout tag.
 */
package se.pelnoto.chalmerslunch.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import se.pelnoto.chalmerslunch.R;

public class ActivityWeekBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 12 are views found by these ids; slots 0 to 3 are the tagged views read in
        // the constructor: root, coordinator, title text and lunch wrapper.
        sViewsWithIds.put(R.id.load_view, 4);
        sViewsWithIds.put(R.id.app_bar_week_layout, 5);
        sViewsWithIds.put(R.id.restaurant_image_header, 6);
        sViewsWithIds.put(R.id.restaurant_title_back, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.restaurant_favourite_container, 9);
        sViewsWithIds.put(R.id.restaurant_favourite_yes, 10);
        sViewsWithIds.put(R.id.restaurant_favourite_no, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarWeekLayout;
    @Nullable
    public final android.view.View loadView;
    @NonNull
    public final android.widget.RelativeLayout lunchWrapper;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView1;
    /**
     * The single bound text target: it receives the upper-cased name of sharedData.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.RelativeLayout restaurantFavouriteContainer;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsImageView restaurantFavouriteNo;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsImageView restaurantFavouriteYes;
    @NonNull
    public final android.widget.ImageView restaurantImageHeader;
    @NonNull
    public final android.widget.ImageView restaurantTitleBack;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private se.pelnoto.chalmerslunch.widgets.Data mSharedData;

    public ActivityWeekBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the number of slots, indices 0 to 12, covering both groups above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarWeekLayout = (android.support.design.widget.AppBarLayout) bindings[5];
        this.loadView = (android.view.View) bindings[4];
        this.lunchWrapper = (android.widget.RelativeLayout) bindings[3];
        // Each tagged view has its binding tag cleared once its slot has been read; views found by
        // id are left as they are.
        this.lunchWrapper.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.restaurantFavouriteContainer = (android.widget.RelativeLayout) bindings[9];
        this.restaurantFavouriteNo = (com.mikepenz.iconics.view.IconicsImageView) bindings[11];
        this.restaurantFavouriteYes = (com.mikepenz.iconics.view.IconicsImageView) bindings[10];
        this.restaurantImageHeader = (android.widget.ImageView) bindings[6];
        this.restaurantTitleBack = (android.widget.ImageView) bindings[7];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[12];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with flag 1 alone, which still forces executeBindings to
                // write the title even if no Data has been set; in that case the text becomes
                // null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either flag bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.sharedData is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (se.pelnoto.mountaincore.BR.sharedData == variableId) {
            setSharedData((se.pelnoto.chalmerslunch.widgets.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the Data, raises flag 0, notifies observers of BR.sharedData and schedules a rebind.
     * There is no equality check, so passing the same object again still rebinds.
     */
    public void setSharedData(@Nullable se.pelnoto.chalmerslunch.widgets.Data SharedData) {
        this.mSharedData = SharedData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(se.pelnoto.mountaincore.BR.sharedData);
        super.requestRebind();
    }
    @Nullable
    public se.pelnoto.chalmerslunch.widgets.Data getSharedData() {
        return mSharedData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields are tracked, so changes made inside the
        // Data object show only after setSharedData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setSharedData call during
            // this bind raises a new flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sharedDataNameToUpperCase = null;
        se.pelnoto.chalmerslunch.widgets.Data sharedData = mSharedData;

        // Mask 0x3 covers both flags. The variable holds the raw name first: "Express" becomes
        // "EXPRESS", while a null Data or a null name leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (sharedData != null) {
                    // read sharedData.name
                    sharedDataNameToUpperCase = sharedData.getName();
                }


                if (sharedDataNameToUpperCase != null) {
                    // read sharedData.name.toUpperCase()
                    sharedDataNameToUpperCase = sharedDataNameToUpperCase.toUpperCase();
                }
        }
        // The text is written only when a flag was set, so a pass with nothing dirty leaves the
        // TextView untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sharedDataNameToUpperCase);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedData
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityWeekBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWeekBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds, and attaches the view to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityWeekBinding>inflate(inflater, se.pelnoto.chalmerslunch.R.layout.activity_week, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWeekBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWeekBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then goes through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(se.pelnoto.chalmerslunch.R.layout.activity_week, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWeekBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWeekBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_week_0"; any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_week_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWeekBinding(bindingComponent, view);
    }
}

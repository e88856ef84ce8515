/*
 * Holds typed references to the views of the restaurant_card_view layout and shows the upper-cased
 * name of a Data object in restaurantTitle. The constructor maps the views into a 7-slot array and
 * marks the bindings dirty. setData stores the Data and raises a dirty bit, and executeBindings
 * takes and clears the bits under the lock before writing the title. The static inflate and bind
 * methods create instances after checking the root's layout tag.
 */
package se.pelnoto.chalmerslunch.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import se.pelnoto.chalmerslunch.R;

public class RestaurantCardViewBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 6 are found by these ids; slot 0 is the CardView root and slot 1 the title,
        // both located through their binding tags.
        sViewsWithIds.put(R.id.restaurant_image, 2);
        sViewsWithIds.put(R.id.restaurant_title_back, 3);
        sViewsWithIds.put(R.id.restaurant_favourite_container, 4);
        sViewsWithIds.put(R.id.restaurant_favourite_yes, 5);
        sViewsWithIds.put(R.id.restaurant_favourite_no, 6);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout restaurantFavouriteContainer;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsImageView restaurantFavouriteNo;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsImageView restaurantFavouriteYes;
    @NonNull
    public final android.widget.ImageView restaurantImage;
    @NonNull
    public final android.widget.TextView restaurantTitle;
    @NonNull
    public final android.widget.ImageView restaurantTitleBack;
    // variables
    @Nullable
    private se.pelnoto.chalmerslunch.widgets.Data mData;

    public RestaurantCardViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots, indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.restaurantFavouriteContainer = (android.widget.RelativeLayout) bindings[4];
        this.restaurantFavouriteNo = (com.mikepenz.iconics.view.IconicsImageView) bindings[6];
        this.restaurantFavouriteYes = (com.mikepenz.iconics.view.IconicsImageView) bindings[5];
        this.restaurantImage = (android.widget.ImageView) bindings[2];
        this.restaurantTitle = (android.widget.TextView) bindings[1];
        // Only the tagged views, the root and the title, have their binding tags cleared.
        this.restaurantTitle.setTag(null);
        this.restaurantTitleBack = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone forces the first bind to set the title, which becomes null if no
                // Data was given.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Other ids return false.
        if (se.pelnoto.mountaincore.BR.data == variableId) {
            setData((se.pelnoto.chalmerslunch.widgets.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the Data, raises flag 0, notifies BR.data and schedules a rebind; even the same
     * object triggers a new pass.
     */
    public void setData(@Nullable se.pelnoto.chalmerslunch.widgets.Data Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(se.pelnoto.mountaincore.BR.data);
        super.requestRebind();
    }
    @Nullable
    public se.pelnoto.chalmerslunch.widgets.Data getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside the Data object show only when setData
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setData during this pass raises
            // a new flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNameToUpperCase = null;
        se.pelnoto.chalmerslunch.widgets.Data data = mData;

        // Both flags count here. A name of "Cafe" becomes "CAFE", while a null Data or a null name
        // leaves the title null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.name
                    dataNameToUpperCase = data.getName();
                }


                if (dataNameToUpperCase != null) {
                    // read data.name.toUpperCase()
                    dataNameToUpperCase = dataNameToUpperCase.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is written only when a flag was set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantTitle, dataNameToUpperCase);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static RestaurantCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestaurantCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds, and attaches the view only if
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<RestaurantCardViewBinding>inflate(inflater, se.pelnoto.chalmerslunch.R.layout.restaurant_card_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RestaurantCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestaurantCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then goes through bind, so the layout tag check applies.
        return bind(inflater.inflate(se.pelnoto.chalmerslunch.R.layout.restaurant_card_view, null, false), bindingComponent);
    }
    @NonNull
    public static RestaurantCardViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestaurantCardViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/restaurant_card_view_0"; otherwise a
        // RuntimeException reports the tag that was found.
        if (!"layout/restaurant_card_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RestaurantCardViewBinding(bindingComponent, view);
    }
}

/*
 * Represents a restaurant card in a FastAdapter list, with a favourite flag stored in
 * SharedPreferences. The flag is read from preferences when the item is built, written back by
 * setFav, and read again by shouldUpdate to detect changes made elsewhere. bindView sets the
 * data-bound name, shows one of the two star icons and hides the other, and starts a Picasso image
 * load, which unbindView cancels. RestaurantFavClickEvent listens on the favourite container,
 * flips and stores the flag and animates the icon swap.
 */
package se.pelnoto.chalmerslunch.widgets.items;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.utils.EventHookUtil;
import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.databinding.RestaurantCardViewBinding;
import se.pelnoto.chalmerslunch.widgets.Data;
import se.pelnoto.mountaincore.utils.Util;

public class RestaurantItem extends AbstractItem<RestaurantItem, RestaurantItem.ViewHolder> {
    private int imageId;
    private String restaurantName;
    /**
     * Holds an in-memory copy of the stored preference; shouldUpdate reports when the two differ.
     */
    private boolean fav;
    private Context context;

    public RestaurantItem(@DrawableRes int imageId, String restaurantName, Context context) {
        this.imageId = imageId;
        this.restaurantName = restaurantName;
        this.context = context;
        // Must run after context and restaurantName are set, since the preference key is built
        // from the name.
        fav = getFavValue();
    }

    public RestaurantItem setFav(boolean fav) {
        this.fav = fav;
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The key is the normalized restaurant name plus _fav, the same key getFavValue reads, so
        // two items with the same name share one flag.
        editor.putBoolean(Util.normalizeString(restaurantName) + "_fav", fav);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getFavValue already sees the new value.
        editor.apply();
        return this;
    }

    public boolean getFavValue() {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A restaurant that has never been marked reads as false.
        return pref.getBoolean(Util.normalizeString(restaurantName) + "_fav", false);
    }

    public boolean shouldUpdate() {
        // True when the stored flag was changed, for example through another item with the same
        // name, after this item last read or wrote it.
        return fav != getFavValue();
    }

    public int getImage() {
        return imageId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public boolean isFav() {
        return fav;
    }

    /**
     * Binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     * @param payloads   a list of payloads for this bind action, like a diff
     */
    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);

        viewHolder.binding.setData(new Data(restaurantName));

        // Scale and alpha of 1 show an icon and 0 hides it: fav=true shows the on icon and hides
        // the off icon, and false does the reverse.
        style(viewHolder.imageFavOn, fav ? 1 : 0);
        style(viewHolder.imageFavOff, !fav ? 1 : 0);

        Picasso.get()
                .load(imageId)
                .into(viewHolder.imageView);
    }

    /**
     * Cancels the pending image load for this item's view.
     *
     * @param holder the viewHolder of this item
     */
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Cancelling stops a pending load from landing in a view that has since been recycled for
        // another row.
        Picasso.get().cancelRequest(holder.imageView);
    }

    /**
     * Inflates the data-bound card layout and wraps it in our viewHolder
     */
    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        // v must be a ViewGroup or the cast throws; the card is inflated with v as layout parent,
        // without attaching, and its root becomes the holder's view.
        RestaurantCardViewBinding binding = RestaurantCardViewBinding.inflate(LayoutInflater.from(v.getContext()), (ViewGroup) v, false);
        return new ViewHolder(binding.getRoot());
    }

    /**
     * @return the layoutRes for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.restaurant_card_view;
    }

    /**
     * The ID of this item
     */
    @Override
    public int getType() {
        return R.id.restaurant_item_id;
    }

    /**
     * The same value is used for scale and alpha, so 0 collapses the view to nothing and makes it
     * transparent, and 1 restores it fully.
     */
    private void style(View view, int scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }

    /**
     * Our ViewHolder
     * Provides a reference for each of the views within a data item
     * Used to cache the views within the item layout for fast access
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.restaurant_image)
        protected ImageView imageView;
        @BindView(R.id.restaurant_favourite_container)
        public RelativeLayout imageFavContainer;
        @BindView(R.id.restaurant_favourite_yes)
        protected IconicsImageView imageFavOn;
        @BindView(R.id.restaurant_favourite_no)
        protected IconicsImageView imageFavOff;

        /**
         * The generated data binding drives the restaurant name through setData in bindView.
         */
        protected final RestaurantCardViewBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Both binders work on the same root view: the data binding supplies the name, and
            // ButterKnife fills the image and icon fields.
            this.binding = DataBindingUtil.bind(view);
            ButterKnife.bind(this, view);
        }

    }

    public static class RestaurantFavClickEvent extends ClickEventHook<RestaurantItem> {
        @Nullable
        @Override
        public List<View> onBindMany(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Only restaurant card holders get the listener, placed on their favourite container;
            // any other holder falls back to the default binding.
            if (viewHolder instanceof ViewHolder) {
                return EventHookUtil.toList(((ViewHolder) viewHolder).imageFavContainer);
            }
            return super.onBindMany(viewHolder);
        }

        @Override
        public void onClick(View v, int position, FastAdapter<RestaurantItem> fastAdapter, RestaurantItem item) {
            // Flips and stores the flag, then animates the container's first two children using
            // the new state.
            item.setFav(!item.fav);
            // v is the favourite container registered in onBindMany, which is a RelativeLayout, so
            // the cast to ViewGroup holds.
            ViewGroup layout = (ViewGroup) v;
            Util.animateClick(layout.getChildAt(0), layout.getChildAt(1), item.fav);
        }
    }

}

/*
 * Represents a header row naming a dish category in a FastAdapter list. It stores the category
 * text and shows it upper-cased in the lunch_type TextView that ButterKnife binds in the holder.
 */
package se.pelnoto.chalmerslunch.widgets.items;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import se.pelnoto.chalmerslunch.R;

public class LunchTypeItem extends AbstractItem<LunchTypeItem, LunchTypeItem.ViewHolder> {
    private String type;

    public LunchTypeItem(String type) {
        this.type = type;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        // type must be non-null here; toUpperCase uses the device's default locale.
        viewHolder.type.setText(type.toUpperCase());
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lunch_item_type_view;
    }

    @Override
    public int getType() {
        // This id differs from LunchItem's, so the adapter keeps header rows and dish rows as
        // separate view types.
        return R.id.lunch_type_item_id;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lunch_type)
        TextView type;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

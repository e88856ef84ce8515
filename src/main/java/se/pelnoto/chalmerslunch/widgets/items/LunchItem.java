/*
 * Represents one dish description as a FastAdapter list row. The item keeps the text, and bindView
 * writes it into the TextView that ButterKnife finds when the ViewHolder is built.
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

import org.apache.commons.lang3.text.WordUtils;

import se.pelnoto.chalmerslunch.R;

public class LunchItem extends AbstractItem<LunchItem, LunchItem.ViewHolder> {
    private String description;

    public LunchItem(String description) {
        this.description = description;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);

        //bind our data
        viewHolder.description.setText(WordUtils.capitalize(description, ' ', '"'));
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lunch_item_view;
    }

    @Override
    public int getType() {
        // This id serves as the row's view type, keeping dish rows apart from LunchTypeItem header
        // rows.
        return R.id.lunch_item_id;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lunch_description)
        TextView description;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

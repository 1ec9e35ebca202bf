/*
 * Shows filter choices in a RecyclerView, one row per FilterModel with its preview bitmap and
 * name. Each row is inflated once per holder and then rebound as it scrolls. Tapping a row passes
 * that model's filter enum to the FilterListener given at construction. The list is kept as passed
 * in, not copied.
 */
package com.renlaren.designeditor.tools.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.tools.FilterListener;
import com.renlaren.designeditor.tools.model.FilterModel;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterAdapterViewHolder>{

    private final List<FilterModel> filterModels;
    private final Context context;
    private final FilterListener filterListener;

    public FilterAdapter(List<FilterModel> filterModels, Context context, FilterListener filterListener) {
        this.filterModels = filterModels;
        this.context = context;
        this.filterListener = filterListener;
    }

    public class FilterAdapterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView_value)
        ImageView imageViewValue;

        @BindView(R.id.textView_name)
        TextView textViewName;

        @BindView(R.id.relativLayout_item_filter)
        RelativeLayout relativLayout_item_filter;

        public FilterAdapterViewHolder(View itemView) {
            super(itemView);

            // Binding once per holder here means onBindViewHolder only updates contents and never
            // repeats the view lookups.
            ButterKnife.bind(FilterAdapterViewHolder.this, itemView);
        }
    }

    @Override
    public FilterAdapter.FilterAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Passing the parent lets the row's layout params resolve against the RecyclerView, while
        // false leaves the attaching to the RecyclerView itself.
        View v = layoutInflater.inflate(R.layout.item_filter_list, parent, false);

        // Set the view to the ViewHolder
        FilterAdapter.FilterAdapterViewHolder holder = new FilterAdapter.FilterAdapterViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterAdapter.FilterAdapterViewHolder holder, int position) {
        try {
            final FilterModel filterModel = filterModels.get(position);

            //imageView
            holder.imageViewValue.setImageBitmap(filterModel.getBitmap());
            holder.textViewName.setText(filterModel.getName());

            // Each bind replaces the previous listener, so a recycled row always reports the model
            // it was bound to last, not the one it first showed.
            holder.relativLayout_item_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterListener.onClick(filterModel.getFilterEnum());
                }
            });
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields zero rows.
        return filterModels == null ? 0 : filterModels.size();
    }
}

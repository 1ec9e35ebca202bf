package com.renlaren.designeditor.customview;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of BottomSheetModel rows in a RecyclerView, each inflated from
 * item_bottomsheet_tools and filled with the model's name and drawable. Items come in through
 * addData. Tapping a row passes that model's id, name and tool value to the BottomSheetListener
 * given to the constructor. The context, icon flag and sheet enum are only stored here.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {

    /**
     * Public and mutable; getItemCount treats a null list as empty.
     */
    public List<BottomSheetModel> bottomSheetModelList = new ArrayList<>();
    private final BottomSheetEnum bottomSheetEnum;
    public final Context context;
    public final BottomSheetListener listener;
    private final boolean isVisibleIcon;

    public BottomSheetAdapter(Context context,
                              BottomSheetListener listener, boolean isVisibleIcon, BottomSheetEnum bottomSheetEnum) {
        this.context = context;
        this.listener = listener;
        this.isVisibleIcon = isVisibleIcon;
        this.bottomSheetEnum = bottomSheetEnum;
    }

    public class BottomSheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_selected_status)
        ImageView imageViewSelectedStatus;
        @BindView(R.id.textView_name)
        TextView textViewName;
        @BindView(R.id.relativLayout_item_make)
        RelativeLayout relativLayoutItemMake;

        public BottomSheetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottomsheet_tools, parent, false);
        return new BottomSheetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BottomSheetViewHolder holder, int position) {
        try {
            final BottomSheetModel model = bottomSheetModelList.get(position);

            holder.textViewName.setText(model.getName());
            holder.imageViewSelectedStatus.setImageResource(model.getDrawable());

            // The listener is set again on every bind and captures the model at this position, so
            // a recycled row reports the item it currently shows.
            holder.relativLayoutItemMake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickItem(model.getId(), model.getName(), model.getToolsEnum());
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void addData(List<BottomSheetModel> modelList) {
        for (BottomSheetModel model : modelList) {
            bottomSheetModelList.add(model);
            // Notifies one insert per item at the new last index; with three items already in the
            // list, adding two notifies positions 3 then 4.
            notifyItemInserted(bottomSheetModelList.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return bottomSheetModelList != null ? bottomSheetModelList.size() : 0;
    }
}

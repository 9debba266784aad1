/*
 * Binds a list of row objects to a RecyclerView through data binding. onCreateViewHolder inflates
 * the layout named by the view type, and onBindViewHolder sets the row and the shared view module
 * on that holder's binding. The list is kept by reference, so changes made elsewhere show through.
 * Only an ObservableList reports those changes itself, through the callback registered in the
 * constructor.
 */
package com.rwz.basemode.dbadapter.rv.mul;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.valsato.app.BR;

/**
 * Rows of several layouts: each row's layout id is its view type, its binding gets the row
 * (variable 2) and the view module (variable 8). An ObservableList's changes reach the list.
 * Click positions are the view's layout position: in a CommonRecyclerView that is one ahead of
 * the row's index (its refresh header is row 0).
 */
public class BaseMulTypeBindingAdapter extends RecyclerView.Adapter<BaseMulTypeBindingAdapter.BindingHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<? extends IBaseMulInterface> mData;
    private final Object viewModule;
    private OnItemClickListener onItemClickListener;

    public BaseMulTypeBindingAdapter(List<? extends IBaseMulInterface> data, Object viewModule) {
        this.mData = data;
        this.viewModule = viewModule;
        // A plain list registers nothing, so whoever changes it must call the notify methods.
        if (data instanceof ObservableList) {
            ((ObservableList) data).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList>() {
                @Override
                public void onChanged(ObservableList sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList sender, int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(ObservableList sender, int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                    // A move is reported as a full refresh, not as single-row moves.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemLayoutId();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated as it is; attachToParent is false
        // because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        final BindingHolder holder = new BindingHolder(binding);
        // Attached once per holder, not on every bind, and reads the listener field only when
        // clicked, so a listener set after rows exist still gets their clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        holder.binding.setVariable(BR.entity, mData.get(position));
        holder.binding.setVariable(BR.viewModule, viewModule);
        // Applies the bindings now instead of on the next frame, so a recycled row is not measured
        // or drawn with the previous row's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}

/*
 * Adapter positions run as the header (if any) at 0, then the data rows, then the footer (if any)
 * last. Header and footer holders are empty FrameLayouts that receive the stored view on each
 * bind. Data methods such as add, addAll, clear and remove never notify, whereas setHeader,
 * setFooter and resetUI do. Click listeners are attached once per holder and turn the holder's
 * current position back into a data index.
 */
package com.cyreto.tourguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a list of T, each row inflated from one layout, with an optional
 * header view above the rows and an optional footer view below them. A click (or long click) on
 * the row's view with id clickViewId calls onItemClick (or onLongItemClick); binding the footer
 * calls onFooterShow. Positions handed to subclasses are indexes into the data, without the header.
 *
 * @param <T>  row data
 * @param <VH> the row holder that getViewHolder returns (a BaseViewHolder)
 */
public abstract class BaseRecyclerViewAdapter<T, VH> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    /**
     * Header and footer types are decided by position alone, so data rows always get TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private final int mLayoutId;
    /**
     * Looked up in each inflated row; if the row has no such view, no click listeners are set.
     */
    private final int mClickViewId;
    private final List<T> mData = new ArrayList<>();
    private View mHeader;
    private View mFooter;

    public BaseRecyclerViewAdapter(int layoutId, int clickViewId) {
        mLayoutId = layoutId;
        mClickViewId = clickViewId;
    }

    /**
     * 为 layoutId 填充出的行视图创建 ViewHolder
     */
    protected abstract BaseViewHolder getViewHolder(View view, int viewType);

    /**
     * 绑定一行数据，position 为数据下标
     */
    protected abstract void bindView(VH holder, T item, int position, int viewType);

    protected void onItemClick(View view, T item, int position) {
    }

    protected void onLongItemClick(View view, T item, int position) {
    }

    /**
     * 底部视图被绑定（滑到列表底部）时调用
     */
    protected void onFooterShow() {
    }

    /**
     * 清空数据并去掉底部视图
     */
    public void resetUI() {
        clear();
        setFooter(null);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 5 rows with both header and footer give 7 positions, with 0 the header, 1 to 5
        // the rows and 6 the footer.
        return mData.size() + headerCount() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with both extras and no data the count is 2, position 0
        // is the header and 1 is the footer.
        if (mHeader != null && position == 0) {
            return TYPE_HEADER;
        }
        // With only a footer and no data, the count is 1 and position 0 is the footer.
        if (mFooter != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // The header or footer view is put into this container when bound, so a view set
            // later replaces it in the same holder.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(container);
        }
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = getViewHolder(view, viewType);
        // Listeners are set once, at creation. The position is read at click time, so they stay
        // correct after the holder is rebound to another row.
        View clickView = view.findViewById(mClickViewId);
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives -1 while the holder has no adapter position or sits outside the data,
                    // and the click is then dropped.
                    int position = dataPosition(holder);
                    if (position >= 0) {
                        onItemClick(v, mData.get(position), position);
                    }
                }
            });
            clickView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = dataPosition(holder);
                    if (position >= 0) {
                        onLongItemClick(v, mData.get(position), position);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                    return false;
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            putInto((ViewGroup) holder.itemView, mHeader);
        } else if (viewType == TYPE_FOOTER) {
            // Runs on every bind of the footer, so it can repeat when the footer is rebound.
            putInto((ViewGroup) holder.itemView, mFooter);
            onFooterShow();
        } else {
            // With a header, position 3 maps to data index 2.
            int index = position - headerCount();
            bindView((VH) holder, mData.get(index), index, viewType);
        }
    }

    /**
     * Does not notify, so callers adding to a list already on screen must notify themselves.
     */
    public void add(T item) {
        mData.add(item);
    }

    /**
     * 追加 items 中的全部数据（复制，不持有传入的列表）
     */
    public void addAll(Collection<? extends T> items) {
        // A null collection is ignored.
        if (items != null) {
            mData.addAll(items);
        }
    }

    public void clear() {
        mData.clear();
    }

    /**
     * Takes a data index, not an adapter position, and an index out of range throws.
     */
    public T get(int position) {
        return mData.get(position);
    }

    /**
     * Removes the first equal item and does not notify.
     */
    public boolean remove(T item) {
        return mData.remove(item);
    }

    public int size() {
        return mData.size();
    }

    /**
     * 适配器持有的数据列表本身，修改后需自行 notify
     */
    public List<T> list() {
        return mData;
    }

    public void setHeader(View header) {
        // Adding or dropping a header shifts every row by one, so the whole list is redrawn.
        mHeader = header;
        notifyDataSetChanged();
    }

    /**
     * 设置底部视图，null 去掉底部
     */
    public void setFooter(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // An update may still be pending or the holder may have been removed.
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        // Footer positions also fall outside the data range and give -1.
        position -= headerCount();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    private static void putInto(ViewGroup container, View view) {
        // Already in this container, so nothing needs to change.
        if (view.getParent() == container) {
            return;
        }
        // A view can have only one parent and addView throws otherwise, so the view is detached
        // from the holder that showed it before.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Drops whatever view this container held before.
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * 行视图持有者，创建时用 ButterKnife 绑定子类中的 @BindView 字段
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding here sets every subclass's @BindView fields before getViewHolder returns the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}

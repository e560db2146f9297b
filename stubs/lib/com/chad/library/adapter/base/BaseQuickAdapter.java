/*
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.chad.library); a small
 * working RecyclerView adapter with only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows in order: header, then either the empty view (no data) or the data rows, the footer and
 * the load-more row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;
    private static final int TYPE_FOOTER = 0x333;
    private static final int TYPE_EMPTY = 0x555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    protected int mLayoutResId;

    private List<T> mData;
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadState = LOAD_IDLE;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
        this.mData = new ArrayList<>();
    }

    protected abstract void convert(K helper, T item);

    /**
     * Uses the given list itself as the data (a null list becomes a new empty one) and resets
     * load-more.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the single header row; a later call replaces it.
     */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    /**
     * Sets the single footer row; a later call replaces it.
     */
    public void addFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /**
     * The current page has arrived; the load-more row may request the next one when bound again.
     */
    public void loadMoreComplete() {
        mLoadState = LOAD_IDLE;
        notifyLoadMoreRow();
    }

    /**
     * No more pages: the load-more row says so and requests nothing until setNewData.
     */
    public void loadMoreEnd() {
        mLoadState = LOAD_END;
        notifyLoadMoreRow();
    }

    /**
     * The page request failed: the load-more row says so and requests it again when tapped.
     */
    public void loadMoreFail() {
        mLoadState = LOAD_FAIL;
        notifyLoadMoreRow();
    }

    private void notifyLoadMoreRow() {
        if (hasLoadMoreRow()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean isEmptyShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean hasLoadMoreRow() {
        return mLoadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // In this stub the header row stays above the empty view, while the library by default
        // shows the empty view alone until setHeaderAndEmpty(true) is called.
        if (isEmptyShown()) {
            return getHeaderCount() + 1;
        }
        return getHeaderCount() + mData.size() + (mFooterView == null ? 0 : 1)
                + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        int index = position - headerCount;
        if (index < mData.size()) {
            return TYPE_DATA;
        }
        index -= mData.size();
        if (index == 0 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new BaseViewHolder(asRow(mHeaderView));
                break;
            case TYPE_FOOTER:
                holder = new BaseViewHolder(asRow(mFooterView));
                break;
            case TYPE_EMPTY:
                holder = new BaseViewHolder(asRow(mEmptyView));
                break;
            case TYPE_LOAD_MORE:
                holder = new BaseViewHolder(createLoadMoreView(mContext));
                break;
            // Every data row gets a plain BaseViewHolder here, while the library creates the
            // BaseViewHolder subclass given as K by reflection, so a K that is a subclass is not
            // built.
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                holder = new BaseViewHolder(view);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_DATA) {
            convert(holder, mData.get(position - getHeaderCount()));
        } else if (viewType == TYPE_LOAD_MORE) {
            bindLoadMore(holder);
        }
    }

    /**
     * Detaches the view from any old parent and gives it full-width row params.
     */
    private View asRow(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams old = view.getLayoutParams();
        int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private View createLoadMoreView(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void bindLoadMore(K holder) {
        ((TextView) holder.itemView).setText(mLoadState == LOAD_END ? "没有更多了" : mLoadState == LOAD_FAIL ? "加载失败，点击重试" : "加载中…");
        holder.itemView.setOnClickListener(mLoadState != LOAD_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreComplete();
            }
        });
        if (mLoadState == LOAD_IDLE && mLoadMoreListener != null) {
            mLoadState = LOAD_LOADING;
            View poster = mRecyclerView != null ? mRecyclerView : holder.itemView;
            poster.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private void bindItemClick(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * Called by BaseViewHolder for children registered with addOnClickListener.
     */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (mOnItemChildClickListener != null && position >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * Position of the holder's row in the data list, or -1 if it has none.
     */
    private int dataPosition(BaseViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int position = adapterPosition - getHeaderCount();
        return position < mData.size() ? position : -1;
    }
}

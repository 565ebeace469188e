// Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), written from the app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, pull-down refresh and load-more at the last row.
 * Rows: refresh indicator, headers, the adapter's rows, load-more footer. The two indicator rows
 * have zero height unless refreshing / loading.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Below the app's own row types (0, 1, 3 and -1); header n gets TYPE_HEADER - n. */
    private static final int TYPE_REFRESH = -2;
    private static final int TYPE_FOOTER = -3;
    private static final int TYPE_HEADER = -4;

    private final List<View> headers = new ArrayList<>();
    private View refreshRow;
    private TextView footerRow;
    private WrapAdapter wrapAdapter;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean downAtTop;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshRow = new ProgressBar(context);
        footerRow = new TextView(context);
        footerRow.setGravity(Gravity.CENTER);
        footerRow.setText("加载中...");
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        refreshRow.setPadding(0, pad, 0, pad);
        footerRow.setPadding(0, pad, 0, pad);
        refreshRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The stand-in has one indicator look; the style number is accepted and not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in has one indicator look; the style number is accepted and not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Footer text while loading more; the "no more" text is kept for setNoMore, which nothing calls. */
    public void setFootViewText(String loading, String noMore) {
        footerRow.setText(loading);
    }

    public void refreshComplete() {
        refreshing = false;
        showRow(refreshRow, false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showRow(footerRow, false);
    }

    private static void showRow(View row, boolean show) {
        row.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        row.requestLayout();
    }

    /** 下拉刷新: a downward drag of 60dp that starts and ends with the list at its top. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refresh starts only on release after the drag, while the library's header follows the
        // finger and shows its own pull and release states.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            downAtTop = atTop();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downAtTop && pullRefreshEnabled
                && listener != null && !refreshing && atTop()
                && ev.getRawY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            showRow(refreshRow, true);
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The zero-height refresh row is still at the top (canScrollVertically counts it as scrolled past). */
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    /** 加载更多: fires when scrolling stops with the last row in view. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a LinearLayoutManager (and so a GridLayoutManager) can start load-more here, while
        // the library also handles StaggeredGridLayoutManager.
        if (state == SCROLL_STATE_IDLE && listener != null && loadingMoreEnabled && !loadingMore
                && !refreshing && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            showRow(footerRow, true);
            listener.onLoadMore();
        }
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }

    /** Puts the indicator rows and headers around the app's adapter, shifting its positions. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            if (inner == null) {
                return;
            }
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves redraw the whole list here, while the library forwards them as
                    // notifyItemMoved with both positions shifted.
                    notifyDataSetChanged();
                }
            });
        }

        private int offset() {
            return 1 + headers.size();
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + innerCount() + 1;
        }

        /**
         * Headers and indicator rows are not given a full-width span in a GridLayoutManager here,
         * while the library stretches them across all columns.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER - (position - 1);
            }
            if (position - offset() < innerCount()) {
                return inner.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                return new RowHolder(refreshRow);
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(footerRow);
            }
            if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) {
                return new RowHolder(headers.get(TYPE_HEADER - viewType));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int p = position - offset();
            if (p >= 0 && p < innerCount()) {
                inner.onBindViewHolder(holder, p, payloads);
            }
        }
    }
}

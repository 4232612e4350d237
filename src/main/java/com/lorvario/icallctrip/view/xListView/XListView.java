/*
 * The loading flag and the footer's two children form one state: startLoadMore sets it and shows
 * the progress bar, and stopLoadMore clears it and shows the hint again. Callers must call
 * stopLoadMore when their load finishes, or no further request is ever sent. onRefresh is never
 * called by this class.
 */
package com.lorvario.icallctrip.view.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvario.icallctrip.R;

/**
 * A ListView with a load-more footer: a tap on the footer, or scrolling to the end, asks the
 * listener for more while load-more is enabled. Pull-to-refresh is not offered.
 */
public class XListView extends ListView implements View.OnClickListener,
		AbsListView.OnScrollListener {

	public interface LoadListener {
		void onRefresh();

		void onLoadMore();
	}

	private LoadListener loadListener;
	private boolean loadEnabled;
	private boolean loading;
	private View footerContent;
	private View footerProgress;
	private View footerHint;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(this);
		footerContent.setVisibility(View.GONE);
		// Added with isSelectable false, so list item clicks skip the footer and only
		// footerContent's own listener reacts. The footer row stays in the list even when
		// disabled; only its content is hidden.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	// pull-to-refresh is not offered, so there is nothing to turn on or off
	public void setPullRefreshEnable(boolean enable) {
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (!enable) {
			stopLoadMore();
		}
	}

	public void setLoadListener(LoadListener listener) {
		loadListener = listener;
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
	}

	private void startLoadMore() {
		// Blocks double requests: reaching the end again while a load is running triggers nothing.
		if (!loadEnabled || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setVisibility(View.GONE);
		loadListener.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer counts in getCount, so the last position is the footer itself. With 20 items
		// it is position 20, which is reached only when the footer is on screen.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}

/*
 * Paging state is four fields: the last requested page, whether a request is in flight, whether
 * more pages exist, and whether the last request failed. Every request goes through load, which
 * records the page and calls LoadingListener. The owner answers with one loadingSuccess variant or
 * loadingFailed, all of which pass through onResult, which clears the in-flight and failure flags
 * and stops the swipe spinner. Footer requests go through loadFooterPage, which retries the failed
 * page or asks for the next one.
 */
package com.cyreto.tourguide.utils;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.cyreto.tourguide.views.ContentStatusView;
import com.cyreto.tourguide.views.PageLoadingView;

import java.util.List;

/**
 * Drives a paged list. Pages count from 1 with PAGE_SIZE items each; a page shorter than that is
 * the last one. The first page's loading, empty and failed states show in the full-page
 * ContentStatusView, later pages' in the PageLoadingView footer. Building a PageHelper clears the
 * list and loads page 1; the owner reports each result back through loadingSuccess* or
 * loadingFailed.
 */
public class PageHelper {

    public static final int PAGE_SIZE = 10;
    private static final String NO_MORE = "没有更多了";

    private final ContentStatusView mStatusView;
    private final PageLoadingView mLoadingView;
    private final SwipeRefreshLayout mRefreshLayout;
    private final LoadingListener mLoadingListener;
    private final ClearListener mClearListener;

    /** 最近一次请求的页码 */
    private int mPage = 1;
    /**
     * True from load until a result is reported; while set, loadFooterPage and
     * onPageStatusViewClick start no new request.
     */
    private boolean mLoading;
    /**
     * Derived from each loaded page's size and reset to true only by refresh; loadingFailed leaves
     * it unchanged.
     */
    private boolean mHasMore = true;
    /** 最近一次请求失败：底部不再自动加载，点击后重试 */
    private boolean mFailed;

    public PageHelper(ContentStatusView statusView, PageLoadingView loadingView, SwipeRefreshLayout refreshLayout,
                      LoadingListener loadingListener, ClearListener clearListener) {
        mStatusView = statusView;
        mLoadingView = loadingView;
        mRefreshLayout = refreshLayout;
        mLoadingListener = loadingListener;
        mClearListener = clearListener;
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(PageRefreshListener.create(this));
        }
        mStatusView.setOnClickListener(PageStatusViewClickListener.create(this, mStatusView));
        mLoadingView.setOnClickListener(PageHelperClickListener.create(this));
        // Because construction ends by loading page 1, LoadingListener.loading(1) runs before the
        // constructor returns, while the owner's field for this helper is still unassigned.
        refresh();
    }

    public PageHelper(ContentStatusView statusView, PageLoadingView loadingView,
                      LoadingListener loadingListener, ClearListener clearListener) {
        this(statusView, loadingView, null, loadingListener, clearListener);
    }

    /**
     * 清空列表，重新加载第一页
     */
    public void refresh() {
        mClearListener.clearData();
        mHasMore = true;
        mFailed = false;
        // During a swipe refresh the spinner already shows progress, so the full-page loading
        // state is not laid over the list.
        if (mRefreshLayout == null || !mRefreshLayout.isRefreshing()) {
            mStatusView.loading();
        }
        load(1);
    }

    /**
     * 底部显示时加载下一页；已在加载、没有更多或上次失败时不加载
     */
    public void loadingNext() {
        // After a failure the footer keeps its retry text until clicked, instead of reloading each
        // time it scrolls into view.
        if (!mFailed) {
            loadFooterPage();
        }
    }

    /**
     * 分页加载成功。第一页为空时整页显示 emptyText
     */
    public void loadingSuccess(int page, List list, SetFooterListener footerListener, SetDataListener dataListener,
                               String emptyText) {
        onResult(page);
        // A full page of 10 items means another page may exist; 7 items or a null list marks this
        // page as the last.
        mHasMore = list != null && list.size() >= PAGE_SIZE;
        dataListener.setData();
        // setData runs before this check, so the owner's adapter is updated even when page 1 came
        // back empty.
        if (page == 1 && (list == null || list.isEmpty())) {
            mStatusView.empty(emptyText);
            return;
        }
        mStatusView.success();
        showFooter(footerListener);
    }

    /**
     * 带头部的列表分页加载成功。第一页为空时头部照常显示，emptyText 显示在底部
     */
    public void loadingSuccessHead(int page, List list, SetFooterListener footerListener, SetDataListener dataListener,
                                   String emptyText) {
        onResult(page);
        mHasMore = list != null && list.size() >= PAGE_SIZE;
        dataListener.setData();
        mStatusView.success();
        footerListener.setFooter(mLoadingView);
        if (page == 1 && (list == null || list.isEmpty())) {
            mLoadingView.empty(emptyText);
        } else if (mHasMore) {
            mLoadingView.loading();
        } else {
            mLoadingView.empty(NO_MORE);
        }
    }

    /**
     * 不分页的列表加载成功：一次拿到全部数据
     */
    public void loadingSuccessNoPage(List list, SetFooterListener footerListener, SetDataListener dataListener,
                                     String emptyText) {
        // Keeps the current page number, since an unpaged list has no page of its own.
        onResult(mPage);
        mHasMore = false;
        dataListener.setData();
        if (list == null || list.isEmpty()) {
            mStatusView.empty(emptyText);
            return;
        }
        mStatusView.success();
        showFooter(footerListener);
    }

    /**
     * 第 page 页加载失败：第一页整页显示失败，之后的页在底部显示失败，点击重试
     */
    public void loadingFailed(int page, String msg) {
        onResult(page);
        // Set after onResult, which clears mFailed; reversing the two lines would lose the
        // failure.
        mFailed = true;
        if (page == 1) {
            mStatusView.failed(msg, PageStatusClickListener.create(this, mStatusView));
        } else {
            mLoadingView.failed(msg, PageHelperRetryClickListener.create(this));
        }
    }

    /**
     * 最近一次请求失败，底部由 footerListener 装上
     */
    public void loadingFailed(String msg, SetFooterListener footerListener) {
        // Uses the page of the last request; page 1 fails on the full-page status view and needs
        // no footer.
        if (mPage == 1) {
            loadingFailed(1, msg);
            return;
        }
        footerListener.setFooter(mLoadingView);
        loadingFailed(mPage, msg);
    }

    /**
     * 点击底部：上次失败则重试，否则加载下一页
     */
    void onPageViewClick(View view) {
        loadFooterPage();
    }

    /**
     * 点击底部的失败文字：重试失败的那一页
     */
    void onRetryClick(View view) {
        loadFooterPage();
    }

    /**
     * 点击整页失败的重试：重新加载第一页
     */
    void onPageStatusClick(ContentStatusView statusView, View view) {
        // Unlike refresh, this reloads page 1 without clearing the list or checking mLoading.
        mFailed = false;
        statusView.loading();
        load(1);
    }

    /**
     * 点击整页状态（空或失败）：不在加载中时刷新
     */
    void onPageStatusViewClick(ContentStatusView statusView, View view) {
        if (!mLoading) {
            refresh();
        }
    }

    private void load(int page) {
        mPage = page;
        mLoading = true;
        mLoadingListener.loading(page);
    }

    private void loadFooterPage() {
        if (mLoading || !mHasMore) {
            return;
        }
        // Example: after page 3 fails, the next footer request asks for page 3 again; after page 3
        // succeeds, for page 4.
        int page = mFailed ? mPage : mPage + 1;
        mFailed = false;
        mLoadingView.loading();
        load(page);
    }

    private void onResult(int page) {
        mPage = page;
        mLoading = false;
        mFailed = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void showFooter(SetFooterListener footerListener) {
        footerListener.setFooter(mLoadingView);
        if (mHasMore) {
            mLoadingView.loading();
        } else {
            mLoadingView.empty(NO_MORE);
        }
    }

    /**
     * 请求第 page 页数据
     */
    public interface LoadingListener {
        void loading(int page);
    }

    /**
     * 清空列表数据
     */
    public interface ClearListener {
        void clearData();
    }

    /**
     * 把 PageLoadingView 装为列表底部
     */
    public interface SetFooterListener {
        void setFooter(PageLoadingView pageLoadingView);
    }

    /**
     * 把本页数据加入列表
     */
    public interface SetDataListener {
        void setData();
    }
}

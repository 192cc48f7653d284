// Stand-in for jwenfeng's PullToRefreshLayout (not served): written from this project's calls only.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}

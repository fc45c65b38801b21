// Stand-in for the MVCHelper library (com.shizhefei.mvc): a data source that loads the first page (refresh) or the next one (loadMore) and sends it later.
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}

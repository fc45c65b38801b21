// Stand-in for the MVCHelper library (com.shizhefei.mvc): the adapter that receives each loaded page.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}

// Stand-in for the MVCHelper library (com.shizhefei.mvc): what a data source hands its result or failure to.
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {
    void sendData(DATA data);

    void sendError(Exception exception);
}

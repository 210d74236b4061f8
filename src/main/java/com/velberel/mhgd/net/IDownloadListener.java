/*
 * Callbacks for a download's start, its progress against the total size, completion and failure.
 */
package com.velberel.mhgd.net;

public interface IDownloadListener {

    void start(long max);

    void loading(long progress, long max);

    void complete();

    void error(int errorCode, String fileName);
}

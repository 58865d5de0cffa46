/*
 * Delegates the type and length to a plain file body, but writeTo routes the written bytes through
 * a counting sink that reports a running total to the observer after each chunk.
 */
package com.welvenix.tidebox.http.call;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A file body that tells its observer how many bytes have been written so far.
 */
public class UploadFileRequestBody<T> extends RequestBody {

    private RequestBody mRequestBody;
    private FileUploadObserver<T> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<T> fileUploadObserver) {
        this.mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    public UploadFileRequestBody(String filePath, FileUploadObserver<T> fileUploadObserver) {
        this(new File(filePath), fileUploadObserver);
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The buffered wrapper gathers the file body's writes before they reach the counting sink,
        // so progress moves in chunks.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        mRequestBody.writeTo(bufferedSink);
        // Without this flush, the last buffered bytes would neither reach OkHttp's sink nor be
        // counted before writeTo returns.
        bufferedSink.flush();
    }

    private final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (fileUploadObserver != null) {
                // Called on whichever thread writes the request body, so an observer that updates
                // views must switch to the main thread itself.
                fileUploadObserver.onProgressChange(bytesWritten, contentLength());
            }
        }
    }
}

/*
 * Wraps an OkHttp response body so that reading it reports progress to an INProgressBlock. Content
 * type and length come from the wrapped body. source() builds one buffered, counting source on
 * first use and returns that same source afterwards, so the byte count runs across the whole body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import pro.melvilio.indoorssdk.core.INProgressBlock;

public final class ProgressResponseBody extends ResponseBody {

    final ResponseBody responseBody;
    final INProgressBlock progressBlock;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, INProgressBlock progressBlock) {
        this.responseBody = responseBody;
        this.progressBlock = progressBlock;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    // Wraps the source so that every read reports the download progress
    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // bytesRead totals all bytes read so far, and the -1 at end of stream adds
                // nothing. Progress is bytesRead over contentLength, e.g. 2048 of 8192 bytes gives
                // 0.25. With an unknown length (-1) or zero, no progress is reported.
                long bytesReadNow = super.read(sink, byteCount);
                bytesRead += bytesReadNow != -1 ? bytesReadNow : 0;
                if (responseBody.contentLength() > 0) {
                    progressBlock.onProgress((float)bytesRead / (float)responseBody.contentLength());
                }
                return bytesReadNow;
            }
        };
    }

}

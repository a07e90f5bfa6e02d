package com.dradatro.android.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * {@link HttpEntity} wrapper class that decodes GZIP-encoded streams
 * transparently.
 * 
 * <p>
 * <b>Note:</b> since we don't know the length of uncompressed data, the length
 * is reported as -1.
 * </p>
 */
class GzipHttpEntity extends HttpEntityWrapper {
    /** @param entity {@inheritDoc} */
    public GzipHttpEntity(final HttpEntity entity)
    {
        super(entity);
    }

    /**
     * Return a GZIP-encoded content-stream, wrapped into a {@link GZIPInputStream}.
     * @see HttpEntity#getContent()
     */
    @Override
    public InputStream getContent() throws IllegalStateException, IOException
    {
        // The GZIP header is read when the stream is built, so content that is not gzip fails here
        // with an IOException. Each call wraps the wrapped entity's content afresh.
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    /**
     * @see HttpEntity#getContentLength()
     * @return -1 (without knowing the true length of before hand, we can't know what it will
     *         be after decompression)
     */
    @Override
    public long getContentLength()
    {
        return -1;
    }
}

package com.dradatro.android.webservice;

/**
 * Request is serialized by Gson as the body; Response is parsed from the raw JSON reply.
 */
public interface JsonMarshaller<Request, Response>
{
    /**
     * Build a request object with one or more objects.
     */
    public Request buildRequest(Object... object);

    /**
     * Parse response; returns null if it cannot be parsed.
     */
    public Response parseResponse(String responseJsonString);
}

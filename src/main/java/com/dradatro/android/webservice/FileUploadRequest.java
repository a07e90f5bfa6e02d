/*
 * An HttpRequest that always uses POST with a null body and also carries a file, its form field
 * name, MIME type and extra form parameters. RequestQueue.send recognises it by type and hands
 * these to HttpTransport.upload instead of post.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.io.File;
import java.util.Hashtable;

public class FileUploadRequest extends HttpRequest
{
	public File file;
	public Hashtable<String, String> formParams;
	public String fieldName;
	public String mimeType;

	public FileUploadRequest(String url, String fieldName, String mimeType, Hashtable<String, String> headers, Hashtable<String, String> formParams,
			WebServiceCallback listener, File file)
	{
		super(url, "POST", headers, null, listener);
		this.file = file;
		this.formParams = formParams;
		this.fieldName = fieldName;
		this.mimeType = mimeType;
	}
}

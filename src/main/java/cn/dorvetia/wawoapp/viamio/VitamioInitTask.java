/*
 * Initializes Vitamio off the UI thread and reports the outcome to a VitamioCheckerResult.
 * doInBackground returns initVitamio's Boolean as an Object. onPostExecute, which AsyncTask runs
 * on the UI thread, casts it back and hands it to deliverResult.
 */
package cn.dorvetia.wawoapp.viamio;

import android.content.Context;
import android.os.AsyncTask;

import io.vov.vitamio.Vitamio;

final class VitamioInitTask extends AsyncTask
{

	protected Object doInBackground(Object params[])
	{
		return initVitamio(params);
	}

	protected Boolean initVitamio(Object... params)
	{
		return Boolean.valueOf(Vitamio.initialize(context, context.getResources().getIdentifier("libarm", "raw", context.getPackageName())));
	}

	protected void onPostExecute(Object obj)
	{
		deliverResult((Boolean)obj);
	}

	protected void onPreExecute()
	{
	}

	protected void deliverResult(Boolean result)
	{
		this.result.onResult(result);
	}

	final Context context;
	final VitamioCheckerResult result;

	VitamioInitTask(Context context, VitamioCheckerResult result)
	{
		super();
		this.context = context;
		this.result = result;
	}
}

package com.bravevel.military.truck.wash.bgwork;

import android.os.AsyncTask;

import com.bravevel.military.truck.wash.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo on a background thread, then each onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> {

	private IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params) {
		// Kept for onPostExecute, which runs on the UI thread only after every workToDo here has
		// returned.
		callbacks = params;
		for (IAsyncCallback callback : params) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}

package cn.dorvetia.wawoapp.viamio;

import android.content.Context;

import io.vov.vitamio.Vitamio;

public class VitamioChecker {

	/**
	 * Reports true at once if already initialized, else initializes in the background.
	 */
	public static void checkVitamio(Context context,
			VitamioCheckerResult result) {
		boolean isInitialized = Vitamio.isInitialized(context);
		if (isInitialized) {
			result.onResult(true);
		} else {
			new VitamioInitTask(context, result).execute();
		}
	}

	/**
	 * The check result under the name ClassPlayActivity implements; it is a VitamioCheckerResult,
	 * so it goes to checkVitamio as it is.
	 */
	public interface ICheckEvent extends VitamioCheckerResult {
		public void checkResult(boolean ok);

		@Override
		public default void onResult(boolean isVitamio) {
			checkResult(isVitamio);
		}
	}

}

/*
 * Callback that receives whether Vitamio is ready once checking or initialization ends.
 */
package cn.dorvetia.wawoapp.viamio;

public interface VitamioCheckerResult {

	public void onResult(boolean isVitamio);
}

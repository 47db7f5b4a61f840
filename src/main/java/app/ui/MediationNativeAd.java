/*
 * Deprecated empty marker type passed to requestNativeAd as the native ad mapper.
 */
package app.ui;

@Deprecated
public interface MediationNativeAd {

}

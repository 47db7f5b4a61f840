/*
 * Deprecated method-less marker that bounds the adapters' additional-parameters type.
 */
package app.ui;

@Deprecated
public interface MediationAdditionalParams {
}

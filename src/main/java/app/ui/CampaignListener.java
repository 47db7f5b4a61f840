/*
 * Empty interface: it declares no methods, so implementing it adds no contract.
 */
package app.ui;

public interface CampaignListener {
}

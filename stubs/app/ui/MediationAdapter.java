package app.ui;

/** Stand-in for the ads SDK's old adapter contract with typed parameters. */
public interface MediationAdapter<ADDITIONAL_PARAMETERS extends MediationAdditionalParams, SERVER_PARAMETERS extends ServerParameters> {
}

/*
 * Holds whether a Digits API setting is enabled, which ApiMode it targets, and the DigitsApi to
 * use. The no-argument form is disabled, uses DEFAULT mode and is backed by MockApiInterface.
 */
package app.ui;

import com.digits.sdk.android.MockApiInterface;

public class DigitsApiConfig {
   private ApiMode mode;
   private boolean enabled;
   private DigitsApi api;

   public DigitsApiConfig() {
      this(false, DigitsApiConfig.ApiMode.DEFAULT, new MockApiInterface());
   }

   public DigitsApiConfig(boolean enabled, ApiMode mode, DigitsApi api) {
      this.enabled = enabled;
      this.mode = mode;
      this.api = api;
   }

   protected boolean isEnabled() {
      return this.enabled;
   }

   /**
    * True only when the config is enabled, a mode is set, and that mode equals the one asked for.
    */
   protected boolean isModeEnabled(ApiMode mode) {
      return this.isEnabled() && this.mode != null && this.mode.equals(mode);
   }

   protected DigitsApi getApi() {
      return this.api;
   }

   public static enum ApiMode {
      DEFAULT,
      ADVANCED;

   }
}

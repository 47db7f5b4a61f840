package app.ui;

/**
 * Another name of {@link PhoneCheckRequest}.
 */
public class DeviceInfoRequest extends PhoneCheckRequest {
}

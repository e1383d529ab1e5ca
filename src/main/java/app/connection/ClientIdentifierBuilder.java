/*
 * Builds a user-agent of the form manufacturer, space, model, colon, presence, colon, then the app
 * version with "-6.0.0" appended; app version 4.2 and presence online give "Maker
 * Model:online:4.2-6.0.0".
 */
package app.connection;

import android.os.Build;

import app.device.network.DeviceInformation;

public class ClientIdentifierBuilder {

  public final DeviceInformation deviceInfo;

  public ClientIdentifierBuilder(DeviceInformation deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public String buildUserAgent(String presence) {
    String numericVersion = deviceInfo.getAppVersion() + "-6.0.0";
    // A null presence becomes empty, leaving two adjacent colons, as in "Maker Model::4.2-6.0.0".
    if (presence == null) {
      presence = "";
    }

    StringBuilder userAgent = new StringBuilder();
    deviceInfo.getManufacturer();
    userAgent.append(Build.MANUFACTURER);
    userAgent.append(" ");
    deviceInfo.getModel();
    userAgent.append(Build.MODEL).append(":").append(presence).append(":");
    return userAgent.append(numericVersion)
        .toString();
  }
}

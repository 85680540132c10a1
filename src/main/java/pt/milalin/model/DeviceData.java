/*
 * Holds a device token with an operating-system label that defaults to "android"; the constructor
 * sets only the token, and each value can be replaced through its setter.
 */
package pt.milalin.model;

public class DeviceData {
    String operating_system= "android";
    String device_token;

    public DeviceData(String device_token) {
        this.device_token = device_token;
    }

    public String getOperating_system() {
        return operating_system;
    }

    public void setOperating_system(String operating_system) {
        this.operating_system = operating_system;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}

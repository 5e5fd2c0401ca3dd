/*
 * Carries the server settings read from a scanned QR code. ServiceConfigActivity fills it from
 * JSON text through GsonUtils and copies the environment, server, webview and MQTT values into the
 * "serviceConfig" preferences. Ports are held as Strings, just as they arrive in the JSON.
 */
package com.zalnonex.oemp.config;

public class ServiceConfigBean {

    /**
     * Shown to the user in the confirmation dialog as the environment about to be entered.
     */
    private String env;
    private String envIdentifier;
    private String server;
    private String serverPort;
    private String webview;
    private String webviewPort;
    /**
     * Saved under the keys "mqtt" and "mqttPort", not under these field names.
     */
    private String mqttServer;
    private String mqttMobilePort;
    /**
     * Stays false when the JSON has no interfaceEncryption value, because Gson leaves absent
     * primitive fields at their Java default.
     */
    private boolean interfaceEncryption;
    private String key;

    public String getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(String mqttServer) {
        this.mqttServer = mqttServer;
    }

    public String getMqttMobilePort() {
        return mqttMobilePort;
    }

    public void setMqttMobilePort(String mqttMobilePort) {
        this.mqttMobilePort = mqttMobilePort;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnvIdentifier() {
        return envIdentifier;
    }

    public void setEnvIdentifier(String envIdentifier) {
        this.envIdentifier = envIdentifier;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    public String getWebviewPort() {
        return webviewPort;
    }

    public void setWebviewPort(String webviewPort) {
        this.webviewPort = webviewPort;
    }

    public boolean isInterfaceEncryption() {
        return interfaceEncryption;
    }

    public void setInterfaceEncryption(boolean interfaceEncryption) {
        this.interfaceEncryption = interfaceEncryption;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

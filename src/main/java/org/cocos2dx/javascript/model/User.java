/*
 * Holds ten string properties, each with a plain getter and setter and no checks, so any property
 * never set stays null; fastjson leaves null properties out of its JSON by default.
 */
package org.cocos2dx.javascript.model;

/**
 * Device description handed to the game as JSON; fastjson writes each property under its getter's
 * name.
 */
public class User
{
  /**
   * UUtilsTest expects the device's ANDROID_ID here.
   */
  private String openid;
  private String channel;
  private String app_id;
  private String idfa;
  private String mac;
  private String sdkver;
  private String osver;
  private String model;
  private String brand;
  /**
   * UUtilsTest expects WIFI here when the active network is Wi-Fi.
   */
  private String net;

  public String getOpenid() { return openid; }
  public void setOpenid(String openid) { this.openid = openid; }
  public String getChannel() { return channel; }
  public void setChannel(String channel) { this.channel = channel; }
  public String getApp_id() { return app_id; }
  public void setApp_id(String app_id) { this.app_id = app_id; }
  public String getIdfa() { return idfa; }
  public void setIdfa(String idfa) { this.idfa = idfa; }
  public String getMac() { return mac; }
  public void setMac(String mac) { this.mac = mac; }
  public String getSdkver() { return sdkver; }
  public void setSdkver(String sdkver) { this.sdkver = sdkver; }
  public String getOsver() { return osver; }
  public void setOsver(String osver) { this.osver = osver; }
  public String getModel() { return model; }
  public void setModel(String model) { this.model = model; }
  public String getBrand() { return brand; }
  public void setBrand(String brand) { this.brand = brand; }
  public String getNet() { return net; }
  public void setNet(String net) { this.net = net; }
}

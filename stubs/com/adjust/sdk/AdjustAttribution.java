// Stand-in for the Adjust SDK's attribution (see Adjust): the fields the SDK reads.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String fbInstallReferrer;
}
